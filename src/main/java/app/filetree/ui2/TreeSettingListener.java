/*
 * Setting-change callback. Mode 0 rebuilds FileTreeNode2.nodeOrder from KeyExtractor(11) keys and
 * SortComparators.currentOrder, then refreshes the tree. Mode 1 only refreshes. Mode 2 rebuilds
 * FileTreeNode.NODE_ORDER and re-sorts OperationState.tree. Every other mode does nothing.
 */
package app.filetree.ui2;

import app.adapters.HistoryPanel;
import app.sort.KeyExtractor;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The mode picks what is rebuilt after a setting changes. Every mode returns Unit.
 */
public final class TreeSettingListener implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public TreeSettingListener(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The comparator is replaced before the refresh, so TreeSets built during the
                // refresh use the new order. Sets built earlier keep the comparator they were made
                // with.
                FileTreeNode2.nodeOrder = Comparator.comparing(new KeyExtractor(11), SortComparators.currentOrder());
                ThemeUtils.refreshTree();
                break;
            case 1:
                ThemeUtils.refreshTree();
                break;
            case 2:
                FileTreeNode.NODE_ORDER = Comparator.comparing(new KeyExtractor(13), SortComparators.createComparator());
                OperationState.tree.sortChildren();
                break;
            case 3:
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
