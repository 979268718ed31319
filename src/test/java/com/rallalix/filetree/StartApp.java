package com.rallalix.filetree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would, with Robolectric as the device (see README):
 *   mvn -q test -Dtest=StartApp -Dstorage=FOLDER [-Dscreenshot=FILE.png]
 * FOLDER is the primary storage. On the permission page the "Allow" button is tapped and the
 * host grants all-files access, as the user's switch in system settings would. Then a screenshot
 * of the main screen is written and the rows shown are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {AppHost.DeviceEnvironment.class, AppHost.DeviceLinux.class})
public class StartApp {
    @Test
    public void start() throws Exception {
        String folder = System.getProperty("storage");
        if (folder == null) {
            throw new IllegalArgumentException("Name the storage folder: -Dstorage=FOLDER");
        }
        // The folder is the device's primary volume, as the main menu lists it.
        AppHost.mountVolume(AppHost.storageAt(new File(folder).getAbsoluteFile()), null);
        ActivityController<MainActivity> controller = AppHost.launch();
        MainActivity activity = controller.get();
        if (AppHost.texts(activity).contains(activity.getString(R.string.debug_confirm_title))) {
            System.out.println("Permission page: " + AppHost.texts(activity));
            AppHost.click(activity, activity.getString(R.string.debug_confirm_exit));
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            System.out.println("The app opens " + asked.getAction() + " " + asked.getData());
            if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(asked.getAction())) {
                AppHost.grantAllFilesAccess();
                shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
                AppHost.settle();
                activity = controller.get();
            }
        }
        File png = new File(System.getProperty("screenshot", "target/filetree.png")).getAbsoluteFile();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        System.out.println("Rows shown:");
        for (String row : AppHost.rowNames(activity)) {
            System.out.println("  " + row);
        }
    }
}
