/*
 * Turns the character stream of a Preprocessor into numeric token codes, as a lazily created
 * singleton that also implements ParserListener. setInput must precede nextToken. nextToken loops
 * over characters until it can return a code: 0 for end of line, 259 for integers (with the value
 * stored in the ParseStackEntry), a single character as its own code, and higher codes for
 * two-character operators, quoted strings and header names. Text for strings and header names is
 * collected into textBuffer and read back with getText. Identifiers that lookupWord finds are
 * handed to expandMacro, and other identifiers become the integer 0. Errors are forwarded to the
 * Preprocessor.
 */
package app.parser;

import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.editor.CharUtil;

public class Tokenizer implements ParserListener
{
  private static Tokenizer instance = null;

  private int textLength;
  private static final int MAX_TEXT_LENGTH = 1000;
  /**
   * Characters past MAX_TEXT_LENGTH are dropped rather than stored, so the buffer never overflows.
   */
  private byte[] textBuffer = new byte[MAX_TEXT_LENGTH+2];
  /**
   * At most 256 identifier bytes are stored; longer names are still consumed, but their tail is
   * discarded.
   */
  private byte[] identBuffer = new byte[257];

  private Preprocessor source;
  private int mode;

  // Single-character operator tokens
  private static final byte[] charClass;
  /**
   * All other entries stay zero, so only these eleven characters become single-character tokens in
   * the default branch.
   */
  static
  {
    byte[] tmp = new byte[256];
    tmp['+'] = 1;
    tmp['-'] = 1;
    tmp['%'] = 1;
    tmp['~'] = 1;
    tmp['^'] = 1;
    tmp['*'] = 1;
    tmp['?'] = 1;
    tmp['/'] = 1;
    tmp['('] = 1;
    tmp[')'] = 1;
    tmp[':'] = 1;
    charClass = tmp;
  }


  private Tokenizer()
  {
    
  }

  /**
   * After reset, setInput must be called before the next nextToken, because nextToken reads source
   * unconditionally.
   */
  public void reset()
  {
    source = null;
  }
  
  public String getText()
  {
    // textLength is reset only by setInput, so the text from several string or header tokens of
    // one input accumulates.
    return new String(textBuffer,0,textLength);
  }

  public static Tokenizer getInstance()
  {
    if ( instance == null )
    {
      instance = new Tokenizer();
    }
    return instance;
  }
  
  public void setInput(Preprocessor source, int mode)
  {
    this.source = source;
    // Mode 0 makes '<' a comparison operator; any other mode reads a header name up to '>'.
    this.mode = mode;
    textLength = 0;
  }
  
  public int nextToken(ParseStackEntry value)
  {
    int ch;
    int val;
    int symbol;

    while (true)
    {
      // State 1 primes the source and clears the state. Otherwise blanks are skipped, and a
      // newline or 256 (a value beyond any byte) that is not at end of file ends the line with
      // code 0 without consuming it.
      if ( source.getState() == 1 )
      {
	source.resetLast();
	source.primeAndAdvance();
	source.setState(0);
      }
      else
      {
	source.skipWhitespace(1);
	source.resetLast();
	if ( source.getNext() == '\n' || source.getNext() == 256 )
	{
	  if ( ! source.isEof() )
	  {
	    symbol = 0;
	    break;
	  }
	}
	source.advance();
      }
      // ch is the character just advanced onto.
      ch = source.getCurrent();
      // Integer literal (hexadecimal, octal or decimal)
      if ( (CharUtil.charFlags[ch] & 8) != 0)
      {
	// Subtracting '0' gives the digit's value. A leading 0 selects hexadecimal after 'x' and octal
	// otherwise.
	ch -= '0';
	if ( ch == 0 )
	{
	  val = 0;
	  if ( source.getNext() == 'x' )
	  {
	    source.advance();
	    while ( (CharUtil.charFlags[source.getNext()] & 0x18) != 0 )
	    {
	      if ( ( CharUtil.charFlags[source.getNext()] & 0x8 )!=0 )
	      {
		// For "0x1F", the '1' gives 1, then 'F' is below 'a', so 1*16+10+('F'-'A') = 31.
		val = val*16 + source.getNext() - '0';
	      }
	      else if ( source.getNext() < 'a' )
	      {
		val = val*16 + 10 + source.getNext() - 'A';
	      }
	      else
	      {
		val = val*16 + 10 + source.getNext() - 'a';
	      }
	      source.advance();
	    }
	  }
	  else
	  {
	    // For "017", the '1' gives 1, then 1*8+7 = 15.
	    while ( ( CharUtil.charFlags[source.getNext()] & 0x20 )!=0 )
	    {
	      val = val*8 + source.getNext() - '0';
	      source.advance();
	    }
	  }
	}
	else // Not starting with 0 => decimal number
	{
	  // For "42", val starts at 4, then 4*10+2 = 42. Very long literals wrap silently as int
	  // arithmetic.
	  val = ch;
	  while ( (CharUtil.charFlags[source.getNext()] & 8) != 0 )
	  {
	    val = val*10 + source.getNext() - '0';
	    source.advance();
	  }
	}
	// One suffix character is consumed here.
	if ( source.getNext() == 'u' || source.getNext() == 'U' ||
	     source.getNext() == 'l' || source.getNext() == 'L' )
	  source.advance();
	
	value.value = val;
	symbol = 259; // INTEGER
	break;
	} else if ( source.getCurrent() == '#' || (CharUtil.charFlags[source.getCurrent()] & 3) != 0)
	{
		// An identifier
		int i = 0;
		// An identifier starts with '#' or a character with flag bits 3, and continues while flag
		// bits 0xb are set.
		identBuffer[i++] = (byte)source.getCurrent();
		while( (CharUtil.charFlags[source.getNext()] & 0xb) != 0 )
		{
			if (i<256)
				identBuffer[i++] = (byte)source.getNext();
			source.advance();
		}
		// A name starting with '#' yields 270.
		if ( identBuffer[0] == '#' )
		{
			// Should be an unisolated '#'.
			symbol = 270;
			break;
		}
		else if ( i == 7 && Preprocessor.matches(unscramble(""),identBuffer,i) )
		{
			// For the seven-byte word matched above, the following name, optionally in
			// parentheses, is looked up: the token becomes integer 1 if found and 0 if not. A
			// missing name or missing ')' yields 271.
			int hasParen = 0;
			source.skipWhitespace(1);
			if ( source.getNext() == '(' )
			{
				hasParen = 1;
				source.advance();
				source.skipWhitespace(1);
			}
			if ( (CharUtil.charFlags[source.getNext()] & 3) != 0 )
			{
				i = 0;
				while( (CharUtil.charFlags[source.getNext()] & 0xb) != 0 )
				{
					if ( i<256)
						identBuffer[i++] = (byte)source.getNext();
					source.advance();
				}
				if ( source.lookupWord(i, identBuffer) != null )
				{
					value.value = 1;
				}
				else
				{
					value.value = 0;
				}
				if ( hasParen != 0 )
				{
					source.skipWhitespace(1);
					if ( source.getNext() != ')' )
					{
						symbol = 271;
						break;
					}
					source.advance();
				}
			}
			else
			{
				symbol = 271;
				break;
			}
			symbol = 259;
			break;
		}
		// A found name goes to expandMacro: -1 yields 271, 1 leaves the while loop running to read
		// the next token, and any other result gives integer 0.
		Token token = source.lookupWord(i, identBuffer);
		if ( token != null )
		{
			int res;
			if ( (res = source.expandMacro(token, 0x80000005) ) == -1 )
			{
				symbol = 271;
				break;
			}
			else if ( res == 1 )
			{
				/* Ok, it is a macro and argument lists have matched. */
			}
			else
			{
				/* this identifier is not a macro */
				value.value = 0;
				symbol = 259;
				break;
			}
			// Go for next token
		}
		else
		{
			// Its NOT a macro!
			value.value = 0;
			symbol = 259;
			break;
		}
	}
	else
	{
		switch( (char)(source.getCurrent() & 0xffff) )
		{
			case '\n':
			case '\u0100':
				// At end of file the current context is popped and reading continues, so only the
				// outermost input ends with code 0.
				if ( source.isEof() )
				{
					source.popContext();
					continue;
				}
				symbol = 0;
				break;
			case '<':
				// In mode 0, "<=" gives 260, "<<" gives 262 and a lone '<' gives itself.
				if (mode == 0)
				{
				if ( source.getNext() == '=' )
				{
					source.advance();
					symbol = 260;
					break;
				}
				if ( source.getNext() == '<' )
				{
					source.advance();
					symbol = 262;
					break;
				}
				symbol = '<';
				break;
				}
				// HEADER
				while( true )
				{
					// A header name ends at '>', a newline or 256; only '>' is consumed, and the
					// token is 269.
					if (source.getNext() == 256 || source.getNext() == '>' || source.getNext() == '\n' )
						break;
					if (textLength<MAX_TEXT_LENGTH)
						textBuffer[textLength++] = (byte)source.getNext();
					source.advance();
				}
				if ( source.getNext() == '>' )
				{
					source.advance();
				}
				symbol = 269;
				break;
			case '>':
				// ">=" gives 261, ">>" gives 263 and a lone '>' gives itself.
				if ( source.getNext() == '=' )
				{
					source.advance();
					symbol = 261;
					break;
				}
				if ( source.getNext() == '>' )
				{
					source.advance();
					symbol = 263;
					break;
				}
				symbol = '>';
				break;
			case '=':
				// "==" gives 266, while a single '=' returns its own code.
				if ( source.getNext() == '=' )
				{
					source.advance();
					symbol = 266;
					break;
				}
				symbol = '=';
				break;
			case '!':
				// "!=" gives 267, and a lone '!' gives itself.
				if ( source.getNext() == '=' )
				{
					source.advance();
					symbol = 267;
					break;
				}
				symbol = '!';
				break;
			case '&':
				// "&&" gives 265, and a single '&' returns its own code.
				if ( source.getNext() == '&' )
				{
					source.advance();
					symbol = 265;
					break;
				}
				symbol = '&';
				break;
			case '|':
				// "||" gives 264, and a lone '|' gives itself.
				if ( source.getNext() == '|' )
				{
					source.advance();
					symbol = 264;
					break;
				}
				symbol = '|';
				break;
			case '"':
				// A string stops at a closing quote, a newline or 256; only the quote is consumed,
				// and the token is 268.
				while( true )
				{
					if (source.getNext() == 256 || source.getNext() == '"' || source.getNext() == '\n' )
						break;
					if (textLength<MAX_TEXT_LENGTH)
						textBuffer[textLength++] = (byte)source.getNext();
					source.advance();
				}
				if ( source.getNext() == '"' )
				{
					source.advance();
				}
				symbol = 268;
				break;
			default:
				// Characters marked in charClass return their own code; any other character is
				// skipped by continuing the loop.
				if ( charClass[source.getCurrent()] != 0)
				{
					symbol = (byte)source.getCurrent();
					break;
				}
				// Not a token character, skip it
				continue;
			}
		// The breaks inside the switch leave only the switch, so this break is what ends the while
		// loop for those tokens.
		break;
		}
    }
    // Every path that returns a token passes through here, after the loop has ended.
    source.rememberLast();
    return symbol;
  }


  public void reportFatal(Object something, byte[] msg, int val, String msg2)
  {
    // Always throws, so a fatal report never returns to the caller.
    throw new UnsupportedOperationException(unscramble(""));
  }

  public void reportError(String msg, ParseStackEntry e )
  {
    source.reportError(msg, e);
  }

  // XOR with a repeating five-value key
  private static String unscramble(String S) {
	    // XOR is its own inverse, so one routine both scrambles and restores. For example,
	    // position 6 uses 6 % 5 = 1 and gets 61.
	    char[] Tab = S.toCharArray();
	    int L = Tab.length;
	    for(int Pos = 0; Pos < L; Pos = Pos + 1) {
	      int Key = 0;
	      switch(Pos % 5) {
	        case 0 : Key = 103; break;
	        case 1 : Key = 61; break;
	        case 2 : Key = 7; break;
	        case 3 : Key = 82; break;
	        default: Key = 96;
	      }
	      Tab[Pos] = (char) (Tab[Pos] ^ Key);
	    }
	    return new String(Tab);
	  }
}
