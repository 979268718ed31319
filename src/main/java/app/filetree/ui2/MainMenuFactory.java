/*
 * Kotlin function reference that builds the main menu view for a MainActivity. It adds one storage
 * row per StorageRoots.volumes entry, then a row for the file system root, a divider and four text
 * items wired to MainMenuAction codes 22 to 25. All rows are then wrapped in a scrollable panel.
 */
package app.filetree.ui2;

import android.os.Environment;
import android.os.storage.StorageVolume;
import android.widget.TextView;

import app.adapters.StorageItemView;
import app.dialog.UiUtils;
import com.rallalix.filetree.MainActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MainMenuFactory extends FunctionReferenceImpl implements Function1 {
   public static final MainMenuFactory MAIN_MENU = new MainMenuFactory(StorageItemView.class, "mainMenu", "mainMenu(Lcom/rallalix/filetree/MainActivity;)Landroid/view/View;");

   public MainMenuFactory(Class owner, String name, String signature) {
      super(1, owner, name, signature, 0);
   }

   @Override
   public final Object invoke(Object arg) {
      MainActivity activity = (MainActivity)arg;
      ArrayList rows = new ArrayList();

      for (StorageEntry entry : (ArrayList<StorageEntry>)StorageRoots.volumes) {
         StorageVolume volume = entry.volume;
         File file = entry.file;
         String state = "unknown";
         // With a StorageVolume, the volume's own description and state fill the row, and state
         // stays unused.
         if (volume != null) {
            String description = volume.getDescription(activity);
            String volumeState = volume.getState();
            rows.add(StorageItemView.buildStorageRow(activity, description, volumeState, file));
         } else {
            boolean removable;
            // Without a volume, a null file counts as removable, so that row is labelled SD Card
            // with state unknown.
            if (file == null) {
               removable = true;
            } else {
               removable = Environment.isExternalStorageRemovable(file);
            }

            // The state stays unknown unless there is a file to query.
            if (file != null) {
               state = Environment.getExternalStorageState(file);
            }

            String label;
            if (removable) {
               label = "SD Card";
            } else {
               label = "Internal Storage";
            }

            rows.add(StorageItemView.buildStorageRow(activity, label, state, file));
         }
      }

      // The root row always reports mounted and points at /.
      String rootLabel = activity.getString(2131755149);
      rows.add(StorageItemView.buildStorageRow(activity, rootLabel, "mounted", new File("/")));
      rows.add(UiUtils.createDividerView(activity));
      TextView item = UiUtils.createTextItem(activity, 2131755148, new MainMenuAction(activity, 22), null);
      // The size is scaled by Dimens.textScale; for example, 18 × 1.5 gives 27.
      item.setTextSize(Dimens.textScale * 18.0F);
      rows.add(item);
      item = UiUtils.createTextItem(activity, 2131755147, new MainMenuAction(activity, 23), null);
      item.setTextSize(Dimens.textScale * 18.0F);
      rows.add(item);
      item = UiUtils.createTextItem(activity, 2131755150, new MainMenuAction(activity, 24), null);
      item.setTextSize(Dimens.textScale * 18.0F);
      rows.add(item);
      item = UiUtils.createTextItem(activity, 2131755146, new MainMenuAction(activity, 25), null);
      item.setTextSize(18.0F * Dimens.textScale);
      rows.add(item);
      return UiUtils.createScrollablePanel(activity, rows, null, null, null, null, null, StorageItemView.rowViewId, 0, 0, 8388659, 0, 0, 0, 515836);
   }
}
