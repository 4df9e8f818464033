package com.talroro.arad.utils;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/**
 * Base of the image getters that Html.fromHtml uses to fill the images of a TextView. A subclass
 * returns the drawable for each image source from getDrawable.
 */
public abstract class ImageGetterUtil implements Html.ImageGetter {

    public ImageGetterUtil(Context context, TextView textView) {
    }

    public abstract Context getContext();
}
