package app.filetree.ui2;

import java.util.ArrayList;

public final class ListAddAction implements D2.l_2 {
   public final int mode;
   public final ArrayList paths;

   public ListAddAction(int mode, ArrayList paths) {
      this.mode = mode;
      this.paths = paths;
   }

   @Override
   public final Object c(Object item) {
      FileTreeNode node = (FileTreeNode)item;
      // Mode 0 collects only nodes whose children list is non-null; other modes collect every
      // node's path.
      switch(this.mode) {
      case 0:
         if (node.children != null) {
            String path = node.file.getPath();
            this.paths.add(path);
         }

         return s2.f.c;
      default:
         String path = node.file.getPath();
         this.paths.add(path);
         return s2.f.c;
      }
   }
}
