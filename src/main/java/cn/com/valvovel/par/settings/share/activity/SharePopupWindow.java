/*
 * Shows a full-screen popup with share targets and posts the current ShareModel to the tapped
 * platform. The calls run in order: the constructor creates the PopupWindow, initShareParams
 * stores the model, showShareWindow inflates and configures the content, and showAtLocation
 * displays it. share reads the stored model, so initShareParams must come before any tap.
 */
package cn.com.valvovel.par.settings.share.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.bean.ShareModel;

import com.umeng.community.share.UMShareServiceFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 分享面板：朋友圈、微信、QQ空间、QQ、新浪微博，经友盟分享服务发出标题、内容、链接和图片。
 * 面板显示在调用方给出的高度，点面板外关闭。
 * 包一个 PopupWindow 而不继承它，调用方的 showAtLocation(findViewById(..), ..) 才只对应 View 参数的方法。
 * 分享成功时给 Handler 发 what=0，失败时发 what=1。
 */
public class SharePopupWindow implements View.OnClickListener {

    private Activity activity;
    /**
     * Holds the title, text, link and image path for the next share; set by initShareParams and
     * read on every platform tap.
     */
    private ShareModel model;
    private PopupWindow window;
    private Handler handler;

    public SharePopupWindow(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        window = new PopupWindow(activity);
    }

    public void initShareParams(ShareModel model) {
        this.model = model;
    }

    /**
     * 生成面板，top 为面板离窗口顶部的像素数；之后由调用方 showAtLocation
     */
    public void showShareWindow(int top) {
        View view = LayoutInflater.from(activity).inflate(R.layout.share_popup_window, null);
        View panel = view.findViewById(R.id.share_panel);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
        // Negative offsets are clamped to 0, so the panel never starts above the window.
        params.topMargin = Math.max(top, 0);
        panel.setLayoutParams(params);
        view.findViewById(R.id.share_weixin_circle).setOnClickListener(this);
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_sina).setOnClickListener(this);
        // 点面板外关闭
        view.setOnClickListener(this);

        // Match-parent size lets the root view cover the whole window, so a tap outside the panel
        // lands on the root's own click listener.
        window.setContentView(view);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup receives key events, so the back key dismisses it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_weixin_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                share(SHARE_MEDIA.SINA);
                break;
        }
        // Every click ends here, both after a platform share and for the root view, which matches
        // no case.
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        UMSocialService service = UMShareServiceFactory.getSocialService();
        service.setShareContent(model.getText());
        // The model's image URL is used as a local file path.
        UMImage image = new UMImage(activity, new File(model.getImageUrl()));
        image.setTitle(model.getTitle());
        image.setTargetUrl(model.getUrl());
        service.setShareMedia(image);
        service.postShare(activity, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // Only code 200 counts as success.
                handler.sendEmptyMessage(eCode == 200 ? 0 : 1);
            }
        });
    }
}
