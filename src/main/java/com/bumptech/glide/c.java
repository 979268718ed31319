package com.bumptech.glide;

import android.content.Context;
import android.graphics.Typeface;

import java.util.List;

/**
 * The no-banner window (persisted in settings.ft) and two script argument checks.
 */
public final class c {
    /**
     * End of the no-banner window in epoch ms. Long.MAX_VALUE: never show the banner;
     * Long.MIN_VALUE (or any time already past): no window.
     */
    public static long a;
    /** Length of the no-banner window in days, ending at a. */
    public static long b;

    /*
     * Emoji font loading callbacks (typeface builder, metadata loader). Only unreachable code
     * (layout.TaskRunnable kind 7) calls them; compile-only.
     */
    public Typeface c(Context context, Object[] fonts, int style) {
        return null;
    }

    public void k(Object metadataRepo) {
    }

    public void j(Throwable error) {
    }

    /** Checks that a script function got at least count arguments. */
    public static void A(String name, int count, List args) {
        if (args.size() < count) {
            throw new IllegalArgumentException(name + " requires at least " + count + " arguments, got " + args.size());
        }
    }

    /** Checks that a script function got at most count arguments. */
    public static void B(int count, String name, List args) {
        if (args.size() > count) {
            throw new IllegalArgumentException(name + " allows at most " + count + " arguments, got " + args.size());
        }
    }
}
