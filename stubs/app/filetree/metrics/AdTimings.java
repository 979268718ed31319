// Stand-in for the ads SDK's latency recorder (compile-only): records nothing.
package app.filetree.metrics;

import com.google.android.gms.internal.ads.kl;

public final class AdTimings {
    public static void recordLatency(kl event, String name, long millis) {
    }
}
