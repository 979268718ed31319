package app.filetree.ui2;

import java.util.LinkedHashMap;

/**
 * Shared across the app; LinkedHashMap keeps keys in insertion order.
 */
public abstract class ScrollPositions {
   public static final LinkedHashMap scrollPositionsByKey = new LinkedHashMap();
   public static final LinkedHashMap scrollPositionsByPath = new LinkedHashMap();

   // Kotlin callers' name for the APK icon map.
   public static final LinkedHashMap entries = scrollPositionsByKey;

   // FileListAdapter's typed names for the same two maps: APK icons, and thumbnail failures.
   public static final LinkedHashMap<String, IconSpec> apkIcons = scrollPositionsByKey;
   public static final LinkedHashMap<String, LongPair> thumbnailFailures = scrollPositionsByPath;
}
