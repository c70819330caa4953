/*
 * Runs a subclass's onBackground on a newly created thread, then queues onMainThread on the
 * activity's UI thread, so the UI step always follows the background step. Both start and execute
 * begin this sequence.
 */
package app.util;

import android.app.Activity;

public abstract class BackgroundTask {

    public final Activity activity;

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    public final void start() {
        // Each call creates a new thread, so calling start or execute twice runs the whole
        // background-then-UI sequence twice.
        new Thread(this::runInBackground).start();
    }

    // Runs the background work, then hands over to the UI thread
    private void runInBackground() {
        onBackground();
        activity.runOnUiThread(this::onMainThread);
    }

    public abstract void onBackground();

    public abstract void onMainThread();

    public void execute() {
        start();
    }

}
