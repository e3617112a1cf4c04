/*
 * Plays one video full screen. The static launcher puts a path and a type string into the Intent
 * under "path" and "type". initView reads them back, shows the player view in place of the image
 * view and calls initVideo. initVideo builds a VideoPlayer, attaches it to the view, loads the
 * path and starts playback. onDestroy releases the player.
 */
package com.torsano.album.ui.mime.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsano.album.databinding.VbvActivityVideoShowBinding;
import com.torsano.album.utils.VideoPlayer;
import com.lgzgykc.xhx.R;
import com.viterbi.common.base.ILil_2;
import com.viterbi.common.base.WrapperBaseActivity;

public class VideoShowActivity extends WrapperBaseActivity<VbvActivityVideoShowBinding, ILil_2> {

    private String path;
    private String type;
    private VideoPlayer mVideoPlayer;

    private void initVideo() {
        // An existing player is stopped and released here only while it is playing, before a fresh
        // one replaces the field.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.play(false);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        mVideoPlayer = new VideoPlayer(this);
        // The view is bound to the new player before the source is loaded and playback begins.
        binding.playerView.setPlayer(mVideoPlayer.getPlayer());
        mVideoPlayer.initMediaSource(this, path);
        mVideoPlayer.play(true);
        mVideoPlayer.setUpdateListener(new VideoPlayer.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(long position, long bufferedPosition, long duration) {

            }

            @Override
            public void onFirstTimeUpdate(long position, long duration) {

            }
        });
    }

    /**
     * The two extra keys must match the ones initView reads. A path that is never put arrives
     * there as null from getStringExtra.
     */
    public static void startActivity(Context context, String path, String type) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {

        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        initToolBar("");
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        binding.playerView.setVisibility(View.VISIBLE);
        binding.iv.setVisibility(View.GONE);
        initVideo();
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_show);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null until initVideo has run, hence the check before releasing.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }
}
