package app.parser;

/**
 * Represents a specialized tokenization starting point.
 * This class is a singleton, meaning only one instance of it exists.
 * It extends {@link AbstractTokenizer}.
 */
public class StartNode extends AbstractTokenizer {

  private static StartNode instance;

  private StartNode() {
    super(0);
  }

  /**
   * Retrieves the singleton instance of the {@link StartNode} class.
   *
   * If the instance does not exist, it is created and then returned.
   * @return The singleton instance of {@link StartNode}.
   */
  public static StartNode getInstance() {
    if (instance == null) {
      instance = new StartNode();
    }
    return instance;
  }
}
