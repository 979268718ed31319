package com.rallalix.filetree;

import app.filetree.ui2.FileTreeAction2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties two actions to the owner's lifecycle: onCreateAction runs on ON_CREATE and onDestroyAction
 * on ON_DESTROY. Every other event is ignored.
 */
public final class MainActivity$whileCreated$1 implements LifecycleEventObserver {
    public final FileTreeAction2 onCreateAction;
    public final FileTreeAction2 onDestroyAction;

    public MainActivity$whileCreated$1(FileTreeAction2 onCreateAction, FileTreeAction2 onDestroyAction) {
        this.onCreateAction = onCreateAction;
        this.onDestroyAction = onDestroyAction;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                this.onCreateAction.call();
                return;
            case ON_DESTROY:
                this.onDestroyAction.call();
                return;
            default:
                return;
        }
    }
}
