// Stand-in for the ads SDK's ad view wrapper (compile-only).
package com.google.android.gms.internal.ads;

public final class F3 {
    public Object k;
}
