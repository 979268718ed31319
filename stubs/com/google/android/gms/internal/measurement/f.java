// Stand-in for the measurement SDK's script control value (compile-only).
package com.google.android.gms.internal.measurement;

public class f implements n_2 {
    @Override
    public Object f() {
        return null;
    }
}
