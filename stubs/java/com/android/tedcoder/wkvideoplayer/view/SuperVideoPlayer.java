// Stand-in for the wkvideoplayer player view.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;

import java.util.ArrayList;

/**
 * A plain VideoView playing the chosen video's format, with the MediaController bar; the bar's page switch
 * and close, and the end of playing, go to the callback.
 */
public class SuperVideoPlayer extends RelativeLayout implements MediaController.Control {
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private static final long HIDE_DELAY = 3000;
    /**
     * Unlike the wkvideoplayer player, this is a bare VideoView: it has no seek or progress
     * controls and no DLNA casting, and a touch only brings the bar back.
     */
    private final VideoView videoView;
    private final MediaController controller;
    private VideoPlayCallbackImpl callback;
    private boolean autoHideController = true;
    private final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            controller.setVisibility(View.GONE);
        }
    };

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new MediaController(context, this);
        LayoutParams bar = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bar.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, bar);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                controller.setPlaying(false);
                if (callback != null) {
                    callback.onPlayFinish();
                }
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    public void setPageType(MediaController.PageType type) {
        controller.setPageType(type);
    }

    public void setAutoHideController(boolean autoHide) {
        autoHideController = autoHide;
        showController();
    }

    /** Plays format formatIndex of video videoIndex from seekTime milliseconds. */
    public void loadMultipleVideo(ArrayList<Video> videos, int videoIndex, int formatIndex, int seekTime) {
        VideoUrl url = videos.get(videoIndex).getVideoUrl().get(formatIndex);
        controller.setFormatName(url.getFormatName());
        videoView.setVideoURI(Uri.parse(url.getFormatUrl()));
        videoView.seekTo(seekTime);
        videoView.start();
        controller.setPlaying(true);
        showController();
    }

    public void close() {
        videoView.stopPlayback();
        controller.setPlaying(false);
        removeCallbacks(hideController);
    }

    private void showController() {
        controller.setVisibility(View.VISIBLE);
        removeCallbacks(hideController);
        if (autoHideController) {
            postDelayed(hideController, HIDE_DELAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showController();
        }
        return true;
    }

    @Override
    public void onPlayTurn() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        controller.setPlaying(videoView.isPlaying());
        showController();
    }

    @Override
    public void onPageTurn() {
        if (callback != null) {
            callback.onSwitchPageType();
        }
    }

    @Override
    public void onClose() {
        if (callback != null) {
            callback.onCloseVideo();
        }
    }
}
