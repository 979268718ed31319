// Stand-in for the consent SDK's consent-info update: answers success at once, makes no network call.
package N1;

import android.app.Activity;

import app.forms.ConsentClient;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class Z_2 implements Runnable {
    public final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public Z_2(ConsentClient client, Activity activity, ConsentRequestParameters request, ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess, ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int kind) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        this.onSuccess.p();
    }
}
