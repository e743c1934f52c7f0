package app.ui;

/**
 * Callback that receives a single int value.
 */
interface IntCallback {
    void onValue(int value);
}
