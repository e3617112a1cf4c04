/*
 * Robolectric tests of the beauty, filter and revolve screens, all opened by open on a 40x20
 * picture whose four quadrants have distinct colours, so one pixel read tells which part of the
 * picture, or which edit, is showing. setUp swaps RxJava's io and single schedulers for trampoline
 * so their work runs on the calling thread, and tearDown resets the hooks so later tests get the
 * real schedulers. Saving goes through save, which also requires a JPEG result.
 */
package com.torsano.album.ui.mime.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lgzgykc.xhx.R;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorsTest {

    // Quadrants of the 40x20 test picture: top-left, top-right, bottom-left, bottom-right.
    private static final int TL = 0xFFC85028, TR = 0xFF3C78B4, BL = 0xFF50B450, BR = 0xFFF0DC3C;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static <A extends Activity> A open(Class<A> cls) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // x below 20 is the left half and y below 10 is the top half, so (5,5) reads TL
                // and (34,15) reads BR.
                bmp.setPixel(x, y, x < 20 ? (y < 10 ? TL : BL) : (y < 10 ? TR : BR));
            }
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, cls).putExtra(ImageBeautyActivity.INTENT_KEY_IMG_PATH, png.getPath());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the fake clock by 50 ms and runs the main-looper tasks that fall due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 real 10 ms sleeps, about 3 seconds in all, each followed by idle so that work
        // posted back to the main thread is delivered.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Bitmap shown(ImageView iv) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    private static int grey(int c) {
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
    }

    /** Saves through the title bar's save icon and its confirm dialog; returns the saved picture. */
    private static Bitmap save(Activity a) {
        a.findViewById(R.id.iv_title_right).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("image");
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(path, o);
        // outMimeType is read from the file header, so this requires JPEG output whatever the
        // source format was.
        assertEquals("image/jpeg", o.outMimeType);
        return saved;
    }

    @Test
    public void beautyBrightnessSaturationContrastAndSave() throws Exception {
        Activity a = open(ImageBeautyActivity.class);
        ImageView iv = a.findViewById(R.id.iv_img_edit);
        SeekBar bar = a.findViewById(R.id.seekbar);
        // Before any change the shown pixel equals TL exactly, so the screen first shows the
        // picture unaltered.
        assertEquals(TL, shown(iv).getPixel(5, 5));
        bar.setProgress(170);
        idle();
        // The mean channel of TL, (200+80+40)/3 = 106, must rise at 170 and fall at 80.
        assertTrue(grey(shown(iv).getPixel(5, 5)) > grey(TL));
        bar.setProgress(80);
        idle();
        assertTrue(grey(shown(iv).getPixel(5, 5)) < grey(TL));
        ((RadioButton) a.findViewById(R.id.radiobutton_three)).setChecked(true);
        // Switching control loads that control's own value into the bar; this one starts at 127.
        assertEquals(127, bar.getProgress());
        bar.setProgress(0);
        idle();
        int p = shown(iv).getPixel(5, 5);
        // At 0 this control removes all colour, so red, green and blue come out equal.
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
        ((RadioButton) a.findViewById(R.id.radiobutton_two)).setChecked(true);
        // Returning to the earlier control brings back the 80 set on it.
        assertEquals(80, bar.getProgress());
        ((RadioButton) a.findViewById(R.id.radiobutton_four)).setChecked(true);
        int spread = grey(shown(iv).getPixel(34, 15)) - grey(shown(iv).getPixel(5, 5));
        bar.setProgress(255);
        idle();
        // Raising this control must widen the gap between BR, mean 173, and TL, mean 106.
        assertTrue(grey(shown(iv).getPixel(34, 15)) - grey(shown(iv).getPixel(5, 5)) > spread);
        // The saved picture keeps the source width of 40.
        assertEquals(40, save(a).getWidth());
    }

    @Test
    public void filterThumbnailsApplyAndSave() throws Exception {
        Activity a = open(PictureFilterActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        ImageView iv = a.findViewById(R.id.iv_img);
        int names = a.getResources().getStringArray(R.array.filters).length;
        // Waits for the picture, for a thumbnail per name in R.array.filters, and for at least two
        // laid-out items, since items 0 and 1 are clicked.
        waitFor(() -> iv.getDrawable() != null && rv.getAdapter().getItemCount() == names && rv.getChildCount() > 1);
        Bitmap src = shown(iv);
        rv.getChildAt(1).performClick();
        // Filtering yields a new bitmap object, so a change of identity marks that it is done.
        waitFor(() -> shown(iv) != src);
        assertNotEquals(src.getPixel(5, 5), shown(iv).getPixel(5, 5));
        Bitmap filtered = shown(iv);
        rv.getChildAt(0).performClick();
        // Right after the click, the bitmap still on screen must not be recycled, since drawing a
        // recycled bitmap fails.
        assertFalse(shown(iv).isRecycled());
        waitFor(() -> shown(iv) != filtered);
        // Item 0 brings back pixels identical to the loaded picture.
        assertTrue(shown(iv).sameAs(src));
        // Unlike the beauty screen, this one saves at the image view's width rather than at the
        // source's 40.
        assertEquals(iv.getWidth(), save(a).getWidth());
    }

    @Test
    public void revolveFlipsRotatesAndSavesWithTheBarAngle() throws Exception {
        Activity a = open(RevolveActivity.class);
        ImageView iv = a.findViewById(R.id.iv_revolve_img);
        waitFor(() -> iv.getDrawable() != null);
        a.findViewById(R.id.iv_revolve_horizontal).performClick();
        // A horizontal flip moves TR to the top left; a vertical flip after it shows BR there, so
        // the flips add up.
        assertEquals(TR, shown(iv).getPixel(5, 5));
        a.findViewById(R.id.iv_revolve_vertical).performClick();
        assertEquals(BR, shown(iv).getPixel(5, 5));
        a.findViewById(R.id.iv_revolve_rotate90).performClick();
        // Rotating by 90 degrees swaps width and height, so 40x20 becomes 20x40.
        assertEquals(20, shown(iv).getWidth());
        assertEquals(40, shown(iv).getHeight());
        View bar = a.findViewById(R.id.degree_seek_bar);
        long t = SystemClock.uptimeMillis();
        // Down at x 100 and a move to x 60 drag the bar 40 px left, which must turn it to a
        // non-zero angle and rotate the image view with it.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 10, 0));
        assertNotEquals(0f, iv.getRotation(), 0f);
        Bitmap saved = save(a);
        // A turn that is not a multiple of 90 enlarges the bounding box both ways: at 20 degrees a
        // 20x40 picture needs about 32.5x44.4.
        assertTrue(saved.getWidth() > 20 && saved.getHeight() > 40);
    }

    @Test
    public void unreadablePictureIsNeitherTurnedNorSaved() throws Exception {
        // This first screen only supplies the PNG, the permissions and the intent; a copy of its
        // intent is pointed at a missing file for the next two screens.
        Activity png = open(RevolveActivity.class);
        Intent none = new Intent(png.getIntent()).putExtra(RevolveActivity.INTENT_KEY_IMG_PATH, png.getCacheDir() + "/none.png");
        // Flipping with no decoded picture must not throw.
        Robolectric.buildActivity(RevolveActivity.class, none).setup().get().findViewById(R.id.iv_revolve_horizontal).performClick();
        none.setClass(png, ImageBeautyActivity.class);
        Robolectric.buildActivity(ImageBeautyActivity.class, none).setup().get().findViewById(R.id.iv_title_right).performClick();
        // With nothing loaded, the save click must not even open the confirm dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void revolveLeavesTheLoadedPictureUsable() throws Exception {
        ActivityController<RevolveActivity> c = Robolectric.buildActivity(RevolveActivity.class, open(RevolveActivity.class).getIntent()).setup();
        ImageView iv = c.get().findViewById(R.id.iv_revolve_img);
        waitFor(() -> iv.getDrawable() != null);
        Bitmap loaded = shown(iv);
        c.pause().stop().destroy();
        // Destroying the screen must leave the bitmap it displayed usable.
        assertFalse(loaded.isRecycled());
    }
}
