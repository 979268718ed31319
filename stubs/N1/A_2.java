// Stand-in for the consent SDK's task executor: posts to the main thread.
package N1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class A_2 implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        this.handler.post(task);
    }
}
