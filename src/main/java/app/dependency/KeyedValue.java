package app.dependency;

/**
 * Base class of the keyed value holders.
 */
class KeyedValue {
    public int key;
}


// class KeyedValue
