/*
 * Shows a three-column grid of AlbumSpaceEntity rows from the album-space DAO, selected by a type
 * key or, when that key is the empty string, by album id, both passed in through the Intent.
 * Images picked in the gallery are inserted under the same key and album id, and the grid is
 * reloaded. The right title-bar image toggles edit mode, in which taps select items and the con01
 * bar offers select-all and delete. listAda is shared by loading, selection and deletion, and
 * adapter.addAllAndClear copies its current contents into the grid after each change.
 */
package com.torsano.album.ui.mime.password;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsano.album.dao.VbvDatabaseManager;
import com.torsano.album.databinding.ActivityPrivateSpaceBinding;
import com.torsano.album.entitys.AlbumSpaceEntity;
import com.torsano.album.ui.adapter.AlbumSpaceAdapter;
import com.torsano.album.utils.GlideEngine2;
import com.torsano.album.utils.VTBStringUtils;
import com.torsano.album.utils.VTBTimeUtils;
import com.lgzgykc.xhx.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.lu4e28Li1LL.llu4e28L1ii;
import com.viterbi.common.widget.dialog.I1I;
import com.viterbi.common.widget.dialog.IL1Iii_2;
import com.viterbi.common.widget.view.ItemDecorationPading;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 私密空间
 */
public class PrivateSpaceActivity extends WrapperBaseActivity<ActivityPrivateSpaceBinding, ILil_2> {


    /**
     * Backing list for the grid; showList refills it on an IO thread and then copies it into the
     * adapter on the main thread.
     */
    private List<AlbumSpaceEntity> listAda;
    private AlbumSpaceAdapter adapter;
    /**
     * Type filter from the Intent; the empty string switches both loading and inserting to
     * albumId.
     */
    private String key;
    /**
     * Defaults to -1 when the extra is missing.
     */
    private Long albumId;
    /**
     * isEdit makes item taps select; isSe holds the last select-all state.
     */
    private boolean isEdit = false;
    private boolean isSe = false;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        setRightImageOnClickListener();

        // Selection changes only in edit mode; outside it a tap does nothing here.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.ILil_2() {
            @Override
            public void IL1Iii(View view, int position, Object item) {
                if (isEdit) {
                    adapter.setSe(position);
                }

            }
        });
    }

    @Override
    public void initView() {

        key = getIntent().getStringExtra("key");
        albumId = getIntent().getLongExtra("albumId", -1L);

        initToolBar("私密空间");
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        setToolBarBg(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getRightImageRight().setImageResource(R.mipmap.aa_xc_gd);
        showRightImage();

        listAda = new ArrayList<>();

        // Three columns, vertical scrolling, with a 10 padding decoration between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(gridLayoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new AlbumSpaceAdapter(mContext, listAda, R.layout.item_album_space);
        binding.recycler.setAdapter(adapter);

        showList();

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                seBitmap();
                break;
            case R.id.tv_delete:
                clickDelete();
                break;
            case R.id.iv_title_right:
                clickEdit();
                break;
            case R.id.tv_xz:
            case R.id.iv_xz:
                // Flips isSe and applies it to every item; with 5 items the first tap marks all 5
                // and sets the count to 5, the next clears them and sets 0.
                isSe = !isSe;
                for (int i = 0; i < listAda.size(); i++) {
                    listAda.get(i).setSe(isSe);
                }
                adapter.notifyDataSetChanged();
                if (isSe) {
                    adapter.setSeCount(listAda.size());
                    binding.ivXz.setImageResource(R.mipmap.aa_xz);
                } else {
                    adapter.setSeCount(0);
                    binding.ivXz.setImageResource(R.mipmap.aa_sy_wxz);
                }
                break;
        }
    }


    private void clickEdit() {
        // INVISIBLE rather than GONE keeps the space of con01 in the layout when edit mode ends.
        isEdit = !isEdit;
        if (isEdit) {
            binding.con01.setVisibility(View.VISIBLE);
        } else {
            binding.con01.setVisibility(View.INVISIBLE);
        }

        adapter.setIsEdit(isEdit);
    }

    private void clickDelete() {

        // Collects the selected items first so that removing them from listAda later does not
        // disturb this scan.
        List<AlbumSpaceEntity> selectedList = new ArrayList<>();

        for (int i = 0; i < listAda.size(); i++) {
            if (listAda.get(i).isSe()) {
                selectedList.add(listAda.get(i));
            }
        }

        if (selectedList.size() <= 0) {
            Llu4e281.ILil("请先选择在进行删除");
            return;
        }

        // Nothing is deleted until the user confirms; cancel leaves the selection unchanged.
        I1I.IL1Iii(mContext, "", "点击确定开始删除", new IL1Iii_2.I1I() {
            @Override
            public void IL1Iii() {
                // Each selected row is deleted from the database, then removed from listAda
                // through List.remove(Object), which compares by equals.
                for (int i = 0; i < selectedList.size(); i++) {

                    VbvDatabaseManager.getInstance(mContext).getAlbumSpaceDao()
                            .delete(selectedList.get(i));

                    listAda.remove(selectedList.get(i));
                }
                // The selected count is reset because every selected item is gone, and the adapter
                // is refilled from the shortened listAda.
                adapter.setSeCount(0);
                adapter.addAllAndClear(listAda);
                Llu4e281.ILil("删除成功");
            }

            @Override
            public void cancel() {

            }
        });


    }

    private void seBitmap() {

        // The picker opens only when the callback reports isResult as true.
        llu4e28L1ii.L丨1丨1丨I(this, true, true, "", "当前功能需要使用存储权限,点击确定获取"
                , true, VTBStringUtils.getPersmissionsPrompt(mContext)
                , new llu4e28L1ii.iIu4e28LLL1() {
                    @Override
                    public void IL1Iii(boolean isResult) {
                        if (isResult) {
                            // Up to 9 images, with no camera tile, loaded through GlideEngine2.
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(9)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Each picked image is turned into a path and inserted
                                            // on the calling thread, one row each, and the list is
                                            // reloaded once after the whole batch.
                                            for (LocalMedia media : result) {
                                                insert(VTBStringUtils.getPictureSelectorPath(mContext, media));
                                            }
                                            showList();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    /**
     * Stores the row under the current key; the album id is kept only when the key is the empty
     * string, otherwise -1L is written, mirroring the query that showList uses.
     */
    private void insert(String path) {

        AlbumSpaceEntity entity = new AlbumSpaceEntity();
        entity.setPath(path);
        entity.setType(key);
        if ("".equals(key)) {
            entity.setAlbum_id(albumId);
        } else {
            entity.setAlbum_id(-1L);
        }
        entity.setCreateTime(VTBTimeUtils.currentDateParserLong());

        VbvDatabaseManager.getInstance(mContext).getAlbumSpaceDao()
                .insert(entity);

    }

    /**
     * Shows the loading dialog, rebuilds listAda on an IO thread, then hides the dialog and
     * refreshes the adapter on the main thread.
     */
    private void showList() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                listAda.clear();
                // The same key rule as insert, so newly inserted rows are found by this query.
                if ("".equals(key)) {
                    listAda.addAll(VbvDatabaseManager.getInstance(mContext)
                            .getAlbumSpaceDao().queryByAlbumId(albumId));
                } else {
                    listAda.addAll(VbvDatabaseManager.getInstance(mContext)
                            .getAlbumSpaceDao().queryByType(key));
                }
                // The emitted value is unused; onNext only signals that listAda is ready.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoadingDialog();
                        adapter.addAllAndClear(listAda);
                    }
                });
    }


    /**
     * Pass the empty string as key to list one album by albumId; with any other key the rows are
     * listed by type.
     */
    public static void startActivity(Context mContext, String key, Long albumId) {
        Intent intent = new Intent(mContext, PrivateSpaceActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("key", key);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_private_space);
    }
}
