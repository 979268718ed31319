// Stand-in for the measurement SDK's script array value (compile-only).
package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.TreeMap;

public final class d_2 implements n_2 {
    public final TreeMap<Integer, n_2> elements = new TreeMap<>();

    public d_2() {
    }

    @Override
    public Object f() {
        return this;
    }

    public Iterator m() {
        return this.elements.keySet().iterator();
    }

    public boolean q(int index) {
        return this.elements.containsKey(index);
    }

    public n_2 j(int index) {
        return this.elements.get(index);
    }

    public void p(int index, n_2 value) {
        this.elements.put(index, value);
    }

    public int i() {
        return this.elements.isEmpty() ? 0 : this.elements.lastKey() + 1;
    }
}
