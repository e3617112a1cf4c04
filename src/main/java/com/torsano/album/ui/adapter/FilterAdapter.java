/*
 * Shows one preview bitmap per filter with its name, pairing each list item with the filters entry
 * at the same index. setFilters must get at least as many names as there are bitmaps before the
 * list binds, since onBindViewHolder reads filters[position].
 */
package com.torsano.album.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * Filter thumbnails with their names; the selected one is framed and its name coloured.
 */
public class FilterAdapter extends BaseRecylerAdapter<Bitmap> {

    private String[] filters;
    private int selectedIndex;

    public FilterAdapter(Context context, List<Bitmap> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setFilters(String[] filters) {
        this.filters = filters;
    }

    /**
     * Indexed like the list, so a tapped position gives that filter's name.
     */
    public String getFilters(int position) {
        return filters[position];
    }

    /**
     * Stores the index only, so rows redraw once the caller notifies the adapter; index 0 is
     * highlighted by default.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(BaseRecylerAdapter.BaseViewHolder holder, int position) {
        boolean selected = position == selectedIndex;
        ImageView ivFilter = holder.getView(R.id.iv_filter);
        ivFilter.setImageBitmap(getItem(position));
        ivFilter.setBackgroundColor(selected ? Color.parseColor("#FF9800") : Color.TRANSPARENT);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(filters[position]);
        tvName.setTextColor(selected ? Color.parseColor("#FF9800") : Color.DKGRAY);
    }
}
