// Stand-in for the ads SDK's attribution reporters (compile-only).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class gg {
    public Context a;
    public gc.Reporter h;
    public gc.Reporter i;
}
