// Stand-in for the Privacy Sandbox ads library (ads-adservices) Topics API: one topic (compile-only).
package app.topics.api;

public final class TopicInfo {
    public final int topicId;
    public final long taxonomyVersion;
    public final long modelVersion;

    public TopicInfo(int topicId, long taxonomyVersion, long modelVersion) {
        this.topicId = topicId;
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
    }
}
