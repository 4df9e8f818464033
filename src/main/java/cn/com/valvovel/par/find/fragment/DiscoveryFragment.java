/*
 * Shows the Discovery tab: a toolbar titled 发现 with no left button, and rows that each open an
 * activity. ButterKnife.bind wires views and clicks in onCreateView, and unbind releases them in
 * onDestroyView. Each row handler first calls App.unLogin and App.unBindChild, and stops if either
 * returns true. The remark row and its divider line appear only when the stored school_id matches
 * one fixed value.
 */
package cn.com.valvovel.par.find.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import cn.com.valvovel.par.find.activity.ExerSignActivity;
import cn.com.valvovel.par.find.activity.ExerWarnActivity;
import cn.com.valvovel.par.find.activity.ParnoticeActivity;
import cn.com.valvovel.par.find.activity.ZhpjActivity;
import cn.com.valvovel.par.home.App;

import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;

/**
 * 发现
 */
public class DiscoveryFragment extends BaseFragment {

    @Bind(R.id.toolbar_leftbtn)
    ImageView toolbarLeftbtn;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Row that opens ZhpjActivity; initView shows or hides it.
     */
    @Bind(R.id.ll_remark)
    LinearLayout remark;
    @Bind(R.id.hint_line)
    View hintLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // against container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_discovery, null);
        // Must run before initView, which reads the bound toolbar, remark and hintLine fields.
        ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        toolbarTitle.setText("发现");
        toolbarLeftbtn.setVisibility(View.GONE);
        // 仅指定学校显示综合评价入口
        if (Arad.preferences.getString("school_id").equals("1007140989459275077")) {
            // remark and hintLine always switch together, so the divider never shows without its
            // row.
            remark.setVisibility(View.VISIBLE);
            hintLine.setVisibility(View.VISIBLE);
        } else {
            remark.setVisibility(View.GONE);
            hintLine.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_sms)
    void setLl_sms() {
        // Because of ||, unBindChild is not checked when unLogin already returned true. The same
        // guard opens each of the four handlers.
        if (App.unLogin(getActivity()) || App.unBindChild(getActivity()))
            return;
        startActivity(new Intent(getActivity(),ParnoticeActivity.class));
    }

    @OnClick(R.id.ll_warn)
    void setLl_warn() {
        if (App.unLogin(getActivity()) || App.unBindChild(getActivity()))
            return;
        startActivity(new Intent(getActivity(),ExerWarnActivity.class));
    }

    @OnClick(R.id.ll_sign)
    void setLl_sign() {
        if (App.unLogin(getActivity()) || App.unBindChild(getActivity()))
            return;

        startActivity(new Intent(getActivity(),ExerSignActivity.class));
    }

    @OnClick(R.id.ll_remark)
    void setLl_remark() {
        if (App.unLogin(getActivity()) || App.unBindChild(getActivity()))
            return;

       startActivity(new Intent(getActivity(), ZhpjActivity.class));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView so the fragment stops holding the old views until
        // onCreateView binds new ones.
        ButterKnife.unbind(this);
    }
}
