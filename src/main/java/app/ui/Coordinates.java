package app.ui;

/**
 * Simple class to hold x and y coordinates with a name which identifies this
 * set of co-ordinates in some context.
 */
public class Coordinates
{
  public String name;
  public double x;
  public double y;
  
  public Coordinates (String name, double x, double y)
  {
    this.name = name;
    this.x = x;
    this.y = y;
  }
}
