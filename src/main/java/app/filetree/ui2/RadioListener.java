package app.filetree.ui2;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * Set on every RadioButton of an options page. The checked button's index in the group is the
 * ordinal of the chosen value; kind picks the setting: 0 the app-list sort order, 1 the file-menu
 * style, 2 the line mode, 3 the folder view mode, 4 the file sort mode.
 */
public final class RadioListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final RadioGroup group;

    public RadioListener(RadioGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The button being unchecked reports too; only the newly checked one counts.
        if (!isChecked) {
            return;
        }
        int index = this.group.indexOfChild(button);
        switch (this.kind) {
            case 0:
                SortSettings.setSortOrder(SortMode.values()[index]);
                break;
            case 1:
                FileTreeSettings.actionPadStyle = ActionPadStyle.values()[index];
                break;
            case 2:
                FileTreeSettings.setLineMode(LineMode.values()[index]);
                break;
            case 3:
                FileTreeSettings.setViewMode(TreeMode.values()[index]);
                break;
            default:
                FileTreeSettings.setSortMode(SortMode.values()[index]);
                break;
        }
    }
}
