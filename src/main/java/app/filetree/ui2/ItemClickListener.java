/*
 * Click handler that reveals its FileTreeNode2 item through the FileListAdapter. The mode is
 * stored and switched on, but mode 0 and every other mode make the same revealFile call.
 */
package app.filetree.ui2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
   public final int mode;
   public final FileListAdapter controller;
   public final FileTreeNode2 item;

   public ItemClickListener(FileListAdapter controller, FileTreeNode2 item, int mode) {
      this.mode = mode;
      this.controller = controller;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         this.controller.revealFile(this.item);
         break;
      default:
         this.controller.revealFile(this.item);
      }

   }
}
