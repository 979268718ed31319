// Stand-in for the consent SDK's ConsentInformation: consent not required, privacy options not required.
package com.google.android.ump;

import app.forms.ConsentClient;

public final class ConsentInformation {
    public final Object d = new Object();
    public boolean f;
    /** The last request parameters; only stored. */
    public ConsentRequestParameters h;
    public final ConsentClient b = new ConsentClient();

    /** Whether ads may be requested. */
    public boolean a() {
        return true;
    }

    /** Privacy options requirement: 2 = NOT_REQUIRED as shipped; only a test sets 3 (REQUIRED). */
    public int privacyOptionsRequirement = 2;

    public int b() {
        return this.privacyOptionsRequirement;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void p();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void d(Object error);
    }
}
