// Stand-in for the ads SDK's flag store: every flag reads false.
package app.ads.config;

import app.filetree.adclient.AdsModule;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final AdsModule.Flags flags = new AdsModule.Flags();
}
