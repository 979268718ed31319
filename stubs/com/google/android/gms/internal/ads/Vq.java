// Stand-in for the ads SDK's signal queue (compile-only).
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Vq {
    public final Deque a = new ArrayDeque();
}
