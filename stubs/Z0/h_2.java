// Stand-in for the ads SDK's AdView (banner view): see app.ads.AdsHandler; never loads or shows an ad.
package Z0;

import android.content.Context;

import app.ads.AdsHandler;

public final class h_2 extends AdsHandler {
    public h_2(Context context) {
        super(context);
    }
}
