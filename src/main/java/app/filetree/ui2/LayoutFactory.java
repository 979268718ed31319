/*
 * A Function1 whose kind picks the job: kinds 0 and 1 build the loading dialog for a ScanTask, and
 * any other kind counts a FileTreeNode as directory or file.
 */
package app.filetree.ui2;

import android.widget.FrameLayout;

import com.rallalix.filetree.MainActivity;

import java.io.Serializable;

import app.filetree.ui.FileTreeUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutFactory implements Function1 {
    public final int kind;
    public final Object payload;
    /**
     * A BooleanRef for kinds 0 and 1, otherwise the IntRef that counts files; payload is the
     * ScanTask or the directory counter.
     */
    public final Serializable shown;

    public LayoutFactory(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.payload = obj;
        this.shown = serializable;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        FrameLayout frameLayoutCreateLoadingDialog;
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "activity");
                frameLayoutCreateLoadingDialog = FileTreeUi.createLoadingDialog(activity, (ScanTask) this.payload);
                BooleanRef shownRef = (BooleanRef) this.shown;
                // The shared BooleanRef makes only the first dialog wait: it starts at visibility
                // 8 (GONE) and a VisibilityRunnable shows it 250 ms later; later calls return it
                // shown at once.
                if (!shownRef.element) {
                    shownRef.element = true;
                    frameLayoutCreateLoadingDialog.setVisibility(8);
                    frameLayoutCreateLoadingDialog.postDelayed(new VisibilityRunnable(frameLayoutCreateLoadingDialog, 1), 250L);
                }
                break;
            case 1:
                MainActivity activity2 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity2, "activity");
                frameLayoutCreateLoadingDialog = FileTreeUi.createLoadingDialog(activity2, (ScanTask) this.payload);
                BooleanRef shownRef2 = (BooleanRef) this.shown;
                if (!shownRef2.element) {
                    shownRef2.element = true;
                    frameLayoutCreateLoadingDialog.setVisibility(8);
                    // Same as kind 0 except the VisibilityRunnable mode, and every mode makes the
                    // layout visible.
                    frameLayoutCreateLoadingDialog.postDelayed(new VisibilityRunnable(frameLayoutCreateLoadingDialog, 4), 250L);
                }
                break;
            default:
                FileTreeNode fileTreeNode = (FileTreeNode) obj;
                Intrinsics.checkNotNullParameter(fileTreeNode, "it");
                // Directories bump payload and other files bump shown; visiting two folders and
                // one file leaves 2 and 1. The result is Unit.
                IntRef intRef = (IntRef) (fileTreeNode.file.isDirectory() ? this.payload : this.shown);
                intRef.element++;
                return Unit.INSTANCE;
        }
        return frameLayoutCreateLoadingDialog;
    }
}
