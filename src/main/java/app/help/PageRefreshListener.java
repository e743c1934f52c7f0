/*
 * Clears the frame's search highlights on any property change it is registered for, whatever the
 * property or value.
 */
package app.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PageRefreshListener
    implements PropertyChangeListener
{

    PageRefreshListener(HelpFrame helpframe)
    {
        viewer = helpframe;
    }

    @Override
	public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
	viewer.clearHighlights();
    }

    private final HelpFrame viewer;
}
