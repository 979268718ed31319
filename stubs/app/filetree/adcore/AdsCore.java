// Stand-in for the ads SDK's error reporter: reports go to android.util.Log only.
package app.filetree.adcore;

import android.util.Log;

public final class AdsCore {
    public static final AdsCore instance = new AdsCore();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String label, Throwable error) {
            Log.w("Ads", label, error);
        }
    }
}
