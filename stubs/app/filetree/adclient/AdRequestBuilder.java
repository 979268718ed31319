// Stand-in for the ads SDK's ad request parcel builder (compile-only).
package app.filetree.adclient;

import android.content.Context;

public final class AdRequestBuilder {
    public static Object build(Context context, AdRequestParams params) {
        return null;
    }
}
