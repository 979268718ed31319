// Stand-in for an ads SDK flag value (compile-only): reads false.
package com.google.android.gms.internal.ads;

public final class f8 {
    public static final j8 g = new j8();
}
