// Stand-in for the ads SDK's ad ID store factory (compile-only).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zt {
    public static yt f(Context context) {
        return new yt();
    }
}
