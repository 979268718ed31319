/*
 * Builds views that show a float value as a percentage: a label, a slider, list items and a
 * header. The slider maps value to progress on a base-2 log scale around 0.75. Each interactive
 * view passes the callback to its own listener: ScaleChangeAction, ScaleSeekListener or
 * ListClickListener.
 */
package app.adapters;

import androidx.core.graphics.ColorUtils;
import app.dialog.UiUtils;
import app.filetree.ui2.Dimens;
import app.filetree.ui2.ThemeUtils;
import kotlin.jvm.functions.Function1;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallalix.filetree.MainActivity;
import kotlin.math.MathKt;
import com.google.android.gms.internal.measurement.w1;

public abstract class ViewFactory {
  /**
   * Generated once when the class loads, so it stays fixed for the process and does not clash with
   * other generated ids.
   */
  public static final int labelId = View.generateViewId();

  /**
   * value is a fraction: it is multiplied by 100 and rounded, so 1.0 becomes "100%". Tapping the
   * label runs a ScaleChangeAction with the same value and callback.
   */
  public static final TextView createPercentLabel(MainActivity activity, Function1 callback, float value) {
    String text = MathKt.roundToInt(value * 100) + "%";
    return UiUtils.createTextItemFromString(activity, text, new ScaleChangeAction(activity, callback, value), null);
  }

  public static final SeekBar createSlider(MainActivity activity, float value, TextView view, Function1 callback) {
    SeekBar slider = new SeekBar(activity);
    // Both sizes are scaled by Dimens.smallScale and rounded; with smallScale 1 the slider is 200
    // by 48.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MathKt.roundToInt(200 * Dimens.smallScale), MathKt.roundToInt(48 * Dimens.smallScale));
    params.gravity = 1;
    slider.setLayoutParams(params);
    slider.setProgressTintList(ColorStateList.valueOf(w1.f));
    // With SRC mode, the background tint list replaces the track's own colors instead of blending
    // with them.
    slider.setProgressBackgroundTintMode(PorterDuff.Mode.SRC);

    // Track background: the accent color in HSL with halved saturation
    float[] hsl = ThemeUtils.hslScratchOut;
    // Multiplying the third component by 1 leaves it unchanged, so only the second changes. The
    // rebuilt color is then blended half-way with d_2.a.
    ColorUtils.colorToM3HCT(w1.f, hsl);
    hsl[1] *= 0.5f;
    hsl[2] *= 1f;
    int color = ColorUtils.M3HCTToColor(hsl[0], hsl[1], hsl[2]);
    slider.setProgressBackgroundTintList(ColorStateList.valueOf(ColorUtils.blendARGB(color, com.bumptech.glide.d_2.a, 0.5f)));
    slider.setThumbTintList(ColorStateList.valueOf(w1.f));
    // Progress is 100 times log2(value / 0.75), rounded: 0.75 gives 0, 1.5 gives 100 and 0.375
    // gives -100, which the SeekBar clamps to its range.
    slider.setProgress(MathKt.roundToInt(100f * (float)(Math.log(value / 0.75f) / Math.log(2.0))));
    slider.setOnSeekBarChangeListener(new ScaleSeekListener(view, callback, slider));
    return slider;
  }

  public static final TextView createOptionItem(MainActivity activity, int kind, float value, Function1 callback) {
    TextView item = new TextView(activity);
    LinearLayout.LayoutParams params = UiUtils.createWrapContentParams();
    params.gravity = 1;
    item.setLayoutParams(params);
    item.setGravity(8388627);
    // The ripple color comes from d_2.e, with no content layer and the ColorDrawable as the mask.
    item.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));
    item.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(4), Dimens.dpToPx(16), Dimens.dpToPx(4));
    Drawable icon = UiUtils.getTintedDrawable(activity, 2131230805, w1.f);
    item.setCompoundDrawables(icon, null, null, null);
    item.setTextSize(16f * Dimens.textScale);
    item.setTextColor(w1.f);
    // Same rounding as the label: 1.25 shows as "125%" and 0.333 as "33%".
    String text = MathKt.roundToInt(value * 100f) + "%";
    item.setText(text);
    // kind does not affect the view; it only goes to ListClickListener along with the callback.
    item.setOnClickListener(new ListClickListener(activity, kind, callback));
    return item;
  }

  public static final TextView createHeaderLabel(MainActivity activity, int labelRes) {
    TextView label = new TextView(activity);
    LinearLayout.LayoutParams params = UiUtils.createWrapContentParams();
    params.gravity = 1;
    label.setLayoutParams(params);
    // Padding is 16 dp above, 4 dp below and none at the sides.
    label.setPadding(0, Dimens.dpToPx(16), 0, Dimens.dpToPx(4));
    label.setTextSize(16f * Dimens.textScale);
    label.setTextColor(w1.d);
    label.setText(labelRes);
    return label;
  }
}
