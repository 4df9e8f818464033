/*
 * Connects DiscoveryFragment's fields and click handlers to views in its inflated layout. bind
 * looks up each view by id through the Finder. It stores four of the views into fragment fields
 * and attaches click listeners to four views, each calling the matching fragment method. unbind
 * clears the four stored fields. The text passed with each lookup names the field or method, so
 * the error raised for a missing required view points to it.
 */
package cn.com.valvovel.par.find.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class DiscoveryFragment$$ViewBinder<T extends cn.com.valvovel.par.find.fragment.DiscoveryFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn'");
        target.toolbarLeftbtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftbtn'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // ll_remark is both a stored field and a click target, so one lookup serves both the cast
        // and the listener.
        view = finder.findRequiredView(source, R.id.ll_remark, "field 'remark' and method 'setLl_remark'");
        target.remark = finder.castView(view, R.id.ll_remark, "field 'remark'");
        // DebouncingOnClickListener drops a click that arrives right after another one was
        // handled, so a double tap opens only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.setLl_remark();
            }
        });
        view = finder.findRequiredView(source, R.id.hint_line, "field 'hintLine'");
        // hint_line is stored as a plain View, so no cast is needed.
        target.hintLine = view;
        // ll_sms, ll_warn and ll_sign are only click targets and have no field, which is why
        // unbind does not clear them.
        view = finder.findRequiredView(source, R.id.ll_sms, "method 'setLl_sms'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.setLl_sms();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_warn, "method 'setLl_warn'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.setLl_warn();
            }


        });
        view = finder.findRequiredView(source, R.id.ll_sign, "method 'setLl_sign'");

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.setLl_sign();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.toolbarLeftbtn = null;
        target.toolbarTitle = null;
        target.remark = null;
        target.hintLine = null;
    }
}
