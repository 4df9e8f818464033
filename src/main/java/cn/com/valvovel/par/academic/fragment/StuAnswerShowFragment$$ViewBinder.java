/*
 * Generated ButterKnife binder that fills the seven view fields of StuAnswerShowFragment from an
 * inflated layout and later clears them. bind looks up each view by resource id through the Finder
 * and casts it to the field's declared type. unbind sets the same fields back to null, which is
 * what the fragment's bridge listeners test to notice that the views are gone.
 */
package cn.com.valvovel.par.academic.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.valvovel.par.R;

public class StuAnswerShowFragment$$ViewBinder<T extends cn.com.valvovel.par.academic.fragment.StuAnswerShowFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so if the source lacks any of these ids the Finder fails, naming
     * the quoted field, rather than leaving the field null. The layout must therefore contain all
     * seven ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.today_jiexi, "field 'webViewJiXi'");
        target.webViewJiXi = finder.castView(view, R.id.today_jiexi, "field 'webViewJiXi'");
        view = finder.findRequiredView(source, R.id.today_tigan, "field 'webViewTiGan'");
        target.webViewTiGan = finder.castView(view, R.id.today_tigan, "field 'webViewTiGan'");
        view = finder.findRequiredView(source, R.id.view_no_data_refreshable, "field 'layoutNodata'");
        target.layoutNodata = finder.castView(view, R.id.view_no_data_refreshable, "field 'layoutNodata'");
        view = finder.findRequiredView(source, R.id.view_refreshing, "field 'layoutRefreshing'");
        target.layoutRefreshing = finder.castView(view, R.id.view_refreshing, "field 'layoutRefreshing'");
        view = finder.findRequiredView(source, R.id.view_loading_new_def, "field 'layoutLoading_def'");
        target.layoutLoading_def = finder.castView(view, R.id.view_loading_new_def, "field 'layoutLoading_def'");
        view = finder.findRequiredView(source, R.id.view_no_data_refreshable_def, "field 'layoutNodata_def'");
        target.layoutNodata_def = finder.castView(view, R.id.view_no_data_refreshable_def, "field 'layoutNodata_def'");
        view = finder.findRequiredView(source, R.id.view_refreshing_def, "field 'layoutRefreshing_def'");
        target.layoutRefreshing_def = finder.castView(view, R.id.view_refreshing_def, "field 'layoutRefreshing_def'");
    }

    /**
     * Reached through ButterKnife.unbind from the fragment's onDestroyView. No listeners were set
     * in bind, so only the references are dropped.
     */
    @Override public void unbind(T target) {
        target.webViewJiXi = null;
        target.webViewTiGan = null;
        target.layoutNodata = null;
        target.layoutRefreshing = null;
        target.layoutLoading_def = null;
        target.layoutNodata_def = null;
        target.layoutRefreshing_def = null;
    }
}
