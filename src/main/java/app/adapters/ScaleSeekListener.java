/*
 * Maps seek bar progress p to the scale 0.75 × 2^(p/100). The label shows that scale as a rounded
 * percent on every progress change. The Float reaches the callback only when tracking stops.
 */
package app.adapters;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.math.MathKt;

import kotlin.jvm.functions.Function1;

/** Shows the scale for the seek bar position and reports it when tracking stops. */
public final class ScaleSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Progress 100 gives 2 × 75 = 150, shown as "150%"; progress 0 shows "75%" and progress
        // 200 shows "300%".
        this.label.setText(MathKt.roundToInt((float) Math.pow(2.0F, value / 100.0F) * 75.0F) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Reads the progress from the stored seekBar rather than the argument; progress 100 yields
        // 1.5F.
        Float scale = (float) Math.pow(2.0F, this.seekBar.getProgress() / 100.0F) * 0.75F;
        this.callback.invoke(scale);
    }

    public final TextView label;
    public final Function1 callback;
    public final SeekBar seekBar;

    public ScaleSeekListener(TextView text, Function1 callback, SeekBar seeker) {
        this.label = text;
        this.callback = callback;
        this.seekBar = seeker;
    }
}
