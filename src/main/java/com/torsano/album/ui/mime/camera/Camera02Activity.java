/*
 * Previews the camera on a SurfaceView under an ImageView that shows the frame resource passed in
 * the intent. The camera's lifetime follows the surface: surfaceCreated opens it and starts the
 * preview, and surfaceDestroyed stops and releases it, so the shutter works only while the surface
 * exists. A shutter tap asks for a JPEG, and onPictureTaken stretches the frame over it, saves it
 * and closes the screen.
 */
package com.torsano.album.ui.mime.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import com.torsano.album.databinding.ActivityCamera02Binding;
import com.torsano.album.utils.VTBTimeUtils;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.lu4e28Li1LL.Lil;
import com.viterbi.common.lu4e28Li1LL.Llu4e281;

import java.io.IOException;

/**
 * The camera preview with the frame from the "ImageBg" extra over it; the shutter saves the photo
 * with the frame drawn on it to the album.
 */
public class Camera02Activity extends BaseActivity<ActivityCamera02Binding, ILil_2>
        implements SurfaceHolder.Callback, Camera.PictureCallback {

    private Camera camera;
    private int imageBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_camera02);
    }

    @Override
    public void initView() {
        imageBg = getIntent().getIntExtra("ImageBg", 0);
        binding.ivBg.setImageResource(imageBg);
        binding.surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_shutter) {
            // The shutter and raw callbacks are null, so only the JPEG bytes reach onPictureTaken.
            camera.takePicture(null, null, this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open() with no argument opens the first back-facing camera.
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Llu4e281.I1I(mContext, "相机打开失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Draws the frame over the whole photo and saves the result to the album.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Decoded bitmaps are immutable, and the ARGB_8888 copy is mutable so that a Canvas can
        // draw on it.
        Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap frame = BitmapFactory.decodeResource(getResources(), imageBg);
        // A null source rect takes the whole frame and scales it to the photo's full size whatever
        // the two aspect ratios are, so a 1000x1000 frame over a 4000x3000 photo is stretched to
        // 4000x3000.
        new Canvas(photo).drawBitmap(frame, null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), null);
        Lil.l丨Li1LL(mContext, photo, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
        Llu4e281.I1I(mContext, "保存成功");
        finish();
    }
}
