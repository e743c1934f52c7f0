/*
 * Orders File objects according to a mode set through setSortMode. Mode 0 uses File's natural
 * order and mode 3 uses modification time. Mode 1 compares the value lists FileUtils returns for
 * each file's parent path and name. Any other mode, and ties in mode 1, fall through to comparing
 * by extension and then by File order.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * FileComparator compares two file objects for sorting.
 */
public class FileComparator implements Comparator
{
	/**
	 * Stays 0 until setSortMode is called. ViewModeSelectionListener passes the selected combo
	 * index here.
	 */
	private int sortMode = 0;

	public int compare(final Object a, final Object b)
	{
		final File _a = (File) a;
		final File _b = (File) b;
		if(sortMode == 0)
		{
			//the default sort
			return _a.compareTo(_b);
		} else if(sortMode == 3)
		{
			//sort by date
			final long x = _a.lastModified();
			final long y = _b.lastModified();
			// Equal timestamps return 0 at once, without the extension tie-break below.
			if(x < y)
				return -1;
			if(x > y)
				return 1;
			return 0;
		} else if(sortMode == 1)
		{
			//sort by type of file
			final ArrayList a_type = (ArrayList) FileUtils.getValues(CommonUtils
				.getParentPath(_a), _a.getName());
			final ArrayList b_type = (ArrayList) FileUtils.getValues(CommonUtils
				.getParentPath(_b), _b.getName());
			// A file with no value list sorts after one that has a list. When both are null,
			// comparison falls to the extension step.
			if(a_type == null && b_type != null)
				return 1;
			else if(b_type == null && a_type != null)
				return -1;
			else if(a_type != null && b_type != null)
			{
				final int asize = a_type.size(), bsize = b_type.size();
				// The shorter list sorts first. When both lists hold one element, the smaller
				// Integer wins, and any other case of equal size falls through.
				if(asize < bsize)
					return -1;
				else if(asize > bsize)
					return 1;
				if(asize == 1 && bsize == 1)
				{
					final int a_ = ((Integer) a_type.get(0)).intValue(), b_ = ((Integer) b_type
						.get(0)).intValue();
					if(a_ < b_)
						return -1;
					else if(a_ > b_)
						return 1;
				}
			}
		}
		// Names without a dot come first, so "README" precedes "a.txt". Extensions are compared
		// with their dot, so ".c" precedes ".java", and equal extensions fall back to File order.
		final String name1 = _a.getName();
		final String name2 = _b.getName();
		final int _al = name1.lastIndexOf('.');
		final int _bl = name2.lastIndexOf('.');
		if(_al == -1)
		{
			if(_bl == -1)
				return _a.compareTo(_b);
			return -1;
		} else if(_bl == -1)
			return 1;
		final int end = name1.substring(_al).compareTo(name2.substring(_bl));
		if(end != 0)
			return end;
		return _a.compareTo(_b);
	}

	public void setSortMode(final int i)
	{
		sortMode = i;
	}
}
