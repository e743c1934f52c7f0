/*
 * Opens the address typed into the frame's address field. Text that parses as a URL is used as is;
 * otherwise a decoded prefix is prepended and parsing is tried again.
 */
package app.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

final class UrlFieldListener
    implements ActionListener
{

    UrlFieldListener(HelpFrame helpframe)
    {
        viewer = helpframe;
    }

    @Override
	public void actionPerformed(ActionEvent actionevent)
    {
	URL url = null;
	final String url_string = HelpFrame.getAddressField(viewer).getText();
	try
	{
	    url = new URL(url_string);
	}
	catch(MalformedURLException malformedurlexception) { }
	// If both attempts fail, url stays null and openUrl is still called with null.
	if(url == null)
	    try
	    {
		url = new URL((new StringBuffer(decode(""))).append(url_string).toString());
	    }
	    catch(MalformedURLException malformedurlexception1) { }
	viewer.openUrl(url);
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
		ac[i] = (char)(ac[i] ^ 0x7b);
		break;

	    case 1: // '\001'
		ac[i] = (char)(ac[i] ^ 0x5c);
		break;

	    case 2: // '\002'
		ac[i] = (char)(ac[i] ^ 0x27);
		break;

	    case 3: // '\003'
		ac[i] = (char)(ac[i] ^ 0x15);
		break;

	    default:
		ac[i] = (char)(ac[i] ^ 0x1c);
		break;
	    }

	return new String(ac);
    }

    private final HelpFrame viewer;
}
