/*
 * Pairs a source with a request and, when invoked, fetches topics through the source's provider.
 */
package app.topics.internal

import app.topics.api.TopicList
import app.topics.api.TopicsRequest

internal class TopicsFetchContinuation(
    private val source: TopicsSource,
    private val request: TopicsRequest
) {
    suspend operator fun invoke(): TopicList {
        return source.provider.getTopics(request)
    }
}
