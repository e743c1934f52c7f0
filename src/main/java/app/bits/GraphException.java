package app.bits;

/**
 * Thrown when a graph operation fails.
 */
public class GraphException extends Exception{
  public GraphException(String message){
    super(message);
  }
}
