/*
 * Two Robolectric tests of the frame camera. One goes from the main screen's second tab through
 * the frames pager and checks that Camera02Activity is started with the frame of the selected
 * page. The other passes a JPEG straight to onPictureTaken, then checks the saved file, the toast
 * and that the screen finishes. Native graphics mode gives bitmaps real pixels, which the pixel
 * checks need.
 */
package com.torsano.album.ui.mime.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.viewpager.widget.ViewPager;

import com.lgzgykc.xhx.R;
import com.torsano.album.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameCameraTest {

    @Test
    public void framesPagerOpensCameraWithCurrentFrame() {
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.findViewById(R.id.tv_tab_two).performClick();
        // Runs the tasks posted by the tab switch, so the pager and its adapter exist before they
        // are queried.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Page 2 is expected to give ic_frame_03, so the frame that is passed follows the current
        // page, not the page first shown.
        pager.setCurrentItem(2, false);
        host.findViewById(R.id.con_01).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Camera02Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.mipmap.ic_frame_03, started.getIntExtra("ImageBg", 0));
    }

    @Test
    public void pictureIsSavedWithFrameDrawnOver() throws Exception {
        Intent intent = new Intent().putExtra("ImageBg", R.mipmap.ic_frame_01);
        Camera02Activity activity = Robolectric.buildActivity(Camera02Activity.class, intent).setup().get();
        SurfaceView surfaceView = activity.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surfaceView)).getFakeSurfaceHolder();
        // The callbacks are invoked by hand so the activity's surface setup runs, as it would when
        // a real surface appears, before a picture arrives.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Bitmap photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A solid blue 200x120 JPEG is passed as the picture data, with a null camera argument.
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        activity.onPictureTaken(jpeg.toByteArray(), null);

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dearxy").listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The output keeps the photo's 200x120 size.
        assertEquals(200, result.getWidth());
        assertEquals(120, result.getHeight());
        // Near the left edge the frame covers the photo, giving strong red and little blue, while
        // the centre still shows the blue photo; the wide bounds allow for JPEG colour loss.
        assertTrue(Color.red(result.getPixel(3, 60)) > 200 && Color.blue(result.getPixel(3, 60)) < 100);
        assertTrue(Color.blue(result.getPixel(100, 60)) > 200 && Color.red(result.getPixel(100, 60)) < 60);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
