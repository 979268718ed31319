package app.filetree.ui2;

import android.widget.ListView;

import app.adapters.FileTreeAdapter;
import app.adapters.FooterIds;
import app.dialog.UiUtils;
import com.rallalix.filetree.MainActivity;

import java.util.List;

public final class SelectionDialogFactory extends E2.g_2 implements D2.l_2 {
   public static final SelectionDialogFactory SELECTION_DIALOG = new SelectionDialogFactory(FooterIds.class, "selectionDialog", "selectionDialog(Lcom/rallalix/filetree/MainActivity;)Landroid/view/View;");

   public SelectionDialogFactory(Class owner, String name, String signature) {
      super(owner, name, signature);
   }

   /**
    * Lists the current selection tree with two action buttons bound to MainMenuAction modes 26 and
    * 27.
    */
   @Override
   public final Object c(Object arg) {
      s2.b_2[] buttons = new s2.b_2[2];
      MainActivity activity = (MainActivity)arg;
      FileTreeNode selectionTree = OperationState.selectionTree;
      ListView listView = new ListView(activity);
      listView.setAdapter(new FileTreeAdapter(selectionTree, activity));
      MainMenuAction firstAction = new MainMenuAction(activity, 26);
      MainMenuAction secondAction = new MainMenuAction(activity, 27);
      buttons[0] = new s2.b_2(2131230835, firstAction);
      buttons[1] = new s2.b_2(2131230881, secondAction);
      List actions = t2.g_2.F(buttons);
      // 250 dp multiplied by Dimens.scale, e.g. 250 × 2.0 = 500 passed to u1.p.
      int width = Dimens.dpToPx(250);
      // 8388661 is Gravity.TOP | Gravity.END, anchoring the panel to the top end corner.
      return UiUtils.createScrollablePanel(activity, t2.n_2.o, null, listView, null, null, actions, FooterIds.sizeViewId, FooterIds.percentViewId, width, 8388661, 0, 0, 0, 514156);
   }
}
