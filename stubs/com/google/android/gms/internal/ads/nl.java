// Stand-in for an ads SDK event source (compile-only).
package com.google.android.gms.internal.ads;

public final class nl {
}
