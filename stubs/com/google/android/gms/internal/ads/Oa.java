// Stand-in for the ads SDK's adapter-status listener.
package com.google.android.gms.internal.ads;

public final class Oa {
    public Oa() {
    }
}
