/*
 * Looks up application labels by package name through PackageManager and caches each one in a
 * static ConcurrentHashMap, so later calls for the same package skip the lookup.
 */
package app.filetree.ui2;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PackageLabels {
   public static final ConcurrentHashMap<String, String> labelCache = new ConcurrentHashMap<>();

   public static String getAppLabel(PackageManager pm, String pkg) {
      try {
         String cached = labelCache.get(pkg);
         // On a miss the label is loaded and stored; two threads missing at once both load, and
         // the later put wins.
         if (cached == null) {
            PackageItemInfo info = pm.getApplicationInfo(pkg, 0);
            String label = info.loadLabel(pm).toString();
            labelCache.put(pkg, label);
            return label;
         }

         return cached;
      } catch (PackageManager.NameNotFoundException e) {
         // An unknown package rethrows NameNotFoundException unchecked, and nothing is cached for
         // it.
         throw rethrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
