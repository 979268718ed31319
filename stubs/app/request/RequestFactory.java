// Stand-in for the consent SDK's request builder (compile-only).
package app.request;

import android.app.Activity;

import app.measurement.TimeThread;

public final class RequestFactory {
    public Object createRequest(Activity activity, TimeThread parameters) {
        return null;
    }
}
