// Stand-in for the ads SDK's BaseAdView: an empty view that never loads, shows or pays for anything.
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import Z0.g_2;

public class AdsHandler extends FrameLayout {
    public g_2 adSize;

    public AdsHandler(Context context) {
        super(context);
        // Nothing is ever shown, so the view takes no room.
        setVisibility(View.GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public g_2 getAdSize() {
        return this.adSize;
    }

    /** loadAd: no request is made. */
    public void send(AdsEvent request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
