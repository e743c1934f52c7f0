/*
 * Keyed entry whose equals and hashCode use only key, so the display and state fields can change
 * without moving it in a hash-based collection; key must be non-null, or both methods throw.
 */
package app.ui;

public class Candidate {
    public Object key;
    public Object data;

    public String suffix = "";
    public String description;
    public boolean visible;
    public boolean enabled;
    public boolean checked;
    public boolean modified;

    public Candidate(Object key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Candidate)) return false;
        return ((Candidate) obj).key.equals(this.key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
