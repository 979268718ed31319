/*
 * Relays lifecycle events from whatever owner it is registered with to the controller's banner ad
 * view: resume and pause are passed straight through, destroy releases the view, and every other
 * event is ignored.
 */
package com.rallalix.filetree;

import app.filetree.ui2.BannerAdController;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BannerLifecycleObserver implements LifecycleEventObserver {
    /**
     * The observer reads adView on each handled event without a null check, so the controller's
     * view must exist before the first resume, pause or destroy.
     */
    public final BannerAdController adController;

    public BannerLifecycleObserver(BannerAdController adController) {
        super();
        this.adController = adController;
    }

    @Override  // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Ordinals 2, 3 and 5 are ON_RESUME, ON_PAUSE and ON_DESTROY
        switch(event.ordinal()) {
            case 2: {
                this.adController.adView.resume();
                return;
            }
            case 3: {
                this.adController.adView.pause();
                return;
            }
            case 5: {
                this.adController.adView.destroy();
                return;
            }
        }
    }
}
