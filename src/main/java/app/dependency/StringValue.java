/*
 * Pairs an integer key with a string value in a mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class StringValue extends KeyedValue {
    public String value;

    public StringValue(int key,String value) {
        this.key = key;
        this.value = value;
    }
}


// class StringValue
