// Stand-in for the consent SDK's consent-info update: answers success at once, makes no network call.
package N1;

import android.app.Activity;

import app.forms.ConsentClient;
import app.listeners.XmlParserBase;

public final class Z_2 implements Runnable {
    public final V1.c onSuccess;

    public Z_2(ConsentClient client, Activity activity, R1.A_2 request, V1.c onSuccess, XmlParserBase onFailure, int kind) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        this.onSuccess.p();
    }
}
