/*
 * Observes lifecycle events in one of two ways, chosen by transform. Kind 0 reacts only to
 * ON_START on a CarouselView, reapplying system bar theme 0 to its activity and running its
 * singleTapAction. Any other kind keeps an ObserverState's started flag in step: true after
 * ON_START, false after ON_STOP, and unchanged on every other event.
 */
package app.filetree.ui2;

import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.ObserverState;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallback implements LifecycleEventObserver {
    // selects which observer logic runs
    public final int transform;
    /**
     * A CarouselView for kind 0 and an ObserverState for any other kind; the cast in
     * onStateChanged throws if they do not match.
     */
    public final Object view;

    public LifecycleCallback(int kind, Object target) {
        this.transform = kind;
        this.view = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.transform) {
            case 0:
                if (event == Lifecycle.Event.ON_START) {
                    CarouselView bankStatementItemsPanel = (CarouselView) this.view;
                    bankStatementItemsPanel.activity.applySystemBarTheme(0);
                    bankStatementItemsPanel.singleTapAction.run();
                    return;
                }
                return;
            default:
                ObserverState lifecycleBoundObserver = (ObserverState) this.view;
                Intrinsics.checkNotNullParameter(lifecycleBoundObserver, "this$0");
                if (event == Lifecycle.Event.ON_START) {
                    lifecycleBoundObserver.started = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    lifecycleBoundObserver.started = false;
                }
                return;
        }
    }
}
