package com.bumptech.glide;

/**
 * The theme's background and surface colours. All values are written by
 * ThemeUtils.applyThemeColors.
 */
public final class d_2 {
    /** Background; its lightness picks the dark or light theme. */
    public static int a;
    /** Status bar: the background slightly lightened. */
    public static int b;
    /** Bars and dividers. */
    public static int c;
    /** Panels, strips and scrollbars. */
    public static int d;
    /** Ripple. */
    public static int e;
    /** Derived accent, hue shifted by 30 degrees. */
    public static int f;
    /** f with half its saturation. */
    public static int g;
    /** Derived accent, hue shifted by 90 degrees. */
    public static int h;
}
