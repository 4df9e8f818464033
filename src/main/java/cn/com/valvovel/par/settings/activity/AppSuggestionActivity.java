/*
 * Shows the app recommendation screen with three install buttons. onCreate binds the views, then
 * initView sets the title and shows the back button. On displays 480 px wide or narrower, initView
 * also shrinks the buttons' padding to 6 dp horizontal and 2 dp vertical using dip2px.
 */
package cn.com.valvovel.par.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;

public class AppSuggestionActivity extends MyBaseActivity {

    @Bind(R.id.toolbar_title) TextView title;
    @Bind(R.id.toolbar_leftbtn) ImageView toolbarLeftbtn;
    @Bind(R.id.tv_install_teacher)
    TextView tvInstallTeacher;
    @Bind(R.id.tv_install_student)
    TextView tvInstallStudent;
    @Bind(R.id.tv_install_headmaster)
    TextView tvInstallHeadmaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_suggestion);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title.setText("应用推荐");
        toolbarLeftbtn.setVisibility(View.VISIBLE);

        // Narrow screens get tighter padding on the install buttons
        if (getWindowManager().getDefaultDisplay().getWidth() <= 480) {
            tvInstallHeadmaster.setPadding(dip2px(6), dip2px(2), dip2px(6), dip2px(2));
            tvInstallTeacher.setPadding(dip2px(6), dip2px(2), dip2px(6), dip2px(2));
            tvInstallStudent.setPadding(dip2px(6), dip2px(2), dip2px(6), dip2px(2));
        }
    }

    @OnClick(R.id.toolbar_leftbtn)
    void close() { finish(); }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds. For example,
     * at density 0.75, 6 dp is 4.5, plus 0.5 gives 5 px; 2 dp is 1.5, plus 0.5 gives 2 px.
     */
    private int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @OnClick({R.id.tv_install_teacher, R.id.tv_install_student, R.id.tv_install_headmaster})
    void setInstall() {
    }


}
