// Stand-in for the ads SDK's query-signal holder (compile-only).
package app.filetree.signals;

import com.google.android.gms.internal.ads.Vq;

public final class SignalHolder {
    public final Vq queue = new Vq();
}
