package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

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

    /** Maps a font file into memory (emoji font loading; only unreachable code calls it). */
    public static MappedByteBuffer j(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }

    /** Throws NullPointerException with message when obj is null, else returns it. */
    public static Object a(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
