/*
 * Loads each stored photo into a grid cell with Glide and, in edit mode, lays a check mark over it
 * whose image follows the entity's se flag. Selection is kept on the entities, so it survives
 * rebinding and scrolling; setSe keeps seCount in step, while setSeCount overwrites it when the
 * caller knows the total.
 */
package com.torsano.album.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lgzgykc.xhx.R;
import com.torsano.album.entitys.AlbumSpaceEntity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * The photo grid; in edit mode each photo shows whether it is selected.
 */
public class AlbumSpaceAdapter extends BaseRecylerAdapter<AlbumSpaceEntity> {

    private boolean isEdit;
    private int seCount;

    public AlbumSpaceAdapter(Context context, List<AlbumSpaceEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseRecylerAdapter.BaseViewHolder holder, int position) {
        AlbumSpaceEntity item = getItem(position);
        Glide.with(mContext).load(item.getPath()).centerCrop().into((ImageView) holder.getView(R.id.iv_img));
        ImageView ivCheck = holder.getView(R.id.iv_check);
        // Outside edit mode the mark is hidden, but the se flags stay as they are.
        ivCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ivCheck.setImageResource(item.isSe() ? R.mipmap.aa_xz : R.mipmap.aa_sy_wxz);
    }

    /**
     * Selects the photo at position, or unselects it when it was selected.
     */
    public void setSe(int position) {
        AlbumSpaceEntity item = getItem(position);
        item.setSe(!item.isSe());
        // Counted after the flip: selecting adds 1 and unselecting takes 1 away, so two taps on
        // one photo leave seCount unchanged.
        seCount += item.isSe() ? 1 : -1;
        notifyItemChanged(position);
    }

    /**
     * Sets the number of selected photos.
     */
    public void setSeCount(int seCount) {
        this.seCount = seCount;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
