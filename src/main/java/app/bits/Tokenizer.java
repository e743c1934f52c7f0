package app.bits;

import java.io.IOException;
import java.io.Reader;

/**
* The Tokenizer class represents a lexical analyzer for configuration files.
* It provides minimal functionality.
*
*/
public class Tokenizer {

     /**
     * A constant denoting a quoted string.
     */
    public static int TOKEN_STRING = 256;

     /**
     * A constant denoting a numeric Integer
     */
    public static int TOKEN_INT = 257;

     /**
     * A constant denoting a numeric floating point number.
     */
    public static int TOKEN_DOUBLE = 258;

     /**
     * A constant denoting the end of the file.
     */
    public static int TOKEN_EOF = 259;

     /**
     * A constant denoting a word.
     */
    public static int TOKEN_WORD = 260;
    /**
     * The place where all the input is read.
     */
    private Reader reader;
	
     /**
     * The line number.
     */
    private int lineNumber = 0;
	
     /**
     * The currently read character.
     */
    private int currentChar = '\n';	

     /**
     * The token text.
     */
    private String text;

     /**
     * The most recently read numeric value.
     */
    private double number;

     /**
     * The token type.
     */
    private int tokenType;
	

    /**
     * Constructs a new tokenizer that will read from the given reader.
     * @param r The Reader to parse.
     */
    public Tokenizer(Reader r) {
        reader = r;
    }
	
	
    /**
     * Gets the most recently read numeric value.
     * @return the most recently read numeric value.
     */
    public double getNumber() {
        return number;
    }
	
    /**
     * Gets the current line number.
     * @return the current line number.
     */
    public int getLineNumber() {
        return lineNumber;
    }
	
    /**
     * Gets the most recently read token text.
     * @return the most recently read token text.
     */
    public String getText() {
        return text;
    }
	
    /**
     * Gets the current token type.
     * @return the current token type.
     */
    public int getTokenType() {
        return tokenType;
    }
	
    /**
     * Parses the next token.
     * @return the current token type.
     * @exception IOException if the underlying reader raised it.
     */
    public int nextToken() throws IOException {
        skipWhitespace();
		
        // Check for word
        if ((currentChar >= 'a' && currentChar <= 'z') || (currentChar >= 'A' && currentChar <= 'Z')) {
            text = "";
            int startPos = 0;
            while ((currentChar >= 'a' && currentChar <= 'z') || (currentChar >= 'A' && currentChar <= 'Z') || (currentChar >= '0' && currentChar <= '9')) {
                text = text + (char)currentChar;
                currentChar = reader.read();
            }
            return tokenType = TOKEN_WORD;
        }
        else if((currentChar == '-') || (currentChar >= '0' && currentChar <= '9')) {
            double whole = 0.0;
            double frac  = 0.0;
            double pow10 = 0.0;
            boolean hasFrac = false;
            boolean hasPow10 = false;
            boolean negative = false;
            boolean negative10pow = false;
			
            // First integer
            if(currentChar == '-') {
                negative = true;
                currentChar = reader.read();
                if(!(currentChar >= '0' && currentChar <= '9')) {
                } 
            }
            while(currentChar >= '0' && currentChar <= '9') {
                whole = whole*10.0 + currentChar-'0';
                currentChar = reader.read();
            }
			
            // Then fraction
            if(currentChar == '.') {
                hasFrac = true;
                currentChar = reader.read();
                double fact = 1.0;
				
                while(currentChar >= '0' && currentChar <= '9') {
                    frac = frac*10.0 + (currentChar-'0');
                    fact *= 10.0;
                    currentChar = reader.read();
                }
				
                frac = frac/fact;
            }
			
            // Then the 10^power part
            if(currentChar == 'e' || currentChar == 'E') {
                reader.mark(3);
                currentChar = reader.read();
				
                if(currentChar < '0' && currentChar > '9' && currentChar != '-' && currentChar != '+') {
                    reader.reset();
                } 
                else {
                    if(currentChar == '+' || currentChar == '-') {
                        negative10pow = currentChar == '-';
                        currentChar = reader.read();
                    }
					
                    if(currentChar < '0' && currentChar > '9') {
                        reader.reset();
                    }
                    else {
                        hasPow10 = true;
                        while(currentChar >= '0' && currentChar <= '9') {
                            pow10 = pow10*10.0 + (currentChar-'0');
                            currentChar = reader.read();
                        }
                    }
                }
            }
			
            // Finally, put together the parts
            number = whole;
            if(hasFrac) {
                number += frac;
            }
            if(negative) {
                number = -number;
            }
            if(negative10pow) {
                pow10 = -pow10;
            }
            if(hasPow10) {
                number *= Math.pow(10.0, pow10);
            }
			
            // Return tag
            if (hasFrac || hasPow10) {
                return tokenType = TOKEN_DOUBLE;
            }
            else {
                return tokenType = TOKEN_INT;
            }
        }
        else if(currentChar == '\"') {
            // Read string
            text = "";
            for(currentChar = reader.read(); currentChar >= 0 && currentChar != '\"'; currentChar = reader.read()) {
                text = text + (char)currentChar;
                if(currentChar == '\n') {
                    lineNumber++;
                }
            }
            currentChar = reader.read();
            return tokenType = TOKEN_STRING;
        }
        else {
            // Any other character
            int ret;
            if(currentChar == -1) {
                return tokenType = TOKEN_EOF;
            } 
            else {
                ret = currentChar;
                text = String.valueOf((char) ret);
                currentChar = reader.read();
                return tokenType = ret;
            }
        } 
    }
	
     /**
     * Skips any whitespace.
     * @exception IOException if the underlying reader raised it.
     */
    private void skipWhitespace() throws IOException {
        while(currentChar == ' ' || currentChar == '\t' || currentChar == '\n' || currentChar == '\r') {
            if(currentChar == '\n' || currentChar == '\r') {
                int lastChar = currentChar;
				
                lineNumber++;
                currentChar = reader.read();			
                if(lastChar == '\r' && currentChar == '\n') {
                    currentChar = reader.read();			
                }
				
                if(currentChar == '#' ) {
                    while(currentChar != '\n' && currentChar != '\r' && currentChar != -1) {
                        lastChar = currentChar;
                        currentChar = reader.read();
                    }                 
                    if(lastChar == '\r' && currentChar == '\n') {
                        currentChar = reader.read();
                    }
                }
            } 
            else {
                currentChar = reader.read();
            }		
        }
    }

}
