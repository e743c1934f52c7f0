package app.ui;

import java.awt.event.MouseMotionAdapter;

/**
 * Mouse motion listener that ignores all events.
 */
final class EmptyMouseMotionListener extends MouseMotionAdapter
{
}
