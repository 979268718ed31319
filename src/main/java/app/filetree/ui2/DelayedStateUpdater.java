/*
 * Runs when the consent form is dismissed. It sets the controller's loaded flag to whether
 * settings.b() returns 3. If settings.a() is true, it posts an AdsInitTask on the ad view after
 * 250 ms, so ad setup starts only after the form is gone.
 */
package app.filetree.ui2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public final class DelayedStateUpdater implements ConsentForm.OnConsentFormDismissedListener {
    public final BannerAdController initializer;
    public final ConsentInformation settings;

    public DelayedStateUpdater(BannerAdController bannerAdController, ConsentInformation settings) {
        this.initializer = bannerAdController;
        this.settings = settings;
    }

    @Override
    public final void a() {
        this.initializer.loaded = this.settings.b() == 3;
        if (this.settings.a()) {
            AdsInitTask adsInitTask = new AdsInitTask(this.initializer, 0);
            this.initializer.adView.postDelayed(adsInitTask, 250L);
        }
    }
}
