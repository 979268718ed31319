/*
 * Draws a rounded rectangle filled with a color at ThemeColors.alpha and outlined in a color that
 * ThemeUtils.adjustLightness derives from it. onBoundsChange keeps an inset RectF, and draw paints
 * the fill and then the stroke on top of it.
 */
package app.adapters;

import app.filetree.ui2.Dimens;
import app.filetree.ui2.ThemeColors;
import app.filetree.ui2.ThemeUtils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedBorderDrawable extends Drawable {
  public final Paint fillPaint;
  /**
   * Stays empty until the first bounds change, so a draw before then paints nothing visible.
   */
  public final RectF bounds = new RectF();
  public final Paint strokePaint;

  public RoundedBorderDrawable(int color) {
    Paint fill = new Paint();
    fill.setAntiAlias(true);
    fill.setStyle(Paint.Style.FILL);
    fill.setColor(color);
    int alpha = ThemeColors.alpha;
    fill.setAlpha(alpha);
    this.fillPaint = fill;

    Paint stroke = new Paint();
    stroke.setAntiAlias(true);
    stroke.setStyle(Paint.Style.STROKE);
    stroke.setStrokeWidth(Dimens.scale * 2.0F);
    stroke.setColor(ThemeUtils.adjustLightness(color, 0.375f, 0.375f));
    this.strokePaint = stroke;
  }

  @Override
  public final void draw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    var rect = this.bounds;
    // The corner radius is 8 scaled units; with Dimens.scale 2, each radius is 16 pixels.
    float radius = 8.0f * Dimens.scale;
    float hRadius = 8.0f * Dimens.scale;
    canvas.drawRoundRect(rect, radius, hRadius, this.fillPaint);

    rect = this.bounds;
    radius = 8.0f * Dimens.scale;
    hRadius = 8.0f * Dimens.scale;
    canvas.drawRoundRect(rect, radius, hRadius, this.strokePaint);
  }

  /**
   * setAlpha and setColorFilter are empty, so values set from outside never reach either paint.
   */
  @Override
  public final void setAlpha(int alpha) {
  }

  @Override
  public final void setColorFilter(ColorFilter filter) {
  }

  @Override
  public final int getOpacity() {
    return -3;
  }

  @Override
  public final void onBoundsChange(Rect bounds) {
    Intrinsics.checkNotNullParameter(bounds, "bounds");
    // Example: with scale 1.5 the stroke is 3 wide, so bounds of 100 by 40 leave a 97 by 37 rect,
    // 1.5 in from each edge.
    this.bounds.set(bounds);
    var rect = this.bounds;
    // Inset by half the stroke so the border is not clipped
    rect.inset(this.strokePaint.getStrokeWidth() / 2, this.strokePaint.getStrokeWidth() / 2);
  }
}
