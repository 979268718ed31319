/*
 * Builds the dialog and menu views the app assembles in code, and also holds unrelated static
 * helpers: ad request classification, array iterate and reduce steps for a script evaluator, key
 * event dispatch for platforms below API 28, image header probing over a list of Glide parsers,
 * boxing of primitive Kotlin classes, and work enqueueing. The view builders share one look,
 * taking colors from w1 and d_2 fields and sizes from Dimens. A row from createTextItem,
 * createSwitchRow or createCheckBox can be placed in the content list that createScrollablePanel
 * wraps in a scroll view with a title row and button bar. Static state is limited to reflection
 * lookups cached by the key dispatch code and a ContentResolver that must be assigned before
 * getContentResolver is called.
 */
package app.dialog;

import androidx.core.view.KeyEventDispatcher;
import app.layout.KeyEventTag;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import app.filetree.ui2.AttachStateListener;
import app.filetree.ui2.ClickActionHandler;
import app.filetree.ui2.Dimens;
import app.filetree.ui2.ThemeUtils;

import app.adapters.SwitchListener;
import app.adapters.ConfirmClickListener;
import app.adapters.DragListener;
import app.adapters.FocusHideListener;
import app.adapters.InsetsHolder;
import app.adapters.RoundedBorderDrawable;
import app.adapters.ShowKeyboardOnAttach;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.ImageHeaderParser;
import com.rallalix.filetree.MainActivity;
import com.google.android.gms.internal.ads.D7;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.Mq;
import com.google.android.gms.internal.ads.Nd;
import com.google.android.gms.internal.ads.nl;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.w1;

import app.filetree.adclient.AdsModule;
import app.ads.EditorActionListener;
import app.ads.PrefsHolder;

import androidx.appcompat.widget.SwitchCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.work.JobRequest;
import app.work.WorkLogger;
import app.work.impl.WorkChain;
import app.work.impl.WorkScheduler;
import app.work.utils.EnqueueTask;

import kotlin.jvm.functions.Function0;
import app.core.Enqueuer;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.script.ScriptState;
import app.tasks.IndexedRunnable;

/**
 * enqueue is the only instance method and casts this to WorkScheduler, so a subclass that is not a
 * WorkScheduler throws ClassCastException when it enqueues. All other members are static and need
 * no instance.
 */
public abstract class UiUtils implements Enqueuer {

    /**
     * Set once the Dialog listener field lookup has been tried, whether it found the field or not,
     * so later dialog events skip the lookup.
     */
    public static boolean dialogListenerChecked;
    /**
     * Same role for the onMenuKeyEvent lookup; the method found on the first action bar's class is
     * reused for every later action bar.
     */
    public static boolean menuKeyEventChecked;
    /**
     * Made accessible when found; stays null when Dialog has no such field, and the dialog
     * listener step is then skipped.
     */
    public static Field dialogOnKeyListenerField;
    /**
     * Null when the lookup failed, in which case the menu key goes straight on to the window.
     */
    public static Method onMenuKeyEventMethod;
    /**
     * Read through getContentResolver, which throws while this is still null.
     */
    public static ContentResolver contentResolver;
    public static List persistedUriPermissions;

    /**
     * Maps the query_info_type string to a numeric code. Codes skip 2: requester_type_0 gives 1,
     * and requester_type_N for N from 1 to 8 gives N + 2, so requester_type_2 returns 4. An
     * absent, empty or unrecognised type falls through to 2.
     */
    public static int getRequesterType(Bundle bundle) {
        Bundle adMobExtras = bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
        // When the nested adapter bundle exists it fully replaces the outer bundle, and the outer
        // query_info_type is not consulted.
        String type = (adMobExtras != null ? adMobExtras : bundle).getString("query_info_type");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "requester_type_0":
                    return 1;
                case "requester_type_1":
                    return 3;
                case "requester_type_2":
                    return 4;
                case "requester_type_3":
                    return 5;
                case "requester_type_4":
                    return 6;
                case "requester_type_5":
                    return 7;
                case "requester_type_6":
                    return 8;
                case "requester_type_7":
                    return 9;
                case "requester_type_8":
                    return 10;
                default:
                    break;
            }
        }
        return 2;
    }

    /**
     * Walks the indices that array.m() yields and skips those for which array.q(index) is false.
     * It calls callback with the element, its index as a double and the array itself. Each
     * callback result is stored in the new array at the same index, so skipped and filtered
     * indices leave gaps instead of shifting later results down.
     */
    public static com.google.android.gms.internal.measurement.d_2 iterateArray(
            com.google.android.gms.internal.measurement.d_2 array, ScriptState state, m_2 callback,
            Boolean stopValue, Boolean keepValue) {
        com.google.android.gms.internal.measurement.d_2 result = new com.google.android.gms.internal.measurement.d_2();
        Iterator iterator = array.m();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            if (!array.q(index)) {
                continue;
            }
            n_2 element = array.j(index);
            Double position = (double) index;
            n_2 value = callback.a(state, Arrays.asList(new n_2[]{element,
                    new com.google.android.gms.internal.measurement.g_2(position), array}));
            // Iteration stops at the first result whose f() equals stopValue, and that result is
            // not stored.
            if (value.f().equals(stopValue)) {
                break;
            }
            // With a null keepValue every result is stored; otherwise only results whose f()
            // equals keepValue are kept. For example, with keepValue true, a result whose f() is
            // false is dropped and leaves a gap at its index.
            if (keepValue != null && !value.f().equals(keepValue)) {
                continue;
            }
            result.p(index, value);
        }
        return result;
    }

    /**
     * Turns a query_info_type string into a short label. Null or empty gives "unspecified",
     * requester_type_N for N from 0 to 8 gives the digit N, and any other string is returned as
     * is. Unlike getRequesterType, the digit here matches the suffix, so requester_type_2 gives
     * "2" where that method gives 4.
     */
    public static String getRequesterTypeLabel(String type) {
        if (TextUtils.isEmpty(type)) {
            return "unspecified";
        }
        switch (type) {
            case "requester_type_0":
                return "0";
            case "requester_type_1":
                return "1";
            case "requester_type_2":
                return "2";
            case "requester_type_3":
                return "3";
            case "requester_type_4":
                return "4";
            case "requester_type_5":
                return "5";
            case "requester_type_6":
                return "6";
            case "requester_type_7":
                return "7";
            case "requester_type_8":
                return "8";
            default:
                return type;
        }
    }

    /**
     * Folds the array through a callback in either direction. list holds the unevaluated
     * arguments: the first must evaluate through state.evaluator to an h_2, and the optional
     * second is the starting accumulator. Without a starting value the first visited element seeds
     * the accumulator, so an empty array is rejected. Each callback call receives the accumulator,
     * the element, its index as a double and the array.
     */
    public static n_2 reduceArray(com.google.android.gms.internal.measurement.d_2 array, ScriptState state,
            ArrayList list, boolean fromStart) {
        // step starts at -1 for right-to-left and is set to 1 below when fromStart is set.
        int step = -1;
        com.bumptech.glide.c.A("reduce", 1, list);
        com.bumptech.glide.c.B(2, "reduce", list);
        n_2 callbackArg = (n_2) list.get(0);
        n_2 callbackValue = ((t_2) state.evaluator).a(state, callbackArg);
        if (!(callbackValue instanceof com.google.android.gms.internal.measurement.h_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        n_2 accumulator;
        if (list.size() == 2) {
            n_2 initialArg = (n_2) list.get(1);
            accumulator = ((t_2) state.evaluator).a(state, initialArg);
            // A starting value that evaluates to an f is refused, and so is any callback result of
            // that type in the loop below.
            if (accumulator instanceof com.google.android.gms.internal.measurement.f) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            if (array.i() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        com.google.android.gms.internal.measurement.h_2 callback = (com.google.android.gms.internal.measurement.h_2) callbackValue;
        int length = array.i();
        int index;
        if (fromStart) {
            index = 0;
        } else {
            index = length - 1;
        }
        // lastIndex is the final index to visit: length - 1 going forward, 0 going backward.
        int lastIndex = fromStart ? length - 1 : 0;
        if (fromStart) {
            step = 1;
        }
        // With no starting value, the first element in walk order becomes the accumulator and the
        // walk begins one step further on, so that element is not folded into itself.
        if (accumulator == null) {
            accumulator = array.j(index);
            index += step;
        }
        // (lastIndex - index) * step stays non-negative until index passes lastIndex, in either
        // direction. Trace for a three-element array walked from the end with no starting value:
        // index starts at 2, seeds the accumulator and moves to 1. Then (0 - 1) * -1 = 1 and (0 -
        // 0) * -1 = 0 both run, and at index -1 the product is -1, which ends the loop.
        for (; (lastIndex - index) * step >= 0; index += step) {
            // Indices for which array.q is false are passed over without calling the callback.
            if (array.q(index)) {
                n_2 element = array.j(index);
                Double position = (double) index;
                accumulator = callback.a(state, Arrays.asList(new n_2[]{accumulator, element,
                        new com.google.android.gms.internal.measurement.g_2(position), array}));
                if (accumulator instanceof com.google.android.gms.internal.measurement.f) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    /**
     * A null request or null extras gives "unspecified". When extras are present the raw value is
     * returned, and that value is null when the key is missing.
     */
    public static String getQueryInfoType(PrefsHolder request) {
        if (request != null) {
            BaseBundle extras = request.extras;
            if (extras != null) {
                return extras.getString("query_info_type");
            }
        }
        return "unspecified";
    }

    /**
     * Does nothing unless the flag stored in AdsModule.instance.flags under H7.F6 is true.
     * Otherwise the source, action name and key/value pairs are wrapped in an IndexedRunnable with
     * code 19 and handed to Nd.a.execute.
     */
    public static void postAdEvent(nl source, String action, Pair... pairs) {
        D7 flag = H7.F6;
        if (!(Boolean) AdsModule.instance.flags.get(flag)) {
            return;
        }
        Nd.a.execute(new IndexedRunnable(source, action, pairs, 19));
    }

    /**
     * Classifies a request into codes 1 to 5. A set mq.r wins with 2. Otherwise the request's
     * listener and label decide: neither gives 1, listener only gives 3, label only gives 4, and
     * both give 5.
     */
    public static int getRequestSource(Mq mq) {
        if (mq.r) {
            return 2;
        }
        PrefsHolder request = mq.d;
        EditorActionListener listener = request.listener;
        String label = request.label;
        if (listener == null && label == null) {
            return 1;
        }
        if (listener != null && label != null) {
            return 5;
        }
        if (listener != null) {
            return 3;
        }
        return 4;
    }

    /**
     * Dispatches a key event through the given window callback. From API 28 the component's
     * superDispatchKeyEvent does all of it, while older versions rebuild the chain by hand.
     * Activities get onUserInteraction, a menu key hook on the action bar, the window, the
     * pre-hierarchy listeners and finally KeyEvent.dispatch. Dialogs get their own key listener
     * first and then the same window steps. Any other callback gets only the pre-hierarchy
     * listeners and superDispatchKeyEvent. A null component returns false without dispatching.
     */
    public static boolean dispatchKeyEventCompat(KeyEventDispatcher.Component keyEventProcessor, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (keyEventProcessor == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return keyEventProcessor.superDispatchKeyEvent(keyEvent);
        }
        // Non-activity path; the activity path starts after this block.
        if (!(callback instanceof Activity)) {
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // The private listener field is looked up only on the first dialog event. A
                // missing field is swallowed and leaves the cached field null.
                if (!dialogListenerChecked) {
                    try {
                        Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                        dialogOnKeyListenerField = declaredField;
                        declaredField.setAccessible(true);
                    } catch (NoSuchFieldException e) {
                    }
                    dialogListenerChecked = true;
                }
                Field field = dialogOnKeyListenerField;
                DialogInterface.OnKeyListener onKeyListener = null;
                if (field != null) {
                    try {
                        onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                    } catch (IllegalAccessException e2) {
                    }
                }
                // The dialog's own key listener gets the event first. When it returns true, the
                // event counts as handled without reaching the window.
                if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                    Window window = dialog.getWindow();
                    // Window views come next. If nothing there consumes the event, the
                    // pre-hierarchy listeners on the decor view get it, then KeyEvent.dispatch
                    // calls the dialog's own key callbacks using the decor view's dispatcher state
                    // for press tracking.
                    if (window.superDispatchKeyEvent(keyEvent)) {
                        return true;
                    }
                    View decorView = window.getDecorView();
                    if (!KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
                        return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                    }
                    return true;
                }
                return true;
            }
            // Generic callback: the event is handled when either the pre-hierarchy listeners on
            // view take it or the component's superDispatchKeyEvent does. A null view skips the
            // first step.
            if ((view == null || !KeyEventDispatcher.dispatchBeforeHierarchy(view, keyEvent)) && !keyEventProcessor.superDispatchKeyEvent(keyEvent)) {
                return false;
            }
            return true;
        }
        Activity activity = (Activity) callback;
        // Reported first, as Activity.dispatchKeyEvent does, before any handler sees the event.
        activity.onUserInteraction();
        Window window2 = activity.getWindow();
        // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KeyEvent.KEYCODE_MENU; only
        // that pair reaches the action bar hook.
        if (window2.hasFeature(8)) {
            ActionBar actionBar = activity.getActionBar();
            if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                // onMenuKeyEvent is looked up by name on the action bar's class only once and then
                // cached; a missing method leaves the cache null.
                if (!menuKeyEventChecked) {
                    try {
                        onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                    } catch (NoSuchMethodException e3) {
                    }
                    menuKeyEventChecked = true;
                }
                Method method = onMenuKeyEventMethod;
                boolean z = false;
                if (method != null) {
                    try {
                        // A null or false result, or a failed invocation, leaves z false, and the
                        // event continues to the window.
                        Object invoke = method.invoke(actionBar, keyEvent);
                        if (invoke != null) {
                            z = ((Boolean) invoke).booleanValue();
                        }
                    } catch (IllegalAccessException | InvocationTargetException e4) {
                    }
                }
                if (z) {
                    return true;
                }
            }
        }
        // Same tail as the dialog path: window views, then pre-hierarchy listeners on the decor
        // view, then KeyEvent.dispatch to the activity's own key callbacks.
        if (window2.superDispatchKeyEvent(keyEvent)) {
            return true;
        }
        View decorView2 = window2.getDecorView();
        if (!KeyEventDispatcher.dispatchBeforeHierarchy(decorView2, keyEvent)) {
            return keyEvent.dispatch(activity, decorView2 != null ? decorView2.getKeyDispatcherState() : null, activity);
        }
        return true;
    }


    /**
     * Works below API 28 only; newer versions return false immediately. Per-view state lives in a
     * KeyEventTag stored as a view tag: the last event seen, held weakly, and a SparseArray from
     * key code to a weak reference to a view. An event identical to the last one, or one with no
     * view recorded for its key code, returns false.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        if (Build.VERSION.SDK_INT < 28) {
            KeyEventTag tag = (KeyEventTag) view.getTag(2131296429);
            Reference weakReference = null;
            if (tag == null) {
                // Created on first use with all three parts empty, and stored under the same tag
                // key so later events on this view reuse it.
                tag = new KeyEventTag();
                tag.trackedViews = null;
                tag.keyViews = null;
                tag.lastEvent = null;
                view.setTag(2131296429, tag);
            }
            Reference lastEvent = tag.lastEvent;
            if (lastEvent == null || lastEvent.get() != keyEvent) {
                // Held weakly so the tag does not keep the event alive, while a repeated dispatch
                // of the same event object is still recognised by identity.
                tag.lastEvent = new WeakReference<>(keyEvent);
                if (tag.keyViews == null) {
                    tag.keyViews = new SparseArray<>();
                }
                SparseArray sparseArray = tag.keyViews;
                // Action 1 is KeyEvent.ACTION_UP, so a release removes the key code's entry while
                // still using it for this event.
                if (keyEvent.getAction() == 1) {
                    int index = sparseArray.indexOfKey(keyEvent.getKeyCode());
                    if (index >= 0) {
                        weakReference = (WeakReference) sparseArray.valueAt(index);
                        sparseArray.removeAt(index);
                    }
                }
                // When the release branch found nothing, or the action is not a release, the entry
                // is only read and left in place.
                if (weakReference == null) {
                    weakReference = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
                }
                if (weakReference != null) {
                    View view2 = (View) weakReference.get();
                    if (view2 != null && view2.isAttachedToWindow()) {
                        ArrayList arrayList = (ArrayList) view2.getTag(2131296430);
                        if (arrayList != null) {
                            int last = arrayList.size() - 1;
                            if (last >= 0) {
                                arrayList.get(last).getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                    // Any recorded entry makes the event count as handled, even when its view has
                    // been collected or detached.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the string resource and delegates, so both entry points build identical rows.
     */
    public static final TextView createTextItem(MainActivity activity, int textResId, Function0 onClick, Integer iconResId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String string = activity.getString(textResId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return createTextItemFromString(activity, string, onClick, iconResId);
    }

    public static final TextView createTextItemFromString(MainActivity activity, String str, Function0 onClick, Integer iconResId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str, "text");
        TextView tv = new TextView(activity);
        tv.setLayoutParams(createFullWidthParams());
        tv.setMinimumHeight(Dimens.dpToPx(48));
        tv.setMaxWidth(Dimens.dpToPx(250));
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The ripple has no content layer and an opaque white mask, so the row itself stays
        // transparent and the press ripple is limited to the row's bounds.
        tv.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));
        // Without an icon the text gets 16dp on both sides. With an icon, the icon sits at the
        // start as a compound drawable with an 8dp gap, and the start padding shrinks to 8dp.
        if (iconResId == null) {
            tv.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(8), Dimens.dpToPx(16), Dimens.dpToPx(8));
        } else {
            // setCompoundDrawables uses the bounds already set on each drawable, which
            // getTintedDrawable provides.
            tv.setCompoundDrawables(getTintedDrawable(activity, iconResId, w1.f), null, null, null);
            tv.setCompoundDrawablePadding(Dimens.dpToPx(8));
            tv.setPadding(Dimens.dpToPx(8), Dimens.dpToPx(8), Dimens.dpToPx(16), Dimens.dpToPx(8));
        }
        tv.setText(str);
        // Sizes in sp are multiplied by Dimens.textScale, here and in the other builders, so the
        // app-wide scale applies on top of the system font scale.
        tv.setTextSize(16.0f * Dimens.textScale);
        // 0 is BREAK_STRATEGY_SIMPLE.
        tv.setBreakStrategy(0);
        tv.setTextColor(w1.d);
        // The click goes through SwitchListener with variant 0. The other builders here pass 3 for
        // clickable items, 2 for text buttons and 1 for icon buttons.
        tv.setOnClickListener(new SwitchListener(onClick, 0));
        return tv;
    }

    /**
     * Same row styling as createTextItemFromString, with the box tinted w1.f; no listener is
     * attached here.
     */
    public static final CheckBox createCheckBox(MainActivity activity, String label, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setLayoutParams(createFullWidthParams());
        checkBox.setMinimumHeight(Dimens.dpToPx(48));
        checkBox.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        checkBox.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));
        checkBox.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(8), Dimens.dpToPx(16), Dimens.dpToPx(8));
        checkBox.setButtonTintList(ColorStateList.valueOf(w1.f));
        checkBox.setText(label);
        checkBox.setTextSize(16.0f * Dimens.textScale);
        checkBox.setTextColor(w1.d);
        checkBox.setChecked(isChecked);
        return checkBox;
    }

    /**
     * Resolves the title from resources and delegates to the String variant.
     */
    public static final LinearLayout createClickableItem(MainActivity activity, final int textResId, String description, final Function0 onClick) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String text = activity.getString(textResId);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return createClickableItemFromString(activity, text, description, onClick);
    }

    /**
     * Builds a vertical block with a title line and, when description is non-null, a smaller
     * second line in w1.e. The whole block is the click target, so both lines share one ripple and
     * one callback.
     */
    public static final LinearLayout createClickableItemFromString(MainActivity activity, String text, String description, Function0 onClick) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LinearLayout itemLayout = new LinearLayout(activity);
        itemLayout.setLayoutParams(createFullWidthParams());
        itemLayout.setMinimumHeight(Dimens.dpToPx(48));
        itemLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));
        itemLayout.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(8), Dimens.dpToPx(16), Dimens.dpToPx(8));
        itemLayout.setOnClickListener(new SwitchListener(onClick, 3));
        TextView tv = new TextView(activity);
        tv.setLayoutParams(createWrapContentParams());
        tv.setMaxWidth(Dimens.dpToPx(250));
        tv.setText(text);
        tv.setTextSize(16.0f * Dimens.textScale);
        tv.setBreakStrategy(0);
        tv.setTextColor(w1.d);
        itemLayout.addView(tv);
        // A null description stops after the title, so the block holds one child instead of two.
        if (description == null) {
            return itemLayout;
        }
        TextView tv2 = new TextView(activity);
        tv2.setLayoutParams(createWrapContentParams());
        tv2.setMaxWidth(Dimens.dpToPx(250));
        tv2.setText(description);
        tv2.setTextSize(14.0f * Dimens.textScale);
        tv2.setBreakStrategy(0);
        tv2.setTextColor(w1.e);
        itemLayout.addView(tv2);
        return itemLayout;
    }

    /**
     * Builds a horizontal row with a weighted text column that takes all the width not used by the
     * switch, so the switch sits at the end edge. A tap anywhere on the row goes to
     * ConfirmClickListener with variant 1 and the switch.
     */
    public static LinearLayout createSwitchRow(MainActivity activity, int textResId, boolean checked) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(createFullWidthParams());
        linearLayout.setMinimumHeight(Dimens.dpToPx(48));
        linearLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        linearLayout.setBackground(ThemeUtils.createDefaultRipple());
        linearLayout.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(8), Dimens.dpToPx(16), Dimens.dpToPx(8));
        LinearLayout linearLayout2 = new LinearLayout(activity);
        // Width 0 with weight 1 gives this column the space left after the switch; the 16dp end
        // padding keeps the text off the switch.
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setPadding(0, 0, Dimens.dpToPx(16), 0);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(createWrapContentParams());
        textView.setMaxWidth(Dimens.dpToPx(250));
        textView.setText(textResId);
        textView.setTextSize(16.0f * Dimens.textScale);
        textView.setBreakStrategy(0);
        textView.setTextColor(w1.d);
        linearLayout2.addView(textView);
        linearLayout.addView(linearLayout2);
        // These are state lists for unchecked (negated android.R.attr.state_checked) and checked.
        // The first matching entry wins, so this order pairs with the color arrays below.
        int[][] states = {new int[]{-16842912}, new int[]{16842912}};
        SwitchCompat switchCompat = new SwitchCompat(activity);
        switchCompat.setLayoutParams(createWrapContentParams());
        int i = w1.f;
        // Track and thumb colors derive from w1.f through ThemeUtils.scaleSaturation: the
        // unchecked track uses 2/3, the checked track 1/2, the unchecked thumb 1/3, and the
        // checked thumb uses the color itself.
        switchCompat.setTrackTintList(new ColorStateList(states, new int[]{ThemeUtils.scaleSaturation(i, 0.6666667f), ThemeUtils.scaleSaturation(i, 0.5f)}));
        switchCompat.setThumbTintList(new ColorStateList(states, new int[]{ThemeUtils.scaleSaturation(i, 0.33333334f), w1.f}));
        switchCompat.setChecked(checked);
        linearLayout.addView(switchCompat);
        linearLayout.setOnClickListener(new ConfirmClickListener(1, switchCompat));
        return linearLayout;
    }

    /**
     * Builds a line one dp tall, full width minus 8dp margins on each side, filled with d_2.c.
     */
    public static final LinearLayout createDividerView(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, Dimens.dpToPx(1));
        layoutParams.setMargins(Dimens.dpToPx(8), 0, Dimens.dpToPx(8), 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(com.bumptech.glide.d_2.c);
        return linearLayout;
    }

    /**
     * Creates an input field with the given id and text, between 200 and 300dp wide, and arranges
     * for the soft keyboard to show once the field is attached.
     */
    public static final EditText createEditText(int i, MainActivity mainActivity, String str) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        Intrinsics.checkNotNullParameter(str, "text");
        EditText editText = new EditText(mainActivity);
        editText.setId(i);
        editText.setLayoutParams(createWrapContentParams());
        editText.setMinWidth(Dimens.dpToPx(200));
        editText.setMaxWidth(Dimens.dpToPx(300));
        editText.setMinHeight(Dimens.dpToPx(48));
        editText.setPadding(Dimens.dpToPx(8), Dimens.dpToPx(8), Dimens.dpToPx(8), Dimens.dpToPx(8));
        // 8 is IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS, which keeps the field and its
        // descendants out of autofill.
        editText.setImportantForAutofill(8);
        editText.setText(str);
        editText.setTextSize(16.0f * Dimens.textScale);
        editText.setTextColor(w1.d);
        // The selection highlight is w1.d mixed half and half with d_2.a, then moved a quarter of
        // the way toward ThemeUtils.contrastLevel.
        editText.setHighlightColor(ColorUtils.blendARGB(ColorUtils.blendARGB(w1.d, com.bumptech.glide.d_2.a, 0.5f), ThemeUtils.contrastLevel, 0.25f));
        // Focus and the keyboard need the view to be in a window, so a field not yet attached
        // defers both to ShowKeyboardOnAttach.
        if (editText.isAttachedToWindow()) {
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, 0);
            }
        } else {
            editText.addOnAttachStateChangeListener(new ShowKeyboardOnAttach(editText, editText, mainActivity));
        }
        editText.setOnFocusChangeListener(new FocusHideListener(mainActivity, editText));
        return editText;
    }

    /**
     * Styled like createCheckBox; no group or listener is set here.
     */
    public static final RadioButton createRadioButton(MainActivity activity, String label) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        RadioButton radioButton = new RadioButton(activity);
        radioButton.setLayoutParams(createFullWidthParams());
        radioButton.setMinimumHeight(Dimens.dpToPx(48));
        radioButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        radioButton.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));
        radioButton.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(8), Dimens.dpToPx(16), Dimens.dpToPx(8));
        radioButton.setButtonTintList(ColorStateList.valueOf(w1.f));
        radioButton.setText(label);
        radioButton.setTextSize(16.0f * Dimens.textScale);
        radioButton.setTextColor(w1.d);
        return radioButton;
    }

    /**
     * Assembles a panel: an optional title row, a content view and an optional button bar, stacked
     * in a vertical wrapper inside a FrameLayout padded for the window insets. Content is either
     * absListView, with its dividers removed when it is a ListView, or a ScrollView around a
     * vertical layout of the views in list. The panel either fills the frame with a flat
     * background, or floats as a card of the given width and gravity with a DragListener touch
     * handler.
     */
    public static FrameLayout createScrollablePanel(MainActivity mainActivity, List list, Integer num, AbsListView absListView, kotlin.Pair dialogButton, List list2, List list3, int i, int i2, int i3, int gravity, int startPadding, int topPadding, int endPadding, int flags) {
        // A set bit in flags selects the default value of the matching optional argument.
        Integer iconResId = 2131230881;
        // Bit 4 removes the title row. Bit 8 keeps the title but drops its icon, which is
        // otherwise the fixed drawable resource set just above.
        Integer titleResId = (flags & 4) != 0 ? null : num;
        if ((flags & 8) != 0) {
            iconResId = null;
        }
        // Bit 0x10 discards absListView, so the ScrollView built from list is used instead; list
        // must then be non-null.
        ViewGroup view = (flags & 0x10) != 0 ? null : absListView;
        kotlin.Pair titleButton = (flags & 0x20) != 0 ? null : dialogButton;
        List textButtons = (flags & 0x40) != 0 ? null : list2;
        List iconButtons = (flags & 0x80) != 0 ? null : list3;
        // -1 is View.NO_ID for the frame and content ids, and -2 is WRAP_CONTENT for the floating
        // card width.
        int frameId = (flags & 0x100) != 0 ? -1 : i;
        int contentId = (flags & 0x200) != 0 ? -1 : i2;
        int width = (flags & 0x400) != 0 ? -2 : i3;
        // Bit 0x1000 turns the full-screen layout off and builds a floating card instead; bit
        // 0x40000 below likewise turns off the insets animation callback.
        boolean fullScreen = (flags & 0x1000) == 0;
        if ((flags & 0x2000) != 0) {
            gravity = 17;
        }
        if ((flags & 0x4000) != 0) {
            startPadding = Dimens.dpToPx(2);
        }
        // The default top padding depends on gravity: 0x30 is Gravity.VERTICAL_GRAVITY_MASK and 48
        // is TOP, so a top-anchored panel gets 2dp and any other gets 16dp. With flags 0x2000 |
        // 0x8000, gravity becomes 17 (CENTER), 17 & 0x30 = 16, and top is 16dp.
        int top = (flags & 0x8000) != 0 ? ((gravity & 0x30) == 48 ? Dimens.dpToPx(2) : Dimens.dpToPx(16)) : topPadding;
        int end = (flags & 0x10000) != 0 ? Dimens.dpToPx(2) : endPadding;
        // Bottom padding has no argument: bit 0x20000 gives 16dp and a clear bit gives 0.
        int bottom = (flags & 0x20000) != 0 ? Dimens.dpToPx(16) : 0;
        boolean handleInsets = (flags & 0x40000) == 0;
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        LinearLayout createTextItem = null;
        if (titleResId != null) {
            String string = mainActivity.getString(titleResId.intValue());
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            createTextItem = buildIconTextRow(mainActivity, string, iconResId, titleButton);
        }

        if (view != null) {
            if (view instanceof ListView) {
                ListView listView = (ListView) view;
                // A supplied ListView keeps its adapter and only loses its dividers; other
                // AbsListView types are used unchanged.
                listView.setDivider((Drawable) null);
            }
        } else {
            view = new ScrollView(mainActivity);
            LinearLayout linearLayout = new LinearLayout(mainActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            // Views from list are added in order. Each must not already have a parent, or addView
            // throws.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                linearLayout.addView((View) it.next());
            }

            ((ScrollView) view).addView(linearLayout);
        }

        // Applied to the supplied list view or the new ScrollView, which stays the scrolling view
        // even when a wrapper is added around it later.
        view.setId(contentId);
        view.setScrollBarSize(Dimens.dpToPx(6));
        view.setScrollBarStyle(0);
        ThemeUtils.tintScrollbarDefault(view, 4);
        Object bar = null;
        // The bar is built only when a button list is given. Text buttons take precedence, and
        // icon buttons are used only when textButtons is null.
        if (textButtons != null || iconButtons != null) {
            LinearLayout buttonRow = new LinearLayout(mainActivity);
            buttonRow.setLayoutParams(createFullWidthParams());
            buttonRow.setGravity(Gravity.END);
            buttonRow.setPadding(Dimens.dpToPx(2), Dimens.dpToPx(2), Dimens.dpToPx(2), Dimens.dpToPx(2));
            List right = iconButtons;

            if (textButtons != null) {
                Iterator textButtonList = textButtons.iterator();
                while (textButtonList.hasNext()) {
                    kotlin.Pair btn = (kotlin.Pair) textButtonList.next();
                    TextView textView = new TextView(mainActivity);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinimumWidth(Dimens.dpToPx(72));
                    textView.setMinimumHeight(Dimens.dpToPx(48));
                    textView.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));
                    textView.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(8), Dimens.dpToPx(16), Dimens.dpToPx(8));
                    textView.setTextSize(16.0f * Dimens.textScale);
                    textView.setTextColor(w1.g);
                    // Each pair holds a string resource id first and a Function0 click action
                    // second.
                    textView.setText(((Number) btn.getFirst()).intValue());
                    textView.setOnClickListener(new SwitchListener((Function0) btn.getSecond(), 2));
                    buttonRow.addView(textView);
                }
            } else if (right != null) {
                Iterator iconButtonList = right.iterator();
                while (iconButtonList.hasNext()) {
                    kotlin.Pair iconBtn = (kotlin.Pair) iconButtonList.next();
                    ImageButton imageButton = new ImageButton(mainActivity);
                    imageButton.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPx(48), Dimens.dpToPx(48)));
                    imageButton.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));
                    imageButton.setPadding(Dimens.dpToPx(8), Dimens.dpToPx(8), Dimens.dpToPx(8), Dimens.dpToPx(8));
                    imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Icon pairs hold a drawable resource id first, tinted with w1.f, and the
                    // click action second.
                    imageButton.setImageDrawable(getTintedDrawable(mainActivity, ((Number) iconBtn.getFirst()).intValue(), w1.f));
                    imageButton.setOnClickListener(new SwitchListener((Function0) iconBtn.getSecond(), 1));
                    buttonRow.addView(imageButton);
                }
            }

            bar = buttonRow;
        }

        FrameLayout frameLayout = new FrameLayout(mainActivity);
        frameLayout.setId(frameId);
        frameLayout.setLayoutParams(createFillParams());

        // A top-anchored panel also clears Dimens.iconSize at the top. Example: gravity 48 with
        // the default top gives 2dp plus iconSize, while a centered panel gives 16dp.
        int baseTop = top + ((gravity & 0x30) == 48 ? Dimens.iconSize : 0);

        Insets pad = Dimens.insets;
        // The insets in Dimens.insets are added on each side, so the panel stays inside the inset
        // area. The bottom is the flag-chosen 0 or 16dp plus the bottom inset.
        frameLayout.setPadding(pad.left + startPadding, pad.top + baseTop, pad.right + end, pad.bottom + bottom);

        LinearLayout wrapper = null;
        // The wrapper exists only when there is a title or a bar. Otherwise the content view
        // itself is sized and styled below.
        if (createTextItem != null || bar != null) {
            wrapper = new LinearLayout(mainActivity);
            wrapper.setOrientation(1);

            if (createTextItem != null) {
                wrapper.addView((View) createTextItem);

                LinearLayout divider = new LinearLayout(mainActivity);
                divider.setLayoutParams(new LinearLayout.LayoutParams(-1, Dimens.dpToPx(1)));
                divider.setBackgroundColor(w1.f);

                wrapper.addView((View) divider);
            }

            // Height 0 with weight 1 lets the content take the space left after the title and bar,
            // so a long list scrolls instead of pushing the bar out.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
            wrapper.addView(view);

            if (bar != null) {
                wrapper.addView((View) bar);
            }

            // Full-screen wrappers get a ClickActionHandler with variant 0. Floating ones get a
            // DragListener that shares two fresh float holders and the outer frame across touch
            // events.
            if (fullScreen) {
                wrapper.setOnClickListener(new ClickActionHandler(0));
            } else {
                Ref.FloatRef dragX = new Ref.FloatRef();
                Ref.FloatRef dragY = new Ref.FloatRef();
                wrapper.setOnTouchListener(new DragListener(dragX, dragY, frameLayout));
            }

            // From here on, view is the outermost panel view, either wrapper or content, and it
            // receives the size, background and padding below.
            view = wrapper;
        }

        // A full-screen panel fills the frame on a flat d_2.a background. A floating one uses the
        // given width, wrap-content height and gravity, and a RoundedBorderDrawable in the same
        // color.
        if (fullScreen) {
            view.setLayoutParams(createFillParams());
            view.setBackground(new ColorDrawable(com.bumptech.glide.d_2.a));
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -2);
            params.gravity = gravity;
            view.setLayoutParams((ViewGroup.LayoutParams) params);
            view.setBackground(new RoundedBorderDrawable(com.bumptech.glide.d_2.a));
        }

        int framePad = Dimens.dpToPx(2);
        view.setPadding(framePad, framePad, framePad, framePad);

        // InsetsHolder is registered as the insets animation callback on the panel view unless bit
        // 0x40000 is set.
        if (handleInsets) {
            InsetsHolder insetsHolder = new InsetsHolder(view);
            ViewCompat.setWindowInsetsAnimationCallback(view, insetsHolder);
        }

        frameLayout.addView(view);
        return frameLayout;
    }

    /**
     * Stores the owner as a tag under a fixed resource key, replacing any earlier value under that
     * key.
     */
    public static final void setBackPressedDispatcher(View view, OnBackPressedDispatcherOwner dispatcher) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(2131296447, dispatcher);
    }

    /**
     * MATCH_PARENT width, WRAP_CONTENT height.
     */
    public static final LinearLayout.LayoutParams createFullWidthParams() {
        return new LinearLayout.LayoutParams(-1, -2);
    }

    /**
     * WRAP_CONTENT both ways.
     */
    public static final LinearLayout.LayoutParams createWrapContentParams() {
        return new LinearLayout.LayoutParams(-2, -2);
    }

    public static final FrameLayout.LayoutParams createWrapParams() {
        return new FrameLayout.LayoutParams(-2, -2);
    }

    /**
     * MATCH_PARENT both ways, used for the outer frame and full-screen panels.
     */
    public static final FrameLayout.LayoutParams createFillParams() {
        return new FrameLayout.LayoutParams(-1, -1);
    }

    /**
     * Loads a drawable, tints it and sets its bounds so it can be used directly as a compound
     * drawable. mutate gives it its own state, so the tint does not spread to other drawables
     * loaded from the same resource. Size is the intrinsic size divided by Dimens.largeScale and
     * multiplied by Dimens.scale, truncated: a 96px icon with largeScale 3 and scale 2 becomes
     * 64px. A null drawable gives a transparent ColorDrawable instead.
     */
    public static final Drawable getTintedDrawable(MainActivity mainActivity, int iconResId, int tintColor) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        Drawable drawable = mainActivity.getDrawable(iconResId);
        if (drawable != null) {
            drawable.mutate();
            drawable.setTint(tintColor);
            drawable.setBounds(0, 0, (int) (((float) drawable.getIntrinsicWidth() / Dimens.largeScale) * Dimens.scale), (int) (((float) drawable.getIntrinsicHeight() / Dimens.largeScale) * Dimens.scale));

            return drawable;
        }

        return new ColorDrawable(0);
    }

    /**
     * Builds the title row: an optional leading 48dp icon, a bold single-line title in w1.f that
     * takes the remaining width and elides in the middle, and an optional trailing 48dp icon
     * button.
     */
    public static final LinearLayout buildIconTextRow(MainActivity activity, String text, Integer iconResId, kotlin.Pair extraTextButton) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(text, "text");

        LinearLayout rowLayout = new LinearLayout(activity);
        rowLayout.setLayoutParams(createFullWidthParams());
        rowLayout.setMinimumHeight(Dimens.dpToPx(48));
        rowLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // Side padding is 16dp, cut to 4dp on the side that holds an icon or button, since those
        // already carry 8dp inner padding.
        int startPadding = Dimens.dpToPx(16);
        int endPadding = Dimens.dpToPx(16);

        if (iconResId != null) {
            startPadding = Dimens.dpToPx(4);

            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPx(48), Dimens.dpToPx(48)));

            int iconPadding = Dimens.dpToPx(8);
            imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageDrawable(getTintedDrawable(activity, iconResId, w1.f));
            rowLayout.addView(imageView);
        }

        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        textView.setText(text);
        textView.setTextSize(16.0f * Dimens.textScale);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setTextColor(w1.f);
        rowLayout.addView(textView);

        if (extraTextButton != null) {
            endPadding = Dimens.dpToPx(4);

            ImageButton imageButton = new ImageButton(activity);
            imageButton.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPx(48), Dimens.dpToPx(48)));
            imageButton.setBackground(new RippleDrawable(ColorStateList.valueOf(com.bumptech.glide.d_2.e), null, new ColorDrawable(-1)));

            int iconPadding = Dimens.dpToPx(8);
            imageButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The pair's first element is the drawable resource id; the whole pair goes to
            // ConfirmClickListener with variant 0.
            imageButton.setImageDrawable(getTintedDrawable(activity, ((Number) extraTextButton.getFirst()).intValue(), w1.f));
            imageButton.setOnClickListener(new ConfirmClickListener(0, extraTextButton));

            rowLayout.addView(imageButton);
        }

        // Set last because the start and end values depend on which optional parts were added.
        rowLayout.setPadding(startPadding, 0, endPadding, 0);

        return rowLayout;
    }

    /**
     * Shows a short toast (0 is Toast.LENGTH_SHORT). With no formatArgs the message is used as is;
     * otherwise getString formats it with them.
     */
    public static final void showToast(MainActivity activity, int messageId, String... formatArgs) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Toast.makeText((Context) activity, (CharSequence) (formatArgs.length == 0 ? activity.getString(messageId) : activity.getString(messageId, Arrays.copyOf(formatArgs, formatArgs.length))), 0).show();
    }

    /**
     * Asks each parser in list order for the orientation and returns the first value other than
     * -1. It returns -1 when the stream is null or no parser knows the orientation.
     */
    public static int getImageOrientation(ArrayList list, InputStream stream, ArrayPool pool) throws IOException {
        if (stream != null) {
            // Parsers read from the stream, so it must support mark and reset to rewind between
            // them. A stream that does not is wrapped in Glide's buffering stream backed by the
            // pool.
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, pool);
            }
            // The read limit is 5,242,880 bytes (5 MiB); a parser that reads past it makes reset
            // fail.
            stream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
                int orientation;
                try {
                    orientation = parser.getOrientation(stream, pool);
                } finally {
                    // Rewinds in finally, so the next parser, or the caller after an exception,
                    // starts from the marked position.
                    stream.reset();
                }
                if (orientation != -1) {
                    return orientation;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the resolver set on the static field. Before it is assigned,
     * throwUninitializedPropertyAccessException raises an exception naming "resolver"; that call
     * always throws, so the throw after it is never reached.
     */
    public static final ContentResolver getContentResolver() {
        ContentResolver contentResolver = UiUtils.contentResolver;
        if (contentResolver != null) {
            return contentResolver;
        }

        Intrinsics.throwUninitializedPropertyAccessException("resolver");

        throw null;
    }

    /**
     * Same probing as getImageOrientation, returning the first type other than UNKNOWN. A null
     * stream or no match gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(ArrayList list, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, pool);
        }
        stream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(stream);
            } finally {
                stream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * ByteBuffer variant: no wrapping is needed, because the position is reset to 0 after each
     * parser so the next one reads from the start.
     */
    public static ImageHeaderParser.ImageType getBufferImageType(ArrayList list, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            ImageHeaderParser.ImageType type;
            // The finally resets the position even when a parser throws. The cast to Buffer binds
            // the call to Buffer.position(int), which exists on every Java runtime, instead of the
            // ByteBuffer override returning ByteBuffer from Java 9 on.
            try {
                type = parser.getType(buffer);
            } finally {
                ((Buffer) buffer).position(0);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * typeRef must be a ClassBasedDeclarationContainer, or the cast throws. Non-primitive classes are returned
     * unchanged.
     */
    public static final Class toBoxedClass(KClass typeRef) {
        Intrinsics.checkNotNullParameter(typeRef, "<this>");
        ClassBasedDeclarationContainer classRef = (ClassBasedDeclarationContainer) typeRef;
        Class cls = classRef.getJClass();
        if (cls.isPrimitive()) {
            String name = cls.getName();

            // Switches on hashCode and then checks equals: each label is the hash of the name
            // checked inside. For example, "int" hashes to 105*961 + 110*31 + 116 = 104431. The
            // equals call guards against another name with the same hash.
            switch (name.hashCode()) {
                case 104431:
                    if (name.equals("int")) {
                        cls = Integer.class;
                    }
                    break;
                case 3039496:
                    if (name.equals("byte")) {
                        cls = Byte.class;
                    }
                    break;
                case 3052374:
                    if (name.equals("char")) {
                        cls = Character.class;
                    }
                    break;
                case 3327612:
                    if (name.equals("long")) {
                        cls = Long.class;
                    }
                    break;
                case 3625364:
                    if (name.equals("void")) {
                        cls = Void.class;
                    }
                    break;
                case 64711720:
                    if (name.equals("boolean")) {
                        cls = Boolean.class;
                    }
                    break;
                case 97526364:
                    if (name.equals("float")) {
                        cls = Float.class;
                    }
                    break;
                case 109413500:
                    if (name.equals("short")) {
                        cls = Short.class;
                    }
                    break;
                case -1325958191:
                    if (name.equals("double")) {
                        cls = Double.class;
                    }
                    break;
            }

        }
        return cls;
    }

    /**
     * Registers an AttachStateListener holding listeners and action on view. With runNow it also
     * invokes action once right away, before any attach change.
     */
    public static final void runOnAttach(View view, List listeners, Function0 action, boolean runNow) {
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        view.addOnAttachStateChangeListener(new AttachStateListener(listeners, action));
        if (runNow) {
            action.invoke();
        }
    }

    /**
     * Builds a fixed 300dp-wide, wrap-height text block whose text the user can select.
     */
    public static final TextView createSelectableText(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPx(300), -2));
        textView.setPadding(Dimens.dpToPx(8), Dimens.dpToPx(8), Dimens.dpToPx(8), Dimens.dpToPx(8));
        textView.setTextSize(14.0f * Dimens.textScale);
        textView.setTextColor(w1.d);
        textView.setBreakStrategy(0);
        textView.setTextIsSelectable(true);
        return textView;
    }

    /**
     * Wraps the single request in a list and starts it as a new WorkChain on the scheduler.
     */
    public void enqueue(JobRequest request) {
        List list = Collections.singletonList(request);

        WorkScheduler scheduler = (WorkScheduler) this;
        if (!list.isEmpty()) {
            WorkChain enqueue = new WorkChain(scheduler, list);
            // A chain not yet enqueued is started by an EnqueueTask on the scheduler's
            // taskExecutor. One already marked enqueued only logs a warning listing its work ids.
            if (!enqueue.enqueued) {
                EnqueueTask task = new EnqueueTask(enqueue);
                scheduler.taskExecutor.execute(task);
            } else {
                WorkLogger.get().warning(WorkChain.TAG, "Already enqueued work ids (" + TextUtils.join(", ", enqueue.workIds) + ")", new Throwable[0]);
            }
        } else {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
    }

    // Other names callers use for the helpers above.
    public static FrameLayout createDialog(MainActivity mainActivity, List list, Integer num, AbsListView absListView, kotlin.Pair dialogButton, List list2, List list3, int i, int i2, int i3, int gravity, int startPadding, int topPadding, int endPadding, int flags) {
        // Passes every argument, flags included, through unchanged, so each flag bit means the
        // same as in createScrollablePanel.
        return createScrollablePanel(mainActivity, list, num, absListView, dialogButton, list2, list3, i, i2, i3, gravity, startPadding, topPadding, endPadding, flags);
    }

    public static final LinearLayout.LayoutParams createLayoutParams() {
        return createFullWidthParams();
    }

    public static final TextView createTextView(MainActivity activity) {
        return createSelectableText(activity);
    }

    public static final TextView createItem(MainActivity activity, int textResId, Function0 onClick, Integer iconResId) {
        return createTextItem(activity, textResId, onClick, iconResId);
    }

    public static final LinearLayout createSeparator(MainActivity activity) {
        return createDividerView(activity);
    }

    public static FrameLayout createPopup(MainActivity mainActivity, List list, Integer num, AbsListView absListView, kotlin.Pair dialogButton, List list2, List list3, int i, int i2, int i3, int gravity, int startPadding, int topPadding, int endPadding, int flags) {
        return createScrollablePanel(mainActivity, list, num, absListView, dialogButton, list2, list3, i, i2, i3, gravity, startPadding, topPadding, endPadding, flags);
    }
}
