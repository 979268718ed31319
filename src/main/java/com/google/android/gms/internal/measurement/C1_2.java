package com.google.android.gms.internal.measurement;

import android.graphics.drawable.Drawable;

import kotlin.ResultKt;

/**
 * The tinted row icons shared by all list rows (filled once by FileListAdapter), and the failed
 * result of a runCatching block.
 */
public final class C1_2 {
    /** Folder, closed. */
    public static Drawable p;
    /** Folder, open. */
    public static Drawable q;
    /** Text file. */
    public static Drawable r;
    /** Archive. */
    public static Drawable s;
    /** PDF document. */
    public static Drawable t;
    /** Audio. */
    public static Drawable u;
    /** Document or any other file. */
    public static Drawable v;
    /** APK while APK icons are off. */
    public static Drawable w;
    /** APK whose own icon could not be read. */
    public static Drawable x;
    /** Image while thumbnails are off. */
    public static Drawable y;
    /** Image whose thumbnail failed. */
    public static Drawable z;
    /** Video while thumbnails are off. */
    public static Drawable A;
    /** Video whose thumbnail failed. */
    public static Drawable B;
    /** Symbolic link to a folder. */
    public static Drawable C;
    /** Symbolic link to a file. */
    public static Drawable D;

    /** The failed result of a runCatching block (kotlin.Result.Failure). */
    public static Object j(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
