/*
 * Opens an editor or a player on a picked file: each tool button starts PictureSelector's gallery
 * in single-select mode, for images or, on the video button, for videos, and the chosen file's
 * path goes to the matching screen. Videos start through VideoShowActivity.startActivity together
 * with their mime type, and the other screens get the path in a Bundle through skipAct.
 */
package com.torsano.album.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.torsano.album.databinding.FraMainOneBinding;
import com.torsano.album.ui.mime.camera.VideoShowActivity;
import com.torsano.album.ui.mime.image.ImageAddTextActivity;
import com.torsano.album.ui.mime.image.ImageBeautyActivity;
import com.torsano.album.ui.mime.image.ImageCroppingActivity;
import com.torsano.album.ui.mime.image.ImageGraffitiActivity;
import com.torsano.album.ui.mime.image.PictureFilterActivity;
import com.torsano.album.ui.mime.image.RevolveActivity;
import com.torsano.album.utils.GlideEngine2;
import com.torsano.album.utils.VTBStringUtils;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.ILil_2;

import java.util.ArrayList;

/**
 * The tools tab: each button picks one image (one video for the last) and opens its screen on it.
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, ILil_2> {

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        // One listener serves all the buttons, and onClickCallback tells them apart by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // A view id that matches no branch does nothing.
        int id = v.getId();
        if (id == R.id.tv_beauty) {
            pick(SelectMimeType.ofImage(), ImageBeautyActivity.class);
        } else if (id == R.id.tv_crop) {
            pick(SelectMimeType.ofImage(), ImageCroppingActivity.class);
        } else if (id == R.id.tv_text) {
            pick(SelectMimeType.ofImage(), ImageAddTextActivity.class);
        } else if (id == R.id.tv_graffiti) {
            pick(SelectMimeType.ofImage(), ImageGraffitiActivity.class);
        } else if (id == R.id.tv_filter) {
            pick(SelectMimeType.ofImage(), PictureFilterActivity.class);
        } else if (id == R.id.tv_revolve) {
            pick(SelectMimeType.ofImage(), RevolveActivity.class);
        } else if (id == R.id.tv_video) {
            pick(SelectMimeType.ofVideo(), VideoShowActivity.class);
        }
    }

    /**
     * PictureSelector asks for the storage permission it needs; the picked file's path goes to
     * the screen (the editors all read it under INTENT_KEY_IMG_PATH).
     */
    private void pick(int mimeType, Class<?> screen) {
        // The gallery hides its camera entry, allows one choice and loads thumbnails through
        // GlideEngine2's shared instance.
        PictureSelector.create(mContext)
                .openGallery(mimeType)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine2.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // SINGLE mode returns one item, so index 0 is the whole selection.
                        LocalMedia media = result.get(0);
                        // getPictureSelectorPath turns a content uri into the media's real path
                        // and returns any other path as it is.
                        String path = VTBStringUtils.getPictureSelectorPath(mContext, media);
                        // Matched by class identity, so only the exact VideoShowActivity class
                        // takes the video route.
                        if (screen == VideoShowActivity.class) {
                            VideoShowActivity.startActivity(mContext, path, media.getMimeType());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(ImageBeautyActivity.INTENT_KEY_IMG_PATH, path);
                            // skipAct receives the class chosen in onClickCallback, so this one
                            // callback serves all six image tools.
                            skipAct(screen, bundle);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
