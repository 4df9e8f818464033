// Stand-in for the umeng social image to share: the picture file, with the title and the link the share opens.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public File file;
    public String title;
    public String targetUrl;

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
