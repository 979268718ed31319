package app.filetree.ui2;

import androidx.core.graphics.Insets;
import kotlin.math.MathKt;

public abstract class Dimens {
   public static float largeScale = 2.0F;
   public static float smallScale = 1.0F;
   public static float scale = 1.0F;
   public static float textScale = 1.0F;
   // Written by MainActivity.onCreate: the display density, and the screen's long side / 720 px.
   public static float density = 1.0F;
   public static float screenScale = 1.0F;
   public static Insets insets = Insets.NONE;
   /**
    * Computed once at class load while scale is 1.0; later scale changes leave it as is.
    */
   public static int iconSize = dpToPx(48);

   public static final int dpToPx(int dp) {
      return MathKt.roundToInt((float)dp * scale);
   }

   // The name Kotlin callers use.
   public static final int dp(int dp) {
      return dpToPx(dp);
   }
}
