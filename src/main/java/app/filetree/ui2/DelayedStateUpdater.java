package app.filetree.ui2;

public final class DelayedStateUpdater implements V1.a_2 {
    public final BannerAdController initializer;
    public final N1.U_2 settings;

    public DelayedStateUpdater(BannerAdController bannerAdController, N1.U_2 settings) {
        this.initializer = bannerAdController;
        this.settings = settings;
    }

    @Override
    public final void a() {
        // loaded becomes true only when b() returns 3, and false otherwise.
        this.initializer.loaded = this.settings.b() == 3;
        if (this.settings.a()) {
            AdsInitTask adsInitTask = new AdsInitTask(this.initializer, 0);
            // Ad initialization is posted 250 ms later on adView, and only when a() returns true.
            this.initializer.adView.postDelayed(adsInitTask, 250L);
        }
    }
}
