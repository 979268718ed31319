package app.filetree.ui2;

import kotlin.jvm.functions.Function1;

/**
 * True for a path below the node's folder. Used when a folder collapses, to drop the paths it
 * recorded in FileTreeNode2.writingPaths; kind 0 (setExpanded(false)) also matches the folder's
 * own path, kind 1 (collapse) only the paths below it.
 */
public final class RemovePredicate implements Function1 {
    public final FileTreeNode2 node;
    public final int kind;

    public RemovePredicate(FileTreeNode2 node, int kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        String path = (String) obj;
        String folder = this.node.file.getPath();
        if (this.kind == 0 && path.equals(folder)) {
            return Boolean.TRUE;
        }
        return Boolean.valueOf(path.startsWith(folder.endsWith("/") ? folder : folder + "/"));
    }
}
