/*
 * Builds the file-browser screen in code and handles its lifecycle, permission results, back
 * navigation and file-open and share intents. onCreate waits for pending settings, derives scale
 * values from the display, and picks and applies a theme. If storage access is missing, it shows
 * only a permission page; otherwise it builds the path bar, list and floating scroll strips.
 * Overlays and the operation panel are closed by onBackPressed before the default back action
 * runs. onPause starts a settings save that onStop waits for, and onResume collapses or leaves
 * folders whose persisted access was revoked.
 */
package com.rallalix.filetree;

import app.layout.Api29WindowHelper;
import app.layout.TaskRunnable;

import kotlin.jvm.functions.Function1;

import app.paths.PathUtils;

import kotlin.text.StringsKt;

import app.forms.Splicer;

import app.filetree.ui2.AccessMode;
import app.filetree.ui2.AnalyticsHolder;
import app.filetree.ui2.BannerAdController;
import app.filetree.ui2.BreadcrumbScrollListener;
import app.filetree.ui2.Dimens;
import app.filetree.ui2.FileListAdapter;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.FileTreeSettings;
import app.filetree.ui2.RenameAction;
import app.filetree.ui2.NavBarClickListener;
import app.filetree.ui2.OperationState;
import app.filetree.ui2.ScaleSettings;
import app.filetree.ui2.ScrollFadeTouchListener;
import app.filetree.ui2.StartupTimer;
import app.filetree.ui2.StorageEntry;
import app.filetree.ui2.StorageRoots;
import app.filetree.ui2.ThemeColors;
import app.filetree.ui2.ThemeUtils;
import app.filetree.ui2.UiPageFactory;
import app.filetree.ui2.UiUpdateTask;
import app.filetree.ui2.ViewInsetsAndFormAdapter;

import app.adapters.OverlayStack;

import app.files.EntryType;
import app.files.StorageFile;
import app.files.StorageHelper;


import app.dialog.UiUtils;

import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.UriPermission;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.c;
import com.google.android.gms.internal.measurement.w1;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

public final class MainActivity extends AppCompatActivity {
    /**
     * Static, so it survives recreate(): the first full onCreate in the process calls
     * ThemeUtils.navigateTo(this, null), and later creations skip it.
     */
    public static boolean initialized;
    /**
     * Set elsewhere before a request-code-1 activity result; onActivityResult invokes it once with
     * the result Uri (or null) and then clears it.
     */
    public static Function1 pendingPickCallback;
    /**
     * Generated once per process and used to find and remove the permission page overlay after
     * access is granted.
     */
    public static final int dialogContainerId = View.generateViewId();
    // The name page 10 (UiPageFactory) uses for the same id.
    public static final int confirmDialogId = dialogContainerId;

    /**
     * Assigned in onCreate after setContentView, or in showPermissionRequest; read through
     * getDialogStack, which throws while it is still null.
     */
    public OverlayStack dialogStack;
    public FileListAdapter treeAdapter;
    /**
     * Created only when the banner check in onCreate passes, so it may stay null.
     */
    public BannerAdController reviewPrompt;

    public MainActivity() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 comes back from the all-files access screen; only when access is now held is the
        // permission page removed and the activity recreated, so onCreate builds the full UI.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                getDialogStack().removeOverlayById(dialogContainerId);
                recreate();
                return;
            }
        } else if (requestCode == 1) {
            Function1 callback = pendingPickCallback;
            if (callback != null) {
                // A cancelled pick has null data and passes null to the callback.
                callback.invoke(data != null ? data.getData() : null);
            }
            pendingPickCallback = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Called for its check alone: it throws if no stack has been created yet, before the
        // static overlay list is read.
        getDialogStack();
        if (!OverlayStack.overlayEntries.isEmpty()) {
            getDialogStack().popTopOverlay();
            return;
        }
        if (OperationState.isVisible()) {
            OperationState.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The try block and rethrow let the checked exceptions from Future.get leave onCreate
        // unchanged.
        try {
            super.onCreate(bundle);
            ContentResolver contentResolver = getContentResolver();
            Intrinsics.checkNotNullParameter(contentResolver, "<set-?>");
            UiUtils.contentResolver = contentResolver;
            List<UriPermission> uriPermissions = UiUtils.getContentResolver().getPersistedUriPermissions();
            Intrinsics.checkNotNullParameter(uriPermissions, "<set-?>");
            UiUtils.persistedUriPermissions = uriPermissions;
            // Wait for the pending settings load before reading them
            Future loadFuture = FileTreeSettings.loadFuture;
            // Blocks until the settings load finishes, so ScaleSettings, ThemeColors and
            // FileTreeSettings below read loaded values.
            if (loadFuture != null) {
                loadFuture.get();
            }
            FileTreeSettings.loadFuture = null;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Dimens.density = metrics.density;
            // Scales against a 720 px long side: a 1080x2400 screen gives 2400 / 720 = 3.33.
            float screenScale = Dimens.screenScale = Math.max(metrics.widthPixels, metrics.heightPixels) / 720.0F;
            // The same two values under the names their readers use: UiUtils.getTintedDrawable
            // (bounds in dp times scale) and the scale sliders (ViewFactory.createSlider).
            Dimens.largeScale = Dimens.density;
            Dimens.smallScale = screenScale;
            // With screenScale 3.0, uiScale 1.0, density 3.0 and textScale 1.0, scale is 3.0 and
            // textScale is 3.0 / 3.0 * 1.0 = 1.0.
            Dimens.textScale = (Dimens.scale = screenScale * ScaleSettings.uiScale) / Dimens.density * ScaleSettings.textScale;
            Dimens.iconSize = Dimens.dpToPx(48);
            ThemeUtils.applyThemeColors(ThemeColors.primaryColor, ThemeColors.accentColor);
            int backgroundColor = com.bumptech.glide.d_2.a;
            float[] hsl = ThemeUtils.hslScratchOut;
            ColorUtils.colorToM3HCT(backgroundColor, hsl);
            // The third value that colorToM3HCT writes is compared with 50; below it picks the
            // dark theme, which is also reported to analytics at the end.
            boolean darkTheme = hsl[2] < 50.0F;
            setTheme(darkTheme ? 2131820895 : 2131820896);
            getWindow().setBackgroundDrawable(new ColorDrawable(com.bumptech.glide.d_2.a));
            // Lets content draw behind the system bars; column's insets listener set later
            // supplies the padding.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= 29) {
                Api29WindowHelper.setupWindow(getWindow());
                Api29WindowHelper.setupWindowCutout(getWindow());
            }
            if (apiLevel >= 30) {
                Splicer.applyApi30Attributes(getWindow().getAttributes());
            } else if (apiLevel >= 28) {
                Splicer.applyApi28Attributes(getWindow().getAttributes());
            }
            applySystemBarTheme(com.bumptech.glide.d_2.b);
            if (apiLevel >= 30) {
                // Both branches return before any view is built, so treeAdapter stays null and
                // getTreeAdapter throws until access is granted and the activity is recreated.
                if (!Environment.isExternalStorageManager()) {
                    showPermissionRequest();
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                showPermissionRequest();
                return;
            }
            StorageRoots.loadStorageVolumes(this);
            if (!initialized) {
                ThemeUtils.navigateTo(this, null);
                initialized = true;
            }
            FrameLayout root = new FrameLayout(this);
            root.setLayoutParams(UiUtils.createFillParams());
            ImageButton menuButton = new ImageButton(this);
            menuButton.setLayoutParams(new LinearLayout.LayoutParams(Dimens.dpToPx(48), Dimens.dpToPx(48)));
            menuButton.setBackground(ThemeUtils.createDefaultRipple());
            int dp = Dimens.dpToPx(8);
            menuButton.setPadding(dp, dp, dp, dp);
            ImageView.ScaleType fitCenter = ImageView.ScaleType.FIT_CENTER;
            menuButton.setScaleType(fitCenter);
            menuButton.setImageDrawable(UiUtils.getTintedDrawable(this, 2131230857, w1.f));
            menuButton.setOnClickListener(new NavBarClickListener(this, 0));
            LinearLayout pathBar = new LinearLayout(this);
            pathBar.setLayoutParams(UiUtils.createWrapParams());
            HorizontalScrollView navTree = new HorizontalScrollView(this);
            // Zero width with weight 1 lets the path scroller take all space left between the menu
            // and info buttons.
            navTree.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
            navTree.setScrollBarSize(Dimens.dpToPx(6));
            navTree.setScrollBarStyle(0);
            ThemeUtils.tintScrollbar(navTree, true, ThemeUtils.adjustLightness(com.bumptech.glide.d_2.c, 0.25F, 0.25F));
            navTree.addView(pathBar);
            Drawable navCode = UiUtils.getTintedDrawable(this, 2131230861, w1.f);
            RenameAction navCodeDrawable = new RenameAction(pathBar, this, navCode, navTree);
            UiUtils.runOnAttach(navTree, FileTreeNode2.rootListeners, navCodeDrawable, true);
            ImageButton navInfo = new ImageButton(this);
            // Width and visibility are set from OperationState only at build time; the button is
            // 48 dp and shown while an operation is visible, otherwise 0 dp and gone.
            navInfo.setLayoutParams(new LinearLayout.LayoutParams(OperationState.isVisible() ? Dimens.dpToPx(48) : Dimens.dpToPx(0), Dimens.dpToPx(48)));
            navInfo.setBackground(ThemeUtils.createDefaultRipple());
            dp = Dimens.dpToPx(12);
            navInfo.setPadding(dp, dp, dp, dp);
            navInfo.setVisibility(OperationState.isVisible() ? 0 : 8);
            navInfo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            navInfo.setImageDrawable(UiUtils.getTintedDrawable(this, 2131230840, w1.f));
            // The UiUpdateTask for navInfo is passed to runOnAttach together with
            // OperationState.entries.
            UiUtils.runOnAttach(navInfo, OperationState.entries, new UiUpdateTask(5, navInfo), false);
            navInfo.setOnClickListener(new NavBarClickListener(this, 1));

            LinearLayout navBar = new LinearLayout(this);
            LinearLayout.LayoutParams navBarParams = UiUtils.createFullWidthParams();
            navBar.setGravity(16);
            navBar.setLayoutParams(navBarParams);
            navBar.setBackgroundColor(com.bumptech.glide.d_2.c);
            navBar.addView(menuButton);
            navBar.addView(navTree);
            navBar.addView(navInfo);

            ImageButton navAndroid = new ImageButton(this);
            FrameLayout.LayoutParams navAndroidParams = new FrameLayout.LayoutParams(Dimens.dpToPx(48), Dimens.dpToPx(48));
            navAndroidParams.gravity = 8388661;
            navAndroidParams.setMargins(0, Dimens.dpToPx(2), Dimens.dpToPx(10), 0);
            navAndroid.setLayoutParams(navAndroidParams);
            navAndroid.setBackground(ThemeUtils.createRoundedRipple(Dimens.scale * 8.0F, com.bumptech.glide.d_2.d));
            dp = Dimens.dpToPx(12);
            navAndroid.setPadding(dp, dp, dp, dp);
            // Starts hidden; both corner buttons and both scroll strips are handed to the
            // BreadcrumbScrollListener below.
            navAndroid.setVisibility(8);
            navAndroid.setScaleType(fitCenter);
            navAndroid.setImageDrawable(UiUtils.getTintedDrawable(this, 2131230884, w1.f));
            navAndroid.setOnClickListener(new NavBarClickListener(this, 2));

            ImageButton navGeneral = new ImageButton(this);
            FrameLayout.LayoutParams navGeneralParams = new FrameLayout.LayoutParams(Dimens.dpToPx(48), Dimens.dpToPx(48));
            navGeneralParams.gravity = 8388693;
            navGeneralParams.setMargins(0, 0, Dimens.dpToPx(10), Dimens.dpToPx(2));
            navGeneral.setLayoutParams(navGeneralParams);
            navGeneral.setBackground(ThemeUtils.createRoundedRipple(Dimens.scale * 8.0F, com.bumptech.glide.d_2.d));
            dp = Dimens.dpToPx(12);
            navGeneral.setPadding(dp, dp, dp, dp);
            navGeneral.setVisibility(8);
            navGeneral.setScaleType(fitCenter);
            navGeneral.setImageDrawable(UiUtils.getTintedDrawable(this, 2131230883, w1.f));
            navGeneral.setOnClickListener(new NavBarClickListener(this, 3));

            LinearLayout topRow = new LinearLayout(this);
            topRow.setLayoutParams(UiUtils.createWrapParams());
            topRow.setGravity(17);
            HorizontalScrollView topScroll = new HorizontalScrollView(this);
            FrameLayout.LayoutParams topScrollParams = UiUtils.createWrapParams();
            topScrollParams.gravity = 8388659;
            // The 60 dp end margin keeps the strip clear of a 48 dp corner button with its 10 dp
            // end margin (58 dp).
            topScrollParams.setMargins(Dimens.dpToPx(2), Dimens.dpToPx(2), Dimens.dpToPx(60), 0);
            topScroll.setLayoutParams(topScrollParams);
            topScroll.setScrollBarSize(Dimens.dpToPx(6));
            topScroll.setScrollBarStyle(0);
            ThemeUtils.tintScrollbarDefault(topScroll, 6);
            PaintDrawable topBackground = new PaintDrawable(com.bumptech.glide.d_2.d);
            topBackground.setCornerRadius(Dimens.scale * 8.0F);
            topScroll.setBackground(topBackground);
            topScroll.setVisibility(8);
            topScroll.setOnTouchListener(new ScrollFadeTouchListener(0, topScroll));
            topScroll.addView(topRow);

            LinearLayout bottomRow = new LinearLayout(this);
            bottomRow.setLayoutParams(UiUtils.createWrapParams());
            bottomRow.setGravity(17);
            HorizontalScrollView bottomScroll = new HorizontalScrollView(this);
            FrameLayout.LayoutParams bottomScrollParams = UiUtils.createWrapParams();
            bottomScrollParams.gravity = 8388691;
            bottomScrollParams.setMargins(Dimens.dpToPx(2), 0, Dimens.dpToPx(60), Dimens.dpToPx(2));
            bottomScroll.setLayoutParams(bottomScrollParams);
            bottomScroll.setScrollBarSize(Dimens.dpToPx(6));
            bottomScroll.setScrollBarStyle(0);
            ThemeUtils.tintScrollbarDefault(bottomScroll, 6);
            PaintDrawable bottomBackground = new PaintDrawable(com.bumptech.glide.d_2.d);
            bottomBackground.setCornerRadius(Dimens.scale * 8.0F);
            bottomScroll.setBackground(bottomBackground);
            bottomScroll.setVisibility(8);
            bottomScroll.setOnTouchListener(new ScrollFadeTouchListener(1, bottomScroll));
            bottomScroll.addView(bottomRow);

            // Installed as the list's scroll listener; it is given both corner buttons, both
            // strips and their inner rows.
            BreadcrumbScrollListener scrollListener = new BreadcrumbScrollListener(this, navAndroid, navGeneral, topScroll, bottomScroll, topRow, bottomRow);

            ListView listView = new ListView(this);
            ViewGroup.MarginLayoutParams listParams = UiUtils.createFillParams();
            dp = Dimens.dpToPx(2);
            listParams.setMargins(dp, dp, dp, dp);
            listView.setLayoutParams(listParams);
            listView.setDivider(null);
            listView.setScrollBarSize(Dimens.dpToPx(6));
            listView.setScrollBarStyle(0);
            ThemeUtils.tintScrollbarDefault(listView, 4);
            listView.setOnScrollListener(scrollListener);
            // Created before the list is placed in the layout; getTreeAdapter returns it from here
            // on.
            treeAdapter = new FileListAdapter(listView);

            FrameLayout content = new FrameLayout(this);
            // Zero height with weight 1 makes the content area fill the column below the nav bar.
            content.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
            content.addView(listView);
            content.addView(navAndroid);
            content.addView(navGeneral);
            content.addView(topScroll);
            content.addView(bottomScroll);

            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setLayoutParams(UiUtils.createFillParams());
            column.addView(navBar);
            column.addView(content);

            ViewInsetsAndFormAdapter insetsAdapter = new ViewInsetsAndFormAdapter(column, 1, navBar);
            ViewCompat.setOnApplyWindowInsetsListener(column, insetsAdapter);

            long currentTimeMillis = System.currentTimeMillis();
            long sinceStart = currentTimeMillis - StartupTimer.startTimeMillis;
            // The banner is skipped within two hours of start and inside the configured day window
            showBanner: {
                // The banner is considered when less than 0 ms (clock moved back) or at least
                // 7,200,000 ms has passed since start; c.a equal to Long.MAX_VALUE rules it out.
                if ((0L > sinceStart || sinceStart >= 7200000L) && c.a != Long.MAX_VALUE) {
                    if (c.a != Long.MIN_VALUE && c.a != Long.MAX_VALUE) {
                        // The window starts c.b days (86,400,000 ms each) before c.a and ends at
                        // c.a; e.g. c.b = 3 gives a window of the 3 days before c.a.
                        long windowStart = c.a - c.b * 86400000L;
                        long windowEnd = c.a;
                        long now = System.currentTimeMillis();
                        if (windowStart <= now && now < windowEnd) {
                            break showBanner;
                        }
                    }
                    reviewPrompt = new BannerAdController(column);
                }
            }

            root.addView(column);
            setContentView(root);
            // Created after setContentView on the root frame, so overlays are added above the
            // column.
            dialogStack = new OverlayStack(root);
            FirebaseAnalytics analytics = AnalyticsHolder.getFirebaseAnalytics();
            Bundle themeBundle = new Bundle();
            themeBundle.putString("theme", darkTheme ? "dark" : "light");
            analytics.logEvent("storage_theme", themeBundle);
            FirebaseAnalytics viewAnalytics = AnalyticsHolder.getFirebaseAnalytics();
            Bundle viewBundle = new Bundle();
            // The enum names of the view mode and menu style are logged as event values.
            String viewMode = FileTreeSettings.viewMode.name();
            Intrinsics.checkNotNullParameter(viewMode, "value");
            viewBundle.putString("folder_view", viewMode);
            viewAnalytics.logEvent("storage_folder_view", viewBundle);
            FirebaseAnalytics menuAnalytics = AnalyticsHolder.getFirebaseAnalytics();
            Bundle menuBundle = new Bundle();
            String actionPad = FileTreeSettings.actionPadStyle.name();
            Intrinsics.checkNotNullParameter(actionPad, "value");
            menuBundle.putString("file_menu", actionPad);
            menuAnalytics.logEvent("storage_file_context_menu", menuBundle);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onPause() {
        File filesDir = getFilesDir();
        // The save runs on the shared executor with TRUE as its result; the stored future is what
        // onStop waits on.
        FileTreeSettings.saveFuture = AnalyticsHolder.executor.submit(new TaskRunnable(2, filesDir), Boolean.TRUE);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty result array (for example an interrupted request) is ignored.
            if (grantResults.length == 0) {
                return;
            }
            // Index 0 holds the single requested permission; PERMISSION_GRANTED (0) removes the
            // page and rebuilds the activity.
            if (grantResults[0] == 0) {
                getDialogStack().removeOverlayById(dialogContainerId);
                recreate();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshed on every resume, since access can be revoked in system settings while the app
        // is in the background.
        List<UriPermission> uriPermissions = UiUtils.getContentResolver().getPersistedUriPermissions();
        Intrinsics.checkNotNullParameter(uriPermissions, "<set-?>");
        UiUtils.persistedUriPermissions = uriPermissions;
        // Collapse folders whose access has been revoked
        for (String dir : (ArrayList<String>) StorageRoots.androidDirs) {
            if (StorageHelper.hasPersistedPermission(dir)) {
                continue;
            }
            // If the shown root sits under a folder that lost access, it navigates to that
            // folder's parent.
            if (PathUtils.isUnder(dir, FileTreeNode2.root.file.getPath())) {
                // Moves to the parent of the revoked folder; e.g.
                // "/storage/emulated/0/Android/data" becomes "/storage/emulated/0/Android", and a
                // path with no slash is used as is.
                ThemeUtils.navigateTo(this, StringsKt.substringBeforeLast(dir, '/', dir));
            }
            // Only nodes already loaded are found; unloaded ones have nothing to collapse.
            FileTreeNode2 node = ThemeUtils.findLoadedNode(dir);
            if (node != null) {
                node.setExpanded(false);
            }
        }
        for (StorageEntry entry : (ArrayList<StorageEntry>) StorageRoots.volumes) {
            AccessMode mode = entry.state;
            // Volumes in RW or READ mode are skipped; any other mode is checked against the
            // persisted permissions.
            if (mode != AccessMode.RW && mode != AccessMode.READ) {
                File file = entry.file;
                String path;
                if (file != null) {
                    path = file.getPath();
                } else {
                    path = null;
                }
                // Entries without a file are skipped.
                if (path != null && !StorageHelper.hasPersistedPermission(path)) {
                    if (PathUtils.isUnder(path, FileTreeNode2.root.file.getPath())) {
                        ThemeUtils.navigateTo(this, StringsKt.substringBeforeLast(path, '/', path));
                    }
                    FileTreeNode2 node = ThemeUtils.findLoadedNode(path);
                    if (node != null) {
                        node.setExpanded(false);
                    }
                }
            }
        }
    }

    @Override
    public final void onStop() {
        try {
            super.onStop();
            // Wait for the settings save started in onPause
            Future saveFuture = FileTreeSettings.saveFuture;
            if (saveFuture != null) {
                // Waits for the save started in onPause, so the settings are written before the
                // activity is stopped.
                saveFuture.get();
            }
            FileTreeSettings.saveFuture = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Kotlin-style lateinit getter: throws UninitializedPropertyAccessException while dialogStack
     * is null; the throw null after it is never reached.
     */
    public final OverlayStack getDialogStack() {
        OverlayStack stack = dialogStack;
        if (stack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogStack");
            throw null;
        }
        return stack;
    }

    /**
     * Same pattern as getDialogStack; null until onCreate builds the full UI.
     */
    public final FileListAdapter getTreeAdapter() {
        FileListAdapter adapter = treeAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treeAdapter");
            throw null;
        }
        return adapter;
    }

    public final void openFile(File file, boolean showChooser, String forceMimeType) {
        try {
            // The authority must match the FileProvider declared for the app; getUriForFile throws
            // IllegalArgumentException for files outside its configured paths, which ends in the
            // toast below.
            Uri uri = FileProvider.getUriForFile(this, "com.rallalix.filetree.fileprovider", file);
            if (forceMimeType == null) {
                forceMimeType = getContentResolver().getType(uri);
                if (forceMimeType == null) {
                    forceMimeType = "*/*";
                }
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, forceMimeType);
            intent.addFlags(268435459);
            // A missing handler app throws ActivityNotFoundException, caught by the same handler.
            startActivity(showChooser ? Intent.createChooser(intent, null) : intent);
        } catch (Exception e) {
            UiUtils.showToast(this, 2131755145);
        }
    }

    public final void applySystemBarTheme(int color) {
        // Luminance at or above 0.324 gets dark bar icons: white (1.0) does, black (0.0) does not.
        boolean lightBars = ColorUtils.calculateLuminance(color) >= 0.324;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setAppearanceLightStatusBars(lightBars);
        controller.setAppearanceLightNavigationBars(lightBars);
    }

    public final void shareFile(File file) {
        try {
            Uri uri = FileProvider.getUriForFile(this, "com.rallalix.filetree.fileprovider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            String type = getContentResolver().getType(uri);
            intent.setType(type == null ? "*/*" : type);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(268435457);
            startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            UiUtils.showToast(this, 2131755142);
        }
    }

    public final void shareFolder(StorageFile folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        try {
            // Only direct children of type FILE are shared; subfolders and their contents are
            // skipped.
            List children = folder.listChildren();
            if (children != null && !children.isEmpty()) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (StorageFile child : (List<StorageFile>) children) {
                    if (child.getType() == EntryType.FILE) {
                        uris.add(FileProvider.getUriForFile(this, "com.rallalix.filetree.fileprovider", new File(child.getPath())));
                    }
                }
                // A folder holding only subfolders gets the same toast as an empty or unlistable
                // one.
                if (uris.isEmpty()) {
                    UiUtils.showToast(this, 2131755144);
                    return;
                }
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("*/*");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                intent.addFlags(268435457);
                startActivity(Intent.createChooser(intent, null));
                return;
            }
            UiUtils.showToast(this, 2131755144);
        } catch (Exception e) {
            UiUtils.showToast(this, 2131755143);
        }
    }

    public final void showPermissionRequest() {
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(UiUtils.createFillParams());
        // Replaces any existing content with a bare frame, and dialogStack is rebuilt over it.
        setContentView(container);
        dialogStack = new OverlayStack(container);
        getDialogStack();
        // The overlay list is static and is checked so a second call does not push a duplicate
        // permission page.
        if (OverlayStack.hasOverlayWithId(dialogContainerId)) {
            return;
        }
        getDialogStack().pushOverlay(new UiPageFactory(10), null, false);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
