package com.google.android.gms.internal.measurement;

/**
 * The theme's text and tint colours. All values are written by ThemeUtils.applyThemeColors.
 */
public final class w1 {
    /** Accent colour with enough contrast against the background (folder names, titles). */
    public static int c_2;
    /** Main text colour. */
    public static int d;
    /** Secondary text: d with less saturation. */
    public static int e;
    /** Icon and accent tint: c_2 lightened. */
    public static int f;
    /** Button and dialog title text, the same as f. */
    public static int g;
}
