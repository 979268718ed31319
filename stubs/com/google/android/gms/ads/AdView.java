// Stand-in for the ads SDK's AdView (banner view): see BaseAdView; never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
