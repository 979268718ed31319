/*
 * Kotlin function applied to each FileTreeNode, adding the path of its file to the shared paths
 * list and returning Unit.
 */
package app.filetree.ui2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListAddAction implements Function1 {
   public final int mode;
   public final ArrayList paths;

   public ListAddAction(int mode, ArrayList paths) {
      this.mode = mode;
      this.paths = paths;
   }

   @Override
   public final Object invoke(Object item) {
      FileTreeNode node = (FileTreeNode)item;
      switch(this.mode) {
      case 0:
         // Mode 0 adds only nodes whose children list is non-null; any other mode adds every node.
         if (node.children != null) {
            String path = node.file.getPath();
            this.paths.add(path);
         }

         return Unit.INSTANCE;
      default:
         String path = node.file.getPath();
         this.paths.add(path);
         return Unit.INSTANCE;
      }
   }
}
