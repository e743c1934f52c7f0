/*
 * Loads a word index from a DataSource and answers queries made of whitespace-separated words by
 * prefix. The constructor reads a header of prefix strings, title/url pairs and a sorted table of
 * two-character bucket keys with block offsets, then keeps the source open for seeking. lookup
 * resolves every token but the last to an exact entry cached in pathEntries. It then gathers the
 * words starting with the last token from their bucket block into matches. For multi-word queries
 * it intersects each match's content with the path entries' contents. Read failures become a
 * single error entry rather than an exception.
 */
package app.help;

import java.io.DataInput;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

public class DictionaryIndex
{
    /**
     * If the source cannot be opened, error is set and reader stays null, so every later lookup
     * returns just that error entry.
     */
    public DictionaryIndex(String s, boolean flag)
    {
        pathEntries = new Vector();
        DataSource datasource = null;
        try
        {
            datasource = new DataSource(this, s, !flag);
        }
        catch(IOException ioexception)
        {
            error = new DictEntry((new StringBuffer(decode(""))).append(ioexception).toString(), new char[0]);
            return;
        }
        readHeader(datasource);
    }

    public DictionaryIndex(URL url)
    {
        pathEntries = new Vector();
        DataSource datasource = null;
        try
        {
            datasource = new DataSource(this, url);
        }
        catch(IOException ioexception)
        {
            error = new DictEntry((new StringBuffer(decode(""))).append(ioexception).toString(), new char[0]);
            return;
        }
        readHeader(datasource);
    }

    /**
     * IO failures on close are ignored.
     */
    public void close()
    {
        if(reader != null)
            try
            {
                reader.close();
            }
            catch(IOException ioexception) { }
    }

    /**
     * Returns the index in matches of s, or of the first entry starting with s, else -1. When s
     * does not extend cachePrefix, the bucket block is rescanned into matches and cachePrefix is
     * cleared; only narrowCache marks the cache as narrowed. Example: matches ["cab","car"], s
     * "ca" gives insertion point 0, and "cab" starts with "ca", so 0 is returned.
     */
    private int findWordIndex(String s)
        throws IOException
    {
        if(cachePrefix == null || !s.startsWith(cachePrefix))
        {
            scanBlock(bucketOf(s), s, true);
            cachePrefix = null;
        }
        // The comparator compares toString of both sides, so the String key is matched against
        // each entry's word.
        int i = Collections.binarySearch(matches, s, comparator);
        if(i >= 0)
            return i;
        int j = -i - 1;
        if(j >= matches.size())
            return -1;
        if(((DictEntry)matches.get(j)).word.startsWith(s))
            return j;
        else
            return -1;
    }

    /**
     * With more than 200 cached entries, trims matches to the run starting with s and records s as
     * cachePrefix. A later query that extends s then searches this shorter list without rereading
     * the block. The returned index refers to the list as it stands afterwards.
     */
    private int narrowCache(String s)
        throws IOException
    {
        int i = findWordIndex(s);
        if(matches != null && matches.size() > 200)
        {
            if(i == -1)
            {
                matches.clear();
                cachePrefix = null;
            } else
            {
                int j;
                // The list is sorted, so all words starting with s form one contiguous run; this
                // finds its end.
                for(j = i; j < matches.size() && ((DictEntry)matches.get(j)).word.startsWith(s); j++);
                matches = new Vector(matches.subList(i, j));
                i = 0;
                cachePrefix = s;
            }
            matches.trimToSize();
        }
        return i;
    }

    // Maps a character to its position in the 42-symbol index alphabet.
    private static int charCode(char c)
    {
        if(c == '%')
            return 0;
        if(c == '+')
            return 1;
        if(c == '-')
            return 2;
        if(c == '.')
            return 3;
        if(c == '/')
            return 4;
        // Digits map to 5..14 and lower-case letters to 16..41; any other character, upper case
        // included, gives -1. Example: 'a' gives 16.
        if(c >= '0' && c <= '9')
            return (c - 48) + 5;
        if(c == '_')
            return 15;
        if(c >= 'a' && c <= 'z')
            return (c - 97) + 16;
        else
            return -1;
    }

    /**
     * The low 8 bits select the title/url pair and the higher bits select the prefix; 0x0305 gives
     * prefix 3 with title and url 5.
     */
    public SortableItem getRef(int i)
    {
        return new SortableItem(urls[i & 0xff], prefixes[i >> 8], titles[i & 0xff]);
    }

    /**
     * Finds an exact word only: by binary search inside a narrowed cache, otherwise by scanning
     * the bucket block in exact mode.
     */
    private DictEntry lookupEntry(String s)
        throws IOException
    {
        if(cachePrefix != null && s.startsWith(cachePrefix))
        {
            int i = Collections.binarySearch(matches, s, comparator);
            if(i >= 0)
                return (DictEntry)matches.get(i);
            else
                return null;
        } else
        {
            return scanBlock(bucketOf(s), s, false);
        }
    }

    /**
     * Reads in order: a byte count and that many UTF prefixes, a byte count and that many
     * title/url pairs, then an int count and that many key/offset int pairs. Byte counts are
     * masked, giving 0..255. reader is set only when every step succeeds.
     */
    private void readHeader(DataSource datasource)
    {
        DataInput datainput = datasource.getInput();
        try
        {
            int i = datainput.readByte() & 0xff;
            prefixes = new String[i];
            for(int j = 0; j < i; j++)
                prefixes[j] = datainput.readUTF();

            i = datainput.readByte() & 0xff;
            titles = new String[i];
            urls = new String[i];
            for(int k = 0; k < i; k++)
            {
                titles[k] = datainput.readUTF();
                urls[k] = datainput.readUTF();
            }

            i = datainput.readInt();
            indexKeys = new int[i];
            indexOffsets = new int[i];
            for(int l = 0; l < i; l++)
            {
                indexKeys[l] = datainput.readInt();
                indexOffsets[l] = datainput.readInt();
            }

        }
        catch(IOException ioexception)
        {
            error = new DictEntry((new StringBuffer(decode(""))).append(ioexception).toString(), new char[0]);
            return;
        }
        try
        {
            // The consumed length becomes the base that scanBlock adds to every block offset.
            dataOffset = datasource.discardConsumed();
        }
        catch(IOException ioexception1)
        {
            error = new DictEntry((new StringBuffer(decode(""))).append(ioexception1).toString(), new char[0]);
            return;
        }
        reader = datasource;
    }

    // Keeps the content values of the entry that also occur in the contents of all preceding path entries.
    private DictEntry mergeEntry(DictEntry dictentry, String as[], int i, String s)
    {
        // One forward-only read cursor per path entry, so each path content array is walked once;
        // the result is a correct intersection when all content arrays ascend.
        int ai[] = new int[i];
        int j = 0;
        char ac[] = dictentry.content;
        if(ac.length == 0)
            return null;
        char ac1[] = new char[ac.length];
        int k = 0;
        // l is a lower bound: entry values below it are skipped because some path entry has
        // already moved past them.
        int l = ac[0];
label0:
        while(true)
        {
            if(j < ac.length && ac[j] < l)
            {
                j++;
                continue;
            }
            if(j == ac.length)
                break;
            char c = ac[j];
            if(j + 1 < ac.length)
                l = ac[j + 1];
            else
                l = 65535;
            int j1 = 0;
            while(true)
            {
                if(j1 >= i)
                {
                    ac1[k++] = c;
                    continue label0;
                }
                char ac2[] = ((DictEntry)pathEntries.get(j1)).content;
                for(; ai[j1] < ac2.length && ac2[ai[j1]] < c; ai[j1]++);
                // Once a path entry is exhausted, no later value can appear in all of them, so the
                // scan ends.
                if(ai[j1] == ac2.length)
                    break;
                if(ac2[ai[j1]] > c)
                {
                    // Example: content [2,5,9] against path [5,9]. Path value 5 exceeds 2, so l
                    // becomes 5 and 2 is skipped. Then 5 and 9 are both kept, and k ends at 2.
                    l = Math.max(l, ac2[ai[j1]]);
                    continue label0;
                }
                j1++;
            }
            break;
        }
        // Returning null for an empty intersection makes lookup drop this match.
        if(k == 0)
            return null;
        String as1[] = new String[i + 1];
        System.arraycopy(as, 0, as1, 0, i);
        String s1 = dictentry.word;
        // For words carrying the suffix, the last four characters are replaced by '<' in the path
        // element.
        if(s1.endsWith(decode("")))
            s1 = (new StringBuffer(String.valueOf(s1.substring(0, s1.length() - 4)))).append('<').toString();
        as1[i] = s1;
        // The merged word is the joined path words, a separator, then this word; the content is
        // copied into an array sized exactly k.
        DictEntry dictentry1 = new DictEntry((new StringBuffer(String.valueOf(s))).append(decode("")).append(dictentry.word).toString(), as1, new char[k]);
        System.arraycopy(ac1, 0, dictentry1.content, 0, k);
        return dictentry1;
    }

    // Returns the data offset of the block holding words that start with the first two characters of s.
    public int bucketOf(String s)
    {
        // The key is charCode(first)*42 + charCode(second); "ab" gives 16*42 + 17 = 689, and a
        // missing character adds 0.
        int i = 0;
        if(s.length() > 0)
            i += charCode(s.charAt(0)) * 42;
        if(s.length() > 1)
            i += charCode(s.charAt(1));
        // On a miss, the insertion point selects the block of the next larger key; past the end,
        // -1 is returned, which scanBlock treats as no block.
        int j = Arrays.binarySearch(indexKeys, i);
        if(j < 0)
        {
            j = -j - 1;
            if(j >= indexOffsets.length)
                return -1;
        }
        return indexOffsets[j];
    }

    /**
     * In collect mode (flag true), clears matches and appends every entry whose word starts with
     * s. In exact mode, returns the entry whose comparison key equals s. Each stored entry is a
     * UTF word, an int count, then that many chars, so skipped entries still have their chars
     * read.
     */
    private DictEntry scanBlock(int i, String s, boolean flag)
        throws IOException
    {
        // reader is null only after a load failure, and then lookup has already returned the error
        // entry.
        if(reader == null)
            return null;
        if(flag)
        {
            if(matches == null)
                matches = new Vector();
            else
                matches.clear();
        }
        if(i < 0)
            return null;
        reader.seek(dataOffset + i);
        DataInput datainput = reader.getInput();
        while(!reader.isAtEnd())
        {
            String s1 = datainput.readUTF();
            int j = datainput.readInt();
            String s2 = s1;
            String s3 = s1;
            // For suffixed words, s2 is the display path ending in '<' and s3 is the stem used for
            // comparison, so the suffix does not affect ordering against s.
            if(s3.endsWith(decode("")))
            {
                s2 = (new StringBuffer(String.valueOf(s1.substring(0, s1.length() - 4)))).append('<').toString();
                s3 = s2.substring(0, s1.length() - 4);
            }
            int k = s3.compareTo(s);
            if(k < 0)
            {
                for(int l = 0; l < j; l++)
                    datainput.readChar();

            } else
            {
                // Collect mode stops at the first word not starting with s; exact mode stops at
                // the first word greater than s.
                if(flag && !s1.startsWith(s) || !flag && k > 0)
                    break;
                DictEntry dictentry = new DictEntry(s1, new String[] {
                    s2
                }, new char[j]);
                if(flag)
                    matches.add(dictentry);
                for(int i1 = 0; i1 < j; i1++)
                    dictentry.content[i1] = datainput.readChar();

                if(!flag)
                    return dictentry;
            }
        }

        return null;
    }

    /**
     * Returns an empty vector when there are no tokens, when a leading word is not found, or when
     * no word starts with the last token. pathEntries persists across calls: an element is kept
     * when its word, suffix removed, equals the token in the same position, which avoids
     * rescanning. For "foo ba", "foo" becomes the path and each word starting with "ba" is
     * intersected with it.
     */
    public Vector lookup(String s)
    {
        Vector vector = new Vector();
        if(error != null)
        {
            vector.add(error);
            return vector;
        }
        String as[] = tokenize(s);
        if(as.length == 0)
            return vector;
        String as1[] = new String[as.length];
        Object obj = null;
        Object obj1 = null;
        int i = 0;
        try
        {
            if(as.length > 1)
            {
                StringBuffer stringbuffer = new StringBuffer();
                for(int j = 0; j < as.length - 1; j++)
                {
                    DictEntry dictentry = null;
                    if(j < pathEntries.size())
                        dictentry = (DictEntry)pathEntries.get(j);
                    boolean flag = false;
                    if(dictentry != null)
                    {
                        String s1 = dictentry.word;
                        if(s1.endsWith(decode("")))
                            s1 = s1.substring(0, s1.length() - 4);
                        flag = s1.equals(as[j]);
                    }
                    if(!flag)
                    {
                        dictentry = lookupEntry(as[j]);
                        if(dictentry == null)
                            return vector;
                        if(j == pathEntries.size())
                            pathEntries.add(dictentry);
                        else
                            pathEntries.set(j, dictentry);
                    }
                    stringbuffer.append(dictentry.word);
                    as1[j] = dictentry.path[0];
                    // The separator goes only between path words, never after the last.
                    if(j < as.length - 2)
                        stringbuffer.append(decode(""));
                }

                obj1 = new String(stringbuffer);
            }
            String s2 = as[as.length - 1];
            // Besides finding the start index, this refills or narrows matches for the last token.
            i = narrowCache(s2);
            if(i < 0)
                return vector;
            int k = matches.size();
            // matches is sorted, so the loop ends at the first word no longer starting with s2.
            for(int l = i; l < k && ((DictEntry)matches.get(l)).word.startsWith(s2); l++)
                if(as.length <= 1)
                {
                    vector.add(matches.get(l));
                } else
                {
                    DictEntry dictentry1 = mergeEntry((DictEntry)matches.get(l), as1, as.length - 1, ((String) (obj1)));
                    if(dictentry1 != null)
                        vector.add(dictentry1);
                }

        }
        catch(IOException ioexception)
        {
            // An IO failure discards partial results and returns a single entry describing the
            // exception.
            vector.clear();
            vector.add(new DictEntry((new StringBuffer(decode(""))).append(ioexception).toString(), new char[0]));
        }
        return vector;
    }

    /**
     * Splits on StringTokenizer's default whitespace delimiters; empty or blank input gives an
     * empty array.
     */
    public static String[] tokenize(String s)
    {
        StringTokenizer stringtokenizer = new StringTokenizer(s);
        int i = stringtokenizer.countTokens();
        String as[] = new String[i];
        for(int j = 0; j < i; j++)
            as[j] = stringtokenizer.nextToken();

        return as;
    }

    /**
     * XORs each character with one of five constants chosen by position mod 5.
     */
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        for(int i = 0, j = ac.length; i < j; i++)
            switch(i % 5)
            {
            case 0: // '\0'
                ac[i] = (char)(ac[i] ^ 0x29);
                break;

            case 1: // '\001'
                ac[i] = (char)(ac[i] ^ 0x41);
                break;

            case 2: // '\002'
                ac[i] = (char)(ac[i] ^ 0x4c);
                break;

            case 3: // '\003'
                ac[i] = (char)(ac[i] ^ 0x3f);
                break;

            default:
                ac[i] = (char)(ac[i] ^ 0xa);
                break;
            }

        return new String(ac);
    }

    /**
     * These equal the literals used in bucketOf (alphabet size 42) and narrowCache (threshold
     * 200).
     */
    private static final int TOKEN_SEPARATOR = 42;
    private static final int CACHE_LIMIT = 200;
    /**
     * Resolved entries for the leading query words, indexed by token position and reused by later
     * lookups.
     */
    Vector pathEntries;
    private DataSource reader;
    private int indexKeys[];
    private int indexOffsets[];
    private int dataOffset;
    private String prefixes[];
    private String titles[];
    private String urls[];
    /**
     * Sorted entries from the last scanned bucket, or the narrowed run when cachePrefix is set.
     */
    private Vector matches;
    /**
     * Non-null only after narrowCache has trimmed matches; every cached entry then starts with it.
     */
    private String cachePrefix;
    /**
     * When set, every lookup returns only this entry.
     */
    private DictEntry error;
    private static Comparator comparator = new ToStringComparator();
}
