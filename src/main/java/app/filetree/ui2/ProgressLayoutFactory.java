/*
 * Builds the progress panel for a FileCopyTask and starts polling it. invoke reads the path list
 * from host when called and replaces FileTreeUi.mainHandler with a fresh main-looper Handler. It
 * then posts a CopyProgressPoller built from the task, two text views, the tree, the paths and
 * showBackground, and records it as FileTreeUi.pendingOperation. The panel shows both text views
 * and a cancel button backed by CopyCancelAction.
 */
package app.filetree.ui2;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallalix.filetree.MainActivity;

import java.util.List;

import app.dialog.UiUtils;
import app.filetree.ui.FileTreeUi;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import app.paths.PathUtils;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ProgressLayoutFactory implements Function1 {
    public final ObjectRef host;
    public final FileTreeNode2 fileTree;
    public final FileCopyTask state;
    public final boolean showBackground;
    public final BooleanRef shown;

    public ProgressLayoutFactory(ObjectRef objectRef, FileTreeNode2 fileTreeNode, FileCopyTask copyState, boolean z, BooleanRef booleanRef) {
        this.host = objectRef;
        this.fileTree = fileTreeNode;
        this.state = copyState;
        this.showBackground = z;
        this.shown = booleanRef;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        MainActivity activity = (MainActivity) obj;
        Intrinsics.checkNotNullParameter(activity, "mainActivity");
        // host is an ObjectRef, so the list is whatever it holds when the panel is built, not at
        // construction.
        List paths = (List) this.host.element;
        TextView viewCreateEllipsizedTextView = FileTreeUi.createEllipsizedTextView(activity);
        TextView viewCreateEllipsizedTextView2 = FileTreeUi.createEllipsizedTextView(activity);
        Handler handler = FileTreeUi.mainHandler;
        if (handler != null) {
            // Everything queued on the previous handler, such as an earlier poller, is cleared
            // before the only reference to that handler is overwritten.
            handler.removeCallbacksAndMessages(null);
        }
        Handler handler2 = new Handler(Looper.getMainLooper());
        FileTreeUi.mainHandler = handler2;
        FileCopyTask fileCopyTask = this.state;
        CopyProgressPoller copyProgressPoller = new CopyProgressPoller(fileCopyTask, activity, viewCreateEllipsizedTextView, viewCreateEllipsizedTextView2, this.fileTree, paths, this.showBackground);
        FileTreeUi.pendingOperation = copyProgressPoller;
        handler2.post(copyProgressPoller);
        // showBackground picks the panel's title resource and is also passed to the poller.
        int i = this.showBackground ? 2131755118 : 2131755110;
        List listL = PathUtils.listOf(new Pair(android.R.string.cancel, new CopyCancelAction(activity, fileCopyTask, 0)));
        FrameLayout frameLayoutCreateScrollablePanel = UiUtils.createScrollablePanel(activity, CollectionsKt.listOf(new TextView[]{viewCreateEllipsizedTextView, viewCreateEllipsizedTextView2}), i, null, null, listL, null, ViewIds.copy, 0, 0, 0, 0, 0, 0, 523960);
        BooleanRef shownRef = this.shown;
        // Only the first build, tracked by the shared shown flag, hides the panel and shows it
        // after 250 ms; rebuilds return it visible.
        if (shownRef.element) {
            return frameLayoutCreateScrollablePanel;
        }
        shownRef.element = true;
        frameLayoutCreateScrollablePanel.setVisibility(8);
        frameLayoutCreateScrollablePanel.postDelayed(new VisibilityRunnable(frameLayoutCreateScrollablePanel, 3), 250L);
        return frameLayoutCreateScrollablePanel;
    }
}
