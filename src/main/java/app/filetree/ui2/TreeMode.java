package app.filetree.ui2;

import java.util.List;

/**
 * Folder view mode; settings.ft stores the ordinal, and view_mode_options lists the labels in this
 * order. TREE opens a folder's subfolders with it (FileTreeNode2 reads sizeCache/dateCache);
 * SINGLE_LEVEL starts every folder closed (countCache/lastModifiedCache).
 */
public enum TreeMode {
    TREE,
    SINGLE_LEVEL;

    public static final List<TreeMode> lookup = List.of(values());
}
