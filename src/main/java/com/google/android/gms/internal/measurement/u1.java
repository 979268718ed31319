package com.google.android.gms.internal.measurement;

import java.nio.ByteBuffer;

/**
 * File-type icon tints. Not final: the stream classes extend it, and the instance methods are
 * no-ops that subclasses may override.
 */
public class u1 {
    /** Folder and base icon tint, derived from w1.c_2. */
    public static int b;
    /** b with its hue shifted by -30 degrees: archives. */
    public static int c_2;
    /** b shifted by -60 degrees: PDF documents. */
    public static int d;
    /** b shifted by -90 degrees: audio. */
    public static int e;
    /** b shifted by +60 degrees: images. */
    public static int f;
    /** b shifted by +90 degrees: video. */
    public static int g;

    /**
     * Emoji font metadata reader (emoji2 is not in this build). Only unreachable code
     * (layout.TaskRunnable kind 7) calls it; compile-only.
     */
    public static Object o(ByteBuffer buffer) {
        return null;
    }

    /** Light status bars; nothing to do here. */
    public void r(boolean light) {
    }

    /** Light navigation bars; nothing to do here. */
    public void q(boolean light) {
    }

    /** Completion callback; nothing to do here. */
    public void h() {
    }
}
