/*
 * Makes a FrameLayout visible (visibility 0, View.VISIBLE) when run; callers post it 250 ms after
 * hiding a new panel.
 */
package app.filetree.ui2;

import android.widget.FrameLayout;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final FrameLayout layout;

    public VisibilityRunnable(FrameLayout frameLayout, int i) {
        this.mode = i;
        this.layout = frameLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every mode does the same thing, so mode only tells instances apart, and any value, even
        // an unlisted one, makes the layout visible.
        switch (this.mode) {
            case 0:
                this.layout.setVisibility(0);
                return;
            case 1:
                this.layout.setVisibility(0);
                return;
            case 2:
                this.layout.setVisibility(0);
                return;
            case 3:
                this.layout.setVisibility(0);
                return;
            default:
                this.layout.setVisibility(0);
                return;
        }
    }
}
