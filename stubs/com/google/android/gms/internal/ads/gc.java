// Stand-in for the ads SDK's error-reporter factory: reports go to android.util.Log only.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class gc {
    public static Reporter b(Context context) {
        return new Reporter();
    }

    public static Reporter e(Context context) {
        return new Reporter();
    }

    public static final class Reporter {
        public void a(String label, Throwable error) {
            Log.w("Ads", label, error);
        }
    }
}
