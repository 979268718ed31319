/*
 * Maps a settings entry code to its action. Modes 0 to 3, 6, 7 and any unlisted value push a page
 * onto the activity's overlay stack and then log a matching analytics event. Most of these pages
 * are UiPageFactory pages, but mode 2 pushes a GridBuilder color grid. Modes 4 and 5 only recreate
 * the activity and log nothing.
 */
package app.adapters;

import app.filetree.ui2.AnalyticsHolder;
import app.filetree.ui2.UiPageFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.rallalix.filetree.MainActivity;

/** Opens a settings page (or recreates the activity) and logs which one. */
public final class SettingsAction implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 7 each have a case, and any other value shares the
     * default branch.
     */
    public final int mode;

    public final MainActivity activity;

    public SettingsAction(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // In every page branch the overlay is pushed first and the event is logged after
                // it.
                OverlayStack dialogStack = activity.getDialogStack();
                UiPageFactory uiPageFactory = new UiPageFactory(27);
                dialogStack.pushOverlay(uiPageFactory, null, true);
                AnalyticsHolder.getFirebaseAnalytics().logEvent("settings_show_thumbnails", null);
                return Unit.INSTANCE;
            }
            case 1:
            {
                OverlayStack dialogStack2 = activity.getDialogStack();
                UiPageFactory uiPageFactory2 = new UiPageFactory(26);
                dialogStack2.pushOverlay(uiPageFactory2, null, true);
                AnalyticsHolder.getFirebaseAnalytics().logEvent("settings_file_context_menu", null);
                return Unit.INSTANCE;
            }
            case 2:
            {
                OverlayStack dialogStack3 = activity.getDialogStack();
                // GridBuilder mode 0 casts its argument to MainActivity, so the stack must call
                // this factory with the activity.
                GridBuilder gridBuilder = new GridBuilder(0);
                dialogStack3.pushOverlay(gridBuilder, null, true);
                AnalyticsHolder.getFirebaseAnalytics().logEvent("settings_theme", null);
                return Unit.INSTANCE;
            }
            case 3:
            {
                OverlayStack dialogStack4 = activity.getDialogStack();
                UiPageFactory uiPageFactory4 = new UiPageFactory(25);
                dialogStack4.pushOverlay(uiPageFactory4, null, true);
                AnalyticsHolder.getFirebaseAnalytics().logEvent("settings_long_text_lines", null);
                return Unit.INSTANCE;
            }
            case 4:
            {
                // Recreating the activity rebuilds its views; modes 4 and 5 behave the same way
                // here.
                activity.recreate();
                return Unit.INSTANCE;
            }
            case 5:
            {
                activity.recreate();
                return Unit.INSTANCE;
            }
            case 6:
            {
                OverlayStack dialogStack6 = activity.getDialogStack();
                UiPageFactory uiPageFactory6 = new UiPageFactory(28);
                dialogStack6.pushOverlay(uiPageFactory6, null, true);
                AnalyticsHolder.getFirebaseAnalytics().logEvent("settings_display_scale", null);
                return Unit.INSTANCE;
            }
            case 7:
            {
                OverlayStack dialogStack7 = activity.getDialogStack();
                UiPageFactory uiPageFactory7 = new UiPageFactory(29);
                dialogStack7.pushOverlay(uiPageFactory7, null, true);
                AnalyticsHolder.getFirebaseAnalytics().logEvent("settings_folder_view", null);
                return Unit.INSTANCE;
            }
            // Any value outside 0 to 7, including a negative one, opens page 24 and logs the sort
            // event.
            default:
            {
                OverlayStack dialogStack8 = activity.getDialogStack();
                UiPageFactory uiPageFactory8 = new UiPageFactory(24);
                dialogStack8.pushOverlay(uiPageFactory8, null, true);
                AnalyticsHolder.getFirebaseAnalytics().logEvent("settings_sort_by", null);
                return Unit.INSTANCE;
            }
        }
    }
}
