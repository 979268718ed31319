// Stand-in for the ads SDK's initialization listener.
package com.google.android.gms.internal.ads;

import app.ads.MobileAdsSettingManager;

public final class Kl {
    public Kl(int kind, MobileAdsSettingManager manager) {
    }
}
