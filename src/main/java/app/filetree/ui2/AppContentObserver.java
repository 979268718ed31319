/*
 * Routes content-change callbacks to a reaction chosen by kind. The FiletreeApp constructor makes
 * kind 0, whose Uri callback reloads storage volumes and then the current path. The other
 * constructor accepts any kind and target and runs callbacks without a handler. Kind 1 sets the
 * target ChangeMonitor's changed flag, kind 2 handles a y1_2 target, and any other kind falls back
 * to ContentObserver's own behaviour.
 */
package app.filetree.ui2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.rallalix.filetree.FiletreeApp;
import com.google.android.gms.internal.measurement.y1_2;

import content.ChangeMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppContentObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public AppContentObserver(FiletreeApp filetreeApp, Handler handler) {
        super(handler);
        this.kind = 0;
        this.target = filetreeApp;
    }

    /**
     * With a null handler, ContentObserver calls onChange directly on the notifying thread instead
     * of posting it to a handler.
     */
    public AppContentObserver(int i, Object target) {
        super(null);
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onChange(boolean z, Uri uri) {
        switch (this.kind) {
            case 0:
                StorageRoots.loadStorageVolumes((FiletreeApp) this.target);
                ThemeUtils.reloadCurrentPath();
                return;
            default:
                // ContentObserver's default forwards to onChange(boolean), which is how kinds 1
                // and 2 receive changes that arrive with a Uri.
                super.onChange(z, uri);
                return;
        }
    }

    @Override
    public void onChange(boolean z) {
        switch (this.kind) {
            case 1:
                ((AtomicBoolean) ((ChangeMonitor) this.target).changed).set(true);
                return;
            case 2:
                y1_2 source = (y1_2) this.target;
                synchronized (source.e) {
                    source.f = null;
                    source.c.run();
                }
                synchronized (source) {
                    Iterator it = source.g.iterator();
                    if (it.hasNext()) {
                        if (it.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                return;
            default:
                super.onChange(z);
                return;
        }
    }
}
