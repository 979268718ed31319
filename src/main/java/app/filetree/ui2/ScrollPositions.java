package app.filetree.ui2;

import java.util.LinkedHashMap;

/**
 * Shared across the app; LinkedHashMap keeps keys in insertion order.
 */
public abstract class ScrollPositions {
   public static final LinkedHashMap scrollPositionsByKey = new LinkedHashMap();
   public static final LinkedHashMap scrollPositionsByPath = new LinkedHashMap();
}
