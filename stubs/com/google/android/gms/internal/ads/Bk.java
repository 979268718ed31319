// Stand-in for an ads SDK query signal (compile-only).
package com.google.android.gms.internal.ads;

public final class Bk {
}
