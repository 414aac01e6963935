/*
 * Supplies grid cells for two fixed image sets stored as PNG assets under "font/". Mode "clip"
 * (any case) covers 247 images named misc1 onward, decoded at full size. Any other mode covers 44
 * images named backg1 onward, downsampled against a 100-pixel target. getView sets up each cell
 * through a view holder and then picks the loader for the mode. decodeSampledBitmapFromResource
 * reads a file twice: first for its bounds only, then with the sample size that
 * calculateInSampleSize derives from those bounds. A failed load is only printed, and the cell
 * keeps whatever image it already had.
 */
package com.seltador.wallpaper.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CustomAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context context;
    private final int size;
    private final String value;

    public CustomAdapter(Context context, String value) {
         this.context = context;
        mInflater = LayoutInflater.from(context);
        this.value = value;
        // value must not be null. Each count must match the number of asset files, because a
        // position past the last file raises an IOException that is only printed.
        if(value.equalsIgnoreCase("clip")) {
            size = 247;
        }
        else {
        	size = 44;
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int id) {
        // An item is just its position; getView turns the position into an image.
        return id;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View converView, ViewGroup viewGrp) {
        AppViewHolder viewHolder;
        if (converView == null) {
            converView = mInflater.inflate(R.layout.cust_view, null);
            viewHolder = new AppViewHolder();
            viewHolder.myView = converView.findViewById(R.id.grid_item);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (AppViewHolder) converView.getTag();
        }
        // position+1 maps position 0 to misc1 or backg1.
        if(value.equalsIgnoreCase("clip")) {
            try {
				viewHolder.myView.setImageDrawable(
						getAssetImage(context, "misc" + (position+1)));
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        else {
            try {
                // Clears any background drawable left on a recycled cell before the scaled bitmap
                // is set.
                viewHolder.myView.setBackgroundDrawable(null);
                viewHolder.myView.setImageBitmap(decodeSampledBitmapFromResource(context
						,"backg"+(position+1)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return converView;
    }

    public static class AppViewHolder {
        private ImageView myView;
    }
    
    private static Drawable getAssetImage(Context context, String filename) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        InputStream buffer = new BufferedInputStream((assets.open("font"
				+ "/" + filename + ".png")));
        Bitmap bitmap = BitmapFactory.decodeStream(buffer);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
    
    private static Bitmap decodeSampledBitmapFromResource(Context context,String path) throws IOException {
    	BitmapFactory.Options options = new BitmapFactory.Options();
	    // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and returns
	    // no bitmap. The stream is therefore closed and reopened for the real decode.
	    options.inJustDecodeBounds = true;

	    AssetManager assets = context.getResources().getAssets();
	    InputStream buffer = new BufferedInputStream((assets.open("font"
					+ "/" + path + ".png")));
	    BitmapFactory.decodeStream(buffer, null, options);
	    options.inSampleSize = calculateInSampleSize(options);
	    // The flag must be cleared, or the second decode would also return only bounds.
	    options.inJustDecodeBounds = false;
	    buffer.close();
	    
	    InputStream buffer1 = new BufferedInputStream((assets.open("font"
				+ "/" + path + ".png")));
   
	    Bitmap bm = BitmapFactory.decodeStream(buffer1, null, options);
	    buffer1.close();
	    return bm;
	   }
   
   private static int calculateInSampleSize(BitmapFactory.Options options) {
	    final int imgHeight = options.outHeight;
	    final int imgWidth = options.outWidth;
	    int inSampleSize = 1;

	    // Images no larger than 100 in either dimension keep 1. Otherwise the smaller rounded
	    // ratio wins. For example, a 640x480 image gives widthRatio 6 and heightRatio 5, so the
	    // sample size is 5. A 120x40 image rounds heightRatio to 0, which the decoder treats like
	    // 1.
	    if (imgHeight > 100 || imgWidth> 100) {
	        final int heightRatio = Math.round((float) imgHeight / 100);
	        final int widthRatio = Math.round((float) imgWidth / 100);
	        if (heightRatio < widthRatio) {
	            inSampleSize = heightRatio;
	        } else {
	            inSampleSize = widthRatio;
	        }
	    }
	    return inSampleSize;
	}
}
