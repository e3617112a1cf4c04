/*
 * Lets the user turn a picture with a degree seek bar, flip it, or turn it by 90 degrees, and then
 * save it. Flips and 90-degree turns rebuild srcBitmap at once through
 * rotaingAndFlippingImageView. The seek bar only rotates the view and stores its angle in current.
 * saveBitmap applies that angle to srcBitmap at the end and returns the saved path as the "image"
 * result extra. onDestroy recycles srcBitmap only when it is no longer the bitmap Glide delivered.
 */
package com.torsano.album.ui.mime.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsano.album.databinding.ActivityRevolveBinding;
import com.torsano.album.utils.VTBTimeUtils;
import com.torsano.album.widget.view.DegreeSeekBar;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.lu4e28Li1LL.Lil;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.widget.dialog.I1I;
import com.viterbi.common.widget.dialog.IL1Iii_2;

import java.util.Objects;

/**
 * 修改图片角度
 */
public class RevolveActivity extends WrapperBaseActivity<ActivityRevolveBinding, ILil_2> {
    public static final String INTENT_KEY_IMG_PATH="INTENT_KEY_IMG_PATH";
    private Bitmap srcBitmap;
    // The loader's own bitmap: the loader keeps and reuses it, so it is never recycled here.
    private Bitmap loadedBitmap;
    boolean horizontalFlip = false;      // 水平翻转
    boolean verticalFlip = false;       // 垂直翻转
    /**
     * Seek bar angle in degrees, within -360 to 360 as set in initView. It is applied to the
     * bitmap only when saving.
     */
    private int current = 0;
    private String imagePath;

    /**
     * 图片翻转和旋转处理
     * rotation旋转角度
     * bitmap 绘制的图像
     * horizontal 水平翻转
     * vertical 垂直翻转
     */
    public static Bitmap rotaingAndFlippingImageView(int rotation,
                                                     Bitmap bitmap, boolean horizontal, boolean vertical) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        //创建操作图片用的变换矩阵对象
        Matrix matrix = new Matrix();
        // The turn is applied first; when a flip is also requested, postScale mirrors the image
        // after the turn.
        matrix.postRotate(rotation);
        //执行图片的旋转动作
        //若进行水平或垂直翻转
        if (horizontal || vertical) {
            //指定围绕那个点进行缩放
            matrix.postScale(horizontal ? -1 : 1, vertical ? -1 : 1,
                    bitmapWidth / 2f,bitmapHeight / 2f);
        }
        // createBitmap sizes the output to the transformed bounds, so a 400x300 bitmap turned 90
        // degrees comes back 300x400. With filter set to true, angles such as 45 are smoothed and
        // the output grows to hold the corners. A turn of 0 with no flip may return the source
        // bitmap itself.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * 保存图片进行保存操作
     */
    private void saveBitmap() {
        // The seek bar angle was only shown through view rotation; it is baked in here, on top of
        // any flips and turns already in srcBitmap. For example, two rotate90 taps plus a current
        // of 30 save a 210-degree turn.
        Bitmap bitmap = rotaingAndFlippingImageView(current,  srcBitmap, false, false);
        String result = Lil.l丨Li1LL(mContext, bitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
        // Only a null path is treated as failure, and it is reported.
        if(Objects.nonNull(result)){
            Llu4e281.I1I(mContext, "\u4fdd\u5b58\u6210\u529f");
            // 返回保存结果
            Intent intent = new Intent();
            intent.putExtra("image", result);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            Llu4e281.I1I(mContext, "\u4fdd\u5b58\u5931\u8d25");
        }
    }

    @Override
    public void bindEvent() {
        //绑定点击事件
        binding.setOnClickListener(this::onClickCallback);
        setRightImageOnClickListener();
        // 旋转角度改变
        binding.degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScroll(int currentDegrees) {
                // Only the view turns while dragging; srcBitmap stays as it is, so scrolling does
                // no bitmap work.
                current = currentDegrees;
                binding.ivRevolveImg.setRotation(current);
            }
        });
    }

    @Override
    public void initView() {
        imagePath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);
        initToolBar("");
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        setToolBarBg(null);
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.ic_save);
        // 初始化进度
        binding.degreeSeekBar.setDegreeRange(-360, 360);
        // Starting at 0 matches the initial value of current.
        binding.degreeSeekBar.setCurrentDegrees(0);
        // 加载图片
        Glide.with(this).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Both fields point at the loaded bitmap until the first flip or turn replaces
                // srcBitmap; onDestroy relies on that difference.
                srcBitmap = loadedBitmap = resource;
                binding.ivRevolveImg.setImageBitmap(srcBitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        // Every button here works on srcBitmap, so nothing runs until the picture has loaded.
        if (srcBitmap == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_title_right) {
            // Saving goes through this dialog's confirm callback, then a further call whose
            // callback runs saveBitmap.
            I1I.IL1Iii(mContext, "", "\u786e\u5b9a\u8981\u4fdd\u5b58\u5417\uff1f", new IL1Iii_2.I1I() {
                @Override
                public void IL1Iii() {
                    com.viterbi.basecore.I1I.I丨L().lIi丨I(RevolveActivity.this,new com.viterbi.basecore.I1I.Lu4e281u4e281u4e28I() {
                        @Override
                        public void IL1Iii() {
                            saveBitmap();
                        }
                    });
                }

                @Override
                public void cancel() {
                    //点击取消按钮进行其他操作
                }
            });

        } else if (i == R.id.iv_revolve_horizontal) {
            horizontalFlip = true;
            // Each tap mirrors the current srcBitmap again, so a second tap restores the earlier
            // orientation.
            srcBitmap = rotaingAndFlippingImageView(0, srcBitmap, true, false);
            binding.ivRevolveImg.setImageBitmap(srcBitmap);
        } else if (i == R.id.iv_revolve_vertical) {
            verticalFlip = true;
            srcBitmap = rotaingAndFlippingImageView(0, srcBitmap, false, true);
            binding.ivRevolveImg.setImageBitmap(srcBitmap);
        } else if (i == R.id.iv_revolve_rotate90) {
            // Each tap adds 90 degrees to srcBitmap and swaps its width and height; four taps
            // bring it back to the start.
            srcBitmap = rotaingAndFlippingImageView(90, srcBitmap, false, false);
            binding.ivRevolveImg.setImageBitmap(srcBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_revolve);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a flipped or turned bitmap is this screen's own to recycle. Set to null after
        // recycling, so nothing later touches a recycled bitmap.
        if (srcBitmap != null && srcBitmap != loadedBitmap) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
    }

}
