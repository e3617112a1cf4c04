/*
 * Shows a picture with a horizontal strip of filter thumbnails, applies the chosen filter to the
 * full image, and saves what the image view shows. initView loads the same path twice with Glide.
 * The full-size load fills srcBitmap and the preview. The 70dp load builds one thumbnail per name
 * in R.array.filters. A tap on a thumbnail marks it selected and runs filter() with that position
 * off the main thread, then swaps the result into the view. The save button asks for storage
 * permissions, then passes through a dialog whose confirm callback returns the saved path as the
 * "image" result extra.
 */
package com.torsano.album.ui.mime.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsano.album.databinding.ActivityPictureFilterBinding;
import com.torsano.album.ui.adapter.FilterAdapter;
import com.torsano.album.utils.BitmapUtils;
import com.torsano.album.utils.VTBStringUtils;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.lu4e28Li1LL.Lil;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.lu4e28Li1LL.llu4e28L1ii;
import com.viterbi.common.widget.dialog.I1I;
import com.viterbi.common.widget.dialog.IL1Iii_2;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片的滤镜处理
 */
public class PictureFilterActivity extends WrapperBaseActivity<ActivityPictureFilterBinding, ILil_2> {
    /**
     * Extra key under which the caller passes the picture's path; both Glide loads in initView use
     * that path.
     */
    public static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";
    private FilterAdapter filterAdapter;
    /**
     * Full-size picture from Glide. Each filter run starts from a copy of it, so it stays the
     * unfiltered base for every later choice.
     */
    private Bitmap srcBitmap;
    /**
     * Latest filtered result shown in the view; each new run replaces and recycles it.
     */
    private Bitmap filterBitmap;
    private String imagePath;
    /**
     * Handle for the filter run in flight, stored in onSubscribe, so a newer tap can cancel an
     * older run.
     */
    private Disposable filterDisposable;

    private void filter(int position, String filter) {
        // Cancelling a run that is still working means a fast series of taps ends with the last
        // choice shown, not with whichever run finishes last.
        if (filterDisposable != null && !filterDisposable.isDisposed()) {
            filterDisposable.dispose();
        }

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Throwable {
                        // The filter index is the adapter position: tapping the third thumbnail
                        // passes 2, the same index used to build that thumbnail. The work is done
                        // on a mutable ARGB_8888 copy, so srcBitmap is left unchanged.
                        emitter.onNext(PhotoProcessing.IL1Iii(Bitmap.createBitmap(srcBitmap.copy(Bitmap.Config.ARGB_8888, true)), position));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        filterDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Bitmap value) {
                        Bitmap previous = filterBitmap;
                        filterBitmap = value;
                        binding.ivImg.setImageBitmap(filterBitmap);
                        // The previous filtered result is recycled once the view shows the new
                        // one, so at most one filtered full-size copy is kept.
                        if (previous != null && !previous.isRecycled()) {
                            previous.recycle();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 确认后保存当前显示的图片并返回结果
     */
    private void save() {
        I1I.IL1Iii(mContext, "", "\u70b9\u51fb\u786e\u5b9a\u5f00\u59cb\u4fdd\u5b58", new IL1Iii_2.I1I() {
            @Override
            public void IL1Iii() {
                // The bitmap comes from the image view, not from filterBitmap or srcBitmap, so it
                // is whatever that view yields, filtered or not.
                Bitmap bitmap = BitmapUtils.createBitmapFromView(binding.ivImg);
                if (bitmap != null) {
                    String filePath = Lil.l丨Li1LL(mContext, bitmap, "dearxy", TimeUtils.getNowMills() + ".jpg", true);
                    // Only a non-empty returned path ends the screen with RESULT_OK and the path
                    // under "image". A null bitmap or an empty path leaves the screen open with no
                    // message.
                    if (!StringUtils.isEmpty(filePath)) {
                        Llu4e281.I1I(mContext, "\u4fdd\u5b58\u6210\u529f");
                        Intent intent = new Intent();
                        intent.putExtra("image", filePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void cancel() {
                //取消
            }
        });
    }

    private void setFilterPreviewBitmap(Bitmap srcBitmap) {
        // The names go to the adapter first, so the strip has its names before the thumbnails
        // arrive.
        final String[] filters = getResources().getStringArray(R.array.filters);
        filterAdapter.setFilters(filters);
        // An empty array starts no background work and produces no thumbnails.
        if (filters != null && filters.length > 0) {
            Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<List<Bitmap>> emitter) throws Throwable {
                            List<Bitmap> bitmapList = new ArrayList<>();
                            // Builds one thumbnail per name from the 70dp bitmap with index i, so
                            // thumbnail i matches name i. Each one gets its own copy, so the same
                            // small bitmap is the unchanged base for every index.
                            for (int i = 0; i < filters.length; i++) {
                                Bitmap copyBitmap = Bitmap.createBitmap(srcBitmap.copy(Bitmap.Config.ARGB_8888, true));
                                bitmapList.add(PhotoProcessing.IL1Iii(copyBitmap, i));
                            }
                            // All thumbnails are sent as one list after the loop, so the strip
                            // fills in a single update rather than item by item.
                            emitter.onNext(bitmapList);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Bitmap>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull List<Bitmap> bitmaps) {
                            filterAdapter.addAllAndClear(bitmaps);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failure only prints the stack trace; no thumbnails are handed
                            // over.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void bindEvent() {
        //绑定点击事件
        binding.setOnClickListener(this::onClickCallback);
        setRightImageOnClickListener();
    }

    @Override
    public void initView() {
        initToolBar("");
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        setToolBarBg(null);
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.ic_save);

        // Read before the two Glide loads below, which both depend on it.
        imagePath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);
        Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // srcBitmap stays null until this arrives; filter runs copy from it.
                        srcBitmap = resource;
                        binding.ivImg.setImageBitmap(srcBitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // Horizontal thumbnail strip with a 12dp gap to the right of every item, the last one
        // included.
        binding.rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = SizeUtils.dp2px(12);
            }
        });
        filterAdapter = new FilterAdapter(mContext, null, R.layout.item_image_filter);
        filterAdapter.setOnItemClickLitener(new BaseRecylerAdapter.ILil_2() {
            @Override
            public void IL1Iii(View view, int position, Object item) {
                // Marks the tapped item and redraws the whole list so the old highlight clears. It
                // then filters the large image with the same position.
                filterAdapter.setSelectedIndex(position);
                filterAdapter.notifyDataSetChanged();
                onFilter(position, filterAdapter.getFilters(position));
            }
        });
        binding.rv.setAdapter(filterAdapter);

        // A second load of the same path at 70dp feeds the thumbnails, so each filter is previewed
        // on a small bitmap instead of the full one.
        Glide.with(mContext)
                .asBitmap()
                .load(imagePath)
                .override(SizeUtils.dp2px(70), SizeUtils.dp2px(70))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setFilterPreviewBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        com.viterbi.basecore.I1I.I丨L().ILL(this);
    }

    @Override
    public void onClickCallback(View view) {
        int i = view.getId();
        // Saving passes through three steps in order: a request for read and write storage
        // permissions, a further call once that succeeds, and save()'s own dialog.
        if (i == R.id.iv_title_right) {  // 保存
            llu4e28L1ii.L丨1丨1丨I(mContext, true, true, "",
                    "\u5f53\u524d\u529f\u80fd\u9700\u8981\u4f7f\u7528\u5b58\u50a8\u6743\u9650,\u70b9\u51fb\u786e\u5b9a\u83b7\u53d6", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                    new llu4e28L1ii.iIu4e28LLL1() {
                        @Override
                        public void IL1Iii(boolean b) {
                            // When the callback reports false, nothing further happens.
                            if (b) {
                                com.viterbi.basecore.I1I.I丨L().lIi丨I(PictureFilterActivity.this,new com.viterbi.basecore.I1I.Lu4e281u4e281u4e28I() {
                                    @Override
                                    public void IL1Iii() {
                                        save();
                                    }
                                });
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_picture_filter);
    }

    /**
     * Public entry that the item-click handler calls; it only forwards to filter().
     */
    public void onFilter(int position, String filter) {
        filter(position, filter);
    }
}
