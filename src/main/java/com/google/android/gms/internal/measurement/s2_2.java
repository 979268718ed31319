package com.google.android.gms.internal.measurement;

/**
 * String concatenations the shrinker outlined from the app's code into shared helpers.
 */
public final class s2_2 {
    public static String f(String a, String b) {
        return a + b;
    }

    public static String k(String a, String b) {
        return a + b;
    }

    public static String g(String a, String b, String c) {
        return a + b + c;
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    public static String e(int i, String s) {
        return s + i;
    }

    public static StringBuilder i(String a, int b, String c, int d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** Whether a work state has finished: SUCCEEDED (3), FAILED (4) or CANCELLED (6). */
    public static boolean a(int state) {
        return state == 3 || state == 4 || state == 6;
    }
}
