/*
 * Drives a one-screen editor that builds a five-line text poster over a background and an icon,
 * then saves it, shares it or sets it as the wallpaper. onCreate binds the views, applies the
 * stored text effect, sizes the layout to the screen height and wires the template, icon and tab
 * grids. The option bars open sliding panels or dialogs through samplClick, changePic,
 * txtChangerClick and bgClick. One colour picker, pickColor, works on the shared fields color and
 * currentColorHsv, and a numeric target decides whether the text, the icon tint or the background
 * gets the result. Backgrounds can also come from the camera, the gallery or a sample screen and
 * arrive in onActivityResult, while saving, setting the wallpaper and sharing each snapshot
 * mainLayout into a JPEG under WallpaperEditor. A Timer started in onCreate and cancelled in
 * onDestroy offers an interstitial ad at regular intervals.
 */
package com.seltador.wallpaper.creator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources.NotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * HandlerLeak is suppressed because setHandler below is an anonymous Handler that holds an
 * implicit reference to the activity.
 */
@SuppressLint("HandlerLeak")
@SuppressWarnings("ALL")
public class MainActivity extends Activity {
    /**
     * Panels and option bars are looked up once in onCreate. relUp1 to relUp4 act as toggle
     * highlights: dark_grey while their panel or picker is open, main_color otherwise. relUp4 is
     * bound to R.id.thrdOpt and relUp3 to R.id.forOpt, so their numbers do not follow the ids.
     */
    private RelativeLayout mainLayout, iconLayout, relUp1, relUp2, relUp3, relUp4, layoutClipart,
            layoutVector, layCustomClip;
    /**
     * Holds the poster canvas. Most panels hide it while they cover the screen, and every close
     * path makes it visible again.
     */
    private ScrollView srollView;
    /**
     * Template panel holding the sample grid, toggled by samplClick and closed when a template is
     * picked.
     */
    private RelativeLayout templateLayout;
    private GridView grid;
    private ImageButton btnIcon;

    /**
     * Preferences stored under the package name. Key font_settings holds none, shadow or stroke,
     * and key firstrun marks the first launch.
     */
    private SharedPreferences sharedPref;
    private LinearLayout editorLayout, btmLayout;
    /**
     * Indicator views for the three tabs in the icon panel. Each tab click shows its own selected
     * indicator and the unselected indicators of the other tabs.
     */
    private View clipSelecteds, clipartSelected, clipartUnselected, vectorSelected, vUnselected,vUnselected1;

    /**
     * The five text lines of the poster. Wherever text is set, the third line uses a 35 sp base
     * size and the others use 50 sp.
     */
    private CustomTV custom1, custom2, custom3, custom4, custom5;
    /**
     * Adapter for the logo grid. It also carries the icon tint that changeColor reads, which the
     * picker sets when its target is 2.
     */
    private ListAdapter iconAdapter;
    private GridView iconGrid, clipIconGrid, clipIconGrid1;

    // runtime permission request code
    private static final int RequestPermissionCode = 7;
    /*
    |* Color Picker
     */
    private ColorsAdapter adapter;
    /**
     * Alpha shades of the colour being edited, shown in the picker grid. The list is rebuilt with
     * 17 entries when the picker opens and on every hue touch.
     */
    private List<ColorData> colorVal;
    /**
     * Colour last chosen. It survives between picker dialogs, so a new picker starts from the
     * previous choice, and the OK button applies it.
     */
    private int color = Color.YELLOW;
    private View viewNewColor;
    /**
     * Hue, saturation and value of the colour being edited. Only index 0 is changed by touch, so
     * saturation and value stay those of the colour the picker opened with.
     */
    private final float[] currentColorHsv = new float[3];
    /**
     * Picker views are rebound by each pickColor call. moveCursor reads viewHue, viewCursor and
     * viewContainer, so it only works after a picker dialog has set them.
     */
    private ImageView viewCursor;
    private ViewGroup viewContainer;
    private View viewHue;
    /**
     * URI of the last camera target or gallery pick. The fallback path in onActivityResult calls
     * getPath on it.
     */
    private Uri mImageCaptureUri;
    /**
     * Last texts confirmed in the five edit dialogs, one field per poster line.
     */
    private String customTxtFrst = "KEEP", customSecondTxt = "CALM", customThrdTxt = "AND",
            customFourthTxt = "BE", customFifthTxt = "THANKFUL";
    /**
     * Ad timer and its task. stoptimertask cancels the timer and sets it to null, so a second stop
     * does nothing.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Order matters here. The ad SDK is initialised and the window made full screen before
     * setContentView. The text views must be bound before shadow and stroke run on them. Each
     * handler wired here reads fields that are assigned earlier in this method.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize AppLovinSDK
        AppLovinSdk.initializeSdk(this);
        // Full-screen flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Create ad-view
        // Optional: specify size of the ad ('BANNER' size by default)
        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        ViewGroup content = findViewById(android.R.id.content);
        // The banner is added to the activity's root content frame after the layout is inflated,
        // so it is the frame's last child and is drawn above the editor.
        content.addView(adView);

        // Set ad view dimensions
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(this, AppLovinAdSize.BANNER.getHeight())));
        // The banner spans the full width, with its height converted from the banner size in dp to
        // pixels; loading of the first ad starts once that size is set.
        adView.loadNextAd();
        // The custom font is read from the app's assets and applied below to all five text lines.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/custom.OTF");

        mainLayout = this.findViewById(R.id.main_layout);
        templateLayout = this.findViewById(R.id.custlay);
        iconLayout = this.findViewById(R.id.downlayout);

        editorLayout = this.findViewById(R.id.upperOpt);
        btmLayout = this.findViewById(R.id.lower_lay);
        relUp1 = this.findViewById(R.id.frstOpt);
        relUp2 = this.findViewById(R.id.scdOpt);
        // relUp4 takes thrdOpt and relUp3 takes forOpt. The click handlers below follow this
        // binding: relUp3 opens the text colour picker and relUp4 opens the background picker.
        relUp4 = this.findViewById(R.id.thrdOpt);
        relUp3 = this.findViewById(R.id.forOpt);

        // Starts the ad timer: the first tick comes after 5 seconds, then one every 40 seconds
        // until it is cancelled.
        startTimer();
        relUp1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first bar logs a share event with the ad SDK and then toggles the template
                // panel.
                AppLovinSdk.getInstance(MainActivity.this).getEventService().trackEvent("share");
                samplClick(v);
            }
        });
        relUp2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second bar opens the editor strip if it is hidden and toggles the icon panel.
                changePic(v);
            }
        });
        relUp3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                txtChangerClick(v);
            }
        });
        relUp4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bgClick(v);
            }
        });
        btnIcon = this.findViewById(R.id.btnIcon);
        iconGrid = this.findViewById(R.id.gridicon);
        clipIconGrid = this.findViewById(R.id.clipgridicon);
        // clipIconGrid1 is the grid with id gridview. It uses the vector adapter, and its picks
        // load assets named custom1, custom2 and so on.
        clipIconGrid1 = this.findViewById(R.id.gridview);
        GridView templateGrid = this.findViewById(R.id.custgrid);
        srollView = this.findViewById(R.id.sView);

        RelativeLayout vectorTab = this.findViewById(R.id.tbcustom);
        RelativeLayout vecLTab = this.findViewById(R.id.tblogp);
        RelativeLayout clipartTab = this.findViewById(R.id.tab_2);
        layoutVector = this.findViewById(R.id.vclay);
        layoutClipart = this.findViewById(R.id.layclip);
        layCustomClip = this.findViewById(R.id.laygrid);
        vectorSelected = this.findViewById(R.id.vector_indicator_selected);
        clipSelecteds = this.findViewById(R.id.v_indicator_selected1);
        vUnselected = this.findViewById(R.id.vind_unselected);
        vUnselected1 = this.findViewById(R.id.v_indicator_unselected1);
        clipartSelected = this.findViewById(R.id.clip_indicator_selected);
        clipartUnselected = this.findViewById(R.id.clip_indicator_unselected);

        custom1 = this.findViewById(R.id.header_text1);
        custom2 = this.findViewById(R.id.header_text2);
        custom3 = this.findViewById(R.id.header_text3);
        custom4 = this.findViewById(R.id.header_text4);
        custom5 = this.findViewById(R.id.header_text5);

        custom1.setTypeface(typeFace);
        custom2.setTypeface(typeFace);
        custom3.setTypeface(typeFace);
        custom4.setTypeface(typeFace);
        custom5.setTypeface(typeFace);

        // Preferences are read here and also by openSettings and pickColor, so the key names must
        // match in all three places.
        sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // On first launch the default effect is stored as shadow, so the branch below starts with
        // a 3.2 radius shadow. The two values are saved by separate apply calls.
        if (sharedPref.getBoolean("firstrun", true)) {
            sharedPref.edit().putBoolean("firstrun", false).apply();
            sharedPref.edit().putString("font_settings", "shadow").apply();
        }

        // Applies the stored effect. A value other than the three known strings matches no branch
        // and leaves the text as the layout inflated it.
        if (sharedPref.getString("font_settings", "none")
                .equals("none")) {
            shadow(0);
            stroke(false);
        } else if (sharedPref.getString("font_settings", "none")
                .equals("shadow")) {

            shadow(3.2f);
            stroke(false);
        } else if (sharedPref.getString("font_settings", "none")
                .equals("stroke")) {

            shadow(0);
            stroke(true);
        }
        // Screens at most 800 px tall dock the canvas above the bottom bar and use smaller sizes;
        // taller screens centre it vertically. Bar heights are raw pixels, while the icon button
        // is sized in dp.
        if (getResources().getDisplayMetrics().heightPixels <= 800) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) srollView.getLayoutParams();
            param.addRule(RelativeLayout.ABOVE, R.id.lower_lay);
            srollView.setLayoutParams(param);
            srollView.requestLayout();

            // On short screens the bottom bar is a fixed 72 px whatever the density.
            btmLayout.getLayoutParams().height = 72;
            btmLayout.requestLayout();

            // 80 dp converted to pixels for the square icon button; at density 1.5 this is 120 px,
            // at density 2.0 it is 160 px.
            float heightDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    80, getResources().getDisplayMetrics());

            btnIcon.getLayoutParams().height = (int) heightDP;
            btnIcon.getLayoutParams().width = (int) heightDP;
            btnIcon.requestLayout();
        } else {

            // On taller screens the canvas is centred vertically instead of being docked above the
            // bottom bar.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) srollView.getLayoutParams();
            param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            // Logs the scroll view's layout rules after the centring rule is added.
            Log.i("Rules :", "" + Arrays.toString(param.getRules()));
            srollView.setLayoutParams(param);
            srollView.requestLayout();


            // Screens at least 1770 px tall get a 140 px bar; those from 801 to 1769 px tall get a
            // 96 px bar.
            if (getResources().getDisplayMetrics().heightPixels >= 1770) {
                btmLayout.getLayoutParams().height = 140;
                btmLayout.requestLayout();
            } else {
                btmLayout.getLayoutParams().height = 96;
                btmLayout.requestLayout();
            }

            // 90 dp converted to pixels, so at density 3.0 the icon button is 270 px square.
            float heightDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    90, getResources().getDisplayMetrics());

            btnIcon.getLayoutParams().height = (int) heightDP;
            btnIcon.getLayoutParams().width = (int) heightDP;
            btnIcon.requestLayout();
        }
        // Vector tab. Each of the three tab handlers leaves exactly one of layoutVector,
        // layoutClipart and layCustomClip visible and sets the six indicators to match.
        vectorTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vectorSelected.setVisibility(View.VISIBLE);
                vUnselected.setVisibility(View.GONE);
                clipartUnselected.setVisibility(View.VISIBLE);
                clipartSelected.setVisibility(View.GONE);
                clipSelecteds.setVisibility(View.GONE);
                vUnselected1.setVisibility(View.VISIBLE);
                layoutVector.setVisibility(View.VISIBLE);
                layoutClipart.setVisibility(View.GONE);
                layCustomClip.setVisibility(View.GONE);
            }
        });
        // The tblogp tab shows layCustomClip and moves the second selected indicator onto itself.
        vecLTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vectorSelected.setVisibility(View.GONE);
                vUnselected.setVisibility(View.VISIBLE);
                clipartUnselected.setVisibility(View.VISIBLE);
                clipartSelected.setVisibility(View.GONE);
                clipSelecteds.setVisibility(View.VISIBLE);
                vUnselected1.setVisibility(View.GONE);
                layoutVector.setVisibility(View.GONE);
                layoutClipart.setVisibility(View.GONE);
                layCustomClip.setVisibility(View.VISIBLE);
            }
        });
        // Clipart tab: shows layoutClipart and hides the other two panels.
        clipartTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vectorSelected.setVisibility(View.GONE);
                vUnselected.setVisibility(View.VISIBLE);
                clipSelecteds.setVisibility(View.GONE);
                vUnselected1.setVisibility(View.VISIBLE);
                clipartUnselected.setVisibility(View.GONE);
                clipartSelected.setVisibility(View.VISIBLE);
                layoutVector.setVisibility(View.GONE);
                layoutClipart.setVisibility(View.VISIBLE);
                layCustomClip.setVisibility(View.GONE);
            }
        });

        // Template grid. Each item is a TempValues that sets the background, text colour, all five
        // texts and the icon at once.
        final TempAdapter templateAdapter = new TempAdapter(this);
        templateGrid.setAdapter(templateAdapter);
        templateGrid.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TempValues temp = (TempValues) templateAdapter.getItem(position);
                // TempValues uses one getter for two meanings: a colour int when isTmpImg is false
                // and a drawable resource id when it is true. The branch therefore picks
                // setBackgroundColor or setBackgroundResource.
                if (!temp.isTmpImg()) {
                    mainLayout.setBackgroundColor(temp.getSampleBGColor());
                } else {
                    mainLayout.setBackgroundResource(temp.getSampleBGColor());
                }

                custom1.setPermamentTextColor(temp.getClrTxt());
                custom2.setPermamentTextColor(temp.getClrTxt());
                custom3.setPermamentTextColor(temp.getClrTxt());
                custom4.setPermamentTextColor(temp.getClrTxt());
                custom5.setPermamentTextColor(temp.getClrTxt());

                // Template texts go through changeTextAndSize so long words shrink to fit. The
                // third line starts smaller at 35 sp, matching its edit dialog.
                changeTextAndSize(custom1, temp.getFrstText(), 50);
                changeTextAndSize(custom2, temp.getScdTxt(), 50);
                changeTextAndSize(custom3, temp.thrdTxt(), 35);
                changeTextAndSize(custom4, temp.getFrthTxt(), 50);
                changeTextAndSize(custom5, temp.getFifthTxt(), 50);

                btnIcon.setBackgroundResource(temp.getSampleIcon());
                // Picking a template closes the panel, clears the first bar's highlight and brings
                // the canvas back.
                templateLayout.setVisibility(View.GONE);
                relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
                srollView.setVisibility(View.VISIBLE);
            }
        });

        // The logo and vector adapters both start with white. Only iconAdapter's colour is changed
        // later, by the picker with target 2, and changeColor reads it.
        iconAdapter = new ListAdapter(this, getResources().getColor(R.color.white), "logo");
        ListAdapter vectorAdapter = new ListAdapter(this, getResources().getColor(R.color.white), "vector");
        iconGrid.setAdapter(iconAdapter);
        CustomAdapter clpAdapter = new CustomAdapter(this, "clip");

        clipIconGrid.setAdapter(clpAdapter);
        clipIconGrid1.setAdapter(vectorAdapter);

        // Logo pick loads asset whiteimg at position + 1, so position 0 reads font/whiteimg1.png,
        // and tints it with iconAdapter's colour. The picker does not retint btnIcon on its own,
        // so a new icon colour shows only on the next logo pick.
        iconGrid.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                iconGrid.requestFocusFromTouch();

                relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
                iconLayout.setVisibility(View.GONE);
                srollView.setVisibility(View.VISIBLE);
                // A failed asset read is only logged. The panel has already closed and btnIcon
                // keeps its previous image.
                try {
                    changeColor(btnIcon, getAssetImages(MainActivity.this, "whiteimg" + (position + 1)));
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        });

        // Clipart pick clears both btnIcon's background and image, then sets asset misc at
        // position + 1 untinted; for example, position 2 reads font/misc3.png.
        clipIconGrid.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clipIconGrid.requestFocusFromTouch();

                relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
                iconLayout.setVisibility(View.GONE);
                srollView.setVisibility(View.VISIBLE);
                btnIcon.setBackgroundDrawable(null);
                btnIcon.setImageDrawable(null);
                try {
                    btnIcon.setBackgroundDrawable(getAssetImage(MainActivity.this, "misc" + (position + 1)));
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        });
        // Vector pick works like the clipart pick but reads the custom assets; for example,
        // position 0 reads font/custom1.png, untinted.
        clipIconGrid1.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clipIconGrid1.requestFocusFromTouch();

                relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
                iconLayout.setVisibility(View.GONE);
                srollView.setVisibility(View.VISIBLE);
                btnIcon.setBackgroundDrawable(null);
                btnIcon.setImageDrawable(null);
                try {
                    btnIcon.setBackgroundDrawable(getAssetImage(MainActivity.this, "custom" + (position + 1)));
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        });
        // Icon colour button. Target 2 sends the picker's result to iconAdapter, and the option
        // icon hides the text-effect button.
        findViewById(R.id.iccolr).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor(2, "icon");
            }
        });

        // Runtime permissions are requested only above LOLLIPOP_MR1 (API 22), that is from API 23,
        // the first level with runtime permission prompts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions();
        }
    }

    /**
     * Created as a field on the main thread, so handleMessage runs there and can show a toast.
     * SetWallpaper sends it an empty message only after setBitmap returns without throwing.
     */
    private final Handler setHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(MainActivity.this, "Image set as wallpaper", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fits the snapshot to twice the screen width by the screen height through
     * CustomView.mobileBitmap and installs it as the wallpaper; a 1080 by 1920 screen gives a 2160
     * by 1920 target. Any exception is logged and no toast appears, so the handler's message is
     * the only sign of success.
     */
    private void SetWallpaper(Bitmap bmp) {
        int Height = this.getBaseContext().getResources().getDisplayMetrics().heightPixels;
        try {
            int Width = this.getBaseContext().getResources().getDisplayMetrics().widthPixels;
            WallpaperManager instance = WallpaperManager
                    .getInstance(MainActivity.this);
            Bitmap b = CustomView.mobileBitmap(bmp, Width * 2, Height);
            instance.setBitmap(b);
            Message msg = setHandler.obtainMessage();
            setHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The copy leaves out the last column and row, so a 200 by 200 source gives 199 by 199.
     * LightingColorFilter multiplies each channel by the matching channel of color, so white
     * pixels come out in the picked colour and black ones stay black; with pure red, white becomes
     * red and mid-grey becomes dark red. The copy is set as the button background and then drawn
     * over itself through the filter.
     */
    private void changeBitmapColor(Bitmap sourceBitmap, ImageButton img, int color) {
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
        Paint p = new Paint();

        ColorFilter filter = new LightingColorFilter(color, 1);

        p.setColorFilter(filter);
        img.setBackgroundDrawable(new BitmapDrawable(resultBitmap));
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);

    }

    /**
     * Tints with iconAdapter's colour, not the field color. The two match only after the picker's
     * OK, black or white button is pressed with target 2.
     */
    private void changeColor(ImageButton img, Bitmap bm) {
        changeBitmapColor(bm, img, iconAdapter.getColor());
    }


    /**
     * Converts the HSV array to a colour int; HSVToColor always returns it fully opaque.
     */
    private int getColor() {

        return Color.HSVToColor(currentColorHsv);
    }

    /**
     * Hue in degrees, from 0 up to just under 360, as the touch handler keeps it.
     */
    private float getHue() {
        return currentColorHsv[0];
    }

    /**
     * Stores only the hue; saturation and value in indexes 1 and 2 are left as they were.
     */
    private void setHue(float hue) {
        currentColorHsv[0] = hue;
    }

    /**
     * Gives all five lines the same radius and a 3 px offset to the right and down. Radius 0
     * removes the shadow layer, which is how the none and stroke settings turn it off.
     */
    private void shadow(float radius) {
        try {
            custom1.setShadowLayer(radius, 3, 3, getResources().getColor(R.color.shadow_color));
            custom2.setShadowLayer(radius, 3, 3, getResources().getColor(R.color.shadow_color));
            custom3.setShadowLayer(radius, 3, 3, getResources().getColor(R.color.shadow_color));
            custom4.setShadowLayer(radius, 3, 3, getResources().getColor(R.color.shadow_color));
            custom5.setShadowLayer(radius, 3, 3, getResources().getColor(R.color.shadow_color));
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the text appearance style on all five lines. Each caller runs shadow first and stroke
     * second, and the style is applied through the base context.
     */
    private void stroke(boolean isStroke) {
        int style = R.style.customTxt;
        if (isStroke)
            style = R.style.customStrTxt;
        custom1.setTextAppearance(getBaseContext(), style);
        custom2.setTextAppearance(getBaseContext(), style);
        custom3.setTextAppearance(getBaseContext(), style);
        custom4.setTextAppearance(getBaseContext(), style);
        custom5.setTextAppearance(getBaseContext(), style);
    }

    /**
     * Exit dialog set to 90% of the screen width; a 1080 px screen gives 972 px. Yes opens a store
     * page for this package and finishes; No stops the ad timer and finishes. On the Yes path the
     * timer is stopped later by onDestroy.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void back() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.final_layout);
        dialog.findViewById(R.id.optlay)
                .getLayoutParams().width = this.getBaseContext().getResources().getDisplayMetrics().widthPixels * 90 / 100;

        dialog.findViewById(R.id.yesBTn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.seltador.wallpaper.creator"));
                startActivity(browserIntent);
                System.gc();
                Runtime.getRuntime().gc();
                finish();
            }
        });
        dialog.findViewById(R.id.noBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stoptimertask();
                finish();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Closes every panel, then reuses options_layout with relabelled rows: saveoption opens the
     * privacy policy page, cameraoption the camera, galleryoption the gallery and setoption the
     * sample backgrounds. saveClick gives the same ids other actions, so a row's id does not tell
     * what it does.
     */
    public void backgroundOptions(View v) {
        try {
            relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
            relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
            editorLayout.setVisibility(View.GONE);

            findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
            templateLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            srollView.setVisibility(View.VISIBLE);
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.options_layout);
            ((TextView) dialog.findViewById(R.id.gallerytxtview)).setText(getString(R.string.privacy_policy));
            dialog.findViewById(R.id.saveoption).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-page.example/"));
                    startActivity(policyIntent);
                }
            });
            ((TextView) dialog.findViewById(R.id.cameratxt)).setText(R.string.open_cam);
            dialog.findViewById(R.id.cameraoption).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    openCamera();
                    dialog.dismiss();
                }
            });
            ((TextView) dialog.findViewById(R.id.gallerytxt)).setText(R.string.open_gall);
            dialog.findViewById(R.id.galleryoption).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    openGallery();
                    dialog.dismiss();
                }
            });
            ((TextView) dialog.findViewById(R.id.sharetxt)).setText(R.string.sam_bg);
            dialog.findViewById(R.id.setoption).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent bg = new Intent(MainActivity.this, BGActivity.class);
                    // Request code 9. onActivityResult reads the chosen sample when the result
                    // code, not the request code, is 9.
                    startActivityForResult(bg, 9);
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Highlights relUp3 and opens the picker with target 4, which paints mainLayout's background.
     * The option bg hides the text-effect button.
     */
    public void bgClick(View v) {
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp3.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        srollView.setVisibility(View.VISIBLE);
        templateLayout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);


        pickColor(4, "bg");
    }

    /**
     * Edit dialog for the first line, filled with its current text. Continue stores the text and
     * reapplies it at 50 sp with shrink-to-fit; Cancel keeps the old text. The keyboard is
     * requested in onShow because showSoftInput needs the EditText's window to be showing.
     */
    public void changeHeader1(View v) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtext_dialog);
        ((EditText) dialog.findViewById(R.id.change_text1)).setText(custom1.getText());
        final EditText edtTxt = dialog.findViewById(R.id.change_text1);
        edtTxt.requestFocus();
        dialog.findViewById(R.id.continue_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customTxtFrst = ((EditText) dialog.findViewById(R.id.change_text1)).getText().toString();
                changeTextAndSize(custom1, customTxtFrst, 50);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancelbtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                assert getSystemService(INPUT_METHOD_SERVICE) != null;
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(edtTxt, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        dialog.show();
    }

    /**
     * Same dialog as changeHeader1 but for the second line at 50 sp. Here the focus is requested
     * before the text is filled in.
     */
    public void changeHeader2(View v) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtext_dialog);
        final EditText edtTxt = dialog.findViewById(R.id.change_text1);
        edtTxt.requestFocus();

        ((EditText) dialog.findViewById(R.id.change_text1)).setText(custom2.getText());
        dialog.findViewById(R.id.continue_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customSecondTxt = ((EditText) dialog.findViewById(R.id.change_text1)).getText().toString();
                changeTextAndSize(custom2, customSecondTxt, 50);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancelbtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                assert getSystemService(INPUT_METHOD_SERVICE) != null;
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(edtTxt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

    /**
     * Same dialog for the third line, which is reapplied at the smaller 35 sp base size used
     * everywhere for that line.
     */
    public void changeHeader3(View v) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtext_dialog);
        final EditText etxt = dialog.findViewById(R.id.change_text1);
        etxt.requestFocus();
        ((EditText) dialog.findViewById(R.id.change_text1)).setText(custom3.getText());
        dialog.findViewById(R.id.continue_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customThrdTxt = ((EditText) dialog.findViewById(R.id.change_text1)).getText().toString();
                changeTextAndSize(custom3, customThrdTxt, 35);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancelbtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                assert getSystemService(INPUT_METHOD_SERVICE) != null;
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(etxt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

    /**
     * Same dialog for the fourth line at 50 sp; the result is stored in customFourthTxt.
     */
    public void changeHeader4(View v) {
        final Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.customtext_dialog);
        final EditText eTxt = dlg.findViewById(R.id.change_text1);
        eTxt.requestFocus();
        ((EditText) dlg.findViewById(R.id.change_text1)).setText(custom4.getText());
        dlg.findViewById(R.id.continue_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customFourthTxt = ((EditText) dlg.findViewById(R.id.change_text1)).getText().toString();
                changeTextAndSize(custom4, customFourthTxt, 50);
                dlg.dismiss();
            }
        });
        dlg.findViewById(R.id.cancelbtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                assert getSystemService(INPUT_METHOD_SERVICE) != null;
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(eTxt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dlg.show();
    }

    /**
     * Same dialog for the fifth line at 50 sp; the result is stored in customFifthTxt.
     */
    public void changeHeader5(View v) {
        final Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.customtext_dialog);
        final EditText eTxt = dlg.findViewById(R.id.change_text1);
        eTxt.requestFocus();
        ((EditText) dlg.findViewById(R.id.change_text1)).setText(custom5.getText());
        dlg.findViewById(R.id.continue_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customFifthTxt = ((EditText) dlg.findViewById(R.id.change_text1)).getText().toString();
                changeTextAndSize(custom5, customFifthTxt, 50);
                dlg.dismiss();
            }
        });
        dlg.findViewById(R.id.cancelbtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                assert getSystemService(INPUT_METHOD_SERVICE) != null;
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(eTxt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dlg.show();
    }

    /**
     * Opens the editor strip if it is hidden, pushing the canvas down with a 40 px top margin,
     * then toggles the icon panel. A visible panel slides up and hides; a hidden one slides down
     * and shows. The canvas appears when the slide-up starts and disappears only when the
     * slide-down ends, so it stays behind the panel while the panel moves.
     */
    public void changePic(View v) {

        if (editorLayout.getVisibility() == View.INVISIBLE || editorLayout.getVisibility() == View.GONE) {
            editorLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) srollView.getLayoutParams();
            params.topMargin = 40;
            srollView.setLayoutParams(params);
            srollView.requestLayout();
            findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.dark_grey));
        }
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        if (iconLayout.getVisibility() == View.VISIBLE) {
            relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
            Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            iconLayout.startAnimation(slideUp);
            templateLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    srollView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
        } else {
            relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
            relUp2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            iconLayout.startAnimation(slideDown);
            iconLayout.setVisibility(View.VISIBLE);

            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    templateLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    srollView.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Text is upper-cased before it is shown and measured. A measured width of 0, as before the
     * first layout, skips the loop and keeps the base size. Otherwise the size drops 1 sp at a
     * time until the text fits: a 600 px view with text 660 px wide at 50 sp stops at 45 sp. The
     * text width reaches 0 at 0 sp, so the loop ends by then.
     */
    @SuppressLint("DefaultLocale")
    private void changeTextAndSize(TextView txtView, String txt, int size) {
        try {
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            txtView.setText(txt.toUpperCase());

            int textViewWidth = txtView.getMeasuredWidth();
            Paint textViewPaint = txtView.getPaint();
            String Txt = txt.toUpperCase();
            float textViewTextWidth = textViewPaint.measureText(Txt);

            // shrink the text until it fits the view width
            while (textViewWidth > 0 && textViewTextWidth > textViewWidth) {
                --size;
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                textViewPaint = txtView.getPaint();
                textViewTextWidth = textViewPaint.measureText(Txt);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Highlights relUp4 and opens the picker with target 1 and option font, the only case where
     * the text-effect button is shown.
     */
    public void txtChangerClick(View v) {
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp4.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        srollView.setVisibility(View.VISIBLE);
        templateLayout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);
        pickColor(1, "font");
    }

    /**
     * Close button of the icon panel. It slides the panel up and shows the canvas again when the
     * animation starts.
     */
    public void closeIcon(View v) {
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        iconLayout.startAnimation(slideUp);
        templateLayout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                srollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * Close button of the template panel, mirroring closeIcon for templateLayout.
     */
    public void closeTemplate(View v) {
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        templateLayout.startAnimation(slideUp);
        templateLayout.setVisibility(View.GONE);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                srollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * Restores the defaults: black background, the back icon drawable and the texts KEEP CALM AND
     * STAY FIT at their base sizes. Only the first line's colour goes through
     * setPermamentTextColor; the other four use plain setTextColor.
     */
    public void doRefresh(View v) {
        srollView.setVisibility(View.VISIBLE);
        templateLayout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        editorLayout.setVisibility(View.GONE);
        findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
        mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        btnIcon.setBackgroundResource(R.drawable.ic_back_icon);
        changeTextAndSize(custom1, "KEEP", 50);
        changeTextAndSize(custom2, "CALM", 50);
        changeTextAndSize(custom3, "AND", 35);
        changeTextAndSize(custom4, "STAY", 50);
        changeTextAndSize(custom5, "FIT", 50);

        custom1.setPermamentTextColor(getResources().getColor(R.color.white));
        custom2.setTextColor(getResources().getColor(R.color.white));
        custom3.setTextColor(getResources().getColor(R.color.white));
        custom4.setTextColor(getResources().getColor(R.color.white));
        custom5.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Closes the panels, then reuses options_layout with new images: cameraoption saves,
     * galleryoption sets the wallpaper, setoption shares and saveoption, made visible here, opens
     * SavedGallery.
     */
    public void saveClick(View v) {
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        editorLayout.setVisibility(View.GONE);
        findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
        templateLayout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);
        srollView.setVisibility(View.VISIBLE);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_layout);


        ((TextView) dialog.findViewById(R.id.headtitle)).setText(R.string.options);
        ((ImageButton) dialog.findViewById(R.id.camerabn)).setImageResource(R.drawable.savedia);
        ((ImageButton) dialog.findViewById(R.id.gallbn)).setImageResource(R.drawable.setwall);
        ((ImageButton) dialog.findViewById(R.id.setbn)).setImageResource(R.drawable.share);
        final RelativeLayout saveOption = dialog.findViewById(R.id.saveoption);
        saveOption.setVisibility(View.VISIBLE);


        //save to storage
        dialog.findViewById(R.id.cameraoption).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                final ProgressDialog pDlg = new ProgressDialog(MainActivity.this);
                pDlg.setMessage("Saving Image");
                pDlg.show();

                srollView.setVisibility(View.VISIBLE);
                templateLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.GONE);
                editorLayout.setVisibility(View.GONE);
                // The bottom bar is hidden while the snapshot is taken and shown again after the
                // write, whether or not it succeeds.
                btmLayout.setVisibility(View.GONE);
                findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));

                // Snapshot: enabling and building the drawing cache renders mainLayout, and
                // createBitmap copies it. The copy is needed because disabling the cache on the
                // next line releases the cached bitmap.
                mainLayout.setDrawingCacheEnabled(true);
                mainLayout.buildDrawingCache(true);
                Bitmap myBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
                mainLayout.setDrawingCacheEnabled(false);

                Canvas cv = new Canvas(myBitmap);
                // The result of mkdir is not checked; if the folder cannot be made, the failure
                // appears as the IOException caught below.
                File wallpaperDirectory = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/WallpaperEditor");
                if (!wallpaperDirectory.exists()) {
                    wallpaperDirectory.mkdir();
                }
                // The file name is the current time in milliseconds, so two saves in the same
                // millisecond would write the same file.
                long time = System.currentTimeMillis();
                File imageFile = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/WallpaperEditor/"
                        + time + ".jpg");

                try {

                    FileOutputStream fos = new FileOutputStream(imageFile);
                    cv.drawBitmap(myBitmap, 0, 0, null);
                    // Written as JPEG at quality 100; the success toast appears only after the
                    // stream is flushed and closed.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Toast.makeText(MainActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                }
                btmLayout.setVisibility(View.VISIBLE);
                pDlg.dismiss();
                dialog.dismiss();
            }
        });
        final RelativeLayout setWallpaperOption = dialog.findViewById(R.id.galleryoption);

        //set wallpaper
        setWallpaperOption.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                final ProgressDialog pDlg = new ProgressDialog(MainActivity.this);
                pDlg.setMessage("Set Wallpaper");
                pDlg.show();

                srollView.setVisibility(View.VISIBLE);
                templateLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.GONE);
                editorLayout.setVisibility(View.GONE);
                btmLayout.setVisibility(View.GONE);
                findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
                mainLayout.setDrawingCacheEnabled(true);
                mainLayout.buildDrawingCache(true);
                Bitmap myBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
                mainLayout.setDrawingCacheEnabled(false);

                Canvas cv = new Canvas(myBitmap);
                File wallpaperDirectory = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/WallpaperEditor");
                if (!wallpaperDirectory.exists()) {
                    wallpaperDirectory.mkdir();
                }
                long time = System.currentTimeMillis();
                File imageFile = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/WallpaperEditor/" + time + ".jpg");

                try {

                    FileOutputStream fos = new FileOutputStream(imageFile);
                    cv.drawBitmap(myBitmap, 0, 0, null);
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                btmLayout.setVisibility(View.VISIBLE);
                SetWallpaper(myBitmap);

                pDlg.dismiss();
                dialog.dismiss();
            }
        });
        final RelativeLayout shareOption = dialog.findViewById(R.id.setoption);

        //share image
        shareOption.setOnClickListener(new OnClickListener() {
            // The options dialog is dismissed before shareImage takes its own snapshot and opens
            // the chooser.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareImage();
            }
        });
        // Here saveoption opens the saved images screen, unlike its privacy policy role in
        // backgroundOptions.
        saveOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent saved = new Intent(MainActivity.this, SavedGallery.class);
                startActivity(saved);
            }
        });
        dialog.show();
    }

    /**
     * Looks up the file path in the MediaStore DATA column of the first row. It returns null when
     * the query gives no cursor, and the caller then falls back to the URI's own path.
     * managedQuery ties the cursor to the activity's lifecycle.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String imagePath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imagePath = cursor.getString(column_index);
        }
        return imagePath;
    }

    /**
     * Maps the hue to a height on the hue bar: on a 300 px bar, hue 270 gives y = 300 - 225 = 75.
     * Hue 0 gives y equal to the height, which is folded to 0, so hue 0 sits at the top like hue
     * 360. The cursor is centred on that point, offset by the bar's position and less the
     * container's padding.
     */
    private void moveCursor() {
        float y = viewHue.getMeasuredHeight() - (getHue() * viewHue.getMeasuredHeight() / 360.f);

        if (y == viewHue.getMeasuredHeight())
            y = 0.f;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewCursor.getLayoutParams();
        layoutParams.leftMargin = (int) (viewHue.getLeft() - Math.floor(viewCursor.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (viewHue.getTop() + y - Math.floor(viewCursor.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());
        viewCursor.setLayoutParams(layoutParams);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Must equal the PICK_FROM_FILE used in openGallery; the two are declared separately.
        final int PICK_FROM_FILE = 3;
        // Every exception is swallowed without logging. For example, a cancelled picker with null
        // data leaves the background unchanged.
        try {
            // Result code 9 carries an int extra named image that selects a bundled background; a
            // value of 4 loads font/backg4.png.
            if (resultCode == 9) {
                Bundle bundle = data.getExtras();
                assert bundle != null;
                int pic = bundle.getInt("image");
                mainLayout.setBackgroundDrawable(getAssetImage(MainActivity.this, "backg" + pic));
            } else {
                // Gallery pick (request 3 and RESULT_OK). It resolves the path through MediaStore,
                // else uses the URI's path, decodes the file, sets it as the background and
                // returns.
                if (requestCode == PICK_FROM_FILE && resultCode == Activity.RESULT_OK) {

                    mImageCaptureUri = data.getData();

                    String txtPath = getRealPathFromURI(mImageCaptureUri); // from Gallery
                    if (txtPath == null)
                        txtPath = mImageCaptureUri.getPath(); // from File Manager
                    Bitmap bmp = null;
                    if (txtPath != null)
                        bmp = BitmapFactory.decodeFile(txtPath);
                    if (bmp != null) {
                        mainLayout.setBackgroundDrawable(null);
                        mainLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
                        return;
                    }
                }
                // otherwise use the thumbnail returned in the "data" extra
                mImageCaptureUri.getPath();
                // Reached for camera results (request 2) and for gallery picks that could not be
                // decoded. It expects a Bitmap thumbnail under the data extra and stretches it to
                // 480 by 800 whatever its aspect ratio.
                Bitmap tmpBit = (Bitmap) data.getExtras().get("data");
                assert tmpBit != null;
                Bitmap bmp = Bitmap.createScaledBitmap(tmpBit, 480, 800, true);
                mainLayout.setBackgroundDrawable(null);

                mainLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes any open panel or the editor strip and resets the canvas
        // margins to 0. Only when none is open does it show the exit dialog.
        if (templateLayout.getVisibility() == View.VISIBLE || iconLayout.getVisibility() == View.VISIBLE || editorLayout.getVisibility() == View.VISIBLE) {
            templateLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            editorLayout.setVisibility(View.GONE);
            findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
            srollView.setVisibility(View.VISIBLE);
            relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
            relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) srollView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.topMargin = 0;
            srollView.setLayoutParams(params);
            srollView.requestLayout();
        } else {
            back();
        }
    }
    /*
     * Open camera
     */

    private void openCamera() {

        // Closes the panels, makes sure WallpaperEditor exists with mkdirs and builds a content
        // URI for a file named after the current time. The capture starts with request code 2,
        // which onActivityResult handles in its data-extra fallback branch.
        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        editorLayout.setVisibility(View.GONE);
        findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
        templateLayout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);
        srollView.setVisibility(View.VISIBLE);

        String pa = Environment.getExternalStorageDirectory()
                + "/WallpaperEditor";
        final int PICK_FROM_CAMERA = 2;
        File wallpaperDirectory = new File(pa);
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }


        // call android default camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        long time = System.currentTimeMillis();
        File Photo = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/WallpaperEditor/" + time + ".jpg");

        // getUriForFile needs this authority to match a FileProvider declared for the app and the
        // file's folder to be covered by its paths; otherwise it throws.
        mImageCaptureUri = FileProvider.getUriForFile(MainActivity.this, "com.seltador.wallpaper.creator.provider", Photo);
        try {
            // Start a camera capturing activity
            startActivityForResult(intent, PICK_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the editor strip. Opening it reapplies the current margins unchanged; closing it
     * resets the top margin to 0, closes the panels and clears the highlights.
     */
    public void editClick(View v) {
        if (editorLayout.getVisibility() == View.INVISIBLE || editorLayout.getVisibility() == View.GONE) {
            editorLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) srollView.getLayoutParams();
            srollView.setLayoutParams(params);
            srollView.requestLayout();
            findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.dark_grey));
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) srollView.getLayoutParams();
            params.topMargin = 0;
            srollView.setLayoutParams(params);
            srollView.requestLayout();
            editorLayout.setVisibility(View.GONE);
            templateLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            srollView.setVisibility(View.VISIBLE);
            relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
            relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
            findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Closes the panels and starts ACTION_PICK over external images, wrapped in a chooser. The
     * result returns with request code 3, which onActivityResult treats as a gallery pick.
     */
    private void openGallery() {

        relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        editorLayout.setVisibility(View.GONE);
        findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));
        templateLayout.setVisibility(View.GONE);
        iconLayout.setVisibility(View.GONE);
        srollView.setVisibility(View.VISIBLE);
        Intent it = new Intent();
        // call android default gallery
        it
                .setAction(Intent.ACTION_PICK);

        // ALL IMAGES SHOWING MODE
        it.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Always show the chooser (if there are multiple options
        // available)

        final int PICK_FROM_FILE = 3;
        startActivityForResult(Intent.createChooser(it, "Select background from"), PICK_FROM_FILE);

    }


    /*
     * Toggles the samples panel
     */
    public void samplClick(View v) {
        // Toggles the template panel in the same way changePic toggles the icon panel. Opening it
        // also hides the icon panel, so at most one of the two is shown, and the canvas is hidden
        // when the slide-down ends.
        relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
        if (templateLayout.getVisibility() == View.VISIBLE) {
            relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
            Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            templateLayout.startAnimation(slideUp);
            templateLayout.setVisibility(View.GONE);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    srollView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        } else {

            relUp1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));

            Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            templateLayout.startAnimation(slideDown);
            templateLayout.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.GONE);

            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    srollView.setVisibility(View.GONE);
                }
            });
        }

    }
    /**
     * Text-effect dialog, 90% of the screen width, with the radio button chosen from
     * font_settings. Each row saves its value, applies it with shadow then stroke, and updates the
     * label and background of the picker's settings button so it matches the preference.
     */
    @SuppressWarnings("deprecation")

    /// Font settings
    private void openSettings(final Button button) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customfont_layout);

        LinearLayout topLayout = dialog.findViewById(R.id.toplay);
        topLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 90 / 100;
        topLayout.requestLayout();

        RelativeLayout customLayout = dialog.findViewById(R.id.customlayo);
        RelativeLayout shadowLayout = dialog.findViewById(R.id.shadlay);
        RelativeLayout strokeLayout = dialog.findViewById(R.id.swtrlay);
        final RadioButton radioButton1 = dialog.findViewById(R.id.btn_none);
        final RadioButton radioButton2 = dialog.findViewById(R.id.btn_shadow);
        final RadioButton radioButton3 = dialog.findViewById(R.id.strbtn);

        // The same three strings are checked in onCreate and pickColor, so a new effect must be
        // added in all three places.
        if (sharedPref.getString("font_settings", "none")
                .equals("none")) {
            radioButton1.setChecked(true);
        } else if (sharedPref.getString("font_settings", "none")
                .equals("shadow")) {
            radioButton2.setChecked(true);
        } else if (sharedPref.getString("font_settings", "none")
                .equals("stroke")) {
            radioButton3.setChecked(true);
        }
        customLayout.setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                sharedPref.edit().putString("font_settings", "none").apply();
                shadow(0);
                stroke(false);
                button.setText(R.string.none);
                button.setBackgroundResource(R.drawable.cu_btn);
                dialog.dismiss();
            }
        });
        shadowLayout.setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                radioButton2.setChecked(true);
                radioButton1.setChecked(false);
                radioButton3.setChecked(false);
                sharedPref.edit().putString("font_settings", "shadow").apply();
                shadow(3.2f);
                stroke(false);
                button.setText(R.string.shadow);
                button.setBackgroundResource(R.drawable.shadow_btn1);
                dialog.dismiss();
            }
        });
        strokeLayout.setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                radioButton3.setChecked(true);
                radioButton2.setChecked(false);
                radioButton1.setChecked(false);
                sharedPref.edit().putString("font_settings", "stroke").apply();
                shadow(0);
                stroke(true);
                button.setText(R.string.stroke);
                button.setBackgroundResource(R.drawable.stroke_btn1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * Colour picker for the text (1), the icon (2) or the background (4)
     */

    private void pickColor(final int target, String option) {
        // White and black are replaced by yellow because white has saturation 0 and black has
        // value 0 in HSV, so moving the hue slider from either would not change the colour.
        if (color == Color.WHITE || color == Color.BLACK) {
            color = Color.YELLOW;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pickerdialog);

        LinearLayout pickerLayout = dialog.findViewById(R.id.color_picker_layout);
        // Picker width is 90% of the screen; a 720 px screen gives 648 px.
        pickerLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 90 / 100;
        pickerLayout.requestLayout();
        viewHue = dialog.findViewById(R.id.color_viewHue);
        viewCursor = dialog.findViewById(R.id.color_cursor);
        viewNewColor = dialog.findViewById(R.id.color_selected);
        Button codeOK = dialog.findViewById(R.id.color_code);

        viewContainer = dialog.findViewById(R.id.ambilwarna_viewContainer);
        TextView colorWhite = dialog.findViewById(R.id.color_white);
        TextView colorBlack = dialog.findViewById(R.id.color_black);

        // Seeds the HSV array from color, so saturation and value for the whole dialog come from
        // this colour.
        Color.colorToHSV(color, currentColorHsv);
        viewNewColor.setBackgroundColor(color);
        // Channels are taken from the ARGB int; Color.YELLOW gives r 255, g 255, b 0.
        final int r = (color >> 16) & 0xFF;
        final int g = (color >> 8) & 0xFF;
        final int b = (color >> 0) & 0xFF;
        // Alpha runs from 255 down in steps of 15 while it stays above 0 (255, 240 and so on down
        // to 15), giving 17 shades; alpha 0 is never added.
        colorVal = new ArrayList<>();
        int max = 255;
        // alpha shades of the current colour
        for (int i = max; i > 0; i -= 15) {
            int ep = Color.argb(i, r, g, b);
            ColorData colorData = new ColorData();
            colorData.setRed(r);
            colorData.setGreen(g);
            colorData.setBlue(b);
            colorData.setmAlpha(i);
            colorData.setCode(ep);
            colorVal.add(colorData);
        }
        grid = dialog.findViewById(R.id.color_grid);
        adapter = new ColorsAdapter(this, colorVal);
        grid.setAdapter(adapter);
        // Settings button label and background follow the stored effect; only the text picker
        // (option font) shows it.
        final Button settingsButton = dialog.findViewById(R.id.settings);

        if (sharedPref.getString("font_settings", "none")
                .equals("none")) {
            settingsButton.setText(R.string.none);
            settingsButton.setBackgroundResource(R.drawable.cu_btn);
        } else if (sharedPref.getString("font_settings", "none")
                .equals("shadow")) {
            settingsButton.setText(R.string.shadow);
            settingsButton.setBackgroundResource(R.drawable.shadow_btn1);
        } else if (sharedPref.getString("font_settings", "none")
                .equals("stroke")) {
            settingsButton.setText(R.string.stroke);
            settingsButton.setBackgroundResource(R.drawable.stroke_btn1);
        }
        if (option.equals("font"))
            settingsButton.setVisibility(View.VISIBLE);
        else
            settingsButton.setVisibility(View.GONE);
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                openSettings(settingsButton);
            }
        });
        // The dialog is shown before the listeners below are attached, but all of them are set
        // before this method returns.
        dialog.show();

        // A grid pick only previews the shade and stores it in color; OK applies it. Shades keep
        // their alpha, so the applied colour can be translucent; for example alpha 120 is about
        // half opaque.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                ColorData colorData = (ColorData) adapter.getItem(position);
                int setCol = colorData.getCode();
                viewNewColor.setBackgroundColor(setCol);
                color = setCol;


            }
        });


        // Black is applied at once to the chosen target and the dialog closes. Targets other than
        // 1, 2 and 4 apply nothing. The next picker opens on yellow because color is now black.
        colorBlack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                color = Color.BLACK;

                if (target == 1) {
                    custom1.setPermamentTextColor(color);
                    custom2.setPermamentTextColor(color);
                    custom3.setPermamentTextColor(color);
                    custom4.setPermamentTextColor(color);
                    custom5.setPermamentTextColor(color);

                } else if (target == 2) {

                    iconAdapter.setColor(color);
                    iconAdapter.notifyDataSetChanged();


                } else if (target == 4) {
                    mainLayout.setBackgroundColor(color);
                }
                relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp3.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp4.setBackgroundColor(getResources().getColor(R.color.main_color));
                dialog.dismiss();
            }

        });
        // White is applied at once like black, and the next picker also resets to yellow.
        colorWhite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                color = Color.WHITE;
                if (target == 1) {
                    custom1.setPermamentTextColor(color);
                    custom2.setPermamentTextColor(color);
                    custom3.setPermamentTextColor(color);
                    custom4.setPermamentTextColor(color);
                    custom5.setPermamentTextColor(color);

                } else if (target == 2) {

                    iconAdapter.setColor(color);
                    iconAdapter.notifyDataSetChanged();


                } else if (target == 4) {
                    mainLayout.setBackgroundColor(color);
                }
                relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp3.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp4.setBackgroundColor(getResources().getColor(R.color.main_color));
                dialog.dismiss();
            }
        });
        // OK applies color, which holds the last hue touch or grid pick, or the starting colour if
        // neither happened.
        codeOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target == 1) {

                    custom1.setPermamentTextColor(color);
                    custom2.setPermamentTextColor(color);
                    custom3.setPermamentTextColor(color);
                    custom4.setPermamentTextColor(color);
                    custom5.setPermamentTextColor(color);
                } else if (target == 2) {
                    Log.e("My Color L1", color + "");
                    iconAdapter.setColor(color);

                    iconAdapter.notifyDataSetChanged();

                } else if (target == 4) {
                    mainLayout.setBackgroundColor(color);
                }
                relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp3.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp4.setBackgroundColor(getResources().getColor(R.color.main_color));
                dialog.dismiss();
            }
        });

        // Converts the touch height to a hue: on a 300 px bar, y 75 gives 360 - 1.2 × 75 = 270. y
        // is clamped to the bar, points past the bottom are placed just inside it, and 360 becomes
        // 0. Each touch rebuilds the shade list and replaces the grid's adapter, so the grid
        // always shows the current hue.
        viewHue.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {

                    float y = event.getY();

                    if (y < 0.f)
                        y = 0.f;

                    if (y > viewHue.getMeasuredHeight())
                        y = viewHue.getMeasuredHeight() - 0.001f;

                    float hue = 360.f - 360.f / viewHue.getMeasuredHeight() * y;

                    if (hue == 360.f)
                        hue = 0.f;

                    setHue(hue);

                    moveCursor();

                    // The touched colour goes straight into color, so OK can apply it without a
                    // grid pick.
                    viewNewColor.setBackgroundColor(getColor());
                    color = getColor();
                    Log.i("My Color L", "" + color);
                    final int r = (getColor() >> 16) & 0xFF;
                    final int g = (getColor() >> 8) & 0xFF;
                    final int b = (getColor() >> 0) & 0xFF;
                    colorVal = new ArrayList<>();
                    int max = 255;
                    for (int i = max; i > 0; i -= 15) {
                        int ep = Color.argb(i, r, g, b);
                        ColorData colorData = new ColorData();
                        colorData.setRed(r);
                        colorData.setGreen(g);
                        colorData.setBlue(b);
                        colorData.setmAlpha(i);
                        colorData.setCode(ep);
                        colorVal.add(colorData);
                    }
                    adapter = new ColorsAdapter(MainActivity.this, colorVal);
                    grid.setAdapter(adapter);

                    return true;
                }

                return false;
            }
        });

        // Placing the cursor needs measured sizes, which exist only after the first layout pass;
        // the listener runs once and then removes itself.
        viewCursor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                moveCursor();
                viewCursor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Any dismissal, by a button or otherwise, clears the three highlights.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp3.setBackgroundColor(getResources().getColor(R.color.main_color));
                relUp4.setBackgroundColor(getResources().getColor(R.color.main_color));
            }
        });
        // Cancel closes without applying, but color keeps the last colour previewed, and the next
        // picker starts from it.
        dialog.findViewById(R.id.noBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Share image
     */
    @SuppressWarnings("deprecation")
    private void shareImage() {
        // Same snapshot and timestamped JPEG as saving, then offered through a send chooser with a
        // FileProvider content URI and a read grant so the receiving app can open it. A write
        // failure shows a toast and nothing is shared. The bottom bar is then restored and
        // srollView's background cleared.
        try {
            relUp1.setBackgroundColor(getResources().getColor(R.color.main_color));
            relUp2.setBackgroundColor(getResources().getColor(R.color.main_color));
            srollView.setVisibility(View.VISIBLE);
            templateLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            editorLayout.setVisibility(View.GONE);
            btmLayout.setVisibility(View.GONE);
            findViewById(R.id.lower2).setBackgroundColor(getResources().getColor(R.color.main_color));

            mainLayout.setDrawingCacheEnabled(true);
            mainLayout.buildDrawingCache(true);
            Bitmap myBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());

            mainLayout.setDrawingCacheEnabled(false);
            Canvas cv = new Canvas(myBitmap);

            File wallpaperDirectory = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/WallpaperEditor");
            if (!wallpaperDirectory.exists()) {
                wallpaperDirectory.mkdir();
            }
            long time = System.currentTimeMillis();
            File imageFile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/WallpaperEditor/" + time + ".jpg");

            try {

                FileOutputStream fos = new FileOutputStream(imageFile);
                cv.drawBitmap(myBitmap, 0, 0, null);
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
                fos.close();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Keep calm");
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, "com.seltador.wallpaper.creator.provider", imageFile));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Wallpaper"));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
            }
            btmLayout.setVisibility(View.VISIBLE);

            srollView.setBackgroundDrawable(null);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads assets/font/<name>.png; whiteimg1 reads font/whiteimg1.png. Wrapping the bitmap with
     * the app resources gives the drawable the display's density.
     */
    private Drawable getAssetImage(Context context, String filename) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        InputStream buffer = new BufferedInputStream(assets.open("font/" + filename + ".png"));
        Bitmap bitmap = BitmapFactory.decodeStream(buffer);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Same asset path as getAssetImage but returns the raw bitmap, which changeBitmapColor needs
     * for tinting.
     */
    private Bitmap getAssetImages(Context context, String filename) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        InputStream buffer = new BufferedInputStream(assets.open("font/" + filename + ".png"));
        return BitmapFactory.decodeStream(buffer);
    }


    /**
     * Asks only when at least one of the three permissions is missing.
     */
    private void requestPermissions() {
        if (!CheckingPermissionIsEnabledOrNot())
            RequestMultiplePermission();
    }

    // Requesting runtime permission
    @SuppressLint("InlinedApi")
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, RequestPermissionCode);

    }

    /**
     * Indexes 0, 1 and 2 follow the order of the requested array: camera, read storage, write
     * storage. A toast is the only reaction, and nothing else in the editor changes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ReadStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean WriteStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (CameraPermission && ReadStoragePermission && WriteStoragePermission) {

                        Toast.makeText(MainActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * True only when camera, read storage and write storage are all granted.
     */
    private boolean CheckingPermissionIsEnabledOrNot() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int ThirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Timer fires after 5 seconds, then every 40 seconds. Each call makes a new Timer, so it is
     * called only once, from onCreate.
     */
    private void startTimer() {
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        timerTask = new MyTimerTask();
        // schedule the timer, after the first 5000ms the TimerTask will run every 40000ms
        timer.schedule(timerTask, 5000, 40000);
    }

    /**
     * Cancelling here stops the timer thread from posting ad checks to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        stoptimertask();
        super.onDestroy();
    }

    /**
     * Cancels pending and future ticks. It is called from both the exit dialog's No button and
     * onDestroy.
     */
    private void stoptimertask() {

        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the Timer's background thread, so the ad check and display are posted to the UI
     * thread. An ad is shown only if one is ready; otherwise the tick does nothing.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {

            // show an interstitial ad on the UI thread when one is ready
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (AppLovinInterstitialAd.isAdReadyToDisplay(MainActivity.this)) {
                        AppLovinInterstitialAd.show(MainActivity.this);


                    }


                }


            });

        }
    }

}
