// Stand-in for the ads SDK's AdRequest, as com.google.android.gms.ads.AdRequest (compile-only).
package app.filetree.ads;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestWrapper extends AdRequest {
    public AdRequestWrapper(AdRequest.Builder builder) {
        super(builder);
    }
}
