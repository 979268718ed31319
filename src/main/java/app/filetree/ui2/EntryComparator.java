/*
 * One Comparator whose rule is picked by kind: 0 puts folders before other entries, 1 and 2 order
 * StorageFiles by KeyExtractor keys (natural order, then case-insensitive), and any other kind
 * orders byte arrays.
 */
package app.filetree.ui2;

import app.files.StorageFile;
import app.sort.KeyExtractor;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
  public final int kind;

  @Override
  public final int compare(Object object, Object object2) {
    switch (kind) {
      case 0:
        StorageFile file1 = (StorageFile)object;
        StorageFile file2 = (StorageFile)object2;
        // Only the folder/non-folder split counts here; two folders or two non-folders compare
        // equal.
        if (file1.isDirectory()) {
          if (!file2.isDirectory())
            return -1;
        } else  if (file2.isDirectory()) {
          return 1;
        }
        return 0;
      case 1:
        file1 = (StorageFile)object;
        file2 =  (StorageFile)object2;
        // Two folders tie, but a folder against a file still goes through the key.
        if (file1.isDirectory() && file2.isDirectory())
          return 0;
        return Comparator.comparing(new KeyExtractor(9)).compare(file1, file2);
      case 2:
        file1 =  (StorageFile)object;
        file2 =   (StorageFile)object2;
        if(file1.isDirectory()&&file2.isDirectory()){
          return 0;
        }else{
          KeyExtractor keyExtractor=new KeyExtractor(8);
          Comparator comparator= String.CASE_INSENSITIVE_ORDER;
          Intrinsics.checkNotNullExpressionValue(comparator, "CASE_INSENSITIVE_ORDER");
          return Comparator.comparing(keyExtractor, comparator).compare(file1, file2);
        }
    default:
      byte[] b1 = (byte[])object;
      byte[] b2 = (byte[])object2;
      // Shorter arrays come first; equal lengths compare by the first differing byte, signed, so
      // {1,5} against {1,3} gives 2 and a byte of -128 sorts before 1.
      if(b1.length==b2.length){
        for (int i=0;i<b1.length; i++){
          if(b1[i]!=b2[i]){
            return b1[i] - b2[i];
          }
        }
      }else{
        return b1.length-b2.length;
      }
    }
    return 0;
  }

  public EntryComparator(int index) {
    this.kind = index;
  }
}
