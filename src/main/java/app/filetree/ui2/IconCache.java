/*
 * Holds two static string-keyed maps shared by all callers; LinkedHashMap keeps their entries in
 * insertion order.
 */
package app.filetree.ui2;

import java.util.LinkedHashMap;

public abstract class IconCache {
   public static final LinkedHashMap<String, IconSpec> apkIcons = new LinkedHashMap<>();
   public static final LinkedHashMap<String, LongPair> thumbnailFailures = new LinkedHashMap<>();
}
