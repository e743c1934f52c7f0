/*
 * Returns white only when red, green and blue are all below 16, and black otherwise.
 */
package app.ui.layout;

import java.awt.Color;

public class ContrastColors {
    public static Color pickContrast(Color color) {
        if ((color.getRGB() & 0xf0f0f0) != 0) {
            return Color.black;
        } else {
            return Color.white;
        }
    }
}
