// Stand-in for a value of the measurement SDK's script engine (compile-only).
package com.google.android.gms.internal.measurement;

public interface n_2 {
    Object f();
}
