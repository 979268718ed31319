/*
 * Holds one PadView menu entry: a label, a tinted icon, an action, a darker color filter derived
 * from the tint, and two mutable floats, posX and posY.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import app.dialog.UiUtils;
import app.filetree.ui2.ThemeUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItem {
  public final PorterDuffColorFilter tintFilter;
  public final Drawable icon;
  public final String label;
  public final Function0 action;
  public final int itemId;
  public float posX;
  public float posY;

  public MenuItem(PadView padView, int itemId, int iconId, int labelId, Function0 action, int tintColor) {
    this.itemId = itemId;
    this.action = action;
    // The label and icon are resolved once, through the PadView's activity, and kept in final
    // fields.
    String labelStr = PadView.getActivityOf(padView).getString(labelId);
    Intrinsics.checkNotNullExpressionValue(labelStr, "getString(...)");
    this.label = labelStr;
    this.icon = UiUtils.getTintedDrawable(PadView.getActivityOf(padView), iconId, tintColor);

    // Darker filter color: halve saturation and lightness of the tint
    float[] hsl = ThemeUtils.hslScratchOut;
    // Writes into the shared ThemeUtils array, which every caller overwrites, so its values are
    // used at once. Example: second and third components of 40 and 80 become 20 and 40.
    ColorUtils.colorToM3HCT(tintColor, hsl);
    hsl[1] *= 0.5f;
    hsl[2] *= 0.5f;
    int filterColor = ColorUtils.M3HCTToColor(hsl[0], hsl[1], hsl[2]);
    this.tintFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
  }
}
