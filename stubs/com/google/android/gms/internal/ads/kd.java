// Stand-in for an ads-packaged emoji metadata repository (compile-only).
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public final class kd {
    public kd(Typeface typeface, Object metadata) {
    }
}
