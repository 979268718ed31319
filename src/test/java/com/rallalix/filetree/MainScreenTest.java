package com.rallalix.filetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void startShowsTheRowsOfTheStorageFolder() throws Exception {
        File storage = AppHost.storage();
        new File(storage, "Music").mkdirs();
        new File(storage, "Pictures/Trips").mkdirs();
        assertTrue(new File(storage, "readme.txt").createNewFile());
        AppHost.grantAllFilesAccess();
        MainActivity activity = AppHost.launch().get();
        List<String> rows = AppHost.rowNames(activity);
        assertTrue(rows.toString(), rows.containsAll(List.of("Music", "Pictures", "readme.txt")));
        // Folders first.
        assertTrue(rows.indexOf("Pictures") < rows.indexOf("readme.txt"));
    }

    @Test
    public void withoutAllFilesAccessThePermissionPageShows() {
        AppHost.storage();
        MainActivity activity = AppHost.launch().get();
        assertTrue(AppHost.rowNames(activity).isEmpty());
        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.debug_confirm_title)));
        assertEquals(1, app.adapters.OverlayStack.overlayEntries.size());
    }
}
