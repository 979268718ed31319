// Stand-in for the measurement SDK's script function value (compile-only).
package com.google.android.gms.internal.measurement;

import app.script.ScriptState;

import java.util.List;

public abstract class h_2 implements n_2, m_2 {
    @Override
    public Object f() {
        return this;
    }

    @Override
    public abstract n_2 a(ScriptState state, List args);
}
