// Stand-in for the measurement SDK's script evaluator (compile-only).
package com.google.android.gms.internal.measurement;

import app.script.ScriptState;

public interface t_2 {
    n_2 a(ScriptState state, n_2 expression);
}
