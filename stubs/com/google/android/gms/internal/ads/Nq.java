// Stand-in for the ads SDK's click-signal appender (compile-only): returns the URL unchanged.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public class Nq {
    public Uri a(Uri uri, Context context, WebView view, Object extra) throws V4 {
        return uri;
    }
}
