// Stand-in for the ads SDK's AdRequest: carries nothing, is sent nowhere.
package com.google.android.gms.ads;

public class AdRequest {
    public Object request;

    public AdRequest(Builder builder) {
        this.request = builder;
    }

    public static class Builder {
    }
}
