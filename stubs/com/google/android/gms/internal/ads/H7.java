// Stand-in for the ads SDK's flag keys and flag set-up; every flag reads false elsewhere.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class H7 {
    public static final D7 Ra = new D7();
    public static final D7 U5 = new D7();
    public static final D7 F6 = new D7();
    public static final D7 Ib = new D7();
    public static final D7 Z9 = new D7();

    public static void a(Context context) {
    }
}
