// Stand-in for a Play services bundle callback holder (compile-only).
package app.filetree.session;

import android.os.Bundle;

public final class BundleReceiver {
    public Callback callback;

    public interface Callback {
        void deliver(Bundle bundle);
    }
}
