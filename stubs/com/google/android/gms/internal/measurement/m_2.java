// Stand-in for the measurement SDK's script callable (compile-only).
package com.google.android.gms.internal.measurement;

import app.script.ScriptState;

import java.util.List;

public interface m_2 {
    n_2 a(ScriptState state, List args);
}
