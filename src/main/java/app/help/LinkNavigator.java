/*
 * Turns a PageEvent into navigation: the page name, '#' and the reference, resolved against the
 * frame's base URL and loaded with the event's values. Page "intro.html" with reference "top"
 * gives "intro.html#top". A malformed URL is ignored and the current page stays.
 */
package app.help;

import java.net.MalformedURLException;
import java.net.URL;

final class LinkNavigator
    implements PageEventListener
{

    LinkNavigator(HelpFrame helpframe)
    {
        navigate = helpframe;
    }

    @Override
	public void onPageEvent(PageEvent pageevent)
    {
        try
        {
            HelpFrame.loadInto(navigate, new URL(HelpFrame.getBaseUrl(navigate), (new StringBuffer(String.valueOf(pageevent.getPageName()))).append("#").append(pageevent.getReference()).toString()), HelpFrame.getHtmlPane(navigate), pageevent.getValues(), true, false);
        }
        catch(MalformedURLException malformedurlexception) { }
    }

    private final HelpFrame navigate;
}
