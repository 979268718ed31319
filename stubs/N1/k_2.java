// Stand-in for the consent SDK's form loader: no form is ever available or shown.
package N1;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

import java.util.concurrent.atomic.AtomicReference;

public final class k_2 {
    public final AtomicReference c = new AtomicReference();
    public final O_2 a = new O_2(new c());
    /** The dismissed listener of the last privacy-options form asked for; only stored. */
    public ConsentForm.OnConsentFormDismissedListener privacyOptionsListener;

    /** Shows no form: the listener hears at once that it was dismissed. */
    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onDismissed) {
        this.privacyOptionsListener = onDismissed;
        onDismissed.a();
    }
}
