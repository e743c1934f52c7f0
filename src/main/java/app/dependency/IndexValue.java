/*
 * Pairs an integer key with an int index value in a mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class IndexValue extends KeyedValue {
    public int value;

    public IndexValue(int key,int value) {
        this.key = key;
        this.value = value;
    }
}


// class IndexValue
