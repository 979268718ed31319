// Stand-in for the ads SDK's cache store (compile-only): holds nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Ct {
    public static Ct i(Context context) {
        return new Ct();
    }

    public void e() {
    }
}
