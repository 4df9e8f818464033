/*
 * Html.TagHandler that, for an img tag, takes the ImageSpan on the last character of the output
 * and lays a ClickableSpan over that character. Clicking it opens ImagePreviewActivity with the
 * image's source passed as "imageUrl".
 */
package cn.com.valvovel.par.utils.image;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import cn.com.valvovel.par.utils.IntentUtil;

import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    private Activity activity;

    public HtmlTagHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // opening is not checked, so the span is added on every call made for an img tag.
        if (tag.toLowerCase().equals("img")) {
            int len = output.length();
            // Looks for an ImageSpan on the last character only; if none covers it, images[0]
            // throws.
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            output.setSpan(new ImageClick(activity, imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * One onClick method serves both ClickableSpan and View.OnClickListener.
     */
    private class ImageClick extends ClickableSpan implements View.OnClickListener {

        private Activity activity;
        private String url;

        public ImageClick(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            IntentUtil.start_activity_no_anim(this.activity, ImagePreviewActivity.class, new BasicNameValuePair("imageUrl", url));
        }
    }

}
