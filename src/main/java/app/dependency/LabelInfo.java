package app.dependency;

/*
 * Hold name,description and index triplet.
 */
class LabelInfo {
    private final ClassGraphDialog owner;
    /** Object index. */
    public int index;
    /** Object name. */
    public String name;
    /** Object description. */
    public String description;

    LabelInfo(ClassGraphDialog owner) {
        this.owner = owner;
    }
}
