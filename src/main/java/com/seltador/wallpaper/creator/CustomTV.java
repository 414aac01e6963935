/*
 * Text view that can outline its text and falls back to a bundled font. The outline settings come
 * from the CustomTV styleable attributes, read at construction and again whenever a text
 * appearance is applied. When the outline is on, onDraw first paints the text in stroke style at
 * the stored width, then restores fill style and paints it again on top. setTypeface uses an asset
 * font, loaded on first use and shared by every instance, whenever it is given null.
 */
package com.seltador.wallpaper.creator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTV extends AppCompatTextView {

    private boolean stroke = false;
    private static Typeface typeface;
    private float strokeWidth = 0.0f;

    public CustomTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    public CustomTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public CustomTV(Context context) {
        super(context);
        initView(context,null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor. In that case values come only from the
        // theme, otherwise falling back to the defaults false and 0.
        readStroke(context.obtainStyledAttributes(attrs, R.styleable.CustomTV));
    }

    private void readStroke(TypedArray a) {
        stroke = a.getBoolean(R.styleable.CustomTV_textStroke, false);
        strokeWidth = a.getDimension(R.styleable.CustomTV_textStrokeWidth, 0.0f);
        // A TypedArray must be recycled after reading. invalidate redraws the view with the new
        // settings.
        a.recycle();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stroke) {
            int textColor = getCurrentTextColor();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL);
            // The saved color is reapplied before the fill pass.
            setTextColor(textColor);
        }
        // Runs in both cases; with the outline on, this pass fills the text over the stroke.
        super.onDraw(canvas);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
    	 super.setTextAppearance(context, resId);
    	 // Rereads the outline settings from the style resource, so an appearance can turn the
    	 // outline on or off.
    	 readStroke(context.obtainStyledAttributes(resId, R.styleable.CustomTV));
	}

    @Override
    public void setTypeface(Typeface tf) {
    	// The static cache means the asset font is read once per process.
    	if (typeface == null){
  			typeface = Typeface.createFromAsset(this.getContext().getAssets(), 
					"fonts/custom.OTF");
  		}
  		  super.setTypeface( tf != null ? tf : typeface );
	}
    
    /**
     * Only delegates to setTextColor.
     */
    public void setPermamentTextColor(int color) {
		setTextColor(color);
	}
}
