/*
 * Turns one integer index into either a built settings or panel view, a one-shot action, or a
 * comparator lookup, all through the single invoke entry point. Page branches build widgets with
 * the UiUtils helpers. They set each widget's initial state from a settings object, then attach
 * listeners that carry their own small indices, so later user input is routed by number. Some
 * widgets are also registered with runOnAttach against a listener source so they refresh while
 * shown. Action branches stop a service, reset the app list, post a pending operation, or update
 * the selection tree and notify its listeners.
 */
package app.filetree.ui2

import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.adapters.GridBuilder
import app.adapters.HistoryPanel
import app.adapters.SettingsAction
import app.adapters.ViewFactory
import app.dialog.UiUtilsFront as UiUtils
import app.filetree.ui.FileTreeUi
import com.rallalix.filetree.FileArchiveService
import com.rallalix.filetree.FileCopyService
import com.rallalix.filetree.FileDeleteService
import com.rallalix.filetree.FileExtractService
import com.rallalix.filetree.MainActivity
import com.rallalix.filetree.R
import app.filetree.ui2.AppSettingFlags as CheckboxPrefs
import app.filetree.ui2.EditorActionDispatcher as EditorActionListener
import app.filetree.ui2.FileTreeNode2 as FileNode
import app.filetree.ui2.FileTreeSettings as PreferenceKeys
import app.filetree.ui2.FlagSettings as CheckboxPrefs2
import app.filetree.ui2.HistoryBuffer as PrefsHolder
import app.filetree.ui2.OperationState.isActive as active
import app.filetree.ui2.OperationState.tree as comparators
import app.filetree.ui2.ScaleSettings as SeekDefaults
import app.filetree.ui2.SettingToggleListener as SwitchListener
import app.filetree.ui2.SortSettings as Settings
import app.filetree.ui2.FileTreeNode as Comparators
import app.filetree.ui2.UiUpdateTask as ViewCallback

// The selection's listener lists (raw in Java), typed for page 13.
@Suppress("UNCHECKED_CAST")
private val listeners get() = OperationState.updateListeners as List<() -> Any?>
/**
 * Like the getter above, this re-reads OperationState on every access, so newly added listeners
 * are seen. The cast is unchecked: a list entry that is not a no-arg function fails only when it
 * is invoked.
 */
@Suppress("UNCHECKED_CAST")
private val stateListeners get() = OperationState.stateListeners as List<() -> Any?>

/** Builds the page or runs the action selected by [index]. */
class UiPageFactory(val index: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
	// Each branch casts p0 to the type it needs, so passing the wrong kind of argument for an
	// index throws ClassCastException. Branches return a View for pages, Unit for actions, and a
	// comparator for 11, 12 and 15.
	override fun invoke(p0: Any?): Any? {
		when (index) {
			0 -> {
				val mainActivity = p0 as MainActivity
				val listView = ListView(mainActivity)
				listView.adapter = AppListAdapter(mainActivity)
				// The list view is tied to two sources: sort choices refresh it through
				// ViewCallback 0, and Settings.listeners drive ActionTask 0. The last flag for the
				// second is true only when the adapter's items are empty at build time.
				UiUtils.runOnAttach(listView, Settings.choices, ViewCallback(0, listView), false)
				UiUtils.runOnAttach(listView, Settings.listeners, ActionTask(mainActivity, 0, listView), AppListAdapter.items.isEmpty())
				val action = ActionHandler(mainActivity, 0)
				return (UiUtils.createScrollablePanel(
					mainActivity,
					emptyList<View>(),
					R.string.files_title,
					contentView = listView,
					toolbarAction = Pair(R.drawable.ic_panel_action, action),
					panelId = ViewIds.appList,
					marginStart = 0,
					marginTop = 0,
					marginEnd = 0)
				)
			}
			1 -> {
				val mainActivity = p0 as MainActivity
				val stringArray = mainActivity.resources.getStringArray(R.array.sort_by_options)
				val container = RadioGroup(mainActivity)
				container.layoutParams = UiUtils.createFullWidthParams()
				container.orientation = RadioGroup.VERTICAL

				// Only the first three sort options are added here, while page 24 adds every
				// option. The array needs at least three entries, and Settings.sortOrder.ordinal
				// must be below 3, or the cast of the missing child below throws.
				for (i in 0 until 3) {
					container.addView(UiUtils.createRadioButton(mainActivity, stringArray[i]))
				}
				(container.getChildAt(Settings.sortOrder.ordinal) as RadioButton).isChecked =
					true
				// The current choice is checked before any listener is attached, so setting the
				// initial state does not fire RadioListener 0. One listener instance is shared by
				// every button.
				val listener = RadioListener(container, 0)

				repeat(container.childCount) { index ->
					val child = container.getChildAt(index)
					(child as CompoundButton).setOnCheckedChangeListener(listener)
				}

				val ascendingRow = UiUtils.createSwitchRow(
					mainActivity,
					R.string.ascending_title,
					Settings.sortAscending
				)
				// This relies on the switch row placing its switch at child index 1. A different
				// layout would make this cast fail.
				val ascendingSwitch = ascendingRow.getChildAt(1) as SwitchCompat
				ascendingSwitch.setOnCheckedChangeListener(SwitchListener(0))
				return UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(
						container,
						ascendingRow
					),
					R.string.sort_by_title,
					gravity = Gravity.TOP or Gravity.END,
					marginTop = Dimens.dpToPx(34),
					marginEnd = Dimens.dpToPx(32)
				)
			}
			2 -> {
				// This assigns a fresh empty list rather than clearing the old one, so any code
				// still holding the previous list keeps its contents.
				AppListAdapter.items = ArrayList()
				return Unit
			}
			3 -> {
				val mainActivity = p0 as MainActivity
				val enabledRow = UiUtils.createSwitchRow(
					mainActivity,
					R.string.settings_enable_line_mode,
					Settings.showSystemApps
				)
				// Same child-index assumption as the sort page. SwitchListener 1 handles this
				// switch, distinct from 0 used for the ascending switch.
				val enabledSwitch = enabledRow.getChildAt(1) as SwitchCompat
				enabledSwitch.setOnCheckedChangeListener(SwitchListener(1))
				val stringArray = mainActivity.resources.getStringArray(R.array.sort_by_options)
				val sortItem = UiUtils.createClickableItem(
					mainActivity,
					R.string.sort_by_title,
					stringArray[Settings.sortOrder.ordinal],
					ActionHandler(mainActivity, 1)
				)
				// The subtitle shows the current sort name from stringArray. ChoiceListener 0 is
				// registered on Settings.choices so the subtitle can follow later sort changes
				// while attached.
				UiUtils.runOnAttach(sortItem, Settings.choices, ChoiceListener(sortItem, stringArray, 0), false)
				return (UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(
						enabledRow,
						sortItem
					),
					gravity = Gravity.TOP or Gravity.END,
					marginTop = Dimens.dpToPx(4))
				)
			}
			// Indices 4 to 7 each stop one background service by its class; stopping a service
			// that is not running has no effect in Android.
			4 -> {
				(p0 as MainActivity).stopService(Intent(p0, FileCopyService::class.java))
				return Unit
			}
			5 -> {
				(p0 as MainActivity).stopService(Intent(p0, FileExtractService::class.java))
				return Unit
			}
			6 -> {
				(p0 as MainActivity).stopService(Intent(p0, FileDeleteService::class.java))
				return Unit
			}
			7 -> {
				(p0 as MainActivity).stopService(Intent(p0, FileArchiveService::class.java))
				return Unit
			}
			8 -> {
				// Nothing is posted if either the pending operation or the handler is null. The
				// operation runs later on that handler's thread, not inside this call.
				FileTreeUi.pendingOperation?.let{FileTreeUi.mainHandler?.post(it)}
				return Unit
			}
			// Stops the same service as index 6, reached through a separate index.
			9 -> {
				(p0 as MainActivity).stopService(Intent(p0, FileDeleteService::class.java))
				return Unit
			}
			10 -> {
				val mainActivity = p0 as MainActivity
				val textView = UiUtils.createSelectableText(mainActivity)
				textView.textSize = Dimens.textScale * 16f
				textView.setText(R.string.debug_confirm_message)
				// The two confirm buttons map to ActionHandler indices 8 and 9. The panel is
				// registered under MainActivity.confirmDialogId.
				val buttons = listOf(
					Pair(R.string.debug_confirm_cancel, ActionHandler(mainActivity, 8)),
					Pair(R.string.debug_confirm_exit, ActionHandler(mainActivity, 9))
				)
				return (UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(textView),
					R.string.debug_confirm_title,
					buttons = buttons,
					dialogId = MainActivity.confirmDialogId
				)
				)
			}
			11 -> {
				// Indices 11, 12 and 15 share this body: each returns the node's comparator
				// unchanged.
				return (p0 as Comparators).comparator
			}
			12 -> {
				return (p0 as Comparators).comparator
			}
			13 -> {
				val node = p0 as FileNode
				// The active flag is sampled before the update, so a change can be detected
				// afterwards.
				val previous = active()
				comparators.update(node)
				// Update listeners run on every call, but state listeners run only when the active
				// flag flipped. For example, false before and true after runs both lists, while
				// true before and true after runs only the first.
				listeners.forEach { it() }
				if (active() != previous) {
					stateListeners.forEach { it() }
				}
				return Unit
			}
			14 -> {
				val mainActivity = p0 as MainActivity
				// Each license entry opens its own ActionHandler, 16 or 17, when clicked.
				val glideItem = UiUtils.createClickableItemWithSubtitle(
					mainActivity, "Glide", "Apache 2.0, BSD", ActionHandler(mainActivity, 16)
				)
				val apacheItem = UiUtils.createClickableItemWithSubtitle(
					mainActivity, "Apache Commons Compress", "Apache 2.0", ActionHandler(mainActivity, 17)
				)
				return (UiUtils.createScrollablePanel(
					mainActivity,
					listOf<LinearLayout>(glideItem, apacheItem),
					R.string.licenses_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				))
			}
			15 -> {
				return (p0 as Comparators).comparator
			}
			16 -> {
				val mainActivity = p0 as MainActivity
				// Indices 16 and 20 build the same history view.
				return HistoryPanel.buildHistoryView(mainActivity)
			}
			17 -> {
				val mainActivity = p0 as MainActivity
				val titleText = UiUtils.createSelectableText(mainActivity)
				titleText.setText(R.string.history_limit_message)
				// The field is prefilled with the current PrefsHolder.maxSize. The number input
				// type and the two-character filter limit typed values to at most two digits, and
				// the field can still be empty.
				val input = UiUtils.createEditText(HistoryPanel.inputId, mainActivity, PrefsHolder.maxSize.toString())
				input.inputType = InputType.TYPE_CLASS_NUMBER
				input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
				val confirm = ActionTask(mainActivity, 5, input)
				// The keyboard's editor action and the OK button share one ActionTask,
				// so both confirm the same way.
				input.setOnEditorActionListener(EditorActionListener(confirm, 4))
				val buttons = listOf(
					Pair(android.R.string.cancel, ActionHandler(mainActivity, 19)),
					Pair(android.R.string.ok, confirm)
				)
				return (UiUtils.createScrollablePanel(
					mainActivity,
					listOf<TextView>(titleText, input),
					R.string.history_limit_title,
					buttons = buttons,
					dialogId = HistoryPanel.limitDialogId,
					gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
				)
				)
			}
			18 -> {
				val mainActivity = p0 as MainActivity
				val limitItem = UiUtils.createClickableItem(
					mainActivity,
					R.string.history_limit_title,
					"",
					ActionHandler(mainActivity, 21)
				)
				// The limit item starts with an empty subtitle. An ActionTask bound to
				// PrefsHolder.items is attached with the flag true, unlike most registrations
				// here.
				UiUtils.runOnAttach(limitItem, PrefsHolder.items, ActionTask(limitItem, mainActivity), true)
				val enableItem = UiUtils.createTextItem(
					mainActivity, R.string.settings_history_enable_title, ActionHandler(mainActivity, 18), null
				)
				// The panel has no title argument, unlike most pages, and is registered under
				// HistoryPanel.pageDialogId.
				val panel = UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(limitItem, enableItem),
					dialogId = HistoryPanel.pageDialogId,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				)
				return panel
			}
			19 -> {
				val mainActivity = p0 as MainActivity
				val historyItem = UiUtils.createTextItem(
					mainActivity, R.string.settings_history_title, ActionHandler(mainActivity, 10), null
				)
				val favoritesItem = UiUtils.createTextItem(
					mainActivity, R.string.settings_favorites_title, ActionHandler(mainActivity, 11), null
				)
				val backupItem = UiUtils.createTextItem(
					mainActivity, R.string.settings_backup_title, ActionHandler(mainActivity, 12), null
				)
				val settingsItem = UiUtils.createTextItem(
					mainActivity, R.string.settings_settings_title, ActionHandler(mainActivity, 13), null
				)
				val licensesItem = UiUtils.createTextItem(
					mainActivity, R.string.licenses_title, ActionHandler(mainActivity, 14), null
				)
				// Unlike the others, the version row uses TreeCallback 3 rather than an
				// ActionHandler.
				val versionItem = UiUtils.createClickableItem(
					mainActivity, R.string.settings_version_title, "25.3.0", TreeCallback(3)
				)
				val items = mutableListOf<View>(
					historyItem,
					favoritesItem,
					backupItem,
					settingsItem,
					licensesItem,
					versionItem
				)
				// The feedback row is inserted at position 4, right after settingsItem and before
				// licensesItem, with history at 0. It appears only when a review prompt exists and
				// reports ready; otherwise the menu has six rows.
				val reviewPrompt = mainActivity.reviewPrompt
				if (reviewPrompt != null && reviewPrompt.ready) {
					items.add(4, UiUtils.createTextItem(
						mainActivity, R.string.settings_feedback_title, ActionHandler(mainActivity, 15), null
					))
				}
				return (UiUtils.createScrollablePanel(
					mainActivity,
					items,
					R.string.more_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(32),
					marginTop = Dimens.dpToPx(32)
				)
				)
			}
			20 -> {
				val mainActivity = p0 as MainActivity
				return HistoryPanel.buildHistoryView(mainActivity)
			}
			21 -> {
				val mainActivity = p0 as MainActivity
				// Items on this page use SettingsAction indices, except headersItem, which uses
				// ActionHandler 29. The enable item is also refreshed through SettingsAction 5
				// whenever ThemeColors.listeners fire while it is attached.
				val enableItem = UiUtils.createTextItem(mainActivity, R.string.settings_enable_lines_title, SettingsAction(mainActivity, 2), null)
				UiUtils.runOnAttach(enableItem, ThemeColors.listeners, SettingsAction(mainActivity, 5), false)
				val layoutsItem = UiUtils.createTextItem(mainActivity, R.string.settings_layouts_title, SettingsAction(mainActivity, 6), null)

				val stringArray11 = mainActivity.resources.getStringArray(R.array.line_modes)
				// Each choice row shows the name at its current enum ordinal. It registers a
				// ChoiceListener, 2 for line mode, 3 for sort mode and 1 for view mode, so the
				// subtitle can track changes. Each string array must have an entry for every
				// ordinal.
				val lineModeItem = UiUtils.createClickableItem(mainActivity, R.string.settings_line_mode_title,
					stringArray11[PreferenceKeys.lineMode.ordinal], SettingsAction(mainActivity, 7))
				UiUtils.runOnAttach(lineModeItem, PreferenceKeys.lineModeItems, ChoiceListener(lineModeItem, stringArray11, 2), false)

				val stringArray12 = mainActivity.resources.getStringArray(R.array.sort_by_options)
				val sortModeItem = UiUtils.createClickableItem(mainActivity, R.string.sort_by_title,
					stringArray12[PreferenceKeys.sortMode.ordinal], SettingsAction(mainActivity, 8))
				UiUtils.runOnAttach(sortModeItem, PreferenceKeys.sortModeItems, ChoiceListener(sortModeItem, stringArray12, 3), false)

				val headersItem = UiUtils.createTextItem(mainActivity, R.string.settings_headers_title, ActionHandler(mainActivity, 29), null)
				val filesItem = UiUtils.createTextItem(mainActivity, R.string.settings_files_title, SettingsAction(mainActivity, 0), null)
				val actionPadItem = UiUtils.createTextItem(mainActivity, R.string.settings_action_pad_title, SettingsAction(mainActivity, 1), null)

				val stringArray13 = mainActivity.resources.getStringArray(R.array.view_mode_options)
				val viewModeItem = UiUtils.createClickableItem(mainActivity, R.string.settings_view_mode_title,
					stringArray13[PreferenceKeys.viewMode.ordinal], SettingsAction(mainActivity, 3))
				UiUtils.runOnAttach(viewModeItem, PreferenceKeys.viewModeItems, ChoiceListener(viewModeItem, stringArray13, 1), false)

				// The two dividers group the rows into three blocks: enable and layouts; line mode
				// through files; action pad and view mode.
				return (UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(enableItem, layoutsItem, UiUtils.createDividerView(mainActivity), lineModeItem, sortModeItem, headersItem, filesItem, UiUtils.createDividerView(mainActivity), actionPadItem, viewModeItem),
					R.string.appearance_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(32),
					marginTop = Dimens.dpToPx(32)
				)
				)
			}
			22 -> {
				val activity = p0 as MainActivity
				// Builds the selection dialog from the same OperationState tree that index 13
				// updates.
				return FileTreeUi.createSelectionDialog(comparators, activity)
			}
			23 -> {
				val mainActivity = p0 as MainActivity
				val items = mainActivity.resources.getStringArray(R.array.app_show_headers)
				// The three checkboxes read their initial values from CheckboxPrefs and report
				// through SwitchListener 2, 3 and 4 in order. The headers array needs at least
				// three entries.
				val dynamicItem = UiUtils.createCheckBox(mainActivity, items[0], CheckboxPrefs.showSize).also {
					it.setOnCheckedChangeListener(SwitchListener(2))
				}
				val memoryItem = UiUtils.createCheckBox(mainActivity, items[1], CheckboxPrefs.showDate).also {
					it.setOnCheckedChangeListener(SwitchListener(3))
				}
				val deviceItem = UiUtils.createCheckBox(mainActivity, items[2], CheckboxPrefs.showTime).also {
					it.setOnCheckedChangeListener(SwitchListener(4))
				}
				return (UiUtils.createScrollablePanel(
					mainActivity,
					listOf<CheckBox>(dynamicItem, memoryItem, deviceItem),
					R.string.settings_headers_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				))
			}
			24 -> {
				val mainActivity = p0 as MainActivity
				val stringArray = mainActivity.resources.getStringArray(R.array.sort_by_options)
				val container = RadioGroup(mainActivity)
				container.layoutParams = UiUtils.createFullWidthParams()
				container.orientation = RadioGroup.VERTICAL

				// Unlike page 1, this adds every sort option. The button checked comes from
				// PreferenceKeys.sortMode, not Settings.sortOrder, so the two sort settings are
				// independent.
				for (name in stringArray) {
					container.addView(UiUtils.createRadioButton(mainActivity, name))
				}
				(container.getChildAt(PreferenceKeys.sortMode.ordinal) as RadioButton).isChecked =
					true
				val listener = RadioListener(container, 4)

				repeat(container.childCount) { index ->
					val child = container.getChildAt(index)
					(child as CompoundButton).setOnCheckedChangeListener(listener)
				}

				val ascendingRow = UiUtils.createSwitchRow(
					mainActivity,
					R.string.ascending_title,
					PreferenceKeys.sortAscending
				)
				val ascendingSwitch = ascendingRow.getChildAt(1) as SwitchCompat
				// SwitchListener 8 handles this ascending switch, separate from listener 0 on page
				// 1.
				ascendingSwitch.setOnCheckedChangeListener(SwitchListener(8))
				return UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(
						container,
						ascendingRow
					),
					R.string.sort_by_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				)
			}
			25 -> {
				val mainActivity = p0 as MainActivity
				val stringArray = mainActivity.resources.getStringArray(R.array.view_mode_options)
				val container = RadioGroup(mainActivity)
				container.layoutParams = UiUtils.createFullWidthParams()
				container.orientation = RadioGroup.VERTICAL

				for (name in stringArray) {
					container.addView(UiUtils.createRadioButton(mainActivity, name))
				}
				(container.getChildAt(PreferenceKeys.viewMode.ordinal) as RadioButton).isChecked =
					true
				val listener = RadioListener(container, 3)

				repeat(container.childCount) { index ->
					val child = container.getChildAt(index)
					(child as CompoundButton).setOnCheckedChangeListener(listener)
				}

				return UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(container),
					R.string.settings_view_mode_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				)
			}
			26 -> {
				val mainActivity = p0 as MainActivity
				val titleText = UiUtils.createSelectableText(mainActivity)
				titleText.setText(R.string.settings_action_pad_message)
				val stringArray = mainActivity.resources.getStringArray(R.array.action_pad_styles)
				val container = RadioGroup(mainActivity)
				container.layoutParams = UiUtils.createFullWidthParams()
				container.orientation = RadioGroup.VERTICAL

				for (name in stringArray) {
					container.addView(UiUtils.createRadioButton(mainActivity, name))
				}
				(container.getChildAt(PreferenceKeys.actionPadStyle.ordinal) as RadioButton).isChecked =
					true
				// RadioListener 1 is attached only after the current style's button has been
				// checked, so building the page does not record a change.
				val listener = RadioListener(container, 1)

				repeat(container.childCount) { index ->
					val child = container.getChildAt(index)
					(child as CompoundButton).setOnCheckedChangeListener(listener)
				}

				return UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(titleText, container),
					R.string.settings_action_pad_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				)
			}
			27 -> {
				val mainActivity = p0 as MainActivity
				val items = mainActivity.resources.getStringArray(R.array.file_show_headers)
				// These checkboxes read from CheckboxPrefs2 rather than CheckboxPrefs and report
				// through SwitchListener 5, 6 and 7. The file headers array must have at least
				// three entries.
				val nameItem = UiUtils.createCheckBox(mainActivity, items[0], CheckboxPrefs2.showApkIcons).also {
					it.setOnCheckedChangeListener(SwitchListener(5))
				}
				val propertiesItem = UiUtils.createCheckBox(mainActivity, items[1], CheckboxPrefs2.showImageThumbnails).also {
					it.setOnCheckedChangeListener(SwitchListener(6))
				}
				val decorationItem = UiUtils.createCheckBox(mainActivity, items[2], CheckboxPrefs2.showVideoThumbnails).also {
					it.setOnCheckedChangeListener(SwitchListener(7))
				}
				return (UiUtils.createScrollablePanel(
					mainActivity,
					listOf<CheckBox>(nameItem, propertiesItem, decorationItem),
					R.string.settings_files_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				))
			}
			28 -> {
				val activity = p0 as MainActivity
				val headerLabel = UiUtils.createSelectableText(activity)
				headerLabel.setText(R.string.settings_layouts_message)

				val groupHeaderUi = ViewFactory.createHeaderLabel(activity, R.string.settings_line_height_title)
				// Each slider group gets its own GridBuilder, numbered 1 to 3, shared by its
				// option item and its slider. This pairs the label and slider of the same scale.
				val groupBuilderUi = GridBuilder(1)
				val seekContainerUi = ViewFactory.createOptionItem(activity, R.string.settings_line_height_title, SeekDefaults.uiScale, groupBuilderUi)
				val seekItemUi = ViewFactory.createSlider(activity, SeekDefaults.uiScale, seekContainerUi, groupBuilderUi)

				val groupHeaderText = ViewFactory.createHeaderLabel(activity, R.string.settings_text_title)
				val groupBuilderText = GridBuilder(2)
				val seekContainerText = ViewFactory.createOptionItem(activity, R.string.settings_text_title, SeekDefaults.textScale, groupBuilderText)
				val seekItemText = ViewFactory.createSlider(activity, SeekDefaults.textScale, seekContainerText, groupBuilderText)

				val groupHeaderIcon = ViewFactory.createHeaderLabel(activity, R.string.settings_icon_title)
				val groupBuilderIcon = GridBuilder(3)
				val seekContainerIcon = ViewFactory.createOptionItem(activity, R.string.settings_icon_title, SeekDefaults.iconScale, groupBuilderIcon)
				val seekItemIcon = ViewFactory.createSlider(activity, SeekDefaults.iconScale, seekContainerIcon, groupBuilderIcon)

				// Only the first slider is registered against SeekDefaults.presets, through
				// SettingsAction 4. The text and icon sliders get no such registration here.
				UiUtils.runOnAttach(seekItemUi, SeekDefaults.presets, SettingsAction(activity, 4), false)

				return (UiUtils.createScrollablePanel(
					activity,
					listOf<View>(headerLabel, groupHeaderUi, seekContainerUi, seekItemUi, groupHeaderText, seekContainerText, seekItemText, groupHeaderIcon, seekContainerIcon, seekItemIcon),
					R.string.settings_layouts_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				)
				)
			}
			else -> {
				// Any index not matched above, including 29 and out-of-range or negative values,
				// builds the line mode page. A bad index therefore yields this page instead of an
				// error.
				val mainActivity = p0 as MainActivity
				val titleView = UiUtils.createSelectableText(mainActivity)
				titleView.setText(R.string.settings_line_mode_message)
				val stringArray11 = mainActivity.resources.getStringArray(R.array.line_modes)
				val container = RadioGroup(mainActivity)
				container.layoutParams = UiUtils.createFullWidthParams()
				container.orientation = RadioGroup.VERTICAL

				for (name in stringArray11) {
					container.addView(UiUtils.createRadioButton(mainActivity, name))
				}
				(container.getChildAt(PreferenceKeys.lineMode.ordinal) as RadioButton).isChecked =
					true
				// RadioListener 2 is shared by all line mode buttons and attached after the
				// current mode is checked, matching the other radio pages.
				val listener = RadioListener(container, 2)

				repeat(container.childCount) { index ->
					val child = container.getChildAt(index)
					(child as CompoundButton).setOnCheckedChangeListener(listener)
				}

				return UiUtils.createScrollablePanel(
					mainActivity,
					listOf<View>(titleView, container),
					R.string.settings_line_mode_title,
					gravity = Gravity.TOP or Gravity.START,
					marginStart = Dimens.dpToPx(64),
					marginTop = Dimens.dpToPx(64)
				)
			}
		}
	}
}
