/*
 * Adjusts an image's brightness, saturation or contrast with one seek bar and saves the result.
 * initView decodes the path from the Intent into the bitmap field, hands it to a PhotoEnhancer and
 * sets all three values to DEFAULT_PROGRESS. The radio buttons pick which value the bar edits,
 * through the binding's checked index. Each bar change renders a new bitmap on a background
 * thread, stores it in the bitmap field and shows it. saveBitmap writes that field, so it saves
 * the last rendered image, or the original if none was rendered.
 */
package com.torsano.album.ui.mime.image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torsano.album.databinding.VbpActivityImageBeautyBinding;
import com.torsano.album.utils.VTBStringUtils;
import com.torsano.album.utils.VTBTimeUtils;
import com.torsano.album.widget.view.PhotoEnhancer;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.lu4e28Li1LL.Lil;
import com.viterbi.common.lu4e28Li1LL.llu4e28L1ii;
import com.viterbi.common.widget.dialog.I1I;
import com.viterbi.common.widget.dialog.IL1Iii_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 描述: 图片美颜
 */
public class ImageBeautyActivity extends WrapperBaseActivity<VbpActivityImageBeautyBinding, ILil_2>
        implements CompoundButton.OnCheckedChangeListener,SeekBar.OnSeekBarChangeListener{

    public static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";

    /**
     * Starting value shared by brightness, saturation, contrast and the seek bar.
     */
    public final int DEFAULT_PROGRESS = 127;

    /**
     * Holds the decoded image at first, then each render from onProgressChanged. saveBitmap writes
     * whatever it holds at that moment.
     */
    private Bitmap bitmap;

    private String mImgPath;

    private PhotoEnhancer mPhotoEnhance;

    public static void goImageBeautyActivity(Context context, String path) {
        Intent intent = new Intent(context, ImageBeautyActivity.class);
        intent.putExtra(INTENT_KEY_IMG_PATH, path);
        context.startActivity(intent);
    }


    /**
     * Asks for storage permissions, then shows a confirm prompt, and only then writes the bitmap
     * and finishes with its path under "image".
     */
    private void saveBitmap() {
        // An image that could not be decoded leaves nothing to save.
        if (bitmap == null) {
            return;
        }
        llu4e28L1ii.L丨1丨1丨I(this, true, true, "", String.format(getString(R.string.vbp_hint_14), getString(R.string.vbp_hint_15)), true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new llu4e28L1ii.iIu4e28LLL1() {
                    @Override
                    public void IL1Iii(boolean allGranted) {
                        if (allGranted) {
                            I1I.IL1Iii(mContext, "", "点击确定开始保存", new IL1Iii_2.I1I() {
                                @Override
                                public void IL1Iii() {
                                    // The file name is built from
                                    // VTBTimeUtils.currentDateParserLong() followed by .jpg.
                                    String mImg = Lil.l丨Li1LL(
                                            mContext,
                                            bitmap,
                                            "dearxy",
                                            VTBTimeUtils.currentDateParserLong() + ".jpg", true);
                                    // A failed save is reported and the screen stays open.
                                    if (mImg == null) {
                                        ToastUtils.showShort("保存失败");
                                        return;
                                    }
                                    ToastUtils.showShort("图片已保存至相册");
                                    Intent it = new Intent();
                                    it.putExtra("image", mImg);
                                    setResult(RESULT_OK, it);
                                    finish();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void bindEvent() {
        setRightImageOnClickListener();
    }

    @Override
    public void initView() {
        initToolBar("");
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        setToolBarBg(null);
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.ic_save);

        mImgPath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);

        bitmap = ImageUtils.getBitmap(mImgPath);

        // The listeners are set before the check and progress calls below, so those calls can
        // already reach the callbacks.
        binding.setOnClickListener(this::onClickCallback);
        binding.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.seekbar.setOnSeekBarChangeListener(this);

        //初始化图片增强类
        mPhotoEnhance = new PhotoEnhancer(bitmap);

        mPhotoEnhance.setBrightness(DEFAULT_PROGRESS);

        mPhotoEnhance.setSaturation(DEFAULT_PROGRESS);

        mPhotoEnhance.setContrast(DEFAULT_PROGRESS);

        // Checked index 1 means brightness, 2 saturation and 3 contrast, the same mapping that
        // onCheckedChanged and onProgressChanged use.
        binding.setCheckedIndex(1);

        binding.radiobuttonTwo.setChecked(true);

        // If this changes the bar's value, onProgressChanged renders a brightness preview at 127.
        binding.seekbar.setProgress(DEFAULT_PROGRESS);

        binding.ivImgEdit.setImageBitmap(bitmap);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a button fires this too, but only the newly checked button acts.
        if (isChecked) {

            // The bar is restored to the stored value of the chosen setting. For example, a stored
            // contrast of 200 sets the bar to 200, and a changed bar value also triggers a render.
            if (buttonView.getId() == R.id.radiobutton_two) {
                binding.setCheckedIndex(1);
                binding.seekbar.setProgress((int) mPhotoEnhance.getBrightness());
            } else if (buttonView.getId() == R.id.radiobutton_three) {
                binding.setCheckedIndex(2);
                binding.seekbar.setProgress((int) mPhotoEnhance.getSaturation());
            } else if (buttonView.getId() == R.id.radiobutton_four) {
                binding.setCheckedIndex(3);
                binding.seekbar.setProgress((int) mPhotoEnhance.getContrast());
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_right) {
            saveBitmap();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbp_activity_image_beauty);
    }

    /**
     * Runs on every progress change, including those set from code, since fromUser is not checked.
     * Each change queues its own render on the single scheduler, so renders run one at a time and
     * in order, and shows the result on the main thread.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Bitmap> emitter) throws Throwable {


                // 按当前选中项更新对应参数, 再按对应类型生成图片
                int feature = 0;

                // The checked index is read when the render runs, not when the bar moved. Each
                // index sets its own value and picks a feature code for applyEnhance: index 1
                // gives 1, index 2 gives 0 and index 3 gives 2. Any other index leaves all values
                // alone and uses 0.
                if (binding.getCheckedIndex() == 1) {
                    mPhotoEnhance.setBrightness(progress);
                    feature = 1;

                } else if(binding.getCheckedIndex() == 2) {
                    mPhotoEnhance.setSaturation(progress);
                    feature = 0;

                }else if(binding.getCheckedIndex() == 3) {
                    mPhotoEnhance.setContrast(progress);
                    feature = 2;
                }


                // The field is assigned on the single scheduler's thread, so it changes off the
                // main thread.
                bitmap = mPhotoEnhance.applyEnhance(feature);

                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Bitmap bitmap) {
                // This parameter shadows the bitmap field but holds the same rendered image.
                binding.ivImgEdit.setImageBitmap(bitmap);
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
