// Stand-in for the ads SDK's BaseAdView with its client (compile-only): loads nothing.
package app.filetree.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdViewHolder extends FrameLayout {
    public final Client client = new Client();

    public AdViewHolder(Context context) {
        super(context);
    }

    public static final class Client {
        public void loadAd(Object request) {
        }
    }
}
