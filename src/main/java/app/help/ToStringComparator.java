/*
 * Orders any two objects by their toString results, which lets a String key be searched among
 * DictEntry words.
 */
package app.help;

import java.util.Comparator;

final class ToStringComparator
    implements Comparator
{
    ToStringComparator()
    {
    }

	@Override
	public int compare(Object s, Object s1)
    {
	return s.toString().compareTo(s1.toString());
    }
}
