// Stand-in for the Privacy Sandbox ads library (ads-adservices) Topics API: request-builder helpers (compile-only).
package app.compat;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequestBuilders {
    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder configure(GetTopicsRequest.Builder builder) {
        return builder;
    }
}
