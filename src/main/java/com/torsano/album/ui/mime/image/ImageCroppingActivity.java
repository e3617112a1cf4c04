/*
 * Lets the user crop an image file named by the launching intent and returns the cropped copy.
 * initView decodes the file, shows it fit to screen with scaling disabled, and builds a row of
 * aspect-ratio buttons. Each button hands the displayed bitmap rectangle and its ratio to the crop
 * panel. Saving passes through a storage-permission prompt, a confirmation dialog and a run-after
 * call. SaveCropTask then maps the panel's rectangle back to bitmap pixels, cuts the bitmap and
 * writes it out. On a non-empty saved path the activity finishes with RESULT_OK and the path under
 * the "image" extra.
 */
package com.torsano.album.ui.mime.image;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torsano.album.databinding.ActivityImageCroppingBinding;
import com.torsano.album.utils.VTBStringUtils;
import com.torsano.album.utils.VTBTimeUtils;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.lu4e28Li1LL.Lil;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.lu4e28Li1LL.llu4e28L1ii;
import com.viterbi.common.widget.dialog.I1I;
import com.viterbi.common.widget.dialog.IL1Iii_2;
import com.xinlan.imageeditlibrary.editimage.model.RatioItem;
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

public class ImageCroppingActivity extends WrapperBaseActivity<ActivityImageCroppingBinding, ILil_2> {

    /**
     * Intent extra key holding the file path of the image to crop; it is read once in initView.
     */
    public static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";
    private String imagePath;

    /**
     * Static, so every instance of this activity shares it. Each ratio is width divided by height,
     * so 9:16 is 9 / 16 = 0.5625 and 16:9 is 16 / 9 ≈ 1.778. The first entry carries -1.0 rather
     * than a ratio.
     */
    private static List<RatioItem> dataList = new ArrayList<>();
    static{
        dataList.add(new RatioItem("任意", -1.0f));
        dataList.add(new RatioItem("1:1", 1.0f));
        dataList.add(new RatioItem("9:16", 0.5625f));
        dataList.add(new RatioItem("16:9",1.7777777777777777f));
        dataList.add(new RatioItem("3:4", 0.75f));
        dataList.add(new RatioItem("4:3", 1.3333333333f));
        dataList.add(new RatioItem("2:1", 2.0f));
        dataList.add(new RatioItem("1:2", 0.5f));
    }

    public static int SELECTED_COLOR = 0xFFFF7E8B;
    public static int UNSELECTED_COLOR = 0xFFA4A1B3;
    /**
     * The ratio button currently highlighted; setUpRatioList starts it at the first button and
     * RatioClickListener moves it.
     */
    public TextView selctedTextView;

    /**
     * Icon for each ratio button, matched to dataList by index, so it needs at least as many
     * entries as dataList; both hold eight.
     */
    private int[] resIds = new int[]{
            R.drawable.selector_crop_01,
            R.drawable.selector_crop_02,
            R.drawable.selector_crop_03,
            R.drawable.selector_crop_04,
            R.drawable.selector_crop_05,
            R.drawable.selector_crop_06,
            R.drawable.selector_crop_07,
            R.drawable.selector_crop_08,
    };

    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Decoded source image. It is null when the file at imagePath cannot be decoded, in which case
     * onShow is skipped and SaveCropTask returns nothing.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_cropping);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        setRightImageOnClickListener();
    }

    @Override
    public void initView() {
        imagePath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);
        initToolBar("");
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        setToolBarBg(null);
        showRightImage();
        getRightImageRight().setImageResource(R.mipmap.ic_save);
        // Decodes the file without sampling options; this one bitmap is both displayed and later
        // cut by SaveCropTask, so crop coordinates must be in its pixels.
        mBitmap = BitmapFactory.decodeFile(imagePath);
        if (null != mBitmap) {
            onShow();
        }

        setUpRatioList();
        com.viterbi.basecore.I1I.I丨L().ILL(this);
    }

    /**
     * Rebuilds the ratio row from dataList with one TextView per item, its icon above the label.
     * All views share one layout params object with 20-pixel side margins, and all get the same
     * click listener.
     */
    private void setUpRatioList() {
        binding.ratioListGroup.removeAllViews();

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER_VERTICAL;
        p.leftMargin = 20;
        p.rightMargin = 20;

        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            final TextView textView = new TextView(mContext);

            textView.setTextColor(UNSELECTED_COLOR);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(dataList.get(i).getText());
            textView.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, resIds[i]), null, null);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(10));
            textView.setGravity(Gravity.CENTER);
            textViewList.add(textView);
            binding.ratioListGroup.addView(textView, p);
            textView.setTag(i);

            if (0 == i) {
                selctedTextView = textView;
            }
            // Writes each item's position into the shared static item, so it holds across
            // instances.
            dataList.get(i).setIndex(i);
            // This tag replaces the Integer set above; RatioClickListener casts the tag to
            // RatioItem, so the RatioItem must be the last tag set.
            textView.setTag(dataList.get(i));
            textView.setOnClickListener(mCropRationClick);
        }

        // Needs dataList to be non-empty, since selctedTextView is only assigned inside the loop
        // when i is 0.
        selctedTextView.setTextColor(SELECTED_COLOR);
        selctedTextView.setSelected(true);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // Saving only runs after storage permission is granted, the user confirms, and
            // the ad service's run-after call runs it. Declining any step leaves the screen
            // unchanged.
            llu4e28L1ii.L丨1丨1丨I(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext), new llu4e28L1ii.iIu4e28LLL1() {
                        @Override
                        public void IL1Iii(boolean isBut) {
                            // Only a true result moves on to the save confirmation dialog;
                            // otherwise nothing happens.
                            if (isBut) {
                                I1I.IL1Iii(mContext, "", "点击确定保存图片", new IL1Iii_2.I1I() {
                                    @Override
                                    public void IL1Iii() {
                                        com.viterbi.basecore.I1I.I丨L().lIi丨I(ImageCroppingActivity.this, new com.viterbi.basecore.I1I.Lu4e281u4e281u4e28I() {
                                            @Override
                                            public void IL1Iii() {
                                                applyCropImage();
                                            }
                                        });

                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });


                            }

                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Moves the highlight from the previous ratio button to the tapped one. It then passes the
     * bitmap's current on-screen rectangle and the tapped item's ratio to the crop panel.
     */
    private final class RatioClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            // The old button is cleared before selctedTextView is reassigned; reversing the order
            // would clear the new button instead.
            selctedTextView.setTextColor(UNSELECTED_COLOR);
            selctedTextView.setSelected(false);

            RatioItem ratioItem = (RatioItem) v.getTag();
            selctedTextView = textView;
            selctedTextView.setTextColor(SELECTED_COLOR);
            selctedTextView.setSelected(true);
            binding.cropPanel.setRatioCropRect(binding.mainImage.getBitmapRect(), ratioItem.getRatio());
        }

    }

    /**
     * One listener instance serves every ratio button; it is created during construction, before
     * initView uses it.
     */
    private RatioClickListener mCropRationClick = new RatioClickListener();

    /**
     * Shows mBitmap fitted to the screen with scaling turned off, so user gestures do not rescale
     * the image under the crop frame that SaveCropTask later maps back.
     */
    public void onShow() {
        binding.mainImage.setImageBitmap(mBitmap);
        binding.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        binding.mainImage.setScaleEnabled(false);
        // Deferred with post so it runs from the message queue after the view has had a chance to
        // lay out; only then does getBitmapRect give the fitted image bounds the crop panel starts
        // from.
        binding.mainImage.post(new Runnable() {
            @Override
            public void run() {
                RectF rect = binding.mainImage.getBitmapRect();
                binding.cropPanel.setCropRect(rect);

            }
        });
    }

    /**
     * Starts the background crop on mBitmap; the task's callbacks handle the loading dialog and
     * the result.
     */
    public void applyCropImage() {
        new SaveCropTask().execute(mBitmap);
    }

    /**
     * Runs the crop off the main thread. onPreExecute shows the loading dialog, doInBackground
     * produces the cropped bitmap, and onPostExecute or either onCancelled hides the dialog again.
     */
    private final class SaveCropTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            hideLoadingDialog();
            if (null == result) {
                return;
            }
            // Writes the crop as a .jpg named by the current time under the "dearxy" name. If the
            // returned path is empty, nothing is reported and the activity stays open with only
            // the dialog gone.
            String filepath = Lil.l丨Li1LL(mContext, result, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
            if (!StringUtils.isEmpty(filepath)) {
                Llu4e281.I1I(mContext, "保存成功");
                // Returns the saved path to the caller under the "image" key.
                Intent intent = new Intent();
                intent.putExtra("image", filepath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // An image that could not be decoded gives no crop, which onPostExecute skips.
            if (null == params[0]) {
                return null;
            }
            // Read in view coordinates, the space the crop frame is dragged in.
            RectF cropRect = binding.cropPanel.getCropRect();

            // Map the crop rectangle from view coordinates back to bitmap coordinates
            Matrix imageMatrix = binding.mainImage.getImageViewMatrix();
            // The image matrix maps bitmap pixels to view pixels, so its inverse takes the crop
            // frame back to bitmap pixels. Example: with scale 0.5 and offset (0, 100), a frame
            // from (50, 150) to (250, 350) maps to (100, 100) to (500, 500).
            float[] data = new float[9];
            imageMatrix.getValues(data);

            // Matrix3 computes the inverse from the nine values, and mapRect then rewrites
            // cropRect in place.
            Matrix3 cal = new Matrix3(data);
            Matrix3 inverseMatrix1 = cal.inverseMatrix();
            Matrix matrix = new Matrix();
            matrix.setValues(inverseMatrix1.getValues());
            matrix.mapRect(cropRect);

            // The casts truncate toward zero, so a left of 100.7 becomes pixel 100 and a width of
            // 399.6 becomes 399.
            return Bitmap.createBitmap(
                    params[0],
                    (int) cropRect.left,
                    (int) cropRect.top,
                    (int) cropRect.width(),
                    (int) cropRect.height()
            );
        }

        /**
         * Both onCancelled variants hide the loading dialog so a cancelled task does not leave it
         * showing.
         */
        @Override
        @TargetApi(11)
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);

            hideLoadingDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            hideLoadingDialog();
        }
    }
}
