// Stand-in for the ads SDK's signal disk store (compile-only).
package app.filetree.signals;

import android.content.SharedPreferences;

public final class CacheStore {
    public final Object lock = new Object();
    public SharedPreferences.Editor editor;

    public void ensureLoaded() {
    }
}
