/*
 * Name paired with an index; compareTo orders by index, returning -1 when this index is smaller
 * and 1 in every other case.
 */
package app.ui;

class IndexedName implements Comparable {
    public String name;
    public int index;

    public IndexedName(String nameArg, int indexArg) {
        this.name = nameArg;
        this.index = indexArg;
    }

    public int compareTo(Object obj) {
        if (this.index < ((IndexedName) obj).index) return -1;
        return 1;
    }
}
