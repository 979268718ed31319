// Stand-in for the consent SDK's ConsentForm, for its OnConsentFormDismissedListener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void a();
    }
}
