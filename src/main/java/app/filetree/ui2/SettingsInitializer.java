package app.filetree.ui2;

import app.adapters.HistoryPanel;
import app.sort.KeyExtractor;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The mode picks what is rebuilt after a setting changes. Every mode returns s2.f.c.
 */
public final class SettingsInitializer implements D2.a_2 {
    public final int mode;

    public SettingsInitializer(int i) {
        this.mode = i;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                FilePropertyRef filePropertyRef = FilePropertyRef.fileProperty;
                // The new order is set before the reload, so the reloaded tree sorts with the
                // current comparator.
                FileNode.nodeOrder = Comparator.comparing(new KeyExtractor(11), SortComparators.createComparator());
                ArrayList arrayList = FileNode.allNodes;
                FileTreeRegistry.reloadCurrentPath();
                break;
            case 1:
                ArrayList arrayList2 = FileNode.allNodes;
                FileTreeRegistry.reloadCurrentPath();
                break;
            case 2:
                FileProperty fileProperty = FileProperty.FILE;
                // The order is replaced before observers are notified, so they rebuild with it.
                FileTreeNode.NODE_ORDER = Comparator.comparing(new KeyExtractor(13), SortComparators.createComparator());
                Observers.instance.notifyChanged();
                break;
            case 3:
                break;
            default:
                int id = HistoryPanel.itemViewId;
                break;
        }
        return s2.f.c;
    }
}
