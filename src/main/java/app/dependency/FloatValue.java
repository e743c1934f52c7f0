/*
 * Pairs an integer key with a float value in a public mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class FloatValue extends KeyedValue {
    public float value;

    public FloatValue(int key,float value) {
        this.key = key;
        this.value = value;
    }
}


// class FloatValue
