/*
 * Callback interface through which listeners receive PageEvent notifications.
 */
package app.help;

import java.util.EventListener;

public interface PageEventListener extends EventListener
{
   public void onPageEvent(PageEvent e);
}
