// Stand-in for the ads SDK's diagnostics log: writes to android.util.Log only.
package app.filetree.adprefs;

import android.util.Log;

public final class AdDiagnostics {
    public static void log(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
