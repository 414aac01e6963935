/*
 * Renders a list of ColorData as a grid of plain swatches, filling each cell's background with the
 * entry's code. setListItems replaces the backing list but does not call notifyDataSetChanged, so
 * the grid shows the new list only after something else triggers a refresh.
 */
package com.seltador.wallpaper.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ColorsAdapter  extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List<ColorData> mColorsDataList;

    public ColorsAdapter(Context context, List<ColorData> object) {
        // The list is kept by reference, so any change to it appears on the next redraw.
        mColorsDataList = object;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mColorsDataList.size();
    }

    @Override
    public Object getItem(int id) {
        return mColorsDataList.get(id);
    }

    @Override
    public long getItemId(int id) {
        // Ids are simply positions.
        return id;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder viewHolder;
        // The first use of a cell inflates cview and caches its grid_item view in a holder stored
        // as the tag. Recycled cells reuse that holder and skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cview, null);
            viewHolder = new AppViewHolder();
            viewHolder.myView = convertView.findViewById(R.id.grid_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppViewHolder) convertView.getTag();
        }
        // The code is applied directly as an ARGB color int.
        viewHolder.myView.setBackgroundColor(mColorsDataList.get(position).getCode());
        return convertView;
    }


    public void setListItems(List<ColorData> colorData) {
        this.mColorsDataList = colorData;
    }

    public static class AppViewHolder {
        private View myView;
    }
}
