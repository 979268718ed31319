/*
 * Lifecycle observer that runs one action on ON_CREATE and the other on ON_DESTROY, ignoring every
 * other event; both actions must be non-null, since each is invoked without a check when its event
 * arrives.
 */
package com.rallalix.filetree;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class WhileCreatedObserver implements LifecycleEventObserver {
    public final Function0 onCreateAction;
    public final Function0 onDestroyAction;

    public WhileCreatedObserver(Function0 onCreateAction, Function0 onDestroyAction) {
        this.onCreateAction = onCreateAction;
        this.onDestroyAction = onDestroyAction;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                this.onCreateAction.invoke();
                return;
            case ON_DESTROY:
                this.onDestroyAction.invoke();
                return;
            default:
                return;
        }
    }
}
