// Stand-in for the consent SDK's request builder (compile-only).
package app.request;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;

public final class RequestFactory {
    public Object createRequest(Activity activity, ConsentRequestParameters parameters) {
        return null;
    }
}
