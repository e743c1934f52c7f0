/*
 * Holds a style name with its color and bold and italic flags, all public and mutable.
 */
package app.dependency;

import java.awt.Color;

class TextStyle {
    public String name;
    public Color color;
    public boolean bold;
    public boolean italic;

    public TextStyle(String name,Color color,boolean bold,boolean italic) {
        this.name = name;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }
}
