/*
 * Robolectric tests of the launcher MainActivity. The first test checks which fragment shows in
 * fl_content at start, saves the drawn window as a PNG, then clicks two tabs and checks that the
 * fragment changes each time. The second test clicks each tool button and answers the gallery by
 * calling the selector's result listener directly. It then checks that the matching editor screen
 * opens and receives the picked path. Both tests read the current fragment through shown(), which
 * runs pending main-looper work first.
 */
package com.torsano.album.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lgzgykc.xhx.R;
import com.torsano.album.ui.mime.camera.VideoShowActivity;
import com.torsano.album.ui.mime.image.ImageAddTextActivity;
import com.torsano.album.ui.mime.image.ImageBeautyActivity;
import com.torsano.album.ui.mime.image.ImageCroppingActivity;
import com.torsano.album.ui.mime.image.ImageGraffitiActivity;
import com.torsano.album.ui.mime.image.PictureFilterActivity;
import com.torsano.album.ui.mime.image.RevolveActivity;
import com.torsano.album.ui.mime.main.fra.OneMainFragment;
import com.torsano.album.ui.mime.main.fra.ThreeMainFragment;
import com.torsano.album.ui.mime.main.fra.TwoMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The start: the launcher activity. Its first test also writes a picture of the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Fragment transactions run on the main looper, so it is idled before reading the container;
     * if fl_content held no fragment, findFragmentById would return null and getClass would throw.
     */
    private static Class<?> shown(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass();
    }

    @Test
    public void startsOnToolsAndTabsSwitch() throws Exception {
        // setupActivity takes the activity through create, start, resume and visible, so the decor
        // view is attached and measured; createBitmap throws on a zero width or height.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(OneMainFragment.class, shown(activity));
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, drawing onto this Canvas puts real pixels into the bitmap, so
        // the saved PNG shows the screen.
        root.draw(new Canvas(screen));
        // The relative path resolves against the JVM's working directory; if the target folder
        // does not exist, FileOutputStream throws FileNotFoundException and the test fails.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + png.getAbsolutePath());

        // performClick runs the tab's listener at once, but the fragment swap only completes when
        // shown() idles the looper.
        activity.findViewById(R.id.tv_tab_two).performClick();
        assertEquals(TwoMainFragment.class, shown(activity));
        assertTrue(activity.findViewById(R.id.tv_tab_two).isSelected());
        activity.findViewById(R.id.tv_tab_three).performClick();
        assertEquals(ThreeMainFragment.class, shown(activity));
    }

    @Test
    public void eachToolOpensItsScreenOnThePickedFile() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // buttons and screens are parallel arrays: clicking buttons[i] must end in screens[i], for
        // example tv_crop at index 1 leading to ImageCroppingActivity.
        int[] buttons = {R.id.tv_beauty, R.id.tv_crop, R.id.tv_text, R.id.tv_graffiti, R.id.tv_filter, R.id.tv_revolve, R.id.tv_video};
        Class<?>[] screens = {ImageBeautyActivity.class, ImageCroppingActivity.class, ImageAddTextActivity.class,
                ImageGraffitiActivity.class, PictureFilterActivity.class, RevolveActivity.class, VideoShowActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click is moved an hour past the previous one, so PictureSelector's guard
            // against repeated opens within a short time never drops it.
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so the later call in this loop
            // sees only the editor intent.
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
            LocalMedia media = new LocalMedia();
            // Path and real path hold the same string, so the final check holds whichever of the
            // two the activity forwards.
            media.setPath("/sdcard/DCIM/picked" + i);
            media.setRealPath("/sdcard/DCIM/picked" + i);
            // The listener stored on the singleton selector config is called as if the gallery had
            // returned one item; the list is wrapped in an ArrayList because onResult takes that
            // type.
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The six image screens (i = 0 to 5) read the path under
            // ImageBeautyActivity.INTENT_KEY_IMG_PATH; VideoShowActivity at i = 6 reads it under
            // "path".
            String key = i < 6 ? ImageBeautyActivity.INTENT_KEY_IMG_PATH : "path";
            assertEquals("/sdcard/DCIM/picked" + i, opened.getStringExtra(key));
        }
    }
}
