// Stand-in for the ads SDK's mediation context holder (compile-only).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class El {
    public WeakReference g;
    public Context f;
}
