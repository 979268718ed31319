/*
 * Kotlin function reference that builds the selection dialog for a MainActivity. It is a ListView
 * backed by a FileTreeAdapter over OperationState.selectionTree, the tree FileCopyTask checks each
 * path against. Two buttons run MainMenuAction codes 26 and 27. Everything is wrapped in a
 * scrollable panel with no plain rows, the FooterIds size and percent view ids, and a width scaled
 * from 250 dp.
 */
package app.filetree.ui2;

import android.widget.ListView;

import app.adapters.FileTreeAdapter;
import app.adapters.FooterIds;
import app.dialog.UiUtils;
import com.rallalix.filetree.MainActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SelectionDialogFactory extends FunctionReferenceImpl implements Function1 {
   public static final SelectionDialogFactory SELECTION_DIALOG = new SelectionDialogFactory(FooterIds.class, "selectionDialog", "selectionDialog(Lcom/rallalix/filetree/MainActivity;)Landroid/view/View;");

   public SelectionDialogFactory(Class owner, String name, String signature) {
      super(1, owner, name, signature, 0);
   }

   @Override
   public final Object invoke(Object arg) {
      Pair[] buttons = new Pair[2];
      MainActivity activity = (MainActivity)arg;
      FileTreeNode selectionTree = OperationState.selectionTree;
      ListView listView = new ListView(activity);
      listView.setAdapter(new FileTreeAdapter(selectionTree, activity));
      MainMenuAction firstAction = new MainMenuAction(activity, 26);
      MainMenuAction secondAction = new MainMenuAction(activity, 27);
      // Each button pairs a resource id with the action it runs.
      buttons[0] = new Pair(2131230835, firstAction);
      buttons[1] = new Pair(2131230881, secondAction);
      List actions = CollectionsKt.listOf(buttons);
      // 250 dp multiplied by Dimens.scale, e.g. 250 × 2.0 = 500 passed to roundToInt.
      int width = Dimens.dpToPx(250);
      return UiUtils.createScrollablePanel(activity, CollectionsKt.emptyList(), null, listView, null, null, actions, FooterIds.sizeViewId, FooterIds.percentViewId, width, 8388661, 0, 0, 0, 514156);
   }
}
