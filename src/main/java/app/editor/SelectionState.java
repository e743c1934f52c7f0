/*
 * A state code and an offset; the copy constructor turns state 1 into 2 and any other state into
 * 0, and leaves offset at 0.
 */
package app.editor;

class SelectionState {
    public int state;
    public int offset;

    public SelectionState() {
        this.state = 0;
    }

    public SelectionState(SelectionState other) {
        if (other.state == 1) {
            this.state = 2;
        } else {
            this.state = 0;
        }
    }

}
