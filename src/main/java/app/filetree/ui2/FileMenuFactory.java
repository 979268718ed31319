/*
 * Builds the UI shown for a file-tree node when invoked with a MainActivity. The result is either
 * a PadView preview of the given size or a popup menu whose entries depend on the node's entry
 * type. Each menu entry pairs a string resource and an icon resource with an action object that
 * holds the activity, the node and an action code, and separators group the entries.
 */
package app.filetree.ui2;

import app.adapters.FileActions;
import app.adapters.FileMenuAction;
import app.adapters.MenuAction;
import app.adapters.PadView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.files.EntryType;
import app.files.StorageFile;
import app.dialog.UiUtils;

import com.rallalix.filetree.MainActivity;

import java.util.ArrayList;

public final class FileMenuFactory implements Function1 {
    public final boolean showExtended;
    public final FileTreeNode2 fileTree;
    public final float previewWidth;
    public final float previewHeight;

    public FileMenuFactory(boolean showExtended, FileTreeNode2 fileTree, float previewWidth, float previewHeight) {
        this.showExtended = showExtended;
        this.fileTree = fileTree;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    @Override
    public final Object invoke(Object input) {
        MainActivity activity = (MainActivity) input;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // With showExtended set, the preview replaces the menu completely and no menu entries are
        // built.
        if (showExtended) {
            return new PadView(activity, fileTree, previewWidth, previewHeight);
        }
        FileTreeNode2 fileTree = this.fileTree;
        int selectionViewId = FileActions.selectionViewId;
        Intrinsics.checkNotNullParameter(fileTree, "fileTree");
        ArrayList actions = new ArrayList<>();
        StorageFile file = fileTree.file;
        // Folders and symlinked folders get a MenuAction with code 10 as their first entry; every
        // other type gets a FileMenuAction with code 5.
        actions.add(file.getType() != EntryType.FOLDER && file.getType() != EntryType.SYMLINK_FOLDER
                ? UiUtils.createItem(activity, 2131755121, new FileMenuAction(activity, fileTree, 5), 2131230878)
                : UiUtils.createItem(activity, 2131755120, new MenuAction(activity, fileTree, 10), 2131230877));
        actions.add(UiUtils.createSeparator(activity));
        // Unlike the first entry, this test matches FOLDER only, so a symlinked folder gets the
        // non-folder entries with codes 8 and 9.
        if (file.getType() == EntryType.FOLDER) {
            actions.add(UiUtils.createItem(activity, 2131755110, new FileMenuAction(activity, fileTree, 6), 2131230838));
            actions.add(UiUtils.createItem(activity, 2131755118, new FileMenuAction(activity, fileTree, 7), 2131230839));
        } else {
            actions.add(UiUtils.createItem(activity, 2131755111, new FileMenuAction(activity, fileTree, 8), 2131230838));
            actions.add(UiUtils.createItem(activity, 2131755119, new FileMenuAction(activity, fileTree, 9), 2131230839));
        }
        actions.add(UiUtils.createSeparator(activity));
        actions.add(UiUtils.createItem(activity, 2131755092, new FileMenuAction(activity, fileTree, 10), 2131230880));
        actions.add(UiUtils.createItem(activity, 2131755123, new MenuAction(activity, fileTree, 11), 2131230882));
        actions.add(UiUtils.createItem(activity, 2131755112, new MenuAction(activity, fileTree, 12), 2131230835));
        actions.add(UiUtils.createSeparator(activity));
        // Entries offered for folders only.
        if (file.getType() == EntryType.FOLDER) {
            // These two TreeAction entries appear only for the FOLDER type and not for symlinked
            // folders; the separators around them are added either way.
            actions.add(UiUtils.createItem(activity, 2131755109, new TreeAction(fileTree, 3), 2131230815));
            actions.add(UiUtils.createItem(activity, 2131755113, new TreeAction(fileTree, 4), 2131230836));
        }

        actions.add(UiUtils.createSeparator(activity));
        actions.add(UiUtils.createItem(activity, 2131755117, new MenuAction(activity, fileTree, 21), 2131230858));
        actions.add(UiUtils.createSeparator(activity));
        actions.add(UiUtils.createItem(activity, 2131755122, new FileMenuAction(activity, fileTree, 0), 2131230881));
        // The popup title depends on the same FOLDER test, and the selection view id comes from
        // FileActions; the remaining arguments are passed as they stand.
        return UiUtils.createPopup(activity, actions, file.getType() == EntryType.FOLDER ? 2131755094 : 2131755093, null, null, null, null, selectionViewId, 0, 0, 0, 0, 0, 0, 524024);
    }
}
