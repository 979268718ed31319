/*
 * Groups static helpers behind an abstract Hooks base: a client factory that subclasses complete
 * by overriding buildClient, ad storage cleanup, tracing wrappers, emoji font provider lookup,
 * component specs, small TextView builders and the entry point that opens a file-info loading
 * overlay. attachLoaderWithDefaults turns flag bits into a node and a gravity for attachLoader,
 * which starts a SizeCalculator and pushes overlay content onto the activity's dialog stack.
 * showLoadingIndicator reads a calculator's startTime to decide when its spinner starts. The only
 * static state is the pair of fields that isTraceEnabled fills once on older Android versions.
 */
package app.util;

import app.layout.Hooks;
import app.layout.IconEntry;

import app.client.ClientConfig;

import kotlin.jvm.functions.Function1;

import app.paths.PathUtils;

import app.support.SignatureReader;
import app.support.DeferredTask;

import app.filetree.ui2.Dimens;
import app.filetree.ui2.FileTreeNode;
import app.filetree.ui2.OperationState;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.DispatchTask;
import app.filetree.ui2.ActionCallback;
import app.filetree.ui2.ViewInsetsAndFormAdapter;

import app.adapters.ContentFactory;
import app.adapters.FileInfoContent;
import app.adapters.SizeCalculator;
import app.adapters.OverlayStack;

import app.components.ComponentSpec;
import app.components.DependencySpec;
import app.components.QualifiedType;

import app.versions.VersionInfo;

import app.factories.ValueFactory;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.filetree.adcore.AdsCore;

import app.filetree.adclient.AdsModule;

import app.ads.log.AdsLog;

import androidx.core.util.Preconditions;

import androidx.core.provider.FontRequest;

import app.connection.ConnectionHandler;

import app.api.ApiClient;
import app.api.FailureListener;
import app.api.MobileAdsInitializer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.c;
import androidx.emoji2.text.o_2;
import androidx.emoji2.text.p_2;

import com.bumptech.glide.d_2;
import com.rallalix.filetree.MainActivity;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.Ct;
import com.google.android.gms.internal.ads.D7;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.Yt;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.yt;
import com.google.android.gms.internal.ads.zt;
import com.google.android.gms.internal.measurement.w1;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must override buildClient, since the base version throws; onBegin and onEnd are empty
 * Hooks implementations they may override.
 */
public abstract class CommonUtils implements Hooks {

    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection on the first pre-API-29 call to
     * isTraceEnabled and passed to isTagEnabled on every call after that.
     */
    public static long traceTagApp;
    /**
     * Cached Trace.isTagEnabled(long) lookup; null means not yet resolved, and it is assigned
     * after traceTagApp, so a non-null method means the tag has been read.
     */
    public static Method isTagEnabledMethod;

    @Override
    public void onEnd() {
    }

    @Override
    public void onBegin() {
    }

    /**
     * Always throws UnsupportedOperationException; createClient routes here, so a subclass that
     * leaves this alone cannot build clients.
     */
    public ApiClient buildClient(Context context, Looper looper, ClientConfig config, Object options, ConnectionHandler connectionHandler, ConnectionHandler failureHandler) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    public ApiClient createClient(Context context, Looper looper, ClientConfig config, Object options, MobileAdsInitializer initializer, FailureListener failureListener) {
        // Both listeners are cast to ConnectionHandler, so an initializer or failure listener that
        // does not implement it fails with ClassCastException before buildClient runs.
        return this.buildClient(context, looper, config, options, (ConnectionHandler) initializer, (ConnectionHandler) failureListener);
    }

    // Drops locally stored ad data and the query info preferences; failures are reported, not thrown.
    public static void clearStorage(Context context) {
        D7 flag = H7.U5;
        // The database is deleted only when this flag is on and a context was given; the store
        // clearing below runs either way.
        if ((Boolean) AdsModule.instance.flags.get(flag) && context != null) {
            context.deleteDatabase("OfflineUpload.db");
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            yt idStore = zt.f(context);
            At adStore = At.g(context);
            Ct cacheStore = Ct.i(context);

            // Each of the two calls takes the zt.class monitor on its own, so other code locking
            // that class can run between them.
            synchronized (zt.class) {
                idStore.d(false);
            }
            synchronized (zt.class) {
                idStore.d(true);
            }
            adStore.h();
            cacheStore.e();
        } catch (IOException e) {
            AdsCore.instance.errorReporter.report("clearStorageOnIdlessMode", e);
        }
        // Kept in its own try so the preferences are still cleared when the store cleanup above
        // fails; the two failures are reported under different keys.
        try {
            // commit() signals failure by returning false, which is turned into an IOException so
            // it is reported the same way as the store errors.
            if (!context.getSharedPreferences("query_info_shared_prefs", 0).edit().clear().commit()) {
                throw new IOException("Failed to remove query_info_shared_prefs");
            }
        } catch (IOException e) {
            AdsCore.instance.errorReporter.report("clearStorageOnIdlessMode_scar", e);
        }
    }

    public static void beginTraceSection(String sectionName) {
        // Trace section names are limited to 127 characters.
        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
    }

    /**
     * Returns null when no handler is given; otherwise the proxy implements only type and is
     * loaded by this class's loader, so type must be an interface visible to that loader or Proxy
     * throws IllegalArgumentException.
     */
    public static Object createProxy(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(CommonUtils.class.getClassLoader(), new Class[]{type}, handler));
    }

    // Looks for an emoji font provider installed as a system app; returns null when none is found.
    public static p_2 findEmojiFontProvider(Context context) {
        FontRequest fontQuery;
        p_2 config = null;
        // The reader used to fetch signatures depends on the API level; both are built with the
        // same argument.
        SignatureReader signatureReader = Build.VERSION.SDK_INT >= 28 ? new c(23) : new SignatureReader(23);
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        ProviderInfo providerInfo = null;
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // Providers are checked in query order and the first whose app has
        // ApplicationInfo.FLAG_SYSTEM (bit 1) set wins; entries without provider or application
        // info are skipped.
        Iterator it = packageManager.queryIntentContentProviders(intent, 0).iterator();
        while (true) {
            if (it.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it.next();
                ProviderInfo candidate = resolveInfo.providerInfo;
                if (candidate != null) {
                    ApplicationInfo applicationInfo = candidate.applicationInfo;
                    if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                        providerInfo = candidate;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = signatureReader.getSignatures(packageManager, packageName);
                ArrayList certificates = new ArrayList();
                // All of the package's signatures go into one inner list, so FontRequest receives
                // exactly one certificate set.
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                fontQuery = new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontQuery = null;
            }
        } else {
            fontQuery = null;
        }
        if (fontQuery != null) {
            config = new p_2(new o_2(context, fontQuery));
        }
        return config;
    }

    /**
     * Builds a component that provides VersionInfo and has no dependencies, with a factory holding
     * a VersionInfo made from name and value; the sets are copied as they are passed.
     */
    public static ComponentSpec createComponent(String name, String value) {
        HashSet providedTypes = new HashSet();
        HashSet<DependencySpec> dependencies = new HashSet<DependencySpec>();
        HashSet extraTypes = new HashSet();
        providedTypes.add(QualifiedType.of(VersionInfo.class));

        ValueFactory factory = new ValueFactory(3, new VersionInfo(name, value));
        return new ComponentSpec(null, new HashSet(providedTypes), new HashSet(dependencies), 0, 1, factory, extraTypes);
    }

    public static final void showLoadingIndicator(TextView view, SizeCalculator calc) {
        Context context = view.getContext();

        CircularProgressDrawable progressBarDrawable = new CircularProgressDrawable(context);
        progressBarDrawable.setColorFilter(new PorterDuffColorFilter(w1.f, PorterDuff.Mode.SRC));

        // Sizes scale with Dimens.scale: at 2.0 the radius is 24 px and the stroke 8 px.
        float density = Dimens.scale;
        float radius = 12.0F * density;

        progressBarDrawable.setCenterRadius(radius);
        // invalidateSelf after each size change makes the drawable redraw with the new geometry.
        progressBarDrawable.invalidateSelf();

        float strokeWidth = 4.0F * density;
        progressBarDrawable.setStrokeWidth(strokeWidth);
        progressBarDrawable.invalidateSelf();

        view.setForeground(progressBarDrawable);
        view.setMinLines(2);

        // If the calculator started 250 ms (250,000,000 ns) or more ago the spinner starts at
        // once; otherwise a DispatchTask is posted to run 250 ms from now.
        if (System.nanoTime() - calc.startTime >= 250000000L/* 250ms */) {
            progressBarDrawable.start();
        } else {
            view.postDelayed(new DispatchTask(calc, 2, progressBarDrawable), /* 250ms */ 250);
        }

        // The DeferredTask is posted in both cases and runs on a later turn of the view's message
        // queue.
        view.post(new DeferredTask(calc, view, progressBarDrawable, context, 9));
    }

    /**
     * Same shape as createComponent, but its factory is a ViewInsetsAndFormAdapter and it declares
     * a dependency on Context.
     */
    public static ComponentSpec createContextComponent(String name, IconEntry iconEntry) {
        Class[] interfaces = new Class[]{};
        HashSet providedTypes = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet extraTypes = new HashSet();
        providedTypes.add(QualifiedType.of(VersionInfo.class));
        Class[] types = interfaces;
        int count = interfaces.length;

        // interfaces is empty, so this loop adds nothing and VersionInfo stays the only provided
        // type.
        for (int index = 0; index < count; ++index) {
            Class type = types[index];
            Objects.requireNonNull(type, "Null interface");
            providedTypes.add(QualifiedType.of(type));
        }

        DependencySpec contextDependency = DependencySpec.of(Context.class);
        // Rejects a component that would both provide and depend on Context.
        if (!providedTypes.contains(contextDependency.qualifiedType)) {
            dependencies.add(contextDependency);
            ViewInsetsAndFormAdapter factory = new ViewInsetsAndFormAdapter(name, 2, iconEntry);
            HashSet providedCopy = new HashSet(providedTypes);
            HashSet dependencyCopy = new HashSet(dependencies);
            ComponentSpec component = new ComponentSpec(null, providedCopy, dependencyCopy, 0, 1, factory, extraTypes);
            return component;
        } else {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
    }

    public static boolean isTraceEnabled() {
        // API 29 and later have a public Trace.isEnabled; older versions reach the hidden
        // isTagEnabled through reflection.
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }
        try {
            // Looked up on the first call only; later calls reuse the cached Method and tag.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                Class[] parameterTypes = {Long.TYPE};
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", parameterTypes);
            }
            return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            // An exception thrown by isTagEnabled itself is rethrown, unwrapped if it is a
            // RuntimeException and wrapped otherwise; only lookup or access failures are logged
            // and read as tracing off.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            return false;
        }
    }

    /**
     * Builds a 48 dp tall view whose width stays between 48 and 96 dp, with a ripple over an
     * opaque white rounded background (PaintDrawable(-1) is colour 0xFFFFFFFF).
     */
    public static final TextView createButtonView(MainActivity activity) {
        TextView view = new TextView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.dpToPx(48)));
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(Dimens.dpToPx(48));
        view.setMaxWidth(Dimens.dpToPx(96));

        // Corner radius scales with Dimens.scale and text size with Dimens.textScale; setTextSize
        // reads 12 as sp.
        float cornerRadius = 8.0F * Dimens.scale;
        ColorStateList rippleColor = ColorStateList.valueOf(d_2.e);
        PaintDrawable background = new PaintDrawable(-1);
        background.setCornerRadius(cornerRadius);
        view.setBackground(new RippleDrawable(rippleColor, null, background));

        int padding = Dimens.dpToPx(2);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(12.0F * Dimens.textScale);
        view.setTextColor(w1.f);
        return view;
    }

    /**
     * Fixed 200 dp wide with 16 dp side padding and 4 dp top padding; the text can be selected.
     */
    public static final TextView createTextView(MainActivity activity, String str) {
        TextView textView = new TextView(activity);

        int dpToPx = Dimens.dpToPx(200);
        textView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx, ViewGroup.LayoutParams.WRAP_CONTENT));

        int dpToPx2 = Dimens.dpToPx(16);
        textView.setPadding(dpToPx2, Dimens.dpToPx(4), dpToPx2, 0);
        textView.setText(str);

        float textSize = Dimens.textScale * 14.0F;
        textView.setTextSize(textSize);
        textView.setTextColor(w1.c_2);
        textView.setTextIsSelectable(true);

        // 0 is Layout.BREAK_STRATEGY_SIMPLE, used instead of the high-quality line breaking
        // TextView applies by default.
        textView.setBreakStrategy(0);

        return textView;
    }

    /**
     * Reuses createTextView, then moves the 4 dp padding from the top to the bottom and swaps the
     * text colour.
     */
    public static final TextView createPaddedTextView(MainActivity activity, String str) {
        TextView createTextView = createTextView(activity, str);
        int dpToPx = Dimens.dpToPx(16);

        createTextView.setPadding(dpToPx, 0, dpToPx, Dimens.dpToPx(4));
        createTextView.setTextColor(w1.d);
        return createTextView;
    }

    /**
     * Stores text and selection under the EditorInfoCompat extras keys, creating the Bundle if
     * absent; text is copied into a SpannableStringBuilder so later edits to the caller's text are
     * not seen, null is stored as null, and head and end are stored without checks.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int head, int end) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder spannableStringBuilder = charSequence != null ? new SpannableStringBuilder(charSequence) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", head);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", end);
    }

    /**
     * With a node, the overlay shows FileInfoContent for it while the calculator works on a fresh
     * tree merged with a clone of it; without one it shows ContentFactory over
     * OperationState.EMPTY. The calculator is started before the overlay is pushed, and
     * ActionCallback gets the same calculator.
     */
    public static final void attachLoader(FileTreeNode2 copiedNode, MainActivity activity, int gravity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        FileTreeNode fileTree;

        if (copiedNode == null) {
            fileTree = OperationState.EMPTY;
        } else {
            fileTree = new FileTreeNode();

            FileTreeNode2 clonedNode = PathUtils.cloneNode(copiedNode);
            // A null clone leaves the new tree empty rather than failing.
            if (clonedNode != null) fileTree.mergeTree(clonedNode);
        }

        SizeCalculator calc = new SizeCalculator(fileTree);
        calc.start();

        OverlayStack overlayStack = activity.getDialogStack();
        Function1 contentFactory = copiedNode == null ?
                new ContentFactory(calc, gravity) :
                new FileInfoContent(copiedNode, calc, gravity);
        ActionCallback onDialogShown = new ActionCallback(1, calc);

        overlayStack.pushOverlay(contentFactory, onDialogShown, true);
    }

    // Bit 2 drops the node; bit 4 centres the overlay instead of placing it at the top end.
    public static void attachLoaderWithDefaults(FileTreeNode2 clonedFileNode, MainActivity activity, int flags) {
        // Example: flags 6 sets both bits and gives a null node with centred gravity; flags 0
        // keeps the node and uses TOP | END.
        FileTreeNode2 fileNode = (flags & 2) != 0 ? null : clonedFileNode;
        flags = (flags & 4) != 0 ? Gravity.CENTER : Gravity.TOP | Gravity.END;

        attachLoader(fileNode, activity, flags);
    }

    /**
     * A null comparator means natural ordering; elements equal under the comparator collapse to
     * one, so the set can be smaller than the argument list.
     */
    public static TreeSet newSortedSet(Comparator comparator, Object... elements) {
        TreeSet treeSet = new TreeSet(comparator);
        for (Object element : elements) {
            treeSet.add(element);
        }
        return treeSet;
    }

    /**
     * Maps 0 through 4 onto 1 through 5; every other value, negatives included, gives 0.
     */
    public static int remapIndex(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    // Turns every argument into text and appends them to a fixed message; arguments without a placeholder are listed in brackets.
    public static String lenientFormat(Object... args) {
        String text;
        int argIndex = 0;
        int convertIndex = 0;
        int length;
        // This first pass overwrites each argument in place with its string form, so the caller's
        // array ends up holding strings; a toString that throws is logged and replaced by a
        // class@hash marker naming the exception.
        while (true) {
            length = args.length;
            if (convertIndex >= length) {
                break;
            }
            Object arg = args[convertIndex];
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String concat = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(concat), e);
                    text = "<" + concat + " threw " + e.getClass().getName() + ">";
                }
            }
            args[convertIndex] = text;
            convertIndex = convertIndex + 1;
        }
        // Capacity guess of 16 characters per argument plus the message length.
        StringBuilder builder = new StringBuilder(length * 16 + "expected a non-null reference".length());
        int templateStart = 0;
        while (true) {
            if (argIndex >= args.length) {
                break;
            }
            // The message contains no "%s", so this loop ends on its first check and every
            // argument goes to the bracketed list: arguments a and b give "expected a non-null
            // reference [a, b]", and no arguments give the bare message.
            int placeholder = "expected a non-null reference".indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }
            builder.append("expected a non-null reference", templateStart, placeholder);
            builder.append(args[argIndex]);
            templateStart = placeholder + 2;
            argIndex = argIndex + 1;
        }
        builder.append("expected a non-null reference", templateStart, "expected a non-null reference".length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            int rest = argIndex + 1;
            while (rest < args.length) {
                builder.append(", ");
                builder.append(args[rest]);
                rest++;
            }
            builder.append(']');
        }
        return builder.toString();
    }

    // Reads shared preference values named in a JSON array ("bk" bundle key, "sk" [file/]key, "type" 0 string, 1 number, 2 boolean).
    public static Bundle parseBundleJson(Context context, String json) {
        // Blank or malformed JSON returns the shared Bundle.EMPTY rather than a new Bundle.
        JSONArray array;
        if (!TextUtils.isEmpty(json)) {
            try {
                array = new JSONArray(json);
            } catch (JSONException e) {
                AdsLog.error("JSON parsing error", e);
                array = null;
            }
        } else {
            array = null;
        }
        if (array == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            String bundleKey = entry.optString("bk");
            String prefKey = entry.optString("sk");
            // type is shifted up by one so that 0 can mean unsupported: 0 becomes 1 (string), 1
            // becomes 2 (number), 2 becomes 3 (boolean), and a missing or other type becomes 0.
            int optInt = entry.optInt("type", -1);
            int valueType = 1;
            if (optInt != 0) {
                if (optInt != 1) {
                    valueType = optInt != 2 ? 0 : 3;
                } else {
                    valueType = 2;
                }
            }
            // Entries missing bk or sk, or with an unsupported type, are skipped silently.
            if (!(TextUtils.isEmpty(bundleKey) || TextUtils.isEmpty(prefKey) || valueType == 0)) {
                List<String> parts = vo.d(new Yt('/')).g(prefKey);
                Object obj = null;
                // One part reads the default preferences, two parts name a preferences file and
                // then a key, and more than two parts read nothing.
                if (parts.size() <= 2 && !parts.isEmpty()) {
                    SharedPreferences defaultSharedPreferences;
                    String key;
                    if (parts.size() == 1) {
                        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        key = parts.get(0);
                    } else {
                        defaultSharedPreferences = context.getSharedPreferences(parts.get(0), 0);
                        key = parts.get(1);
                    }
                    obj = defaultSharedPreferences.getAll().get(key);
                }
                if (obj != null) {
                    // kind 0 expects a String, 1 an Integer, Long or Float, and 2 a Boolean; a
                    // stored value of any other class is dropped without error.
                    int kind = valueType - 1;
                    if (kind != 0) {
                        if (kind != 1) {
                            if (obj instanceof Boolean) {
                                bundle.putBoolean(bundleKey, ((Boolean) obj).booleanValue());
                            }
                        } else if (obj instanceof Integer) {
                            bundle.putInt(bundleKey, ((Integer) obj).intValue());
                        } else if (obj instanceof Long) {
                            bundle.putLong(bundleKey, ((Long) obj).longValue());
                        } else if (obj instanceof Float) {
                            bundle.putFloat(bundleKey, ((Float) obj).floatValue());
                        }
                    } else if (obj instanceof String) {
                        bundle.putString(bundleKey, (String) obj);
                    }
                }
            }
        }
        return bundle;
    }

    // Other names callers use for the helpers above.
    public static void beginTrace(String sectionName) {
        beginTraceSection(sectionName);
    }

    public static final TextView createRippleTextView(MainActivity activity) {
        return createButtonView(activity);
    }
}
