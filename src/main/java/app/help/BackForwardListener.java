/*
 * Handles the back and forward buttons for a HelpFrame by moving its history index and reloading
 * the page that index points to. The index is 1-based: value i means history element i-1 is shown,
 * so index 1 is the first page. Pages load with null values and both flags false, while link
 * clicks pass true.
 */
package app.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

final class BackForwardListener
    implements ActionListener
{
    private final HelpFrame viewer;

    BackForwardListener(HelpFrame bf)
    {
        viewer = bf;
    }

    @Override
	public void actionPerformed(ActionEvent e)
    {
	final String command = e.getActionCommand();
	// Back does nothing at index 1 or below; otherwise it decrements, so index 3 becomes 2 and
	// element 1 is loaded.
	if(command.equals(decode("")))
	{
	    if(HelpFrame.getHistoryIndex(viewer) <= 1)
		return;
	    HelpFrame.setHistoryIndex(viewer, HelpFrame.getHistoryIndex(viewer) - 1);
	    HelpFrame.loadInto(viewer, (URL)HelpFrame.getHistory(viewer).get(HelpFrame.getHistoryIndex(viewer) - 1), HelpFrame.getHtmlPane(viewer), null, false, false);
	    return;
	}
	// Forward stops once the index equals the history size, so it never reads past the last
	// element.
	if(command.equals(decode("")))
	{
	    if(HelpFrame.getHistoryIndex(viewer) >= HelpFrame.getHistory(viewer).size())
		return;
	    HelpFrame.setHistoryIndex(viewer, HelpFrame.getHistoryIndex(viewer) + 1);
	    HelpFrame.loadInto(viewer, (URL)HelpFrame.getHistory(viewer).get(HelpFrame.getHistoryIndex(viewer) - 1), HelpFrame.getHtmlPane(viewer), null, false, false);
	    return;
	}
    }

    /**
     * XORs each character with one of five constants picked by its position mod 5; the result
     * keeps the input's length.
     */
    private static String decode(String s)
    {
	char ac[] = s.toCharArray();
	for(int i = 0, j = ac.length; i < j; i++)
	    switch(i % 5)
	    {
	    case 0: // '\0'
		ac[i] = (char)(ac[i] ^ 0x1f);
		break;

	    case 1: // '\001'
		ac[i] = (char)(ac[i] ^ 0x1b);
		break;

	    case 2: // '\002'
		ac[i] = (char)(ac[i] ^ 0x2);
		break;

	    case 3: // '\003'
		ac[i] = (char)(ac[i] ^ 0x7e);
		break;

	    default:
		ac[i] = (char)(ac[i] ^ 0x1a);
		break;
	    }

	return new String(ac);
    }
}
