package app.filetree.ui2;

import android.graphics.drawable.Animatable;

/**
 * Kind 1 starts a spinner; posted with a delay so short loads never show it.
 */
public final class StartRunnable implements Runnable {
    public final Animatable spinner;
    public final int kind;

    public StartRunnable(Animatable spinner, int kind) {
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.spinner.start();
    }
}
