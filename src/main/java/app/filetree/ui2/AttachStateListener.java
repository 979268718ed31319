package app.filetree.ui2;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Keeps action in listeners only while the view is attached, so a closed panel is no longer
 * updated and can be collected.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final List listeners;
    public final Function0 action;

    public AttachStateListener(List listeners, Function0 action) {
        this.listeners = listeners;
        this.action = action;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.listeners.add(this.action);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.listeners.remove(this.action);
    }
}
