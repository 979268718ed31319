// Stand-in for the ads SDK's overlay holder (compile-only).
package com.google.android.gms.internal.ads;

public final class Ed {
    public Object q;
}
