/*
 * Activity that shows the image files in a WallpaperEditor folder on external storage as a grid of
 * thumbnails. It opens a tapped image in an outside viewer, or, in selection mode, marks images
 * for deletion. setView runs on every resume and fills list and filesUrl in the same order, so one
 * grid position indexes both. ids holds the selected positions, and the adapter reads it to show
 * or hide each cell's imageView2 overlay. onCLickSelect toggles the mode, and onCLickdelete
 * removes the selected files and reloads the grid.
 */
package com.seltador.wallpaper.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class SavedGallery extends Activity {

    private ArrayList<Bitmap> list;
    private GridView grid;
    private ArrayList<String> filesUrl;
    /**
     * Selected grid positions, used as indices into filesUrl; they only make sense for the list
     * order from the last setView.
     */
    private ArrayList<Integer> ids;
    private Customadaptor customadaptor;
    /**
     * False means a tap opens the file; true means a tap toggles that position in ids.
     */
    private boolean isSelectedMode;
    private ImageButton btn_select;
    private TextView txtNorecord;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customgallery);


            grid = findViewById(R.id.myGrid);
            txtNorecord = findViewById(R.id.main_txt_norecord);

            ids = new ArrayList<Integer>();
            btn_select = findViewById(R.id.button1);



    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding on each resume picks up files that were added or removed while the activity
        // was in the background.
        setView();
    }

    private void setView() {


        list = new ArrayList<Bitmap>();
        filesUrl = new ArrayList<String>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 6 decodes at one sixth of the width and height, so a 1080x1920 image
        // becomes about 180x320, roughly 1/36 of the pixels.
        options.inSampleSize = 6;
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WallpaperEditor");
        if (!file.exists())
            file.mkdir();
        // listFiles returns null if the folder is missing or unreadable, for example when mkdir
        // failed; that case takes the else branch below.
        File[] lFiles = file.listFiles();

        if (lFiles != null) {
            for (File lFile : lFiles) {
                if (lFile != null) {
                    // decodeFile gives null for files it cannot decode, but the null is still
                    // added so list positions stay aligned with filesUrl.
                    list.add(BitmapFactory.decodeFile(lFile.getPath(), options));
                    filesUrl.add(lFile.getPath());
                }
            }

            if (lFiles.length > 0) {
                txtNorecord.setVisibility(View.GONE);
                grid.setVisibility(View.VISIBLE);
            } else {
                txtNorecord.setVisibility(View.VISIBLE);
                grid.setVisibility(View.GONE);

            }
        } else {
            Log.e(">>>", "NO files in folder");
            txtNorecord.setVisibility(View.VISIBLE);
            grid.setVisibility(View.GONE);

        }

        // The adapter is created only when there is at least one entry; with an empty folder the
        // grid is hidden anyway.
        if (list.size() > 0) {
            customadaptor = new Customadaptor();
            grid.setAdapter(customadaptor);
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                ImageView iv = view.findViewById(R.id.imageView2);

                if (!isSelectedMode) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    File f = new File(Uri.fromFile(new File(filesUrl.get(position))).getPath());
                    // getUriForFile needs a provider registered under this authority whose paths
                    // cover the file, and otherwise throws IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(SavedGallery.this,
                            "com.seltador.wallpaper.creator.provider", f);

                    i.setDataAndType(photoURI, "image/*");
                    // Without the read grant, the receiving viewer could not open the content URI.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(i);

                } else {
                    // The first tap on a position adds it and shows the overlay; a second tap
                    // removes it and hides it again.
                    iv.setVisibility(View.VISIBLE);
                    if (!ids.contains(position))
                        ids.add(position);

                    else {
                        // indexOf finds the entry holding this position, so the value is removed
                        // rather than whatever sits at index position.
                        ids.remove(ids.indexOf(position));
                        iv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void onCLickSelect(View v) {

        // Leaving selection mode clears ids and sets the adapter again so that every visible cell
        // redraws with its overlay hidden.
        isSelectedMode = !isSelectedMode;
        if (!isSelectedMode) {
            ids = new ArrayList<Integer>();
            grid.setAdapter(customadaptor);
            btn_select.setBackgroundResource(R.drawable.ic_check_black_24dp);

        } else
            btn_select.setBackgroundResource(R.drawable.cancel);
    }

    /**
     * Deletes the file behind each selected position, then leaves selection mode; the result of
     * delete is not checked.
     */
    public void onCLickdelete(View v) {
        if (isSelectedMode) {
            File file;
            for (int i = 0; i < ids.size(); i++) {
                file = new File(filesUrl.get(ids.get(i)));
                if (file.exists()) {
                    file.delete();
                }
            }
            isSelectedMode = false;
            btn_select.setBackgroundResource(R.drawable.select);
        }
        // ids is cleared before reloading because its positions refer to the old list order.
        ids = new ArrayList<Integer>();
        setView();
    }


    public class Customadaptor extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the activity's current list field, so it reflects the latest setView.
            return list.size();
        }

        @Override
        public Object getItem(int item) {
            return list.get(item);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // check for reused view
            Boolean isVal;
            // Recycled views keep their old overlay state, which is why both visibility branches
            // below always set it.
            if (convertView == null)
                convertView = LayoutInflater.from(SavedGallery.this).inflate(R.layout.imagedraw, null);

            ImageView imageview1 = convertView.findViewById(R.id.imageView1);
            ImageView imageView2 = convertView.findViewById(R.id.imageView2);

            imageview1.setImageBitmap(list.get(position));

            isVal = false;
            for (int i = 0; i < ids.size(); i++) {
                // The Integer from ids is unboxed against the int position, so this compares
                // numbers rather than references.
                if (ids.get(i) == position) {
                    isVal = true;
                    break;
                }
            }

            if (isVal)
                imageView2.setVisibility(View.VISIBLE);
            else
                imageView2.setVisibility(View.GONE);

            return convertView;
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // The activity finishes first, then an interstitial is shown only if one is ready; any
            // exception is printed and swallowed.
            super.onBackPressed();
            if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                AppLovinInterstitialAd.show(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
