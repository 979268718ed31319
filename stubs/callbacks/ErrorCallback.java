// Stand-in for the consent SDK's failure listener: ignores the error, so ads simply stay off.
package callbacks;

import com.google.android.ump.ConsentInformation;

public final class ErrorCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void d(Object error) {
    }
}
