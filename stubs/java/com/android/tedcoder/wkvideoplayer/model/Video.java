// Stand-in for the wkvideoplayer video: its sources, one per format.
package com.android.tedcoder.wkvideoplayer.model;

import java.util.ArrayList;

public class Video {
    private ArrayList<VideoUrl> videoUrl;

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }
}
