// Stand-in for the ads SDK's stored app settings (compile-only).
package com.google.android.gms.internal.ads;

public final class Dd {
    public final String e;
    public final long f;

    public Dd(String json, long updatedMs) {
        this.e = json;
        this.f = updatedMs;
    }
}
