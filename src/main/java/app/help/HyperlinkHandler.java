/*
 * Follows activated links in the help pane. Frame-target links go to the HTML document; all other
 * links load through HelpFrame.loadInto with its navigation flag true. The first link whose
 * protocol differs from a decoded protocol name triggers a warning, and the shared static
 * navigating flag stops it from repeating. A link with that protocol that equals the home URL is
 * redirected to a relative address resolved against it.
 */
package app.help;

import app.ui.CommonUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

final class HyperlinkHandler
    implements HyperlinkListener
{

    HyperlinkHandler(HelpFrame helpframe)
    {
        viewer = helpframe;
    }

    @Override
	public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent)
    {
	if(hyperlinkevent.getEventType() != javax.swing.event.HyperlinkEvent.EventType.ACTIVATED)
	    return;
	if(hyperlinkevent instanceof HTMLFrameHyperlinkEvent)
	{
	    ((HTMLDocument)HelpFrame.getHtmlPane(viewer).getDocument()).processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent)hyperlinkevent);
	    return;
	}
	URL url = hyperlinkevent.getURL();
	// The navigating flag is static on HelpFrame, so once set it suppresses the warning for every
	// frame.
	if(!HelpFrame.isNavigating() && !decode("").equals(url.getProtocol()))
	{
	    CommonUtils.showWarning(viewer, decode(""));
	    HelpFrame.setNavigating(true);
	}
	if(decode("").equals(url.getProtocol()) && url.equals(HelpFrame.getHomeUrl()))
            try
            {
                // If the relative URL cannot be built, the home URL loads unchanged.
                url = new URL(url, decode(""));
            }
            catch(MalformedURLException malformedurlexception) { }
	HelpFrame.loadInto(viewer, url, HelpFrame.getHtmlPane(viewer), null, true, false);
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
		ac[i] = (char)(ac[i] ^ 0x70);
		break;

	    case 1: // '\001'
		ac[i] = (char)(ac[i] ^ 0x58);
		break;

	    case 2: // '\002'
		ac[i] = (char)(ac[i] ^ 0x61);
		break;

	    case 3: // '\003'
		ac[i] = (char)(ac[i] ^ 0x1f);
		break;

	    default:
		ac[i] = (char)(ac[i] ^ 0x71);
		break;
	    }

	return new String(ac);
    }

    private final HelpFrame viewer;
}
