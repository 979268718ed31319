// Stand-in for the Privacy Sandbox ads library (ads-adservices) Topics API: the request (compile-only).
package app.topics.api;

public final class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    public TopicsRequest() {
        this("", true);
    }
}
