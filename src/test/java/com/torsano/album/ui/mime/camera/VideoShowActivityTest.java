/*
 * Opens VideoShowActivity with a file path and a MIME type. It checks that the ExoPlayer attached
 * to its PlayerView is loaded with that path and set to play, and that leaving the activity
 * releases the player.
 */
package com.torsano.album.ui.mime.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lgzgykc.xhx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoShowActivityTest {

    @Test
    public void preparesAndPlaysPathThenReleasesOnLeaving() throws Exception {
        Intent intent = new Intent().putExtra("path", "/sdcard/DCIM/clip.mp4").putExtra("type", "video/mp4");
        ActivityController<VideoShowActivity> controller = Robolectric.buildActivity(VideoShowActivity.class, intent).setup();
        ExoPlayer player = (ExoPlayer) ((PlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();
        assertEquals("/sdcard/DCIM/clip.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
        // The playback looper's thread lives only as long as the player, so after pause, stop and
        // destroy it must end within the 2 second join.
        Thread playback = player.getPlaybackLooper().getThread();
        assertTrue(playback.isAlive());
        controller.pause().stop().destroy();
        playback.join(2000);
        assertFalse(playback.isAlive());
    }
}
