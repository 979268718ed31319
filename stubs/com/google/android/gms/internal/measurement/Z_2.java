// Stand-in for the measurement SDK's "set analytics collection enabled" task.
package com.google.android.gms.internal.measurement;

public final class Z_2 implements Runnable {
    public final l0_2 target;
    public final Object value;

    public Z_2(l0_2 target, Object value, int kind) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        this.target.collectionEnabled = (Boolean) this.value;
    }
}
