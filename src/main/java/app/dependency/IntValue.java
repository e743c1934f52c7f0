/*
 * Pairs an integer key with an int value in a mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class IntValue extends KeyedValue {
    public int value;

    public IntValue(int key,int value) {
        this.key = key;
        this.value = value;
    }
}


// class IntValue
