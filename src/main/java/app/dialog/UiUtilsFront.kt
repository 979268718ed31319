package app.dialog

import android.view.Gravity
import android.view.View
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.filetree.ui2.Dimens
import com.rallalix.filetree.MainActivity

/**
 * Kotlin view of [UiUtils] for the Kotlin pages, which call its helpers with named and default
 * arguments (imported as `app.dialog.UiUtilsFront as UiUtils`). Every member hands over to the Java
 * static of the same name.
 */
object UiUtilsFront {
    // Bits of UiUtils.createScrollablePanel's flags that pick a default: no title icon, floating
    // panel, 16dp bottom padding, no IME insets handling; and the top padding that follows the
    // gravity (2dp when anchored at the top, else 16dp).
    private const val PANEL_DEFAULTS = 0x8 or 0x1000 or 0x20000 or 0x40000
    private const val DEFAULT_TOP = 0x8000

    /**
     * [dialogId] is the id of the whole panel (what removeOverlayById takes), [panelId] the id of
     * its content view.
     */
    fun createScrollablePanel(
        activity: MainActivity,
        views: List<*>,
        titleRes: Int? = null,
        contentView: AbsListView? = null,
        toolbarAction: Pair<Int, Any>? = null,
        buttons: List<Pair<Int, Any>>? = null,
        iconButtons: List<Pair<Int, Any>>? = null,
        dialogId: Int = -1,
        panelId: Int = -1,
        width: Int = -2,
        gravity: Int = Gravity.CENTER,
        marginStart: Int = Dimens.dpToPx(2),
        marginTop: Int? = null,
        marginEnd: Int = Dimens.dpToPx(2),
    ): FrameLayout = UiUtils.createScrollablePanel(
        activity, views, titleRes, contentView, toolbarAction, buttons, iconButtons, dialogId, panelId, width,
        gravity, marginStart, marginTop ?: 0, marginEnd, PANEL_DEFAULTS or (if (marginTop == null) DEFAULT_TOP else 0),
    )

    fun runOnAttach(view: View, listeners: List<*>, action: Function0<*>, runNow: Boolean) =
        UiUtils.runOnAttach(view, listeners, action, runNow)

    fun createFullWidthParams(): LinearLayout.LayoutParams = UiUtils.createFullWidthParams()

    fun createRadioButton(activity: MainActivity, label: String): RadioButton = UiUtils.createRadioButton(activity, label)

    fun createSwitchRow(activity: MainActivity, textResId: Int, checked: Boolean): LinearLayout =
        UiUtils.createSwitchRow(activity, textResId, checked)

    fun createCheckBox(activity: MainActivity, label: String, isChecked: Boolean): CheckBox =
        UiUtils.createCheckBox(activity, label, isChecked)

    fun createClickableItem(activity: MainActivity, textResId: Int, description: String?, onClick: Function0<*>): LinearLayout =
        UiUtils.createClickableItem(activity, textResId, description, onClick)

    fun createClickableItemFromString(activity: MainActivity, text: String, description: String?, onClick: Function0<*>): LinearLayout =
        UiUtils.createClickableItemFromString(activity, text, description, onClick)

    fun createClickableItemWithSubtitle(activity: MainActivity, text: String, description: String?, onClick: Function0<*>): LinearLayout =
        UiUtils.createClickableItemFromString(activity, text, description, onClick)

    fun createTextItem(activity: MainActivity, textResId: Int, onClick: Function0<*>, iconResId: Int?): TextView =
        UiUtils.createTextItem(activity, textResId, onClick, iconResId)

    fun createSelectableText(activity: MainActivity): TextView = UiUtils.createSelectableText(activity)

    fun createEditText(id: Int, activity: MainActivity, text: String): EditText = UiUtils.createEditText(id, activity, text)

    fun createDividerView(activity: MainActivity): LinearLayout = UiUtils.createDividerView(activity)
}
