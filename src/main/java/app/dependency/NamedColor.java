/*
 * Pairs a display name with an AWT color in a mutable holder.
 */
package app.dependency;

import java.awt.Color;

class NamedColor {
    public String name;
    public Color color;

    public NamedColor(String name,Color color) {
        this.name = name;
        this.color = color;
    }
}


// class NamedColor
