/*
 * Wraps the platform TopicsManager: getTopics turns a TopicsRequest into a GetTopicsRequest and
 * suspends on a continuation handed to ContinuationReceiver. It then maps each returned topic into
 * a TopicInfo inside a TopicList.
 */
package app.topics.api

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.concurrent.TaskExecutor
import app.receivers.ContinuationReceiver
import kotlin.coroutines.suspendCoroutine

abstract class TopicsProvider(val mTopicsManager: TopicsManager) {

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        val builder = GetTopicsRequest.Builder()
        // The caller's SDK name and observation flag go to the platform request.
        builder.setAdsSdkName(request.adsSdkName)
        builder.setShouldRecordObservation(request.shouldRecordObservation)
        return builder.build()
    }

    /**
     * Keeps the response order; each TopicInfo takes the id, taxonomy version and model version,
     * in that order.
     */
    open fun toTopicList(response: GetTopicsResponse): TopicList {
        val topics = response.topics.map { topic ->
            val version = topic.taxonomyVersion
            val model =  topic.modelVersion
            val id =  topic.topicId
            
            TopicInfo(id, version, model)
        }
        return TopicList(topics)
    }

    /**
     * buildRequest and toTopicList are open, so a subclass can change either mapping while keeping
     * this suspend bridge.
     */
    open suspend fun getTopics(request: TopicsRequest): TopicList {
        val apiRequest = buildRequest(request)
        return suspendCoroutine<GetTopicsResponse> { cont ->
            mTopicsManager.getTopics(apiRequest, TaskExecutor(0), ContinuationReceiver(cont))
        }.let(::toTopicList)
    }
}
