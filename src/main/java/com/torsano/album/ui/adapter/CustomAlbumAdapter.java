/*
 * Binds each album into a tile and treats an entity named "newnewnew" as the tile for creating a
 * new album. That tile shows only its label, while real albums show their name, their count and
 * four covers that Glide loads from the entity's paths.
 */
package com.torsano.album.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lgzgykc.xhx.R;
import com.torsano.album.entitys.CustomAlbumEntity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

/**
 * The albums: the "newnewnew" entry is the new-album tile, the others show name, photo count and up to four covers.
 */
public class CustomAlbumAdapter extends BaseRecylerAdapter<CustomAlbumEntity> {

    public CustomAlbumAdapter(Context context, List<CustomAlbumEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseRecylerAdapter.BaseViewHolder holder, int position) {
        CustomAlbumEntity item = getItem(position);
        boolean isNew = "newnewnew".equals(item.getName());
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(isNew ? "+ 新建相册" : item.getName());
        // Visibility is set on every bind in both directions because a recycled view may come from
        // the other kind of tile.
        holder.getView(R.id.ll_covers).setVisibility(isNew ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv_count).setVisibility(isNew ? View.GONE : View.VISIBLE);
        if (isNew) {
            return;
        }
        ((TextView) holder.getView(R.id.tv_count)).setText(item.getCount() + "张");
        int[] ids = {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04};
        String[] paths = {item.getImgPath01(), item.getImgPath02(), item.getImgPath03(), item.getImgPath04()};
        // Every slot is loaded, even one with an unset path, so each request replaces whatever a
        // recycled view showed last.
        for (int i = 0; i < ids.length; i++) {
            ImageView cover = holder.getView(ids[i]);
            Glide.with(mContext).load(paths[i]).centerCrop().into(cover);
        }
    }
}
