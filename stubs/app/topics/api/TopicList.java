// Stand-in for the Privacy Sandbox ads library (ads-adservices) Topics API: the response (compile-only).
package app.topics.api;

import java.util.List;

public final class TopicList {
    public final List<TopicInfo> topics;

    public TopicList(List<TopicInfo> topics) {
        this.topics = topics;
    }
}
