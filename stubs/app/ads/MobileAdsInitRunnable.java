// Stand-in for the ads SDK's initialization runnable: does nothing.
package app.ads;

import android.content.Context;

public final class MobileAdsInitRunnable implements Runnable {
    public MobileAdsInitRunnable(MobileAdsSettingManager manager, Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
