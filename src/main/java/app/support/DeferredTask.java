package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.adapters.SizeCalculator;

/**
 * Posted on the size text view of a properties panel; kind 9 follows a running SizeCalculator.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final SizeCalculator calc;
    public final TextView view;
    public final CircularProgressDrawable spinner;
    public final Context context;

    public DeferredTask(SizeCalculator calc, TextView view, CircularProgressDrawable spinner, Context context, int kind) {
        this.kind = kind;
        this.calc = calc;
        this.view = view;
        this.spinner = spinner;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                // isAlive is read before the total, so the last text shown is the final total.
                boolean running = this.calc.isAlive();
                // Two lines (the view keeps room for two): the size so far, then the folder and file
                // counts with the same plurals as the selection panel.
                int folders = (int) this.calc.folderCount;
                int files = (int) this.calc.fileCount;
                Resources resources = this.context.getResources();
                this.view.setText(Formatter.formatFileSize(this.context, this.calc.totalBytes) + "\n" + resources.getQuantityString(2131623937, folders, folders) + ", " + resources.getQuantityString(2131623936, files, files));
                // Re-posts itself every 100 ms while the walk runs; then the spinner goes away.
                if (running) {
                    this.view.postDelayed(this, 100L);
                } else {
                    this.spinner.stop();
                    this.view.setForeground(null);
                }
                return;
            default:
                return;
        }
    }
}
