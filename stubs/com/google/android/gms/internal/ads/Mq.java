// Stand-in for the ads SDK's ad request info (compile-only).
package com.google.android.gms.internal.ads;

import app.ads.PrefsHolder;

public final class Mq {
    public boolean r;
    public PrefsHolder d;
}
