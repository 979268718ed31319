// Stand-in for the ads SDK's initialization runnable: does nothing.
package g1;

import android.content.Context;

public final class C0_2 implements Runnable {
    public C0_2(D0_2 manager, Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
