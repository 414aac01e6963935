/*
 * Writes small JPEGs into the WallpaperEditor folder under external storage, opens SavedGallery on
 * them and checks selection, deletion and opening. The action bar is found as the parent of
 * button1: its child 1 enters select mode and child 2 deletes the ticked images. Files on disk and
 * the grid's adapter count are checked after each delete.
 */
package com.seltador.wallpaper.creator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedGalleryTest {

    /**
     * Built per test, and each test has its own external storage folder, so files never carry over
     * between tests.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "WallpaperEditor");

    private File save(String name) throws Exception {
        // mkdirs is repeated on every save and does nothing once the folder exists.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Unlike MainActivityTest's choose, this does not idle the main looper.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void selectTickTwoAndDeleteRemovesThem() throws Exception {
        save("1.jpg");
        save("2.jpg");
        save("3.jpg");
        SavedGallery gallery = Robolectric.buildActivity(SavedGallery.class).setup().get();
        GridView grid = gallery.findViewById(R.id.myGrid);
        ViewGroup bar = (ViewGroup) gallery.findViewById(R.id.button1).getParent();
        assertEquals(3, grid.getAdapter().getCount());

        // Select mode on; positions 0 and 2 are ticked, position 1 is ticked and unticked again,
        // so delete removes two of the three files.
        bar.getChildAt(1).performClick();
        tap(grid, 0);
        tap(grid, 2);
        tap(grid, 1);
        tap(grid, 1);
        bar.getChildAt(2).performClick();
        // Idles so posted work after the delete runs before the folder and adapter are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, folder.listFiles().length);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());

        bar.getChildAt(1).performClick();
        tap(grid, 0);
        bar.getChildAt(2).performClick();
        assertEquals(0, folder.listFiles().length);
        // Deleting the last image hides the grid and shows the no-record text.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.main_txt_norecord).getVisibility());
    }

    @Test
    public void deleteOutsideSelectModeKeepsTheFiles() throws Exception {
        save("1.jpg");
        SavedGallery gallery = Robolectric.buildActivity(SavedGallery.class).setup().get();
        ViewGroup bar = (ViewGroup) gallery.findViewById(R.id.button1).getParent();
        // Delete outside select mode removes nothing.
        bar.getChildAt(2).performClick();
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void tapOutsideSelectModeOpensTheImageThroughTheProvider() throws Exception {
        // Clears the provider root cache because this test resolves a provider URI against its own
        // storage folder.
        MainActivityTest.forgetProviderRoots();
        File file = save("1.jpg");
        SavedGallery gallery = Robolectric.buildActivity(SavedGallery.class).setup().get();
        tap((GridView) gallery.findViewById(R.id.myGrid), 0);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.seltador.wallpaper.creator.provider", view.getData().getAuthority());
        try (InputStream in = gallery.getContentResolver().openInputStream(view.getData())) {
            // Reading through the content resolver returns as many bytes as the saved file holds.
            assertEquals(file.length(), in.available());
        }
    }
}
