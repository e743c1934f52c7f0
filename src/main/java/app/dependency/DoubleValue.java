/*
 * Pairs an integer key with a double value in a public mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class DoubleValue extends KeyedValue {
    public double value;

    public DoubleValue(int key,double value) {
        this.key = key;
        this.value = value;
    }
}


// class DoubleValue
