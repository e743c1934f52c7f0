/*
 * Pairs an integer key with an offset and a length in a mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class RangeValue extends KeyedValue {
    public int offset;
    public int length;

    public RangeValue(int key,int offset,int length) {
        this.key = key;
        this.offset = offset;
        this.length = length;
    }
}


// class RangeValue
