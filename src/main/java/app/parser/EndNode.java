package app.parser;

/**
 * Represents a specific type of {@link AbstractTokenizer} that signifies the end of a tokenization sequence.
 * This class implements the Singleton design pattern to ensure that only one instance
 * of {@code EndNode} exists throughout the application.
 */
public class EndNode extends AbstractTokenizer {

  private static EndNode instance;

  private EndNode() {
    super(1);
  }

  /**
   * Retrieves the singleton instance of the {@code EndNode} class.
   *
   * The method ensures that only one instance of {@code EndNode} is created and reused throughout the application.
   * If an instance has not yet been created, it initializes it. If an instance already exists, it returns the existing one.
   *
   * @return the singleton instance of {@code EndNode}.
   */
  public static EndNode getInstance() {
    if (instance == null) {
      instance = new EndNode();
    }
    return instance;
  }
}
