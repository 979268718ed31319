// Stand-in for an ads SDK latency event (compile-only).
package com.google.android.gms.internal.ads;

public final class kl {
}
