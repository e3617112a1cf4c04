/*
 * Robolectric tests of the crop, add-text and graffiti screens, each opened by open on a generated
 * three-band PNG. Helpers drive the screens with synthesized touches, run main-looper work with
 * idle and poll background results with waitFor; savedPath then reads the result intent once the
 * screen finishes. The pixel checks go through near and count, which allow for colour drift, and
 * rely on the fixed 360x640 dp screen and on native graphics so that positions and colours are
 * real.
 */
package com.torsano.album.ui.mime.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lgzgykc.xhx.R;
import com.torsano.album.utils.BitmapUtils;
import com.viterbi.board.widget.BoardView;
import com.viterbi.board.widget.paint.PaintConfig;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAddTextGraffitiTest {

    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;

    /** Opens the screen on a 180x120 PNG of three bands: red, green, blue. */
    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        // Blue fills the canvas, then each clipRect narrows the clip further, so the bands are red
        // at x 0-59, green at x 60-119 and blue at x 120-179.
        Bitmap png = Bitmap.createBitmap(180, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        canvas.drawColor(BLUE);
        canvas.clipRect(0, 0, 120, 120);
        canvas.drawColor(GREEN);
        canvas.clipRect(0, 0, 60, 120);
        canvas.drawColor(RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("INTENT_KEY_IMG_PATH", file.getPath());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the fake clock by 20 ms and runs any main-looper tasks that fall due, including
        // results posted back from background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with real 10 ms sleeps, about 3 seconds in all, idling the main
        // looper each time so that posted results get delivered; fails if the condition is still
        // false at the end.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void clickOk() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String savedPath(Activity activity) throws InterruptedException {
        // Saving ends the screen asynchronously, so this waits for it to finish before reading the
        // result code and the image path extra.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("image");
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Down time is 0 for every event; the time passed in becomes eventTime, which spaces the
        // taps and the drag steps.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    private static void tap(View view, float x, float y, long time) {
        touch(view, MotionEvent.ACTION_DOWN, x, y, time);
        touch(view, MotionEvent.ACTION_UP, x, y, time + 10);
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x0, y0, t);
        // A midpoint move before the end move gives the view more than one move event, so a drag
        // is not a single jump.
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, t + 10);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1, t + 20);
        touch(view, MotionEvent.ACTION_UP, x1, y1, t + 30);
    }

    private static void slide(SeekBar bar, float fraction) {
        float left = bar.getPaddingLeft();
        // Starts at the left padding, where progress is 0, and moves the given fraction of the
        // track between the paddings, so 0.2 lands at progress 20 on a 0-100 bar.
        drag(bar, left, bar.getHeight() / 2f, left + fraction * (bar.getWidth() - left - bar.getPaddingRight()), bar.getHeight() / 2f);
    }

    private static boolean near(int expected, int pixel) {
        // Requires full opacity and each channel within 40 of the expected colour, which absorbs
        // anti-aliasing, scaling and compression drift but still tells the three band colours
        // apart.
        return Color.alpha(pixel) == 255 && Math.abs(Color.red(expected) - Color.red(pixel)) < 40
                && Math.abs(Color.green(expected) - Color.green(pixel)) < 40 && Math.abs(Color.blue(expected) - Color.blue(pixel)) < 40;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += near(color, bitmap.getPixel(x, y)) ? 1 : 0;
            }
        }
        return n;
    }

    private static void clickColor(Activity activity, int id, int position) {
        ((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void cropToSquareSavesThatPartOfThePicture() throws Exception {
        ImageCroppingActivity activity = open(ImageCroppingActivity.class);
        RectF image = ((ImageViewTouchBase) activity.findViewById(R.id.main_image)).getBitmapRect();
        CropImageView panel = activity.findViewById(R.id.crop_panel);
        // The 180x120 picture is fitted to the 360-wide view at scale 2, so it shows as 360x240,
        // and the crop frame starts as the whole picture.
        assertEquals(new RectF(0, image.top, 360, image.top + 240), image);
        assertEquals(image, panel.getCropRect());

        TextView square = (TextView) ((ViewGroup) activity.findViewById(R.id.ratio_list_group)).getChildAt(1);
        square.performClick();
        RectF crop = panel.getCropRect();
        assertEquals(crop.width(), crop.height(), 0.01f);
        assertTrue(image.contains(crop));
        assertTrue(square.isSelected());

        activity.findViewById(R.id.iv_title_right).performClick();
        clickOk();
        Bitmap saved = BitmapFactory.decodeFile(savedPath(activity));
        // A 240-high square centred in the 360-wide view covers view x 60-300, which is source x
        // 30-150 at scale 2. The saved picture is therefore 120x120, and its x 10, 60 and 110 fall
        // at source x 40, 90 and 140: red, green and blue.
        assertEquals(120, saved.getWidth());
        assertEquals(120, saved.getHeight());
        assertTrue(near(RED, saved.getPixel(10, 60)) && near(GREEN, saved.getPixel(60, 60)) && near(BLUE, saved.getPixel(110, 60)));
    }

    @Test
    public void cropOfAnUnreadablePictureSavesNothing() {
        // AsyncTasks now run at once on the calling thread, so the failed load and the save
        // attempt finish before the assertions without any waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The path names a file that was never written, so there is no picture to decode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCroppingActivity.class).putExtra("INTENT_KEY_IMG_PATH", RuntimeEnvironment.getApplication().getCacheDir() + "/none.png");
        Activity activity = Robolectric.buildActivity(ImageCroppingActivity.class, intent).setup().get();
        activity.findViewById(R.id.iv_title_right).performClick();
        clickOk();
        // The confirm dialog closes and the screen does not finish.
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addTextThenEditAndDeleteIt() throws Exception {
        ImageAddTextActivity activity = open(ImageAddTextActivity.class);
        StickerView stickers = activity.findViewById(R.id.stickers_layout);
        EditText content = activity.findViewById(R.id.et_content);
        activity.findViewById(R.id.iv_add).performClick();
        // Adding with an empty input only shows the prompt toast and creates no sticker.
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers.getStickerCount());

        clickColor(activity, R.id.rv_color, 2);
        content.setText("WW");
        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(1, stickers.getStickerCount());
        assertEquals("", content.getText().toString());
        // The count shows the text was drawn in 0xFF30C264, the colour expected at position 2 of
        // the list.
        assertTrue(count(BitmapUtils.createBitmapFromView(stickers), 0xFF30C264) > 50);

        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart on the centred sticker open it for editing, which shows as its
        // text coming back into the input.
        tap(stickers, cx, cy, t);
        tap(stickers, cx, cy, t + 100);
        assertEquals("WW", content.getText().toString());
        clickColor(activity, R.id.rv_color, 3);
        Bitmap recoloured = BitmapUtils.createBitmapFromView(stickers);
        // Picking another colour while editing recolours the existing sticker at once, leaving
        // none of the old colour.
        assertEquals(0, count(recoloured, 0xFF30C264));
        content.setText("WWWW");
        // Changing the input also updates the sticker live: four letters must give more than 1.5
        // times the coloured pixels of two.
        assertTrue(count(BitmapUtils.createBitmapFromView(stickers), 0xFF69B5CC) > 1.5 * count(recoloured, 0xFF69B5CC));
        activity.findViewById(R.id.iv_add).performClick();
        // Adding while a sticker is being edited updates that sticker instead of creating a second
        // one.
        assertEquals(1, stickers.getStickerCount());
        tap(stickers, cx, cy, t + 400);
        tap(stickers, cx, cy, t + 500);
        assertEquals("WWWW", content.getText().toString());

        TextSticker probe = new TextSticker(activity);
        probe.setText("WW");
        probe.resizeText();
        // A probe sized for "WW" gives the offset to the top-left corner of a centred sticker of
        // that size; a tap there is expected to remove the sticker and clear the input.
        tap(stickers, cx - probe.getWidth() / 2f, cy - probe.getHeight() / 2f, t + 1000);
        assertEquals(0, stickers.getStickerCount());
        assertEquals("", content.getText().toString());
    }

    @Test
    public void addTextSavesPictureWithText() throws Exception {
        ImageAddTextActivity activity = open(ImageAddTextActivity.class);
        // The picture loads in the background, so the test waits for it before adding text.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_img)).getDrawable() != null);
        clickColor(activity, R.id.rv_color, 2);
        ((EditText) activity.findViewById(R.id.et_content)).setText("WW");
        activity.findViewById(R.id.iv_add).performClick();

        activity.findViewById(R.id.iv_title_right).performClick();
        clickOk();
        Bitmap saved = BitmapFactory.decodeFile(savedPath(activity));
        // The left side of the saved picture is still the red band and the green text is present,
        // so the text is drawn over the picture rather than replacing it.
        assertTrue(near(RED, saved.getPixel(20, saved.getHeight() / 2)));
        assertTrue(count(saved, 0xFF30C264) > 50);
    }

    @Test
    public void graffitiDrawsErasesAndSaves() throws Exception {
        ImageGraffitiActivity activity = open(ImageGraffitiActivity.class);
        ViewGroup layer = activity.findViewById(R.id.fl_board_layer);
        // The first child of the board layer holds the picture, which loads in the background.
        waitFor(() -> ((ImageView) layer.getChildAt(0)).getDrawable() != null);
        BoardView board = activity.findViewById(R.id.board_view);
        SeekBar bar = activity.findViewById(R.id.seekbar);
        clickColor(activity, R.id.rv_paint_color, 3);
        slide(bar, 0.2f);
        assertEquals(20, bar.getProgress());
        // The bar drives the static PaintConfig.paintWidth, so the chosen width is global state
        // shared with the board.
        assertEquals(20f, PaintConfig.paintWidth, 0f);

        int x = board.getWidth() / 2, y = board.getHeight() / 2, blue = 0xFF0E67A7;
        // A 20 px stroke along the centre line covers 10 px on each side, so y+8 lies in the
        // stroke, expected to be 0xFF0E67A7 for position 3, while y+13 shows the green band
        // beneath.
        drag(board, 40, y, 320, y);
        Bitmap drawn = com.viterbi.board.utils.BitmapUtils.view2Bitmap(layer);
        assertTrue(near(blue, drawn.getPixel(x, y + 8)) && near(GREEN, drawn.getPixel(x, y + 13)));

        activity.findViewById(R.id.rb_eraser).performClick();
        // Switching tool loads that tool's own width into the bar: the eraser starts at 30, the
        // paint keeps 20, and each tool keeps the width last set on it.
        assertEquals(30, bar.getProgress());
        slide(bar, 0.6f);
        assertEquals(60, board.getEraserWidth());
        activity.findViewById(R.id.rb_paint).performClick();
        assertEquals(20, bar.getProgress());
        activity.findViewById(R.id.rb_eraser).performClick();
        assertEquals(60, bar.getProgress());
        // A vertical erase 60 px wide across the stroke at the centre column.
        drag(board, x, y - 50, x, y + 50);

        activity.findViewById(R.id.iv_title_right).performClick();
        clickOk();
        String path = savedPath(activity);
        Bitmap saved = BitmapFactory.decodeFile(path);
        // At the crossing only the stroke is erased, so the green picture shows; at x 90 the
        // stroke remains, and 20 px below it the red band is untouched.
        assertTrue(near(GREEN, saved.getPixel(x, y)) && near(blue, saved.getPixel(90, y)) && near(RED, saved.getPixel(90, y + 20)));
        assertTrue(path.endsWith(".png"));
        // The saved path must also have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }
}
