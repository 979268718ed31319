// Stand-in for WorkManager's SystemForegroundDispatcher intents (work-runtime came only with the ads SDK and is not available; compile-only).
package app.work.system;

import android.content.Context;
import android.content.Intent;

import app.work.model.ForegroundSpec;

public final class ForegroundIntents {
    public static Intent createStartIntent(Context context, String id, ForegroundSpec info) {
        return new Intent();
    }
}
