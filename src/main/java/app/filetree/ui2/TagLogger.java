/*
 * A consent-form dismissal listener whose callback does nothing.
 */
package app.filetree.ui2;

import com.google.android.ump.ConsentForm;

public final class TagLogger implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void a() {
    }
}
