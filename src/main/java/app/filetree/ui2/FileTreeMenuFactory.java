/*
 * Builds one value for a captured tree node, and the kind fixed at construction chooses what.
 * Kinds 0 and 1 join a child name onto the node's path. Every other kind takes the MainActivity
 * and returns a view for that node: a text-item panel built here, a details screen, or something
 * from FileActions, FileTreeUi or CarouselView. Several kinds share one builder: 3 and 14; 4, 8
 * and 19; 5, 7 and 18; 6 and 16; 9 and 17. Any kind above 21, or below 0, falls to the default
 * two-item panel.
 */
package app.filetree.ui2;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.adapters.FileActions;
import app.adapters.FileMenuAction;
import app.adapters.MenuAction;
import app.adapters.ToolbarIds;
import app.dialog.UiUtils;
import app.files.EntryType;
import app.files.FileCategory;
import app.files.StorageFile;
import app.files.StorageHelper;
import app.filetree.ui.FileTreeUi;
import app.forms.TaskRunnable;
import androidx.core.graphics.Insets;
import app.paths.PathUtils;

import com.rallalix.filetree.MainActivity;
import com.google.android.gms.internal.measurement.w1;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileTreeMenuFactory implements Function1 {
    public final int kind;
    public final FileTreeNode2 node;

    public FileTreeMenuFactory(FileTreeNode2 fileTree, int kind) {
        this.kind = kind;
        this.node = fileTree;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kept for the folder tests in kinds 13 and 15.
        EntryType folder = EntryType.FOLDER;
        FileTreeNode2 fileTree = this.node;
        switch (this.kind) {
            case 0:
                // The argument is cast before the null check, so a non-String throws
                // ClassCastException and only a null reaches the Kotlin check. Kind 1 behaves
                // identically.
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return PathUtils.join(fileTree.file.getPath(), it);
            case 1:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return PathUtils.join(fileTree.file.getPath(), it2);
            case 2:
                MainActivity activity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Each entry pairs an item with a FileMenuAction bound to this node, using action
                // codes 12 through 15 in list order.
                ArrayList arrayList = new ArrayList();
                arrayList.add(UiUtils.createTextItem(activity, 2131755092, new FileMenuAction(activity, fileTree, 12), Integer.valueOf(2131230880)));
                arrayList.add(UiUtils.createTextItem(activity, 2131755109, new FileMenuAction(activity, fileTree, 13), Integer.valueOf(2131230815)));
                arrayList.add(UiUtils.createTextItem(activity, 2131755113, new FileMenuAction(activity, fileTree, 14), Integer.valueOf(2131230836)));
                arrayList.add(UiUtils.createTextItem(activity, 2131755122, new FileMenuAction(activity, fileTree, 15), Integer.valueOf(2131230881)));
                // Compared with the default kind's panel, this call passes no title, uses
                // ToolbarIds.menuViewId and ends in 515836 rather than 515832. The other numeric
                // arguments match.
                return UiUtils.createScrollablePanel(activity, arrayList, null, null, null, null, null, ToolbarIds.menuViewId, 0, 0, 49, 0, 0, 0, 515836);
            case 3:
                MainActivity activity2 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity2, "activity");
                return new CarouselView(fileTree, activity2);
            case 4:
                MainActivity activity3 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity3, "activity");
                return FileActions.createFileMenu(fileTree, activity3);
            case 5:
                MainActivity activity4 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity4, "activity");
                return FileTreeUi.createRenameZipDialog(fileTree, activity4);
            case 6:
                MainActivity activity5 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity5, "activity");
                return FileTreeUi.createRenameDialog(fileTree, activity5);
            case 7:
                MainActivity activity6 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity6, "activity");
                return FileTreeUi.createRenameZipDialog(fileTree, activity6);
            case 8:
                MainActivity activity7 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity7, "activity");
                return FileActions.createFileMenu(fileTree, activity7);
            case 9:
                MainActivity activity8 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity8, "activity");
                return FileTreeUi.createZipDialog(fileTree, activity8);
            case 10:
                MainActivity activity9 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity9, "mainActivity");
                Intrinsics.checkNotNullParameter(fileTree, "fileTree");
                // The header row shows only the file name, on a colour from d_2.c.
                View headerContainer = UiUtils.buildIconTextRow(activity9, fileTree.file.getName(), null, null);
                headerContainer.setBackground(new ColorDrawable(com.bumptech.glide.d_2.c));
                // The text view starts empty and is selectable, with monospace text at 14 times
                // Dimens.textScale. Break strategy 0 is Layout.BREAK_STRATEGY_SIMPLE.
                TextView sizeDisplay = new TextView(activity9);
                sizeDisplay.setLayoutParams(UiUtils.createWrapParams());
                sizeDisplay.setTextSize(Dimens.textScale * 14.0f);
                sizeDisplay.setTextColor(w1.d);
                sizeDisplay.setTextIsSelectable(true);
                sizeDisplay.setTypeface(Typeface.MONOSPACE);
                sizeDisplay.setBreakStrategy(0);
                ScrollView scrollContainer = new ScrollView(activity9);
                // Width MATCH_PARENT with zero height and weight 1 lets the scroll view take all
                // the vertical space left under the header in the vertical container.
                scrollContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
                scrollContainer.setBackground(new ColorDrawable(com.bumptech.glide.d_2.a));
                int pad = Dimens.dpToPx(2);
                scrollContainer.setPadding(pad, pad, pad, pad);
                scrollContainer.setScrollBarSize(Dimens.dpToPx(6));
                // Style 0 is SCROLLBARS_INSIDE_OVERLAY, so the 6 dp bar is drawn over the content
                // inside the 2 dp padding instead of adding more padding.
                scrollContainer.setScrollBarStyle(0);
                ThemeUtils.tintScrollbarDefault(scrollContainer, 4);
                scrollContainer.addView(sizeDisplay);
                // The task gets the scroll container and the node, not the text view. It is
                // submitted before the container joins the screen, so it may run before or after
                // this method returns.
                Analytics.executor.submit(new TaskRunnable(scrollContainer, fileTree));
                LinearLayout mainContainer = new LinearLayout(activity9);
                mainContainer.setLayoutParams(UiUtils.createFillParams());
                mainContainer.setOrientation(1);
                Insets insets = Dimens.insets;
                // Padding is copied from Dimens.insets once, when the screen is built, so later
                // changes to that field do not re-pad it.
                mainContainer.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                // ClickActionHandler(0) does nothing on click, but it makes the container
                // clickable, so taps on empty parts of the screen stop here.
                mainContainer.setOnClickListener(new ClickActionHandler(0));
                mainContainer.addView(headerContainer);
                mainContainer.addView(scrollContainer);
                return mainContainer;
            case 11:
                MainActivity activity10 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity10, "activity");
                // Kinds 11 and 12 differ only in the boolean passed to createChoiceLayout, as
                // kinds 20 and 21 do for createNewItemDialog.
                return FileActions.createChoiceLayout(activity10, fileTree, false);
            case 12:
                MainActivity activity11 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity11, "activity");
                return FileActions.createChoiceLayout(activity11, fileTree, true);
            case 13:
                MainActivity activity12 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity12, "activity");
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(UiUtils.createTextItem(activity12, 2131755124, new MenuAction(activity12, fileTree, 26), Integer.valueOf(2131230885)));
                // Kind 13 always offers item 26. Items 27 and 28 depend on the entry type and
                // archive category, and item 29 on whether the entry is a file or a file symlink.
                boolean z = false;
                StorageFile it3 = fileTree.file;
                // Worked cases: a folder gets 26 and 27; a non-archive file gets 26, 27 and 29; an
                // archive file gets 26, 28 and 29; a SYMLINK_FILE gets 26 and 29; any other type
                // gets only 26. For an archive file, getFileCategory runs here and again in the
                // else-if.
                if (fileTree.file.getType() == folder || (it3.getType() == EntryType.FILE && ((FileCategory) StorageHelper.getFileCategory(it3).category) != FileCategory.ARCHIVE)) {
                    arrayList2.add(UiUtils.createTextItem(activity12, 2131755108, new MenuAction(activity12, fileTree, 27), Integer.valueOf(2131230804)));
                } else if (it3.getType() == EntryType.FILE && ((FileCategory) StorageHelper.getFileCategory(it3).category) == FileCategory.ARCHIVE) {
                    arrayList2.add(UiUtils.createTextItem(activity12, 2131755114, new MenuAction(activity12, fileTree, 28), Integer.valueOf(2131230837)));
                }
                if (it3.getType() == EntryType.FILE || it3.getType() == EntryType.SYMLINK_FILE) {
                    z = true;
                }
                if (z) {
                    arrayList2.add(UiUtils.createTextItem(activity12, 2131755125, new MenuAction(activity12, fileTree, 29), Integer.valueOf(2131230842)));
                }
                int id2 = FileActions.listViewId;
                // The panel is tied to FileActions.listViewId. Its 64 dp argument and final 507640
                // match kind 15's panel.
                return UiUtils.createScrollablePanel(activity12, arrayList2, Integer.valueOf(2131755117), null, null, null, null, id2, 0, 0, 0, Dimens.dpToPx(64), 0, 0, 507640);
            case 14:
                MainActivity activity13 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity13, "activity");
                return new CarouselView(fileTree, activity13);
            case 15:
                MainActivity activity14 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity14, "activity");
                ArrayList arrayList3 = new ArrayList();
                // Here MenuAction takes the node before the activity, the opposite order from kind
                // 13, so these calls use a different MenuAction constructor.
                arrayList3.add(UiUtils.createTextItem(activity14, 2131755094, new MenuAction(fileTree, activity14, 22), Integer.valueOf(2131230843)));
                arrayList3.add(UiUtils.createTextItem(activity14, 2131755093, new MenuAction(fileTree, activity14, 23), Integer.valueOf(2131230841)));
                // Folders get two more entries, 24 and 25. Every other type gets only 22 and 23.
                if (fileTree.file.getType() == folder) {
                    arrayList3.add(UiUtils.createTextItem(activity14, 2131755096, new MenuAction(fileTree, activity14, 24), Integer.valueOf(2131230888)));
                    arrayList3.add(UiUtils.createTextItem(activity14, 2131755095, new MenuAction(fileTree, activity14, 25), Integer.valueOf(2131230887)));
                }
                int id3 = FileActions.iconViewId;
                return UiUtils.createScrollablePanel(activity14, arrayList3, Integer.valueOf(2131755092), null, null, null, null, id3, 0, 0, 0, Dimens.dpToPx(64), 0, 0, 507640);
            case 16:
                MainActivity activity15 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity15, "activity");
                return FileTreeUi.createRenameDialog(fileTree, activity15);
            case 17:
                MainActivity activity16 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity16, "activity");
                return FileTreeUi.createZipDialog(fileTree, activity16);
            case 18:
                MainActivity activity17 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity17, "activity");
                return FileTreeUi.createRenameZipDialog(fileTree, activity17);
            case 19:
                MainActivity activity18 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity18, "activity");
                return FileActions.createFileMenu(fileTree, activity18);
            case 20:
                MainActivity activity19 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity19, "activity");
                return FileTreeUi.createNewItemDialog(activity19, fileTree, true);
            case 21:
                MainActivity activity20 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity20, "activity");
                return FileTreeUi.createNewItemDialog(activity20, fileTree, false);
            default:
                MainActivity activity21 = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity21, "activity");
                ArrayList arrayList4 = new ArrayList();
                // These are the same item arguments as kind 15's first two entries, but wired to
                // FileMenuAction codes 16 and 17 with the activity first.
                arrayList4.add(UiUtils.createTextItem(activity21, 2131755094, new FileMenuAction(activity21, fileTree, 16), Integer.valueOf(2131230843)));
                arrayList4.add(UiUtils.createTextItem(activity21, 2131755093, new FileMenuAction(activity21, fileTree, 17), Integer.valueOf(2131230841)));
                int id4 = ToolbarIds.labelViewId;
                return UiUtils.createScrollablePanel(activity21, arrayList4, Integer.valueOf(2131755092), null, null, null, null, id4, 0, 0, 49, 0, 0, 0, 515832);
        }
    }
}
