package app.tasks;

import com.rallalix.filetree.MainActivity;

/**
 * Work posted against the activity. Kind 19 runs once the file list has been idle for a second
 * (BreadcrumbScrollListener): the scroll position under the current root is saved, so it is
 * restored when that root is shown again.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityTask(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 19 is the only kind posted.
        this.activity.getTreeAdapter().saveState();
    }
}
