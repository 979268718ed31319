// Stand-in for Firebase Analytics: events are kept on the device only (android.util.Log and a small in-memory list); nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.l0_2;

import java.util.ArrayList;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    /** How many recent events are kept. */
    public static final int MAX_EVENTS = 100;

    public static FirebaseAnalytics instance;

    public final l0_2 a = new l0_2();
    /** Recent events, oldest first: the name, then its parameters. */
    public final ArrayList<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records an event; params may be null. Dropped while collection is off. */
    public void logEvent(String name, Bundle params) {
        if (!Boolean.TRUE.equals(this.a.collectionEnabled)) {
            return;
        }
        Bundle all = new Bundle();
        if (this.a.defaultParams != null) {
            all.putAll(this.a.defaultParams);
        }
        if (params != null) {
            all.putAll(params);
        }
        StringBuilder sb = new StringBuilder(name);
        for (String key : all.keySet()) {
            sb.append(' ').append(key).append('=').append(all.get(key));
        }
        String event = sb.toString();
        Log.d(TAG, event);
        synchronized (this.events) {
            if (this.events.size() >= MAX_EVENTS) {
                this.events.remove(0);
            }
            this.events.add(event);
        }
    }
}
