/*
 * Grid adapter for two fixed sets of PNG icons under "font/". Mode "logo" (any case) covers 457
 * images named whiteimg1 onward. Any other mode covers 113 images named custom1 onward. getView
 * decodes the cell's file twice. The first decode is set as a drawable and then replaced. The
 * second is a bitmap copied without its last row and column and shown in the cell. That copy is
 * then drawn onto a canvas over itself through a Paint carrying a LightingColorFilter built from
 * the current color.
 */
package com.seltador.wallpaper.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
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

public class ListAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final Context context;
	private int color;
	private final String value;
	private final int size;
	
	public ListAdapter(Context context, int color, String value) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.color = color;
		this.value = value;
		// value must not be null, and each count must match the number of asset files.
		if(value.equalsIgnoreCase("logo")) {
        	size = 457;
        }
        else {
        	size = 113;
        }
	}
	
	public int getColor() {
		return this.color;
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int id) {
		return id;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		AppViewHolder viewHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.cust_view, null);
			viewHolder = new AppViewHolder();
			viewHolder.myView = view.findViewById(R.id.grid_item);
			view.setTag(viewHolder);
		} else {
			viewHolder = (AppViewHolder) view.getTag();
		}
		// position+1 maps position 0 to whiteimg1 or custom1.
		if(value.equalsIgnoreCase("logo")) {
			try {
				viewHolder.myView.setImageDrawable(getAssetImage(context,"whiteimg" + (position+1)));
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
		else {
			try {
				viewHolder.myView.setImageDrawable(getAssetImage(context,"custom" + (position+1)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			
		Bitmap bb = null;
		if(value.equalsIgnoreCase("logo")) {
			try {
				bb = getAssetImages(context,"whiteimg" + (position+1));
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
		else {
			try {
				bb = getAssetImages(context,"custom" + (position+1));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			
		// The assert only checks when assertions are enabled. Otherwise a null bb, left by a
		// failed decode, makes the next line throw.
		assert bb != null;
		// Example: a 64x64 icon gives a 63x63 copy. A 1-pixel-wide icon gives width 0, and
		// createBitmap throws IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(bb,0,0,bb.getWidth()-1,bb.getHeight()-1);
		Paint paint = new Paint();
	    // Each channel becomes channel*mul/255 plus the add value 0x000001. For example, a white
	    // pixel with color 0xFF0000 becomes (255, 0, 1).
	    paint.setColorFilter(new LightingColorFilter(color, 1));
	    viewHolder.myView.setImageBitmap(bitmap);
	    Canvas myCanvas = new Canvas(bitmap);
	    myCanvas.drawBitmap(bitmap, 0, 0, paint);
		
		return view;
	}
	
	/**
	 * Nothing is notified, so only cells drawn by later getView calls use the new color.
	 */
	public void setColor(int col) {
		this.color = col;
	}
	
	public static class AppViewHolder {
		private ImageView myView;
	}
	
	/**
	 * Opens font/<filename>.png and throws IOException if the asset is missing.
	 */
	private Drawable getAssetImage(Context context, String filename) throws IOException {
	    AssetManager assets = context.getResources().getAssets();
	    InputStream buffer = new BufferedInputStream((assets.open("font"
					+ "/" + filename + ".png")));
	    Bitmap bitmap = BitmapFactory.decodeStream(buffer);
	    return new BitmapDrawable(context.getResources(), bitmap);
	}
	
	private Bitmap getAssetImages(Context context, String filename) throws IOException {
	    AssetManager assets = context.getResources().getAssets();
	    InputStream buffer = new BufferedInputStream((assets.open("font"
					+ "/" + filename + ".png")));
	    // decodeStream returns null when the data is not a decodable image.
	    return BitmapFactory.decodeStream(buffer);
	}
}
