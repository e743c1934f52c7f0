/*
 * Pairs an integer key with start and stop positions in a mutable holder.
 */
package app.dependency;

/**
 * Holder object.
 */
class SpanValue extends KeyedValue {
    public int start;
    public int stop;

    public SpanValue(int key,int start,int stop) {
        this.key = key;
        this.start = start;
        this.stop = stop;
    }
}


// class SpanValue
