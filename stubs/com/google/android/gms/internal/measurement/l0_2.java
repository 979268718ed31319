// Stand-in for the measurement client inside FirebaseAnalytics: runs its tasks at once, on the device only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class l0_2 {
    /** Analytics collection switch; events are dropped while it is false. */
    public Boolean collectionEnabled = Boolean.TRUE;
    /** Parameters merged into every event. */
    public Bundle defaultParams;

    public void b(Runnable task) {
        task.run();
    }
}
