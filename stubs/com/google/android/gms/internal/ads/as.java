// Stand-in for the ads SDK's click pinger (compile-only): pings nothing.
package com.google.android.gms.internal.ads;

import app.ads.click.ClickContext;

public final class as {
    public void b(String url, ClickContext context, Object extra) {
    }
}
