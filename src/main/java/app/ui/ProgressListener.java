package app.ui;

/**
 * Receiver for stop, finish, and percent updates that carry two status texts.
 */
public interface ProgressListener {
   void stop();

   void finish();

   void update(int percent, String status1, String status2);
}
