// Stand-in for the measurement SDK's "set default event parameters" task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class Y_2 implements Runnable {
    public final l0_2 target;
    public final Bundle params;

    public Y_2(l0_2 target, Bundle params, int kind) {
        this.target = target;
        this.params = params;
    }

    @Override
    public void run() {
        this.target.defaultParams = this.params;
    }
}
