/*
 * Lets the user place colored text stickers over an image and save the result. initView loads the
 * image into ivImg with Glide, fills a six-column color palette and wires the text field, while
 * bindEvent handles sticker events. The field tempTextSticker ties these parts together. When it
 * is null, the add button creates a new sticker from the typed text. When a double tap sets it,
 * typing and palette clicks rewrite that sticker in place through StickerView.replace. Saving asks
 * for storage permissions, then shows a confirm prompt, then renders the canvas to a bitmap and
 * returns the stored path to the caller.
 */
package com.torsano.album.ui.mime.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsano.album.databinding.ActivityImageAddTextBinding;
import com.torsano.album.ui.adapter.ColorAdapter;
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
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 图片添加文字
 */
public class ImageAddTextActivity extends WrapperBaseActivity<ActivityImageAddTextBinding, ILil_2> {

    /**
     * Extra key under which the caller passes the path of the image to edit.
     */
    public static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";

    /**
     * The text sticker being edited, or null when the add button should create a new one. Only
     * setTempTextSticker assigns it.
     */
    private TextSticker tempTextSticker;
    private ColorAdapter adapter;
    private String imagePath;


    /**
     * Runs after the user confirms the prompt. On success it finishes with RESULT_OK and the saved
     * path under "image". A null bitmap or an empty path leaves the screen open.
     */
    private void save() {
        I1I.IL1Iii(mContext, "", "点击确定开始保存", new IL1Iii_2.I1I() {
            @Override
            public void IL1Iii() {
                // Sticker handle icons are hidden first so they are not drawn into the captured
                // bitmap.
                binding.stickersLayout.setShowIcons(false);
                Bitmap bitmap = null;
                // With no stickers and no canvas background, only the image view is captured.
                // Otherwise the whole canvas is captured, so the stickers are included.
                if (binding.stickersLayout.getStickerCount() > 0
                        || binding.flCanvas.getBackground() != null) {
                    bitmap = BitmapUtils.createBitmapFromView(binding.flCanvas);
                } else {
                    bitmap = BitmapUtils.createBitmapFromView(binding.ivImg);
                }
                if (bitmap != null) {
                    // The file name is the current time in milliseconds followed by .jpg.
                    String path = Lil.l丨Li1LL(mContext, bitmap, "dearxy", TimeUtils.getNowMills() + ".jpg", true);
                    if (!StringUtils.isEmpty(path)) {
                        Llu4e281.I1I(mContext, "保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("image", path);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void bindEvent() {

        binding.setOnClickListener(this::onClickCallback);
        setRightImageOnClickListener();
        binding.stickersLayout.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Deleting any sticker ends editing and clears the text field.
                setTempTextSticker(null);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Only text stickers can be edited. A double tap makes this one the edit target
                // and loads its text into the field.
                if (sticker instanceof TextSticker){
                    setTempTextSticker((TextSticker) sticker);
                    showInput();
                }

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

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

        // The image loads asynchronously, so ivImg stays empty until onResourceReady runs.
        Glide.with(this).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.ivImg.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // Twelve palette color ints. At six per row they fill two rows of the grid.
        List<Integer> mlist = new ArrayList<>();
        mlist.add(-2074345);
        mlist.add(-475899);
        mlist.add(-13581724);
        mlist.add(-9849396);
        mlist.add(-611024);
        mlist.add(-34890);
        mlist.add(-12039863);
        mlist.add(-9731961);
        mlist.add(-6516031);
        mlist.add(-2854724);
        mlist.add(-4874241);
        mlist.add(-4270755);

        binding.rvColor.setLayoutManager(new GridLayoutManager(mContext, 6));
        binding.rvColor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int mPosition = binding.rvColor.getChildAdapterPosition(view);
                outRect.right = SizeUtils.dp2px(15);
                // Every item gets a 15dp right gap, and items from the second row on also get a
                // 15dp top gap. Position 7 gives 7 / 6 = 1, so it is offset; position 5 gives 0,
                // so it is not.
                if (mPosition / 6 > 0) {
                    outRect.top = SizeUtils.dp2px(15);
                }
            }
        });

        adapter = new ColorAdapter(mContext, mlist, R.layout.layout_color_item_imgh);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.ILil_2() {
            @Override
            public void IL1Iii(View itemView, int position, Object o) {

                // The selection is kept even when no sticker is being edited, so the next added
                // text uses this color.
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                if (tempTextSticker != null) {
                    tempTextSticker.setTextColor(adapter.getItem(position));
                    onReplaceTextSticker(tempTextSticker);
                }
            }
        });
        binding.rvColor.setAdapter(adapter);

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an edited sticker follows the field; while new text is being typed, the
                // field is just a draft. resizeText runs before replace so the sticker's bounds
                // fit the new text.
                if (tempTextSticker != null) {
                    tempTextSticker.setText(s.toString());
                    tempTextSticker.resizeText();
                    onReplaceTextSticker(tempTextSticker);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        com.viterbi.basecore.I1I.I丨L().ILL(this);
    }

    /**
     * 添加贴纸图片
     */
    public void onAddBitmapSticker(int drawable) {
        // Wraps the given drawable resource id in a sticker and adds it to the view.
        DrawableSticker sticker = new DrawableSticker(ResourcesCompat.getDrawable(getResources(), drawable, null));
        binding.stickersLayout.addSticker(sticker);
    }

    /**
     * 添加文字
     */
    public void onAddTextSticker(String text, int i) {
        // resizeText runs after the text and color are set, so the sticker is sized for this text
        // before it is added.
        TextSticker sticker = new TextSticker(this);
        sticker.setText(text);
        sticker.setTextColor(i);
        sticker.resizeText();
        binding.stickersLayout.addSticker(sticker);
        Llu4e281.ILil("双击文字标签再次编辑");
    }

    /**
     * Refreshes the given sticker in the view after its text or color has changed.
     */
    public void onReplaceTextSticker(TextSticker textSticker) {
        binding.stickersLayout.replace(textSticker);
    }

    public void setTempTextSticker(TextSticker textSticker) {
        // The reference is nulled before the field is cleared, so the text change that setText
        // fires is not written back into the old sticker.
        this.tempTextSticker = textSticker;
        if (textSticker == null) {
            binding.etContent.setText("");
        }
    }

    /**
     * 显示输入框
     */
    public void showInput() {
        KeyboardUtils.showSoftInput(binding.etContent);
        if (tempTextSticker != null) {
            // Loading the sticker's text into the field fires onTextChanged, which writes the same
            // text back and replaces the sticker.
            binding.etContent.setText(tempTextSticker.getText());
        }
    }

    @Override
    public void onClickCallback(View v) {

        switch (v.getId()) {
            // This is the save icon set in initView. Saving starts only once both the permission
            // callback and the follow-up callback have run.
            case R.id.iv_title_right:
                // Saving goes through the ad service's run-after call only after both storage
                // permissions are granted. A denial does nothing.
                llu4e28L1ii.L丨1丨1丨I(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new llu4e28L1ii.iIu4e28LLL1() {
                            @Override
                            public void IL1Iii(boolean allGranted) {
                                if (allGranted) {
                                    com.viterbi.basecore.I1I.I丨L().lIi丨I(ImageAddTextActivity.this, new com.viterbi.basecore.I1I.Lu4e281u4e281u4e28I() {
                                        @Override
                                        public void IL1Iii() {
                                            save();
                                        }
                                    });
                                }
                            }
                        },
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case R.id.iv_add:

                String content = binding.etContent.getText().toString();
                // An empty field shows a prompt and adds nothing.
                if (TextUtils.isEmpty(content)) {
                    Llu4e281.ILil("请输入文字");
                    return;
                }
                // The new text uses the palette color at the currently selected index. While a
                // sticker is being edited, the button ends editing instead of adding a copy.
                if (tempTextSticker == null) {
                    onAddTextSticker(content, adapter.getItem(adapter.getSelectedIndex()));
                }
                setTempTextSticker(null);
                // The keyboard is hidden both when text is added and when editing ends.
                KeyboardUtils.hideSoftInput(binding.etContent);
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_add_text);
    }
}
