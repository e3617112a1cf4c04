/*
 * Lets the user draw over an image file named by the launching intent and saves the combined
 * result as a new PNG. After the board layer's first layout, an image view loaded with the source
 * file is inserted beneath the layer's other children. The paint/eraser radio group, the width
 * seekbar and a color grid all adjust the layout's board view. Saving asks for confirmation and
 * goes through a run-after call. It then snapshots the whole board layer to a file and finishes
 * with RESULT_OK and the path under the "image" extra.
 */
package com.torsano.album.ui.mime.image;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.torsano.album.databinding.ActivityImageGraffitiBinding;
import com.torsano.album.ui.adapter.ColorAdapter;
import com.torsano.album.widget.view.NumTipSeekBar;
import com.lgzgykc.xhx.R;
import com.viterbi.board.utils.BitmapUtils;
import com.viterbi.board.widget.BoardImageView;
import com.viterbi.board.widget.paint.PaintConfig;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;
import com.viterbi.common.widget.dialog.I1I;
import com.viterbi.common.widget.dialog.IL1Iii_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGraffitiActivity extends WrapperBaseActivity<ActivityImageGraffitiBinding, ILil_2> {

    /**
     * Intent extra key for the source image path; initView reads it and loads it into the inserted
     * image view.
     */
    public static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_graffiti);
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

        initPaintSeekbar();
        initColorAdapter();

        // Waits for flBoardLayer's layout pass before inserting the image view, with MATCH_PARENT
        // params so the view fills the layer.
        binding.flBoardLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                BoardImageView imageView = new BoardImageView(mContext);
                com.bumptech.glide.Glide.with(mContext).load(imagePath).into(imageView);
                // Index 0 places the image behind the layer's existing children, so strokes on the
                // board view show on top of it.
                binding.flBoardLayer.addView(imageView, 0, layoutParams);
                // Removing the listener makes this run once; otherwise each later layout would add
                // another image view.
                binding.flBoardLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        com.viterbi.basecore.I1I.I丨L().ILL(this);

    }

    /**
     * Twelve fixed ARGB colors in a six-column grid, giving two rows. Tapping one marks it
     * selected and sends its value to the board as the paint color.
     */
    private void initColorAdapter() {
        List<Integer> colorList = new ArrayList<>();
        colorList.add(0xFFFFFFFF);
        colorList.add(0xFF555555);
        colorList.add(0xFFED3646);
        colorList.add(0xFF0E67A7);
        colorList.add(0xFF0EAA75);
        colorList.add(0xFFFFCA46);
        colorList.add(0xFFF6AA4D);
        colorList.add(0xFF9D82D8);
        colorList.add(0xFF6AD8CD);
        colorList.add(0xFFF28787);
        colorList.add(0xFFF2EC9B);
        colorList.add(0xFFF26D90);

        binding.rvPaintColor.setLayoutManager(new GridLayoutManager(mContext, 6));
        binding.rvPaintColor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only items from the second row get a top gap. Position 7 gives 7 / 6 = 1, so
                // 10dp is added, while position 5 gives 0 and gets none.
                if (binding.rvPaintColor.getChildAdapterPosition(view) / 6 > 0) {
                    outRect.top = SizeUtils.dp2px(10);
                }
            }
        });
        ColorAdapter colorAdapter = new ColorAdapter(mContext, colorList, R.layout.layout_color_item_imgh);
        colorAdapter.setOnItemClickLitener(new BaseRecylerAdapter.ILil_2() {
            @Override
            public void IL1Iii(View view, int position, Object o) {
                colorAdapter.setSelectedIndex(position);
                // Refreshing the whole list redraws both the newly and the previously selected
                // swatch.
                colorAdapter.notifyDataSetChanged();
                changeColor(colorAdapter.getItem(position));
            }
        });
        binding.rvPaintColor.setAdapter(colorAdapter);
    }

    /**
     * Keeps the seekbar in step with whichever tool is checked. Switching tools sets the board's
     * draw type, refreshes its paint and moves the seekbar to that tool's width. Moving the
     * seekbar writes the width to the checked tool only.
     */
    private void initPaintSeekbar() {
        // The starting value comes from PaintConfig.paintWidth, a static field, so the brush width
        // carries over between screens in the same process.
        binding.seekbar.setProgress((int) PaintConfig.paintWidth, false);
        binding.rgPaintNew.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_paint) {
                    binding.boardView.setDrawType(123);
                    binding.boardView.updatePaint();
                    binding.seekbar.setProgress((int) PaintConfig.paintWidth, false);
                } else if (checkedId == R.id.rb_eraser) {
                    binding.boardView.setDrawType(127);
                    binding.boardView.updatePaint();
                    binding.seekbar.setProgress(binding.boardView.getEraserWidth(), false);
                }

            }
        });
        binding.seekbar.setOnProgressChangeListener(new NumTipSeekBar.OnProgressChangeListener() {
            @Override
            public void onChange(int progress) {
                if (binding.rbPaint.isChecked()) {
                    // The paint width lives in the static PaintConfig, and the board's current
                    // paint model is set on it again after the new width is in place.
                    PaintConfig.paintWidth = progress;
                    binding.boardView.setPaintModel(binding.boardView.getPaintModel());
                } else if (binding.rbEraser.isChecked()) {
                    // The eraser width is stored on the board itself, then its paint is refreshed.
                    binding.boardView.setEraserWidth(progress);
                    binding.boardView.updatePaint();
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // Save asks for confirmation first, and cancelling does nothing. Once confirmed,
            // saveImage runs only from the callback passed to lIi丨I.
            I1I.IL1Iii(mContext, "", getString(R.string.dbl_01_hint_02), new IL1Iii_2.I1I() {
                @Override
                public void IL1Iii() {
                    com.viterbi.basecore.I1I.I丨L().lIi丨I(ImageGraffitiActivity.this, new com.viterbi.basecore.I1I.Lu4e281u4e281u4e28I() {
                        @Override
                        public void IL1Iii() {
                            saveImage();
                        }
                    });
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Called from the color grid with the tapped ARGB value.
     */
    public void changeColor(int color) {
        binding.boardView.setPaintColor(color);
    }

    /**
     * Renders flBoardLayer, image and drawing together, to a bitmap and writes it as
     * image_<current millis>.png in the "dearxy" base directory. On success it passes the path to
     * BitmapUtils.ablumUpdate, returns it under "image" with RESULT_OK and finishes. On failure it
     * shows a toast and stays open. The local path names the new file and leaves the source path
     * field unchanged.
     */
    private void saveImage() {
        String imagePath = FileUtil.getBaseDirPath(mContext, "dearxy") + File.separator + "image_" + System.currentTimeMillis() + ".png";
        if (BitmapUtils.saveBitmap(BitmapUtils.view2Bitmap(binding.flBoardLayer), imagePath)) {
            Llu4e281.ILil(getString(R.string.dbl_01_toast_04));
            BitmapUtils.ablumUpdate(mContext, imagePath);
            Intent intent = new Intent();
            intent.putExtra("image", imagePath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Llu4e281.ILil(getString(R.string.dbl_01_toast_05));
        }
    }
}
