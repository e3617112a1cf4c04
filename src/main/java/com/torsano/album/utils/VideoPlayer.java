/*
 * Wraps one ExoPlayer and reports playback to a single listener: a first update with position and
 * duration when the player becomes ready, then position, buffered position and duration every 500
 * ms while it plays. Player.Listener events drive the reporting, and onIsPlayingChanged starts or
 * stops the repeating progressUpdate runnable on a main-thread Handler. The first update is sent
 * only at a ready state reached while a listener is set, so setUpdateListener belongs before
 * initMediaSource, and release comes last.
 */
package com.torsano.album.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * An ExoPlayer for one video file, reporting its progress while it plays.
 */
public class VideoPlayer {

    /**
     * 500 ms gives two progress calls per second, so playing a 60 s video through makes about 120.
     */
    private static final long UPDATE_INTERVAL_MS = 500;

    private final SimpleExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener updateListener;
    private boolean firstUpdateSent;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (updateListener != null) {
                updateListener.onProgressUpdate(player.getCurrentPosition(), player.getBufferedPosition(), player.getDuration());
            }
            // Reschedules only while playing, and onIsPlayingChanged also removes it when playback
            // halts.
            if (player.isPlaying()) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public VideoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !firstUpdateSent && updateListener != null) {
                    // Set before the call and never reset, so this instance reports the first
                    // update only once, even if initMediaSource loads another file.
                    firstUpdateSent = true;
                    updateListener.onFirstTimeUpdate(player.getCurrentPosition(), player.getDuration());
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Removing any pending run before posting keeps a single loop even when playing
                // toggles quickly.
                handler.removeCallbacks(progressUpdate);
                if (isPlaying) {
                    handler.post(progressUpdate);
                }
            }
        });
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Prepares the player with the file (or uri) at path.
     */
    public void initMediaSource(Context context, String path) {
        player.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context))
                .createMediaSource(MediaItem.fromUri(path)));
        player.prepare();
    }

    public void play(boolean play) {
        player.setPlayWhenReady(play);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void release() {
        // Pending updates are dropped first, so none reads the player after it is released.
        handler.removeCallbacks(progressUpdate);
        player.release();
    }

    public void setUpdateListener(OnProgressUpdateListener listener) {
        updateListener = listener;
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(long position, long bufferedPosition, long duration);

        void onFirstTimeUpdate(long position, long duration);
    }
}
