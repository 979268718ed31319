// Stand-in for the Privacy Sandbox ads library (ads-adservices) Topics API: resumes a coroutine with the platform's answer (compile-only).
package app.receivers;

import android.adservices.topics.GetTopicsResponse;
import android.os.OutcomeReceiver;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ContinuationReceiver implements OutcomeReceiver<GetTopicsResponse, Exception> {
    public final Continuation continuation;

    public ContinuationReceiver(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(GetTopicsResponse result) {
        this.continuation.resumeWith(result);
    }

    @Override
    public void onError(Exception error) {
        this.continuation.resumeWith(ResultKt.createFailure(error));
    }
}
