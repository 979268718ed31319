// Stand-in for the ads SDK's AdRequest: carries nothing, is sent nowhere.
package app.ads;

import app.callbacks.SimpleCallback;

public class AdsEvent {
    public Object request;

    public AdsEvent(SimpleCallback builder) {
        this.request = builder;
    }
}
