// Stand-in for the ads SDK's flag values: each reads false.
package com.google.android.gms.internal.ads;

public final class j8 {
    public static final j8 a = new j8();
    public static final j8 b = new j8();

    public Object p() {
        return Boolean.FALSE;
    }
}
