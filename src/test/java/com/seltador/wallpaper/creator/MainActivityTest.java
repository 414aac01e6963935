/*
 * Drives MainActivity under Robolectric with native graphics the way a user would, then reads the
 * results back from views, pixels, dialogs, toasts, started intents, files and preferences. setUp
 * clears the FileProvider root cache and calls start(), which builds a fresh activity into the
 * shared controller and activity fields; a test may call start() again to get a new activity in
 * the same run. Each tap, bottom and choose helper idles the main looper for a second and returns
 * the latest dialog. That lets calls chain, as in tap(tap(R.id.forOpt), R.id.color_black), from a
 * button that opens a dialog to a button inside it.
 */
package com.seltador.wallpaper.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * The five poster text views in order, so index 0 is header_text1; text, textColor and inkOf
     * take indexes 0 to 4 into this array.
     */
    private static final int[] LINES = {R.id.header_text1, R.id.header_text2, R.id.header_text3,
            R.id.header_text4, R.id.header_text5};

    /**
     * Kept so that a test can pause, stop and destroy the activity and then replace it through
     * start().
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** FileProvider keeps its roots in a static cache, but each test has its own external storage folder. */
    static void forgetProviderRoots() throws Exception {
        // Reads the private static sCache field by reflection and empties it, so the next provider
        // lookup builds its roots again from the current test's storage folder instead of one from
        // an earlier test.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each activity is built, so that no activity of this test sees roots from an
        // earlier test.
        forgetProviderRoots();
        start();
    }

    private void start() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle then lets startup animations and posted work finish.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Lets the time of a user's tap pass, so that the panels' animations end. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * If the click opens no dialog, the returned dialog is whichever was shown last, so callers
     * use the result only where they expect a new dialog.
     */
    private Dialog tap(int id) {
        activity.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Static overload for a view inside a dialog; returning the latest dialog lets a chain go one
     * level deeper, as chooseStyle does.
     */
    private static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a control of the bottom bar: 0 edit, 1 refresh, 2 background, 3 save. */
    private Dialog bottom(int index) {
        ((android.view.ViewGroup) activity.findViewById(R.id.lower_lay)).getChildAt(index).performClick();
        // The index is the child's position inside lower_lay, so reordering the bar's children
        // changes which action each index reaches.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void choose(GridView grid, int position) {
        // Passes the adapter's view for that position and uses the position as the item id too,
        // which fires the grid's item listener as a tap would, even for cells never laid out on
        // screen.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int line) {
        return ((TextView) activity.findViewById(LINES[line])).getText().toString();
    }

    private int textColor(int line) {
        return ((TextView) activity.findViewById(LINES[line])).getCurrentTextColor();
    }

    private int background() {
        // The cast throws ClassCastException when the background is a bitmap or a gradient, so
        // this is used only after a colour was set; backgroundBitmap covers photo and sample
        // backgrounds.
        return ((ColorDrawable) activity.findViewById(R.id.main_layout).getBackground()).getColor();
    }

    private Bitmap backgroundBitmap() {
        return ((BitmapDrawable) activity.findViewById(R.id.main_layout).getBackground()).getBitmap();
    }

    /** The icons are shapes on a clear ground: read the middle. */
    private static int middle(Bitmap bitmap) {
        // Integer halves pick the centre, so a 100 by 100 icon is read at (50, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int iconPixel() {
        // Needs the icon to be a BitmapDrawable; after a picture template it is a GradientDrawable
        // and this cast would fail.
        return middle(((BitmapDrawable) activity.findViewById(R.id.btnIcon).getBackground()).getBitmap());
    }

    private void assertDefaultPoster() {
        // The starting poster is a black background with five white words.
        assertEquals(Color.BLACK, background());
        String[] words = {"KEEP", "CALM", "AND", "STAY", "FIT"};
        for (int i = 0; i < 5; i++) {
            assertEquals(words[i], text(i));
            assertEquals(Color.WHITE, textColor(i));
        }
    }

    @Test
    public void startsWithTheDefaultPosterAndTheBanner() {
        assertDefaultPoster();
        assertEquals(View.GONE, visibility(R.id.upperOpt));
        // The banner is the second child of the content frame; its height is 50 dp in pixels, with
        // a tolerance of one pixel, so at density 1.5 it must be 75.
        View banner = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals("AppLovinAdView", banner.getClass().getSimpleName());
        assertEquals(50 * activity.getResources().getDisplayMetrics().density, banner.getLayoutParams().height, 1);
    }

    @Test
    public void templateSetsThePosterAndClosesThePanel() {
        tap(R.id.frstOpt);
        assertEquals(View.VISIBLE, visibility(R.id.custlay));
        GridView grid = activity.findViewById(R.id.custgrid);
        // Read from the adapter before choosing, so the expected text colour follows the template
        // data rather than a fixed value.
        TempValues colour = (TempValues) grid.getAdapter().getItem(0);
        choose(grid, 0);
        assertEquals(View.GONE, visibility(R.id.custlay));
        assertEquals(View.VISIBLE, visibility(R.id.sView));
        assertEquals(activity.getResources().getColor(R.color.custom34_bg), background());
        assertEquals(colour.getClrTxt(), textColor(4));
        assertEquals("FIT", text(4));

        tap(R.id.frstOpt);
        // Item 3 is a picture template: it turns the background and the icon into gradients,
        // changes the last line's text and gives all five lines its text colour.
        TempValues picture = (TempValues) grid.getAdapter().getItem(3);
        assertTrue(picture.isTmpImg());
        choose(grid, 3);
        assertTrue(activity.findViewById(R.id.main_layout).getBackground() instanceof GradientDrawable);
        assertEquals("TAYLOR SWIFT", text(4));
        for (int i = 0; i < 5; i++) {
            assertEquals(picture.getClrTxt(), textColor(i));
        }
        assertTrue(activity.findViewById(R.id.btnIcon).getBackground() instanceof GradientDrawable);

        tap(R.id.frstOpt);
        // Closing through closeTemplate must hide the panel without applying any template.
        tap(R.id.closeTemplate);
        assertEquals(View.GONE, visibility(R.id.custlay));
    }

    @Test
    public void iconPanelTabsListTheIconsAndAChosenOneBecomesTheIcon() {
        tap(R.id.scdOpt);
        assertEquals(View.VISIBLE, visibility(R.id.downlayout));
        GridView vectors = activity.findViewById(R.id.gridicon);
        GridView customs = activity.findViewById(R.id.gridview);
        GridView cliparts = activity.findViewById(R.id.clipgridicon);
        // These counts follow the number of icons in each grid, so adding or removing one changes
        // them.
        assertEquals(457, vectors.getAdapter().getCount());
        assertEquals(113, customs.getAdapter().getCount());
        assertEquals(247, cliparts.getAdapter().getCount());

        tap(R.id.tblogp);
        assertEquals(View.VISIBLE, visibility(R.id.laygrid));
        assertEquals(View.GONE, visibility(R.id.vclay));
        // Index 112 is the last of the 113 custom icons, so this checks the end of the list; the
        // chosen icon becomes a 100-pixel-wide bitmap.
        choose(customs, 112);
        assertEquals(View.GONE, visibility(R.id.downlayout));
        assertEquals(100, ((BitmapDrawable) activity.findViewById(R.id.btnIcon).getBackground()).getBitmap().getWidth());

        tap(R.id.scdOpt);
        tap(R.id.tab_2);
        assertEquals(View.VISIBLE, visibility(R.id.layclip));
        assertEquals(View.GONE, visibility(R.id.laygrid));
        choose(cliparts, 246);
        assertEquals(View.GONE, visibility(R.id.downlayout));
        assertEquals(100, ((BitmapDrawable) activity.findViewById(R.id.btnIcon).getBackground()).getBitmap().getWidth());

        tap(R.id.scdOpt);
        tap(R.id.tbcustom);
        assertEquals(View.VISIBLE, visibility(R.id.vclay));
        assertEquals(View.VISIBLE, visibility(R.id.vector_indicator_selected));
        // Index 456 is the last vector icon; with no tint chosen its middle reads white.
        choose(vectors, 456);
        assertEquals(Color.WHITE, iconPixel());

        tap(R.id.scdOpt);
        tap(R.id.closeIcon);
        assertEquals(View.GONE, visibility(R.id.downlayout));
    }

    @Test
    public void iconColourTintsTheVectorIconsAndTheNextOneChosen() {
        tap(R.id.scdOpt);
        // For icon colour the picker hides its settings button; the text colour picker shows it.
        Dialog picker = tap(R.id.iccolr);
        assertEquals(View.GONE, picker.findViewById(R.id.settings).getVisibility());
        // Confirming without touching the grid applies the picker's current colour; both a grid
        // cell and the next icon chosen then carry the tint read below.
        tap(picker, R.id.color_code);
        GridView vectors = activity.findViewById(R.id.gridicon);
        android.widget.ImageView cell = vectors.getAdapter().getView(0, null, vectors).findViewById(R.id.grid_item);
        assertEquals(0xFFFFFF01, middle(((BitmapDrawable) cell.getDrawable()).getBitmap()));
        choose(vectors, 0);
        assertEquals(0xFFFFFF01, iconPixel());
    }

    @Test
    public void backgroundColourPickerSetsTheBackground() {
        Dialog picker = tap(R.id.thrdOpt);
        GridView shades = picker.findViewById(R.id.color_grid);
        // Shade 2 has alpha 255 - 15 * 2 = 225 on the hue the picker starts with, which gives
        // argb(225, 255, 255, 0) as the background.
        choose(shades, 2);
        tap(picker, R.id.color_code);
        // Confirming with color_code also dismisses the picker.
        assertFalse(picker.isShowing());
        assertEquals(Color.argb(225, 255, 255, 0), background());
    }

    @Test
    public void textColourGoesToAllFiveLines() {
        Dialog picker = tap(R.id.forOpt);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.settings).getVisibility());
        // Shade 1 has alpha 255 - 15 = 240, applied to all five lines.
        choose((GridView) picker.findViewById(R.id.color_grid), 1);
        tap(picker, R.id.color_code);
        for (int i = 0; i < 5; i++) {
            assertEquals(Color.argb(240, 255, 255, 0), textColor(i));
        }
    }

    @Test
    public void editingALineSetsItInUpperCaseAndCancelLeavesIt() {
        // Tapping a line opens its edit dialog filled with that line's current text.
        Dialog edit = tap(R.id.header_text2);
        EditText field = edit.findViewById(R.id.change_text1);
        assertEquals("CALM", field.getText().toString());
        field.setText("be happy");
        tap(edit, R.id.continue_text);
        assertFalse(edit.isShowing());
        // Lower-case input is stored upper-cased.
        assertEquals("BE HAPPY", text(1));

        edit = tap(R.id.header_text2);
        ((EditText) edit.findViewById(R.id.change_text1)).setText("other");
        // Cancel dismisses the dialog and keeps the previous text.
        tap(edit, R.id.cancelbtn);
        assertFalse(edit.isShowing());
        assertEquals("BE HAPPY", text(1));
    }

    @Test
    public void longTextShrinksToFitAndEmptyTextIsKept() {
        TextView line = activity.findViewById(R.id.header_text3);
        // The size before editing, to show that long text makes it smaller.
        float size = line.getTextSize();
        Dialog edit = tap(R.id.header_text3);
        ((EditText) edit.findViewById(R.id.change_text1)).setText("supercalifragilistic");
        tap(edit, R.id.continue_text);
        assertEquals("SUPERCALIFRAGILISTIC", text(2));
        assertTrue(line.getTextSize() < size);
        // After shrinking, the drawn width of the text fits in the view's measured width.
        assertTrue(line.getPaint().measureText(text(2)) <= line.getMeasuredWidth());

        edit = tap(R.id.header_text5);
        ((EditText) edit.findViewById(R.id.change_text1)).setText("");
        tap(edit, R.id.continue_text);
        // Empty input stays empty rather than bringing back the old word.
        assertEquals("", text(4));
    }

    @Test
    public void pickerOffersAlphaShadesOfTheHueTouched() {
        Dialog picker = tap(R.id.thrdOpt);
        GridView shades = picker.findViewById(R.id.color_grid);
        // Seventeen shades run from alpha 255 at index 0 down to 255 - 15 * 16 = 15 at index 16.
        assertEquals(17, shades.getAdapter().getCount());
        for (int i = 0; i < 17; i++) {
            assertEquals(Color.argb(255 - 15 * i, 255, 255, 0), ((ColorData) shades.getAdapter().getItem(i)).getCode());
        }
        View hue = picker.findViewById(R.id.color_viewHue);
        long now = SystemClock.uptimeMillis();
        // A touch at x = 1 and half the hue strip's height must select cyan; the grid is looked up
        // again after the touch before its items are read.
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() / 2f, 0));
        shades = picker.findViewById(R.id.color_grid);
        assertEquals(Color.CYAN, ((ColorData) shades.getAdapter().getItem(0)).getCode());
        assertEquals(Color.CYAN, ((ColorDrawable) picker.findViewById(R.id.color_selected).getBackground()).getColor());
        tap(picker, R.id.color_code);
        assertEquals(Color.CYAN, background());
    }

    @Test
    public void pickerWhiteBlackAndCancelReachTheirTarget() {
        // Opens the text picker and presses black in one chain; the later pairs do the same for
        // white and for the background.
        tap(tap(R.id.forOpt), R.id.color_black);
        assertEquals(Color.BLACK, textColor(0));
        tap(tap(R.id.forOpt), R.id.color_white);
        assertEquals(Color.WHITE, textColor(4));
        tap(tap(R.id.thrdOpt), R.id.color_white);
        assertEquals(Color.WHITE, background());
        tap(tap(R.id.thrdOpt), R.id.color_black);
        assertEquals(Color.BLACK, background());

        tap(R.id.scdOpt);
        // Black and white picked for the icon apply to the next icon chosen from the vector grid,
        // giving the pixel values asserted.
        tap(tap(R.id.iccolr), R.id.color_black);
        choose((GridView) activity.findViewById(R.id.gridicon), 0);
        assertEquals(0xFF000001, iconPixel());
        tap(R.id.scdOpt);
        tap(tap(R.id.iccolr), R.id.color_white);
        choose((GridView) activity.findViewById(R.id.gridicon), 0);
        assertEquals(Color.WHITE, iconPixel());

        Dialog picker = tap(R.id.forOpt);
        choose((GridView) picker.findViewById(R.id.color_grid), 0);
        // noBtn dismisses without applying the shade chosen in the grid, so text and background
        // keep the colours set above.
        tap(picker, R.id.noBtn);
        assertFalse(picker.isShowing());
        assertEquals(Color.WHITE, textColor(0));
        assertEquals(Color.BLACK, background());
    }

    @Test
    public void backgroundOptionsOpenThePolicyTheCameraAndTheGallery() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // In the background dialog from bottom(2), saveoption opens a page whose URI is the data
        // of the started intent.
        tap(bottom(2), R.id.saveoption);
        assertEquals(Uri.parse("https://policy-page.example/"), shadow.getNextStartedActivity().getData());

        tap(bottom(2), R.id.cameraoption);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera result carries its bitmap in the "data" extra; from this 48 by 80 photo the
        // background ends up 480 by 800.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(camera, Activity.RESULT_OK, photo);
        assertEquals(480, backgroundBitmap().getWidth());
        assertEquals(800, backgroundBitmap().getHeight());

        tap(bottom(2), R.id.galleryoption);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // The gallery request is a chooser wrapping ACTION_PICK; receiveResult is handed the
        // chooser intent itself because the shadow matches a result to the intent that was
        // started.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 30 by 40 PNG file whose 30-pixel width the background keeps.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(30, backgroundBitmap().getWidth());
    }

    @Test
    public void galleryPickThatIsNotAnImageLeavesTheBackground() throws Exception {
        tap(bottom(2), R.id.galleryoption);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        File text = new File(activity.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            // Bytes that no image decoder accepts, so the background stays the starting black.
            out.write("not an image".getBytes());
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertEquals(Color.BLACK, background());
    }

    @Test
    public void sampleBackgroundChosenInBGActivityBecomesTheBackground() {
        tap(bottom(2), R.id.setoption);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // setoption starts BGActivity for a result; the test builds BGActivity from that same
        // intent.
        assertEquals(BGActivity.class.getName(), request.getComponent().getClassName());
        BGActivity samples = Robolectric.buildActivity(BGActivity.class, request).setup().get();
        GridView grid = samples.findViewById(R.id.gridView1);
        // 44 samples; choosing the last, position 43, finishes BGActivity with extra "image" equal
        // to 44.
        assertEquals(44, grid.getAdapter().getCount());
        choose(grid, 43);
        assertTrue(samples.isFinishing());
        Intent result = shadowOf(samples).getResultIntent();
        assertEquals(44, result.getExtras().getInt("image"));
        // The result is passed back by hand, with BGActivity's own result code.
        shadowOf(activity).receiveResult(request, shadowOf(samples).getResultCode(), result);
        assertEquals(480, backgroundBitmap().getWidth());
    }

    private File[] saved() {
        // listFiles returns null when the folder is missing or is not a directory, and an empty
        // array stands for that.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WallpaperEditor").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesThePosterAsJpeg() {
        View poster = activity.findViewById(R.id.main_layout);
        // The save dialog from bottom(3) reuses the option ids with other meanings: cameraoption
        // saves, galleryoption sets the wallpaper, setoption shares and saveoption opens
        // SavedGallery.
        tap(bottom(3), R.id.cameraoption);
        File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        Bitmap jpeg = android.graphics.BitmapFactory.decodeFile(files[0].getPath());
        // The JPEG has the poster view's exact width and height.
        assertEquals(poster.getWidth(), jpeg.getWidth());
        assertEquals(poster.getHeight(), jpeg.getHeight());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The bottom bar is visible again once saving ends.
        assertEquals(View.VISIBLE, visibility(R.id.lower_lay));
    }

    @Test
    public void aPosterThatCannotBeWrittenIsNeitherCalledSavedNorShared() throws Exception {
        // A plain file already named WallpaperEditor keeps the folder from being made, so saving
        // fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WallpaperEditor").createNewFile());
        tap(bottom(3), R.id.cameraoption);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        tap(bottom(3), R.id.setoption);
        // Sharing a poster that could not be written must not start a chooser; each failed attempt
        // shows one toast, two in all.
        assertFalse(Intent.ACTION_CHOOSER.equals(shadowOf(activity).getNextStartedActivity().getAction()));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, visibility(R.id.lower_lay));
    }

    @Test
    public void setWallpaperSavesAndSetsTheDoubleWidthWallpaper() {
        tap(bottom(3), R.id.galleryoption);
        assertEquals(1, saved().length);
        // The wallpaper set is twice the screen width.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(2 * activity.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertEquals("Image set as wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesAndOffersTheImageAndSavedImagesOpensTheGallery() {
        tap(bottom(3), R.id.setoption);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider authority, the external_files root, the folder and the saved
        // file name, so changing the provider's paths changes this string.
        assertEquals("content://com.seltador.wallpaper.creator.provider/external_files/WallpaperEditor/" + saved()[0].getName(), image.toString());
        // The receiving app gets read access through the grant flag.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        tap(bottom(3), R.id.saveoption);
        assertEquals(SavedGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshRestoresTheStartingPosterAndEditTogglesTheBar() {
        // White background and black text first, so that refresh has something to undo.
        tap(tap(R.id.thrdOpt), R.id.color_white);
        tap(tap(R.id.forOpt), R.id.color_black);
        // bottom(0) toggles upperOpt, refresh hides it and restores the default poster, and two
        // more edit taps show and hide it again.
        bottom(0);
        assertEquals(View.VISIBLE, visibility(R.id.upperOpt));
        bottom(1);
        assertEquals(View.GONE, visibility(R.id.upperOpt));
        assertDefaultPoster();
        bottom(0);
        bottom(0);
        assertEquals(View.GONE, visibility(R.id.upperOpt));
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() throws Exception {
        tap(R.id.scdOpt);
        // The first back closes the open icon panel and upperOpt without finishing.
        activity.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.downlayout));
        assertEquals(View.GONE, visibility(R.id.upperOpt));
        assertFalse(activity.isFinishing());

        // With nothing open, back shows the exit dialog; yesBTn starts an intent whose data names
        // the package and finishes the activity.
        activity.onBackPressed();
        idle();
        tap(ShadowDialog.getLatestDialog(), R.id.yesBTn);
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("id=com.seltador.wallpaper.creator"));
        assertTrue(activity.isFinishing());
        // The private timer is read before destroy, since the check below needs the same Timer
        // object.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("timer");
        field.setAccessible(true);
        java.util.Timer timer = (java.util.Timer) field.get(activity);
        controller.pause().stop().destroy();
        try {
            // A cancelled java.util.Timer throws IllegalStateException on schedule, so reaching
            // the AssertionError means destroy left the timer running.
            timer.schedule(new java.util.TimerTask() {
                public void run() {
                }
            }, 60000);
            throw new AssertionError("the ad timer still runs after the activity is destroyed");
        } catch (IllegalStateException cancelled) {
            // a cancelled Timer takes no more tasks
        }

        // A fresh activity checks that noBtn in the exit dialog finishes too.
        start();
        activity.onBackPressed();
        idle();
        tap(ShadowDialog.getLatestDialog(), R.id.noBtn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForCameraAndStorageAndSaysTheAnswer() {
        // The permission request made during startup, with all three permissions in one request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), java.util.Arrays.asList(request.requestedPermissions));
        int granted = PackageManager.PERMISSION_GRANTED;
        // All three granted toasts "Permission Granted"; one denied among them toasts "Permission
        // Denied".
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted, granted});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted, PackageManager.PERMISSION_DENIED, granted});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    private int inkOf(int line) {
        View view = activity.findViewById(LINES[line]);
        // Draws the laid-out line into a bitmap of its size and counts pixels with alpha above
        // 128, so an outlined line counts more pixels than a plain one.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                ink += Color.alpha(bitmap.getPixel(x, y)) > 128 ? 1 : 0;
            }
        }
        return ink;
    }

    private void chooseStyle(int row) {
        // Opens the text picker, then its settings dialog, then taps the style row; the style
        // dialog is dismissed here because it stays open.
        tap(tap(tap(R.id.forOpt), R.id.settings), row);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void strokeStyleOutlinesTheLinesAndIsKept() {
        // customlayo gives the plain style, the baseline for the ink count.
        chooseStyle(R.id.customlayo);
        int plain = inkOf(0);
        chooseStyle(R.id.swtrlay);
        // The style is kept in shared preferences named after the package, under key
        // font_settings.
        assertEquals("stroke", activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("font_settings", null));
        int outlined = inkOf(0);
        assertTrue(outlined > plain);
        // The settings button then shows the stroke label.
        assertEquals(activity.getString(R.string.stroke), ((Button) tap(R.id.forOpt).findViewById(R.id.settings)).getText());

        // A rebuilt activity reads the stored style, so the line has the same ink and the stroke
        // radio button is checked.
        start();
        assertEquals(outlined, inkOf(0));
        assertTrue(((RadioButton) tap(tap(R.id.forOpt), R.id.settings).findViewById(R.id.strbtn)).isChecked());
    }
}
