package cn.com.valvovel.par.settings.share.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.bean.ShareModel;

import java.io.File;

/**
 * 分享面板：朋友圈、微信、QQ空间、QQ、新浪微博，把标题、内容、链接和图片交给对应的应用。
 * 面板显示在调用方给出的高度，点面板外关闭。
 * 包一个 PopupWindow 而不继承它，调用方的 showAtLocation(findViewById(..), ..) 才只对应 View 参数的方法。
 * 给了 Handler 时，交给分享应用后发 what=0，没有该应用时发 what=1。
 */
public class SharePopupWindow implements View.OnClickListener {

    private Activity activity;
    private ShareModel model;
    private PopupWindow window;
    private Handler handler;

    public SharePopupWindow(Activity activity) {
        this.activity = activity;
        window = new PopupWindow(activity);
    }

    public SharePopupWindow(Activity activity, Handler handler) {
        this(activity);
        this.handler = handler;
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
        params.topMargin = Math.max(top, 0);
        panel.setLayoutParams(params);
        view.findViewById(R.id.share_weixin_circle).setOnClickListener(this);
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_sina).setOnClickListener(this);
        // 点面板外关闭
        view.setOnClickListener(this);

        window.setContentView(view);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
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
                share(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"), null);
                break;
            case R.id.share_weixin:
                share(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), null);
                break;
            case R.id.share_qzone:
                share(null, "com.qzone");
                break;
            case R.id.share_qq:
                share(null, "com.tencent.mobileqq");
                break;
            case R.id.share_sina:
                share(null, "com.sina.weibo");
                break;
        }
        dismiss();
    }

    /**
     * 发给指定的界面（component）或指定的应用（pkg）
     */
    private void share(ComponentName component, String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (component != null) {
            intent.setComponent(component);
        } else {
            intent.setPackage(pkg);
        }
        String text = "";
        if (model != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
            text = (model.getText() == null ? "" : model.getText())
                    + (TextUtils.isEmpty(model.getUrl()) ? "" : " " + model.getUrl());
            File image = model.getImageUrl() == null ? null : new File(model.getImageUrl());
            if (image != null && image.exists()) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType(intent.hasExtra(Intent.EXTRA_STREAM) ? "image/*" : "text/plain");
        try {
            start(intent);
        } catch (RuntimeException e) {
            // 不允许把 file:// 图片交给别的应用时，只分享文字和链接
            intent.removeExtra(Intent.EXTRA_STREAM);
            intent.setType("text/plain");
            start(intent);
        }
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        } catch (ActivityNotFoundException e) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
                return;
            }
            Toast.makeText(activity, "未安装该应用，无法分享", Toast.LENGTH_SHORT).show();
        }
    }
}
