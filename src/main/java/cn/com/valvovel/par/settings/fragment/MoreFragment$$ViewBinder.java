/*
 * Connects the fragment's inflated layout to its view fields and click handlers. bind looks up
 * each id in source through the Finder, stores four of the views in the target's fields and
 * attaches debounced click listeners that forward each tap to a target method. unbind clears those
 * same four fields. bind has to run after the layout exists and before the fragment touches the
 * fields; after unbind they are null again.
 */
package cn.com.valvovel.par.settings.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup reuses the one local view variable, so each setOnClickListener must stay
     * directly after its own findRequiredView or it would attach to the wrong view. The
     * description strings only appear in the error ButterKnife raises when an id is missing from
     * the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_name is both a field and a click target; MoreFragment.onResume later toggles its
        // clickable flag, which decides whether taps reach this listener.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mMoreUserName' and method 'startLogin'");
        target.mMoreUserName = finder.castView(view, R.id.tv_name, "field 'mMoreUserName'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap triggers startLogin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.startLogin();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_head_bg, "field 'headBg'");
        target.headBg = finder.castView(view, R.id.ll_head_bg, "field 'headBg'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'headImg' and method 'setGoto'");
        target.headImg = finder.castView(view, R.id.iv_head, "field 'headImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setGoto();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xb_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_xb_account, "field 'tvAccount'");
        // tv_pay gets only a handler and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_pay, "method 'setPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setPay();
            }
        });
        // These four ids all forward to the same target.onClick, which switches on the clicked
        // view's id, so p0 has to be passed through.
        view = finder.findRequiredView(source, R.id.ll_photo_book, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pay_service, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_application, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xfjl, "method 'setXfjl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setXfjl();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_czjl, "method 'setCzjl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setCzjl();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_lxkf, "method 'CallUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.CallUs();
            }
        });
    }

    /**
     * Only the four bound fields are reset; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.mMoreUserName = null;
        target.headBg = null;
        target.headImg = null;
        target.tvAccount = null;
    }
}
