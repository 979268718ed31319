// Stand-in for the Privacy Sandbox ads library (ads-adservices) Topics API: the provider holder (compile-only).
package app.topics.internal;

import app.topics.api.TopicsProvider;

public final class TopicsSource {
    public TopicsProvider provider;
}
