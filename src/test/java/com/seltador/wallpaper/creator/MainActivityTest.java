package com.seltador.wallpaper.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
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

    private static final int[] LINES = {R.id.header_text1, R.id.header_text2, R.id.header_text3,
            R.id.header_text4, R.id.header_text5};

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog tap(int id) {
        activity.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void choose(GridView grid, int position) {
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
        return ((ColorDrawable) activity.findViewById(R.id.main_layout).getBackground()).getColor();
    }

    private Bitmap backgroundBitmap() {
        return ((BitmapDrawable) activity.findViewById(R.id.main_layout).getBackground()).getBitmap();
    }

    private int iconPixel() {
        return ((BitmapDrawable) activity.findViewById(R.id.btnIcon).getBackground()).getBitmap().getPixel(0, 0);
    }

    private void assertDefaultPoster() {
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
        View banner = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals("AppLovinAdView", banner.getClass().getSimpleName());
        assertEquals(50 * activity.getResources().getDisplayMetrics().density, banner.getLayoutParams().height, 1);
    }

    @Test
    public void templateSetsThePosterAndClosesThePanel() {
        tap(R.id.frstOpt);
        assertEquals(View.VISIBLE, visibility(R.id.custlay));
        GridView grid = activity.findViewById(R.id.custgrid);
        TempValues colour = (TempValues) grid.getAdapter().getItem(0);
        choose(grid, 0);
        assertEquals(View.GONE, visibility(R.id.custlay));
        assertEquals(activity.getResources().getColor(R.color.custom34_bg), background());
        assertEquals(colour.getClrTxt(), textColor(4));
        assertEquals("FIT", text(4));

        tap(R.id.frstOpt);
        TempValues picture = (TempValues) grid.getAdapter().getItem(3);
        assertTrue(picture.isTmpImg());
        choose(grid, 3);
        assertTrue(activity.findViewById(R.id.main_layout).getBackground() instanceof BitmapDrawable);
        assertEquals("TAYLOR SWIFT", text(4));
        for (int i = 0; i < 5; i++) {
            assertEquals(picture.getClrTxt(), textColor(i));
        }
        assertTrue(activity.findViewById(R.id.btnIcon).getBackground() instanceof BitmapDrawable);

        tap(R.id.frstOpt);
        activity.closeTemplate(null);
        assertEquals(View.GONE, visibility(R.id.custlay));
    }

    @Test
    public void iconPanelTabsListTheIconsAndAChosenOneBecomesTheIcon() {
        tap(R.id.scdOpt);
        assertEquals(View.VISIBLE, visibility(R.id.downlayout));
        GridView vectors = activity.findViewById(R.id.gridicon);
        GridView customs = activity.findViewById(R.id.gridview);
        GridView cliparts = activity.findViewById(R.id.clipgridicon);
        assertEquals(457, vectors.getAdapter().getCount());
        assertEquals(113, customs.getAdapter().getCount());
        assertEquals(247, cliparts.getAdapter().getCount());

        tap(R.id.tblogp);
        assertEquals(View.VISIBLE, visibility(R.id.laygrid));
        assertEquals(View.GONE, visibility(R.id.vclay));
        tap(R.id.tab_2);
        assertEquals(View.VISIBLE, visibility(R.id.layclip));
        assertEquals(View.GONE, visibility(R.id.laygrid));
        choose(cliparts, 246);
        assertEquals(View.GONE, visibility(R.id.downlayout));
        assertEquals(2, ((BitmapDrawable) activity.findViewById(R.id.btnIcon).getBackground()).getBitmap().getWidth());

        tap(R.id.scdOpt);
        tap(R.id.tbcustom);
        assertEquals(View.VISIBLE, visibility(R.id.vclay));
        assertEquals(View.VISIBLE, visibility(R.id.vector_indicator_selected));
        choose(vectors, 456);
        assertEquals(Color.WHITE, iconPixel());

        tap(R.id.scdOpt);
        activity.closeIcon(null);
        assertEquals(View.GONE, visibility(R.id.downlayout));
    }

    @Test
    public void iconColourTintsTheVectorIconsAndTheNextOneChosen() {
        tap(R.id.scdOpt);
        Dialog picker = tap(R.id.iccolr);
        assertEquals(View.GONE, picker.findViewById(R.id.settings).getVisibility());
        tap(picker, R.id.color_code);
        GridView vectors = activity.findViewById(R.id.gridicon);
        android.widget.ImageView cell = vectors.getAdapter().getView(0, null, vectors).findViewById(R.id.grid_item);
        assertEquals(0xFFFFFF01, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0));
        choose(vectors, 0);
        assertEquals(0xFFFFFF01, iconPixel());
    }

    @Test
    public void backgroundColourPickerSetsTheBackground() {
        Dialog picker = tap(R.id.thrdOpt);
        GridView shades = picker.findViewById(R.id.color_grid);
        choose(shades, 2);
        tap(picker, R.id.color_code);
        assertFalse(picker.isShowing());
        assertEquals(Color.argb(225, 255, 255, 0), background());
    }

    @Test
    public void textColourGoesToAllFiveLines() {
        Dialog picker = tap(R.id.forOpt);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.settings).getVisibility());
        tap(picker, R.id.color_black);
        for (int i = 0; i < 5; i++) {
            assertEquals(Color.BLACK, textColor(i));
        }
    }
}
