// Stand-in for the ads SDK's AdRequest, as app.ads.AdsEvent (compile-only).
package app.filetree.ads;

import app.ads.AdsEvent;
import app.callbacks.SimpleCallback;

public final class AdRequestWrapper extends AdsEvent {
    public AdRequestWrapper(SimpleCallback builder) {
        super(builder);
    }
}
