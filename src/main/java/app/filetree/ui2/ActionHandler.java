package app.filetree.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.adapters.HistoryPanel;
import app.adapters.StorageItemView;
import app.util.CommonUtils;

import com.rallalix.filetree.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The buttons and menu rows that only open a page, close an overlay or leave, chosen by kind:
 * 0 and 1 the apps page toolbar and its sort row, 2 to 7 the Cancel of a dialog, 8 and 9 the
 * permission page, 10 to 17 the More page and its licences, 18 to 21 history settings, 22 to 25
 * the main menu, 26 and 27 the selection panel, 29 the row-details page.
 */
public class ActionHandler implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public ActionHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The apps page's toolbar button: system apps switch and sort row.
                push(3);
                break;
            case 1:
                push(1);
                break;
            // Cancel of the extract, delete, new-item, zip and rename dialogs.
            case 2:
                activity.getDialogStack().removeOverlayById(ViewIds.extractDialog);
                break;
            case 3:
                activity.getDialogStack().removeOverlayById(ViewIds.selectionDialog);
                break;
            case 4:
                activity.getDialogStack().removeOverlayById(ViewIds.newItemDialog);
                break;
            case 5:
                activity.getDialogStack().removeOverlayById(ViewIds.zipDialog);
                break;
            case 6:
                activity.getDialogStack().removeOverlayById(ViewIds.renameDialog);
                break;
            case 7:
                // "Continue" on the stop-copying question: only the question goes.
                activity.getDialogStack().removeOverlayById(ViewIds.COPY_CANCEL);
                break;
            case 8:
                // The permission page cannot be dismissed; without access the app leaves.
                activity.finish();
                break;
            case 9:
                // Both answers come back with request code 0 (onActivityResult and
                // onRequestPermissionsResult), which close the page and recreate.
                if (Build.VERSION.SDK_INT >= 30) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 0);
                } else {
                    activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                }
                break;
            case 10:
                push(18);
                break;
            case 13:
                push(21);
                break;
            case 14:
                push(14);
                break;
            case 15:
                // The privacy-options row: the consent SDK shows its form, TagLogger hears it go.
                ((N1.k_2) ((N1.O_2) N1.b_2.a(activity).s).b()).showPrivacyOptionsForm(activity, new TagLogger());
                break;
            case 16:
                openPage("https://github.com/bumptech/glide/blob/master/LICENSE");
                break;
            case 17:
                openPage("https://www.apache.org/licenses/LICENSE-2.0");
                break;
            case 18:
                // A limit of 0 is how history is turned off (HistoryPanel shows it so); turning it
                // back on restores the default limit.
                HistoryBuffer.setMaxSize(HistoryBuffer.maxSize > 0 ? 0 : 20);
                break;
            case 19:
                activity.getDialogStack().removeOverlayById(HistoryPanel.limitDialogId);
                break;
            case 20:
                // The options button in the history panel's title row.
                push(18);
                break;
            case 21:
                push(17);
                break;
            // Main menu rows: like a storage row, a choice closes the menu.
            case 22:
                activity.getDialogStack().removeOverlayById(StorageItemView.rowViewId);
                push(20);
                break;
            case 23:
                activity.getDialogStack().removeOverlayById(StorageItemView.rowViewId);
                // Closing the apps page drops its list (page 2), so the next opening loads it anew.
                activity.getDialogStack().pushOverlay(new UiPageFactory(0), new UiPageFactory(2), true);
                break;
            case 24:
                activity.getDialogStack().removeOverlayById(StorageItemView.rowViewId);
                push(21);
                break;
            case 25:
                activity.getDialogStack().removeOverlayById(StorageItemView.rowViewId);
                push(19);
                break;
            case 26:
                // Delete the selection: the confirmation lists what goes.
                push(22);
                break;
            case 27:
                // Properties of the whole selection (no node: counts and total size).
                CommonUtils.attachLoaderWithDefaults(null, activity, 4);
                break;
            case 29:
                push(23);
                break;
            default:
                // 11 and 12 (favourites, backup): their pages are not part of this app, so the
                // rows do nothing.
                break;
        }
        return Unit.INSTANCE;
    }

    public final void push(int page) {
        this.activity.getDialogStack().pushOverlay(new UiPageFactory(page), null, true);
    }

    public final void openPage(String url) {
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            // No browser: the tap does nothing.
        }
    }
}
