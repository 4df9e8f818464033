/*
 * Shows a fixed about screen: the project name with its version string, contact text, a logo, and
 * a toolbar whose back button closes the activity.
 */
package cn.com.valvovel.par.settings.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.home.MyBaseActivity;

public class AboutSoftwareActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_leftbtn) ImageView toolbarLeftBtn;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;

    @Bind(R.id.about_software_version_code) TextView mAboutSoftwareVersionCode;
    @Bind(R.id.about_software_content) TextView mAboutSoftwareContent;
    @Bind(R.id.about_software_content2) TextView mAboutSoftwareContent2;
    @Bind(R.id.about_software_logo) ImageView mAboutSoftwareLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up the @Bind ids in
        // this content view.
        this.setContentView(R.layout.stu_about_software_activity);
        ButterKnife.bind(this);

        // The version text is App.PROJECT_NAME, then a space, then the versionCode string
        // resource.
        mAboutSoftwareVersionCode.setText(App.PROJECT_NAME + " " + getResources().getString(R.string.versionCode));
        // Html.fromHtml turns the font tags into colored spans and each br tag into a line break.
        mAboutSoftwareContent2.setText(Html.fromHtml("客服QQ ：<font color=\"#28beff\">4001234567</font><br/>客服电话：<font color=\"#28beff\">4001234567</font>"));
        mAboutSoftwareLogo.setImageResource(R.drawable.about_software_logo);

        toolbarTitle.setText("关于" + App.PROJECT_NAME);
        // The shared toolbar's back button is made visible here and wired to close() through its
        // click binding.
        toolbarLeftBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() { finish(); }
}
