// Stand-in for the ads SDK's ad ID store (compile-only): holds nothing.
package com.google.android.gms.internal.ads;

public final class yt {
    public void d(boolean enabled) {
    }
}
