// Stand-in for the measurement SDK's script number value (compile-only).
package com.google.android.gms.internal.measurement;

public final class g_2 implements n_2 {
    public final Double value;

    public g_2(Double value) {
        this.value = value;
    }

    @Override
    public Object f() {
        return this.value;
    }
}
