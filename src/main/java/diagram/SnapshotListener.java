package diagram;

/*
 *  Receives snapshots of diagram state
 */
public interface SnapshotListener {
    /**
     * Called with the snapshot that holds the changed diagram state.
     */
    public void onChanged( Snapshot s);
}
