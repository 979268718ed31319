// Stand-in for the ads SDK's click-signal failure (compile-only).
package com.google.android.gms.internal.ads;

public class V4 extends Exception {
}
