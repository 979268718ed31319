// Stand-in for an ads SDK signal queue entry (compile-only).
package com.google.android.gms.internal.ads;

public final class Cw {
}
