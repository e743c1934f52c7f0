/*
 * Pairs an integer key with a long value in a mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class LongValue extends KeyedValue {
    public long value;

    public LongValue(int key,long value) {
        this.key = key;
        this.value = value;
    }
}


// class LongValue
