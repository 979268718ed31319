/*
 * Builds one of two scrollable panels for a MainActivity, chosen by which constructor was used.
 * Mode 0 shows two plural-formatted counts taken from the pending operation state, followed by a
 * text view handed to showLoadingIndicator together with a SizeCalculator. Mode 1 shows five
 * percentage labels from 80% to 120%, all wired to the same callback. The single argument field
 * holds the SizeCalculator in mode 0 and the callback in mode 1, and invoke() casts it to match
 * the mode.
 */
package app.adapters;

import app.filetree.ui2.Dimens;
import app.filetree.ui2.LayoutFactory;
import app.filetree.ui2.OperationState;
import app.filetree.ui2.UiPageFactory;
import app.dialog.UiUtils;
import app.util.CommonUtils;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.rallalix.filetree.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class ContentFactory implements Function1 {
    // Selects which panel invoke() builds.
    public final int mode;
    /**
     * Mode 0 passes this int in the eleventh createScrollablePanel argument. Mode 1 passes it
     * third, the slot where mode 0 passes a title resource id.
     */
    public final int padding;
    /**
     * Typed Object because it holds a SizeCalculator or a Function1 depending on the constructor.
     * invoke() casts it by mode, so a mismatched value would fail with ClassCastException.
     */
    public final Object argument;

    /**
     * Sets mode 1: invoke() builds the percentage label panel.
     */
    public ContentFactory(int i, Function1 function1) {
        this.mode = 1;
        this.padding = i;
        this.argument = function1;
    }

    /**
     * Sets mode 0: invoke() builds the counts panel with the SizeCalculator's loading indicator.
     */
    public ContentFactory(SizeCalculator sizeCalculator, int i) {
        this.mode = 0;
        this.argument = sizeCalculator;
        this.padding = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.argument;
        // Any mode other than 0 falls to the default branch, and only the two constructors set
        // mode (to 0 or 1).
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                // Starts empty and is passed to showLoadingIndicator with the calculator. It is
                // placed last in the panel.
                TextView createPaddedTextView = CommonUtils.createPaddedTextView(mainActivity, "");
                CommonUtils.showLoadingIndicator(createPaddedTextView, (SizeCalculator) obj2);
                // Two counters start at 0 and are filled in by the LayoutFactory callback while
                // visitAll walks OperationState.pending. The first feeds the first quantity
                // string, the second feeds the second.
                IntRef intRef = new IntRef();
                IntRef intRef2 = new IntRef();
                OperationState.pending.visitAll(new UiPageFactory(15), new LayoutFactory(intRef, intRef2, 2));
                Resources resources = mainActivity.getResources();
                int i = intRef.element;
                // getQuantityString picks the plural form from i and also formats i into it. A
                // count of 1 selects the singular form, a count of 3 the plural.
                String quantityString = resources.getQuantityString(2131623937, i, Integer.valueOf(i));
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                Resources resources2 = mainActivity.getResources();
                int i2 = intRef2.element;
                String quantityString2 = resources2.getQuantityString(2131623936, i2, Integer.valueOf(i2));
                Intrinsics.checkNotNullExpressionValue(quantityString2, "getQuantityString(...)");
                String string = mainActivity.getString(2131755087);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                TextView textView = CommonUtils.createTextView(mainActivity, string);
                // Both counts share one line joined by ", ".
                TextView textView2 = CommonUtils.createPaddedTextView(mainActivity, quantityString + ", " + quantityString2);
                String string2 = mainActivity.getString(2131755088);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // Row order is heading, counts line, second heading, then the loading-indicator
                // view.
                return UiUtils.createScrollablePanel(mainActivity, CollectionsKt.arrayListOf(new View[]{textView, textView2, CommonUtils.createTextView(mainActivity, string2), createPaddedTextView}), Integer.valueOf(2131755122), null, null, null, null, 0, 0, 0, this.padding, 0, 0, 0, 516080);
            default:
                MainActivity activity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Five labels for scale factors 0.8 to 1.2 in steps of 0.1. Each one receives the
                // same callback stored in argument.
                return UiUtils.createScrollablePanel(activity, CollectionsKt.listOf(new TextView[]{ViewFactory.createPercentLabel(activity, (Function1) obj2, 0.8f), ViewFactory.createPercentLabel(activity, (Function1) obj2, 0.9f), ViewFactory.createPercentLabel(activity, (Function1) obj2, 1.0f), ViewFactory.createPercentLabel(activity, (Function1) obj2, 1.1f), ViewFactory.createPercentLabel(activity, (Function1) obj2, 1.2f)}), Integer.valueOf(this.padding), null, null, null, null, ViewFactory.labelId, 0, 0, 8388659, Dimens.dpToPx(64), Dimens.dpToPx(64), 0, 466680);
        }
    }
}
