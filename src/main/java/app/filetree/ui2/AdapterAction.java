/*
 * Runs one of six adapter operations on a FileListAdapter as a Kotlin Function0 callback, picked
 * by the kind given at construction. Kinds 0 to 3 save or restore the list position, refresh the
 * whole list, or rebind the row views on screen. Kind 4 and the default branch are a pair: the
 * first adds the adapter's listeners to the static node listener lists, and the second removes
 * them and stops the adapter's pending work.
 */
package app.filetree.ui2;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapter action chosen by kind; every branch returns Unit.
 */
public final class AdapterAction implements Function0 {
    public final int kind;
    public final FileListAdapter tree;

    public AdapterAction(FileListAdapter adapter, int id) {
        this.kind = id;
        this.tree = adapter;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                FileListAdapter adapter = this.tree;
                adapter.saveState();
                adapter.restoreRootPosition();
                return Unit.INSTANCE;
            }
            case 1: {
                this.tree.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 2: {
                this.tree.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 3: {
                ViewGroup listView = this.tree.listView;
                // Rebinds each row view now in the list. Every child must be a FileTreeRow, and a
                // null child ends in IndexOutOfBoundsException.
                for(int index = 0; index < listView.getChildCount(); index++) {
                    View child = listView.getChildAt(index);
                    if(child == null) {
                        throw new IndexOutOfBoundsException();
                    }

                    ((FileTreeRow) child).bindFileTree();
                }

                return Unit.INSTANCE;
            }
            case 4: {
                ArrayList expandListeners = FileTreeNode2.expandListeners;
                FileListAdapter adapter = this.tree;
                expandListeners.add(adapter.expandListener);
                FileTreeNode2.changeListeners.add(adapter.changeListener);
                adapter.restoreRootPosition();
                return Unit.INSTANCE;
            }
            default: {
                ArrayList expandListeners = FileTreeNode2.expandListeners;
                FileListAdapter adapter = this.tree;
                expandListeners.remove(adapter.expandListener);
                FileTreeNode2.changeListeners.remove(adapter.changeListener);
                // removeCallbacksAndMessages(null) drops every post still queued on the adapter's
                // handler, once the listeners are already gone, before the state is saved.
                adapter.uiHandler.removeCallbacksAndMessages(null);
                adapter.saveState();
                return Unit.INSTANCE;
            }
        }
    }
}
