package com.google.android.gms.internal.measurement;

import android.content.Context;

import app.filetree.ui2.FileItemView;

import kotlin.ranges.RangesKt;

/**
 * A tone clamp used by the colour maths, and the factory of list rows.
 */
public final class W1_2 {
    /** Clamps an HCT tone to 0..100. */
    public static float c(float tone) {
        return RangesKt.coerceIn(tone, 0.0f, 100.0f);
    }

    /** A new, empty list row; the adapters bind it. */
    public static FileItemView f(Context activity) {
        return new FileItemView(activity);
    }
}
