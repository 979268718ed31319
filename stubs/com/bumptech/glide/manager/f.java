// Compile-only stand-in for Glide's FirstFrameWaiter draw listener, used only by unreachable code in DispatchTask (kind 5).
package com.bumptech.glide.manager;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashSet;
import java.util.Set;

public final class f implements ViewTreeObserver.OnDrawListener {
    public State p = new State();
    public View o;

    @Override
    public void onDraw() {
    }

    public static final class State {
        public boolean p;
        public final Set o = new HashSet();
    }
}
