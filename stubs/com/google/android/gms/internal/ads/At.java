// Stand-in for the ads SDK's ad store (compile-only): holds nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class At {
    public static At g(Context context) {
        return new At();
    }

    public void h() {
    }
}
