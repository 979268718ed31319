// Stand-in for the ads SDK's flag store: every flag reads false.
package app.flags;

import app.filetree.adclient.AdsModule;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final AdsModule.Flags flags = new AdsModule.Flags();
}
