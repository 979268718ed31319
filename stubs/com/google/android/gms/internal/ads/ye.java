// Stand-in for the ads SDK's video precache event sink (compile-only): drops events.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class ye {
    public static void i(ye target, Map event) {
    }
}
