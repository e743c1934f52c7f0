/*
 * Holds one index word, its display path and its array of content values; the two-argument
 * constructor uses the word itself as the only path element.
 */
package app.help;

public class DictEntry
{

    public DictEntry(String s, char ac[])
    {
        this(s, new String[] {
            s
        }, ac);
    }

    public DictEntry(String s, String as[], char ac[])
    {
        word = s;
        path = as;
        content = ac;
    }

    @Override
	public String toString()
    {
        return word;
    }

    public String word;
    public String path[];
    public char content[];
}
