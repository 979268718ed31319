package app.adapters;

/**
 * The name FileMenuAction uses for the breadcrumb menu panels' ids: the same ids as ToolbarIds
 * (FileTreeMenuFactory pushes those panels with them).
 */
public abstract class ContextMode {
  public static final int primaryId = ToolbarIds.menuViewId;
  public static final int secondaryId = ToolbarIds.labelViewId;
}
