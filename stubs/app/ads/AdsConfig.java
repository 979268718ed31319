// Stand-in for the ads SDK's flag store: every flag reads false.
package app.ads;

import app.filetree.adclient.AdsModule;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final AdsModule.Flags flags = new AdsModule.Flags();
}
