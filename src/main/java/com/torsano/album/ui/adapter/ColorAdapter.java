/*
 * Draws each colour as a round dot made in code, with one GradientDrawable per bind because each
 * item has its own fill. The dot at selectedIndex gets a 3 dp dark ring and the others a 1 dp
 * light grey one.
 */
package com.torsano.album.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * Colour dots; the selected one has a dark ring.
 */
public class ColorAdapter extends BaseRecylerAdapter<Integer> {

    private int selectedIndex;

    public ColorAdapter(Context context, List<Integer> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        boolean selected = position == selectedIndex;
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getItem(position));
        dot.setStroke(SizeUtils.dp2px(selected ? 3 : 1), selected ? 0xFF333333 : 0xFFDDDDDD);
        holder.getView(R.id.v_color).setBackground(dot);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index, so the rings move once the caller notifies the adapter; the index
        // starts at 0, so the first dot is ringed before any call.
        this.selectedIndex = selectedIndex;
    }
}
