/*
 * Holds static helpers for two jobs: reading length-prefixed fields from an Android Parcel, and
 * building the file tree screen's dialogs and paste operations. Each Parcel reader turns a field
 * header int into a byte size with readHeaderSize and reads the value. It then jumps the data
 * position to the field's declared end, so the next field starts at its boundary whatever the read
 * consumed. readObjectHeader returns the end position that validateParcelEnd later checks. The
 * dialog builders pair an input or list view with an action object and hand them to UiUtils, and
 * pasteFiles moves the shared OperationState.selection or starts FileCopyService for it.
 */
package app.filetree.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.paths.PathUtils;

import kotlin.text.StringsKt;

import app.adapters.FileTreeAdapter;
import app.dialog.UiUtils;
import app.files.StorageFile;
import app.files.StorageFileFactory;
import app.filetree.ui2.ActionTask;
import app.filetree.ui2.ArchiveOrExtractAction;
import app.filetree.ui2.ActionHandler;
import app.filetree.ui2.Dimens;
import app.filetree.ui2.CopyProgressPoller;
import app.filetree.ui2.EditorActionDispatcher;
import app.filetree.ui2.FileCopyTask;
import app.filetree.ui2.FileTreeNode;
import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.NewItemAction;
import app.filetree.ui2.RenameAction;
import app.filetree.ui2.ListAddAction;
import app.filetree.ui2.OperationState;
import app.filetree.ui2.ProgressLayoutFactory;
import app.filetree.ui2.ScanTask;
import app.filetree.ui2.SessionState;
import app.filetree.ui2.ThemeUtils;
import app.filetree.ui2.UiPageFactory;
import app.filetree.ui2.UiUpdateTask;
import app.filetree.ui2.ViewIds;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Registry;
import com.rallalix.filetree.FileCopyService;
import com.rallalix.filetree.MainActivity;
import androidx.core.content.ContextCompat;
import com.google.android.gms.internal.measurement.w1;

import parcel.ParcelParseException;

import tasks.DeferredRunnable;

import themes.ThemedContext;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;


import kotlin.collections.CollectionsKt;

import androidx.core.graphics.ColorUtils;

public abstract class FileTreeUi {
    /**
     * Together with instantAppCache, this caches isInstantApp2's answer; the cached value is
     * reused only while the same application context object is passed in.
     */
    public static Context appContext;
    public static Boolean instantAppCache;
    /**
     * Starts true and is cleared for the rest of the process the first time getThemedDrawable
     * throws NoClassDefFoundError; after that getDrawableCompat goes straight to
     * Resources.getDrawable.
     */
    public static volatile boolean vectorDrawablesEnabled = true;
    public static Handler handler;
    public static SessionState state;
    // The running copy's poller and the handler it posts on; UiPageFactory(8) re-posts the poller
    // when a conflict dialog closes.
    public static Handler mainHandler;
    public static CopyProgressPoller pendingOperation;

    /**
     * The header must declare exactly 4 bytes, or ParcelParseException is thrown; any nonzero int
     * reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int i) {
        readSizeChecked(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    /**
     * A declared size of zero means null, and nothing is read. Otherwise the position is reset to
     * start plus size, so the parcel stays aligned even if the binder took fewer bytes.
     */
    public static IBinder readStrongBinder(Parcel parcel, int i) {
        int headerSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (headerSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + headerSize);
        return readStrongBinder;
    }

    /**
     * The header must declare exactly 4 bytes before the int is read.
     */
    public static int readInt(Parcel parcel, int i) {
        readSizeChecked(parcel, i, 4);
        return parcel.readInt();
    }

    /**
     * The header must declare exactly 8 bytes before the long is read.
     */
    public static long readLong(Parcel parcel, int i) {
        readSizeChecked(parcel, i, 8);
        return parcel.readLong();
    }

    // The field size sits in the upper 16 bits of the header, or in the next int when they are all set.
    public static int readHeaderSize(Parcel parcel, int i) {
        // Example: header 0x00080003 gives (char) 0x0008 = 8, and the char cast keeps the size
        // unsigned. Header 0xFFFF0003 makes the next int the size, which advances the position by
        // 4, so callers must take dataPosition only after this call.
        return (i & -65536) != -65536 ? (char) (i >> 16) : parcel.readInt();
    }

    /**
     * Builds the rename dialog, prefilled with the last path segment: "/sdcard/docs/a.txt" gives
     * "a.txt", and a path with no '/' is used whole.
     */
    public static final FrameLayout createRenameDialog(final FileTreeNode2 fileTree, final MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fileTree, "fileTree");
        String path = fileTree.file.getPath();
        final EditText createEditTextField = createEditTextField(ViewIds.renameInput, activity, StringsKt.substringAfterLast(path, '/', path));
        RenameAction renameAction = new RenameAction(createEditTextField, fileTree, activity, path);
        // The same RenameAction is the keyboard action handler and the confirm button, so both
        // paths run the same rename with the original path.
        createEditTextField.setOnEditorActionListener(new EditorActionDispatcher(renameAction, 3));
        List buttons = CollectionsKt.listOf(new Pair[]{new Pair(android.R.string.cancel, new ActionHandler(activity, 6)), new Pair(2131755123, renameAction)});
        return UiUtils.createDialog(activity, PathUtils.listOf(createEditTextField), 2131755123, null, null, buttons, null, ViewIds.renameDialog, 0, 0, 49, 0, 0, 0, 253624);
    }

    /**
     * Skips a field without reading it. The header size is read first, so an extended size int is
     * consumed before the current position is taken.
     */
    public static void skipField(Parcel parcel, int i) {
        parcel.setDataPosition(readHeaderSize(parcel, i) + parcel.dataPosition());
    }

    /**
     * Reads the header int, whose low 16 bits must equal a fixed marker or ParcelParseException is
     * thrown. Returns the object's end position, for example size 40 read when the position is 8
     * returns 48.
     */
    public static int readObjectHeader(final Parcel parcel) {
        int readInt = parcel.readInt();
        int readHeaderSize = readHeaderSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        if (((char) readInt) == '\u4f45') {
            int i = readHeaderSize + dataPosition;
            // An end below the start can only come from int overflow of a huge size; that end, or
            // one past dataSize, is rejected.
            if (i >= dataPosition && i <= parcel.dataSize()) {
                return i;
            }
            throw new ParcelParseException("Size read is invalid start=" + dataPosition + " end=" + i, parcel);
        }
        String hexString = Integer.toHexString(readInt);
        throw new ParcelParseException("Expected object header. Got 0x".concat(hexString), parcel);
    }

    /**
     * Maps 0 to 1, 1 to 2 and 2 to 3; every other value, negative ones included, maps to 1.
     */
    public static int mapFromIndex(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Compares a size the caller already has with the expected one; 8 against 4 throws "Expected
     * size 4 got 8 (0x8)".
     */
    public static void validateSize(Parcel parcel, int i, int i2) {
        if (i != i2) {
            String hexString = Integer.toHexString(i);
            StringBuilder message = new StringBuilder("Expected size " + i2 + " got " + i + " (0x");
            message.append(hexString);
            message.append(")");
            throw new ParcelParseException(message.toString(), parcel);
        }
    }

    /**
     * Unlike validateSize, this derives the size from the header first, consuming an extended size
     * int when the header calls for one.
     */
    public static void readSizeChecked(Parcel parcel, int i, int i2) {
        int readHeaderSize = readHeaderSize(parcel, i);
        if (readHeaderSize != i2) {
            String hexString = Integer.toHexString(readHeaderSize);
            StringBuilder message = new StringBuilder("Expected size " + i2 + " got " + readHeaderSize + " (0x");
            message.append(hexString);
            message.append(")");
            throw new ParcelParseException(message.toString(), parcel);
        }
    }

    public static boolean isNotContinuationByte(byte b) {
        // Signed bytes -128 to -65 are unsigned 0x80 to 0xBF, the UTF-8 continuation bytes of form
        // 10xxxxxx, so every other value passes.
        return b > -65;
    }

    /**
     * Uses a plain int presence flag with no size header, unlike the other readers; zero returns
     * null and nothing more is read.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Builds the archive dialog, prefilled by dropping the last extension and adding ".zip":
     * "photos.tar" gives "photos.zip", "notes" gives "notes.zip", and ".bashrc" gives ".zip".
     */
    public static final FrameLayout createZipDialog(final FileTreeNode2 fileTree, final MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fileTree, "fileTree");
        String name = fileTree.file.getName();
        final EditText createEditTextField = createEditTextField(ViewIds.zipInput, activity, StringsKt.substringBeforeLast(name, '.', name).concat(".zip"));
        // Mode argument 0 here; createRenameZipDialog builds the same action class with 1.
        ArchiveOrExtractAction archiveOrExtractAction = new ArchiveOrExtractAction(createEditTextField, fileTree, activity, 0);
        createEditTextField.setOnEditorActionListener(new EditorActionDispatcher(archiveOrExtractAction, 2));
        List buttons = CollectionsKt.listOf(new Pair[]{new Pair(android.R.string.cancel, new ActionHandler(activity, 5)), new Pair(2131755108, archiveOrExtractAction)});
        return UiUtils.createDialog(activity, PathUtils.listOf(createEditTextField), 2131755108, null, null, buttons, null, ViewIds.zipDialog, 0, 0, 49, 0, 0, 0, 253624);
    }

    /**
     * A negative index is reported before the size is checked. A negative size throws
     * IllegalArgumentException only when the index itself is not negative.
     */
    public static String badPositionMessage(int i, int i2, String str) {
        if (i < 0) {
            return PathUtils.lenientFormat("%s (%s) must not be negative", str, i);
        }
        if (i2 >= 0) {
            return PathUtils.lenientFormat("%s (%s) must not be greater than size (%s)", str, i, i2);
        }
        throw new IllegalArgumentException("negative size: " + i2);
    }

    /**
     * Valid indexes run from 0 to size minus one, so index 3 with size 3 throws
     * IndexOutOfBoundsException. A non-negative index with a negative size throws
     * IllegalArgumentException instead.
     */
    public static void checkElementIndex(int i, int i2) {
        String message;
        if (i < 0 || i >= i2) {
            if (i < 0) {
                message = PathUtils.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(i));
            } else if (i2 < 0) {
                throw new IllegalArgumentException("negative size: " + i2);
            } else {
                message = PathUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * The upper bound is inclusive, so index 3 with size 3 passes; this fits positions between
     * elements, not elements.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(badPositionMessage(i, i2, "index"));
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The message blames start first, then end, and otherwise
     * their order, so (2, 1, 5) reports that end 1 is less than start 2.
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String badPositionMessage;
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                badPositionMessage = badPositionMessage(i, i3, "start index");
            } else if (i2 < 0 || i2 > i3) {
                badPositionMessage = badPositionMessage(i2, i3, "end index");
            } else {
                badPositionMessage = PathUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(badPositionMessage);
        }
    }


    /**
     * Same pattern as the other sized readers: zero size gives null, and otherwise the position
     * lands on the declared end after the read.
     */
    public static Bundle readBundle(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return readBundle;
    }

    public static byte[] readByteArray(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createByteArray;
    }

    /**
     * The flag z picks between two title resources and is passed on to NewItemAction; the confirm
     * button label is the same for both.
     */
    public static final FrameLayout createNewItemDialog(final MainActivity activity, final FileTreeNode2 parent, final boolean z) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The input starts empty. Validating the entered name is left to NewItemAction.
        final EditText createEditTextField = createEditTextField(ViewIds.newItemInput, activity, "");
        NewItemAction newItemAction = new NewItemAction(createEditTextField, parent, activity, z);
        createEditTextField.setOnEditorActionListener(new EditorActionDispatcher(newItemAction, 1));
        List buttons = CollectionsKt.listOf(new Pair[]{new Pair(android.R.string.cancel, new ActionHandler(activity, 4)), new Pair(2131755092, newItemAction)});
        return UiUtils.createDialog(activity, PathUtils.listOf(createEditTextField), z ? 2131755094 : 2131755093, null, null, buttons, null, ViewIds.newItemDialog, 0, 0, 49, 0, 0, 0, 253624);
    }

    /**
     * Reads a count and then that many ints; a zero or negative count gives an empty list. The
     * position still jumps to the declared end.
     */
    public static ArrayList readIntegerList(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        int readInt = parcel.readInt();
        for (int i2 = 0; i2 < readInt; i2++) {
            arrayList.add(Integer.valueOf(parcel.readInt()));
        }
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return arrayList;
    }

    /**
     * Creates the object through the given creator inside the sized field, so any bytes the
     * creator leaves unread are skipped.
     */
    public static Parcelable readParcelableWithCreator(Parcel parcel, int i, Parcelable.Creator creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return parcelable;
    }

    public static String readString(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return readString;
    }

    public static String[] readStringArray(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createStringArray;
    }

    /**
     * Zero size gives null rather than an empty list, so callers must handle both.
     */
    public static ArrayList readStringList(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createStringArrayList;
    }

    /**
     * Shows the selection through a FileTreeAdapter inside a scrollable panel of 250 dp, with no
     * input views above the list; ActionTask handles the confirm button.
     */
    public static final FrameLayout createSelectionDialog(FileTreeNode selection, final MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(selection, "selection");
        ListView listView = new ListView(activity);
        FileTreeAdapter fileTreeAdapter = new FileTreeAdapter(selection, activity);
        listView.setAdapter(fileTreeAdapter);
        ActionTask confirmClickListener = new ActionTask(activity, 1, selection);
        List buttons = CollectionsKt.listOf(new Pair[]{new Pair(android.R.string.cancel, new ActionHandler(activity, 3)), new Pair(2131755112, confirmClickListener)});
        return UiUtils.createScrollablePanel(activity, CollectionsKt.emptyList(), 2131755112, listView, null, buttons, null, ViewIds.selectionDialog, ViewIds.selectionList, Dimens.dpToPx(250), 0, 0, 0, 0, 522408);
    }

    /**
     * Unlike the other builders, this one does not null-check its arguments. The text is filled by
     * a DeferredRunnable posted to the view, so it runs later on the view's UI thread, and cancel
     * goes to a UiUpdateTask holding the same scan task.
     */
    public static final FrameLayout createLoadingDialog(MainActivity activity, ScanTask scanTask) {
        TextView createEllipsizedTextView = createEllipsizedTextView(activity);
        createEllipsizedTextView.post(new DeferredRunnable(scanTask, createEllipsizedTextView, activity, 11));
        List buttons = PathUtils.listOf(new Pair(android.R.string.cancel, new UiUpdateTask(3, scanTask)));
        return UiUtils.createDialog(activity, PathUtils.listOf(createEllipsizedTextView), 2131755112, null, null, buttons, null, ViewIds.loadingDialog, 0, 0, 0, 0, 0, 0, 523960);
    }

    /**
     * Throws unless the position equals the end exactly, so reading fewer bytes than declared
     * fails as well as reading more.
     */
    public static void validateParcelEnd(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            throw new ParcelParseException("Overread allowed size end=" + i, parcel);
        }
    }

    /**
     * Zero size gives null; otherwise the array is built through the creator and the position
     * jumps to the field end.
     */
    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        Object[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createTypedArray;
    }

    public static ArrayList readTypedList(Parcel parcel, int i, Parcelable.Creator creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        ArrayList createTypedArrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createTypedArrayList;
    }

    /**
     * Builds the extract dialog, prefilled with the name minus its last extension: "backup.zip"
     * gives "backup", and "archive" stays "archive".
     */
    public static final FrameLayout createRenameZipDialog(final FileTreeNode2 fileTree, final MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fileTree, "fileTree");
        String name = fileTree.file.getName();
        final EditText createEditTextField = createEditTextField(ViewIds.extractInput, activity, StringsKt.substringBeforeLast(name, '.', name));
        ArchiveOrExtractAction archiveOrExtractAction = new ArchiveOrExtractAction(createEditTextField, fileTree, activity, 1);
        createEditTextField.setOnEditorActionListener(new EditorActionDispatcher(archiveOrExtractAction, 0));
        List buttons = CollectionsKt.listOf(new Pair[]{new Pair(android.R.string.cancel, new ActionHandler(activity, 2)), new Pair(2131755114, archiveOrExtractAction)});
        return UiUtils.createDialog(activity, PathUtils.listOf(createEditTextField), 2131755114, null, null, buttons, null, ViewIds.extractDialog, 0, 0, 49, 0, 0, 0, 253624);
    }

    /**
     * Input type 1 is InputType.TYPE_CLASS_TEXT, and the length filter caps the entry at 255
     * characters, counted as chars, not bytes.
     */
    public static final EditText createEditTextField(int i, MainActivity activity, String str) {
        EditText editText = UiUtils.createEditText(i, activity, str);
        editText.setInputType(1);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        return editText;
    }

    /**
     * Tries the themed path while it is enabled. NoClassDefFoundError disables it and falls
     * through to Resources.getDrawable, and so does NotFoundException. IllegalStateException is
     * rethrown when both contexts share a package, and otherwise gives an unthemed getDrawable.
     */
    public static Drawable getDrawableCompat(Context context, Context drawableContext, int i, Resources.Theme theme) {
        try {
            if (vectorDrawablesEnabled) {
                return getThemedDrawable(drawableContext, i, theme);
            }
        } catch (NoClassDefFoundError unused) {
            vectorDrawablesEnabled = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(drawableContext.getPackageName())) {
                throw e;
            }
            return drawableContext.getDrawable(i);
        } catch (Resources.NotFoundException unused2) {
        }
        // With no theme given, the drawable context's own theme is used.
        if (theme == null) {
            theme = drawableContext.getTheme();
        }
        Resources resources = drawableContext.getResources();
        return resources.getDrawable(i, theme);
    }

    /**
     * The method lock and the inner block both lock FileTreeUi.class, so the cache is read and
     * written under one lock. The cache is cleared before the query, so if isInstantApp throws, no
     * stale value is left.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        boolean booleanValue;
        synchronized (FileTreeUi.class) {
            Context applicationContext = context.getApplicationContext();
            Context context2 = appContext;
            if (context2 != null && instantAppCache != null && context2 == applicationContext) {
                return instantAppCache.booleanValue();
            }
            instantAppCache = null;
            booleanValue = applicationContext.getPackageManager().isInstantApp();
            instantAppCache = Boolean.valueOf(booleanValue);
            appContext = applicationContext;
        }
        return booleanValue;
    }

    /**
     * With a theme, the context is wrapped so the drawable resolves against that theme and its
     * resources' configuration; with null, the context is used as is.
     */
    public static Drawable getThemedDrawable(Context context, int i, Resources.Theme theme) {
        if (theme != null) {
            ThemedContext themedContext = new ThemedContext(context);
            themedContext.theme = theme;
            themedContext.applyOverride(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return ContextCompat.getDrawable(context, i);
    }

    /**
     * When z is true, several extra checks run before the service starts: a pre-check on the
     * selection, name clashes in the destination, and a moveTo pass. When z is false, every
     * selected path goes straight to FileCopyService.
     */
    public static final void pasteFiles(MainActivity activity, FileTreeNode2 fileTree2, boolean z) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fileTree2, "dest");
        if (z) {
            // With z, the selection items matching the UiPageFactory(11) filter are collected; if
            // any match, a toast names the first one and nothing is pasted.
            FileTreeNode fileTreeNode = OperationState.selection;
            fileTreeNode.getClass();
            ArrayList arrayList = new ArrayList();
            fileTreeNode.collect(new UiPageFactory(11), new ListAddAction(0, arrayList));
            if (!arrayList.isEmpty()) {
                UiUtils.showToast(activity, 2131755104, PathUtils.displayPath((String) CollectionsKt.first(arrayList)));
                return;
            }
        }
        // The path list sits in a shared holder because ProgressLayoutFactory receives the holder,
        // and it is reassigned later to the sources that still need copying.
        ObjectRef objectRef = new ObjectRef();
        List paths = OperationState.selection.getPaths();
        objectRef.element = paths;
        // An empty selection shows a toast and starts nothing.
        if (paths.isEmpty()) {
            UiUtils.showToast(activity, 2131755106);
            return;
        }
        StorageFile storageFile = fileTree2.file;
        String destPath = storageFile.getPath();
        Iterator it = ((List) objectRef.element).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String source = (String) it.next();
            // If isAncestorOf holds for any source and the destination, the whole paste stops with
            // a toast naming both paths; nothing has moved yet.
            if (PathUtils.isAncestorOf(source, destPath)) {
                UiUtils.showToast(activity, 2131755099, PathUtils.displayPath(source), PathUtils.displayPath(destPath));
                return;
            }
        }
        // The live node for the destination is refreshed before its children are read for the name
        // clash check.
        FileTreeNode2 destNode = PathUtils.findNode(fileTree2);
        if (destNode != null) {
            destNode.refresh(1);
        }
        // With no live destination node, only a toast is shown, in both modes.
        if (destNode == null) {
            UiUtils.showToast(activity, 2131755105, PathUtils.displayPath(destPath));
        } else if (z) {
            Iterable<FileTreeNode2> iterable = destNode.children;
            // A null child list skips the clash check, so the moves still go ahead.
            if (iterable != null) {
                for (String str : (List<String>) objectRef.element) {
                    String fileName = StringsKt.substringAfterLast(str, '/', str);
                    Iterator it2 = iterable.iterator();
                    Object obj;
                    while (true) {
                        if (it2.hasNext()) {
                            Object next = it2.next();
                            // Clashes are exact name matches; the first one aborts the paste
                            // before any source is moved.
                            if (Intrinsics.areEqual(((FileTreeNode2) next).file.getName(), fileName)) {
                                obj = next;
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    if (((FileTreeNode2) obj) != null) {
                        UiUtils.showToast(activity, 2131755097, fileName);
                        return;
                    }
                }
            }
            ArrayList arrayList2 = new ArrayList();
            for (String str2 : (List<String>) objectRef.element) {
                StorageFile fromPath = StorageFileFactory.fromPath(str2);
                // Sources accepted by moveTo have their remembered open path swapped for the
                // new one under destPath. Only the rest are passed on to the copy task.
                if (fromPath.moveTo(destPath)) {
                    ThemeUtils.forgetPath(str2);
                    ThemeUtils.rememberPath(PathUtils.join(destPath, fromPath.getName()));
                } else {
                    arrayList2.add(str2);
                }
            }
            // When moveTo accepted every source, no service or progress dialog is started. The
            // selection is cleared and the first source's new location is revealed.
            if (arrayList2.isEmpty()) {
                OperationState.clear();
                String movedName = StringsKt.substringAfterLast((String) CollectionsKt.first((List) objectRef.element), '/', (String) CollectionsKt.first((List) objectRef.element));
                String newPath = PathUtils.join(destPath, movedName);
                activity.getTreeAdapter().revealPath(newPath);
                return;
            }
            // From here the holder, and so the progress dialog, sees only the sources moveTo
            // declined.
            objectRef.element = arrayList2;
            // The service is started before the copy task and its progress dialog are created and
            // pushed.
            activity.startService(new Intent(activity, FileCopyService.class));
            FileCopyTask fileCopyTask = new FileCopyTask((List) objectRef.element, storageFile);
            BooleanRef shown = new BooleanRef();
            activity.getDialogStack().push(new ProgressLayoutFactory(objectRef, fileTree2, fileCopyTask, z, shown), new UiPageFactory(4), false);
        } else {
            activity.startService(new Intent(activity, FileCopyService.class));
            // Without z, the selection is neither checked for clashes nor passed through moveTo;
            // every path goes to the copy task.
            FileCopyTask fileCopyTask2 = new FileCopyTask((List) objectRef.element, storageFile);
            BooleanRef shown2 = new BooleanRef();
            activity.getDialogStack().push(new ProgressLayoutFactory(objectRef, fileTree2, fileCopyTask2, z, shown2), new UiPageFactory(4), false);
        }
    }

    /**
     * Builds the progress bar with a fixed style attribute and 16 dp padding on all sides. The bar
     * and its track are tinted from the same color constant, and the track is a muted blend of
     * that color.
     */
    public static final ProgressBar createProgressBar(MainActivity activity) {
        ProgressBar progressBar = new ProgressBar(activity, null, 16842872);
        progressBar.setLayoutParams(UiUtils.createLayoutParams());
        int padding = Dimens.dp(16);
        progressBar.setPadding(padding, padding, padding, padding);
        progressBar.setProgressTintList(ColorStateList.valueOf(w1.f));
        progressBar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC);
        float[] hsl = ThemeUtils.hsl;
        // ThemeUtils.hsl is a shared static array that each call overwrites, so its values are
        // used right away.
        ColorUtils.colorToM3HCT(w1.f, hsl);
        // Only the second component is halved, for example (h, 40, 60) becomes (h, 20, 60);
        // multiplying the third by 1.0 leaves it unchanged.
        hsl[1] = hsl[1] * 0.5f;
        hsl[2] = hsl[2] * 1.0f;
        // The muted color is mixed half and half with a second color constant for the track tint.
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(ColorUtils.blendARGB(ColorUtils.M3HCTToColor(hsl[0], hsl[1], hsl[2]), com.bumptech.glide.d_2.a, 0.5f)));
        return progressBar;
    }

    public static final TextView createEllipsizedTextView(MainActivity activity) {
        TextView textView = UiUtils.createTextView(activity);
        // Fixes the height at three lines and cuts longer text with a trailing ellipsis.
        textView.setLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
