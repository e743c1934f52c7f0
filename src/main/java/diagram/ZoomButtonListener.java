package diagram;

import geometry.Formats;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * Listener for the zoom buttons of a ZoomPanel
 */
final class ZoomButtonListener
        implements ActionListener {

    ZoomButtonListener(ZoomPanel argc) {
        super();
        zoomPanel = argc;
    }
    private final ZoomPanel zoomPanel;

    @Override
    public void actionPerformed(ActionEvent argument) {
        if (!(argument.getSource() instanceof ZoomButton)) {
            return;
        }

        // negative: divide, below 1000: multiply, otherwise: set to value - 1000
        double factor = ((ZoomButton) argument.getSource()).value;
        if (factor < 0.0) {
            ZoomPanel.writeValue(zoomPanel, ZoomPanel.readValue(zoomPanel) / -factor);
            ZoomPanel.getModel(zoomPanel).setValue(ZoomPanel.readValue(zoomPanel), zoomPanel);

        } else {

            if (factor < 1000.0) {
                ZoomPanel.writeValue(zoomPanel, ZoomPanel.readValue(zoomPanel) * factor);
                ZoomPanel.getModel(zoomPanel).setValue(ZoomPanel.readValue(zoomPanel), zoomPanel);

            } else {
                ZoomPanel.writeValue(zoomPanel, factor - 1000.0);
                ZoomPanel.getModel(zoomPanel).setValue(ZoomPanel.readValue(zoomPanel), zoomPanel);

            }
        }
        ZoomPanel.getLabel(zoomPanel).setText(new StringBuffer(decodeText("")).append(Formats.truncateDecimals(ZoomPanel.readValue(zoomPanel), 6)).toString());
    }

    private static String decodeText(String code) {
	    char[] chars = code.toCharArray();
	    int i, lim;

	    for( i = 0, lim = chars.length; i < lim; i++ ) {
	       switch( i % 5 ) {
	          case 0 :
	             chars[i] = (char)(chars[i] ^ 'J');
	             continue;
	          case 1 :
	             chars[i] = (char)(chars[i] ^ '\u001f');
	             continue;
	          case 2 :
	             chars[i] = (char)(chars[i] ^ 'Q');
	             continue;
	          case 3 :
	             chars[i] = (char)(chars[i] ^ '\u0006');
	             continue;
	          default :
	             chars[i] = (char)(chars[i] ^ 'y');
	       }
	    }

	    return new String(chars);
	}
}
