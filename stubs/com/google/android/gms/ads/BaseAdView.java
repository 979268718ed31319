// Stand-in for the ads SDK's BaseAdView: an empty view that never loads, shows or pays for anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
        // Nothing is ever shown, so the view takes no room.
        setVisibility(View.GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return this.adSize;
    }

    /** No request is made. */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
