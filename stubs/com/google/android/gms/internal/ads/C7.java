// Stand-in for the ads SDK's signal wrapper (compile-only).
package com.google.android.gms.internal.ads;

public final class C7 {
    public static Cw t0(Bk signal) {
        return new Cw();
    }
}
