package app.base;

/**
 * Mutable holder through which a rule action passes back its result value.
 */
public class SemanticValue {
    public int value;
}
