// Stand-in for the ads SDK's click-signal JS interface state (compile-only): records nothing.
package app.filetree.signals;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.Nq;

public final class ClickSignalParams {
    public WebView webView;
    public Context context;
    public Nq alternateAppender;
    public Nq signalAppender = new Nq();
    public final ClickHandler clickHandler = new ClickHandler();

    public static final class ClickHandler {
        public void recordClick(String url, Object a, Object b) {
        }
    }
}
