// Stand-in for the ads SDK's remote-call failure (compile-only).
package app.ads.errors;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
