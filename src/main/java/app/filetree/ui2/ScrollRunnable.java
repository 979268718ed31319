/*
 * Smooth-scrolls the adapter's list so the item at position ends offset pixels below the top,
 * animated over 300 ms. Both modes make the same call.
 */
package app.filetree.ui2;

public final class ScrollRunnable implements Runnable {
    public final int mode;
    public final FileListAdapter controller;
    public final int position;
    public final int offset;

    /**
     * The mode comes last among the arguments, after position and offset.
     */
    public ScrollRunnable(FileListAdapter controller, int i, int i2, int i3) {
        this.mode = i3;
        this.controller = controller;
        this.position = i;
        this.offset = i2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.controller.listView.smoothScrollToPositionFromTop(this.position, this.offset, 300);
                break;
            default:
                this.controller.listView.smoothScrollToPositionFromTop(this.position, this.offset, 300);
                break;
        }
    }
}
