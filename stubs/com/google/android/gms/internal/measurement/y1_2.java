// Stand-in for the measurement SDK's content-provider config cache (compile-only).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collection;

public final class y1_2 {
    public final Object e = new Object();
    public Object f;
    public Runnable c = () -> { };
    public final Collection g = new ArrayList();
}
