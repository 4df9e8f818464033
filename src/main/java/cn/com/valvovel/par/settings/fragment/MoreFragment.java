/*
 * Builds the "more" tab: it shows the saved user name, a round avatar and an account balance, and
 * opens payment and record pages, the phone book, settings, a support dialer and the user profile.
 * onCreateView binds views, registers on Arad.bus, loads the avatar, creates the UserDao and
 * snapshots the logged-in community user. onStart and any status-0 event call getData, and the
 * balance reply comes back through onRequestSuccess into tvAccount. onResume refreshes name and
 * avatar from preferences. onDestroyView undoes the bus registration and the view binding.
 */
package cn.com.valvovel.par.settings.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.activity.Xqfx_H5Activity;
import cn.com.valvovel.par.home.bean.EventBean;
import cn.com.valvovel.par.home.login.activity.LoginActivity;
import cn.com.valvovel.par.home.login.dao.UserDao;
import cn.com.valvovel.par.payservice.activity.PayMainActivity;
import cn.com.valvovel.par.settings.activity.AppSuggestionActivity;
import cn.com.valvovel.par.settings.activity.PhoneBookActivity;
import cn.com.valvovel.par.settings.activity.settingsActivity;
import cn.com.valvovel.par.utils.BlurUtil;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.MyDialog;
import cn.com.valvovel.par.utils.custom.picasso.NewCircleTransform;
import cn.com.valvovel.par.utils.image.ImageUtil;
import cn.com.valvovel.par.utils.listener.onFragmentResultListener;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.activities.UserInfoActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends BaseFragment implements onFragmentResultListener {

    @Bind(R.id.tv_name)
    TextView mMoreUserName;
    @Bind(R.id.ll_head_bg)
    LinearLayout headBg;
    @Bind(R.id.iv_head)
    ImageView headImg;
    @Bind(R.id.tv_xb_account)
    TextView tvAccount;

    /**
     * Created in onCreateView, so getData, which runs from onStart, can rely on it being set;
     * after a reply, its ret and gold fields are read by onRequestSuccess.
     */
    private UserDao userDao;

    /**
     * Snapshot taken at view creation; setGoto falls back to the current config user when this is
     * null or has an empty id.
     */
    private CommUser mUser;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.par_fragment_more, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; greenrobot EventBus throws if the same
        // subscriber is registered twice, so the two must stay balanced.
        Arad.bus.register(this);
        // Needs headImg, so it must come after ButterKnife.bind.
        loadHeadImg();
        // UserDao receives this fragment; the balance reply is handled in onRequestSuccess below.
        userDao=new UserDao(this);
        mUser = CommConfig.getConfig().loginedUser;
        return view;
    }

    /*
     * 请求网络数据
     */
    public void getData() {
        // The uid is read from preferences on every call, so a login change is picked up on the
        // next request.
        userDao.getPoint(Arad.preferences.getString("uid"));
    }

    /*
     * 收到状态为0的事件时重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMyEvent(EventBean event) {
        // Events with any other status are ignored.
        if(event.getStatus()==0){
            getData();
        }
    }

    /*
    *  当更多界面启动时发送请求
     */
    public void onStart() {
        super.onStart();
        // Re-requests the balance each time the fragment starts, not only on first creation.
        getData();
    }


    /*
     * 后台回调
     */
    public void onRequestSuccess(int reqCode) {
        super.onRequestSuccess(reqCode);
        switch (reqCode) {
            case 2: //获取余额
                // Only ret 0 updates the label; any other ret leaves the previous text. The + ""
                // turns gold into a String, because setText with a bare int would be taken as a
                // resource id.
                if(userDao.ret==0){
                    tvAccount.setText(userDao.gold+"");
                }
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.tv_pay)
    void setPay() {//充值

        // Continues only when App.unLogin returns false.
        if(!App.unLogin(getActivity())){
            Intent intent = new Intent(getActivity(), Xqfx_H5Activity.class);
            intent.putExtra("startUrl", "file:///android_asset/widget/html/win-pay.html");
            intent.putExtra("token", Arad.preferences.getString("token"));
            // The uid extra comes from a key built from the parent uid: a stored uid of 42 reads
            // "child_uid42". The parent uid itself goes in puid.
            intent.putExtra("uid", Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")));
            intent.putExtra("puid",Arad.preferences.getString("uid"));
            intent.putExtra("nowPay","1");
            intent.putExtra("type","0");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @OnClick({R.id.ll_photo_book, R.id.ll_pay_service, R.id.ll_application, R.id.ll_setting})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_photo_book:
                // Both checks must return false; thanks to short-circuit evaluation, unBindChild
                // is only called when unLogin returns false.
                if (!App.unLogin(getActivity())&&!App.unBindChild(getActivity())) {
                    IntentUtil.start_activity(getActivity(), PhoneBookActivity.class);
                }
                break;
            case R.id.ll_pay_service:
                // Unlike the other entries, this one has no login check; it sets the shared
                // App.from to 3 before the launch.
                App.from=3;
                IntentUtil.start_activity(getActivity(), PayMainActivity.class);
                break;
            case R.id.ll_application:
                IntentUtil.start_activity(getActivity(), AppSuggestionActivity.class);
                break;
            case R.id.ll_setting:
                // Started with request code 500; onFragmentResult reloads the avatar when the
                // result code is 501.
                IntentUtil.start_activity_for_result(getActivity(), settingsActivity.class, 500);
                break;
        }
    }
    @OnClick(R.id.ll_xfjl)
    void setXfjl() {   //消费记录
        if(!App.unLogin(getActivity())){
            Intent intent = new Intent(getActivity(), Xqfx_H5Activity.class);
            // Unlike setPay, no child uid or nowPay extra is sent, only the token and parent uid.
            intent.putExtra("startUrl", "file:///android_asset/widget/html/xiaofei/win-record.html");
            intent.putExtra("token", Arad.preferences.getString("token"));
            intent.putExtra("puid",Arad.preferences.getString("uid"));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }

    @OnClick(R.id.ll_czjl)
    void setCzjl() {  //充值记录
        if(!App.unLogin(getActivity())){
            Intent intent = new Intent(getActivity(), Xqfx_H5Activity.class);
            intent.putExtra("startUrl", "file:///android_asset/widget/html/chongzhi/win-chongzhi.html");
            intent.putExtra("token", Arad.preferences.getString("token"));
            intent.putExtra("nowPay","1");
            intent.putExtra("puid",Arad.preferences.getString("uid"));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @OnClick(R.id.ll_lxkf)
    void CallUs() {  //联系客服
        // Declared final so the anonymous listener can dismiss it after dialing.
        final MyDialog dialog=new MyDialog(getActivity());
        dialog.setOnclickListener(new MyDialog.OnClick() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    // Only kfdh is handled; taps on other dialog views leave the dialog open.
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    case R.id.kfdh:
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }


    @OnClick(R.id.iv_head)
    void setGoto() {

        if(!App.unLogin(getActivity())){
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            // The snapshot is used only when it has a non-empty id; otherwise the current config
            // user is sent.
            if (mUser != null && !TextUtils.isEmpty(mUser.id)) {
                intent.putExtra("user", mUser);
            } else {
                intent.putExtra("user", CommConfig.getConfig().loginedUser);
            }
            startActivity(intent);
        }
    }

    private void loadHeadImg() {
        String imageUrl = Arad.preferences.getString("headurl");
        // Skipped when no URL is stored, leaving whatever image headImg already shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Both the memory and network caches are bypassed, so a new picture uploaded under the
            // same URL still shows; the image is resized to 100 by 100, center-cropped and cut to
            // a circle.
            Arad.imageLoader.load(imageUrl)
                    .transform(new NewCircleTransform())
                    .resize(100, 100)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .centerCrop()
                    .into(headImg);
        }
    }

    private void setBackground(Bitmap bitmap) {
        // Blurs with radius 10, then posts the drawable through headBg so the background is set on
        // the UI thread.
        Bitmap blurBmp = BlurUtil.fastblur(getContext(), bitmap, 10);
        final Drawable newBitmapDrawable = new BitmapDrawable(blurBmp);
        headBg.post(new Runnable() {
            @Override
            public void run() {
                headBg.setBackgroundDrawable(newBitmapDrawable);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a saved name, the name is shown and made non-clickable so it no longer opens login;
        // otherwise the login/register prompt is shown and clicks are re-enabled.
        if (!TextUtils.isEmpty(Arad.preferences.getString("username"))) {
            mMoreUserName.setText(Arad.preferences.getString("username"));
            mMoreUserName.setClickable(false);
        } else {
            mMoreUserName.setText("登录/注册");
            mMoreUserName.setClickable(true);
        }
        // A null uid gets the default image; otherwise the stored headurl is loaded at size 100.
        if (Arad.preferences.getString("uid") == null) {
            ImageUtil.setDefaultImage(headImg);
        } else {
            String imageUrl = Arad.preferences.getString("headurl");
            ImageUtil.loadUserFace(getActivity(), imageUrl, headImg, 100);
        }

    }

    @OnClick(R.id.tv_name)
    void startLogin() {
        IntentUtil.start_activity(getActivity(), LoginActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, events no longer reach onMyEvent, and unbind then nulls the four view
        // fields.
        Arad.bus.unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // 501 reloads the avatar; the name is rewritten for any result code, so it can end up
        // empty if no username is stored.
        if (resultCode == 501) {
            loadHeadImg();
        }
        mMoreUserName.setText(Arad.preferences.getString("username"));
    }
}
