// Stand-in for the ads SDK's error reporter: reports go to android.util.Log only.
package app.ads;

import app.filetree.adcore.AdsCore;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final AdsCore.ErrorReporter errorReporter = new AdsCore.ErrorReporter();
}
