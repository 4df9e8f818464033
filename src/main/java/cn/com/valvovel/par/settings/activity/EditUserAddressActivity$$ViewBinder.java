/*
 * Wires EditUserAddressActivity's views through ButterKnife's Finder. bind looks up six required
 * views by id in source and casts each one into the matching target field. It also gives three of
 * them debounced click listeners that call close, setCommit and btn_del. unbind only nulls those
 * six fields, so it belongs after bind and before the activity's views are dropped.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

public class EditUserAddressActivity$$ViewBinder<T extends EditUserAddressActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * target is final so the anonymous listeners can capture it; each listener calls back into the
	 * activity instance passed here.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is what findRequiredView reports when the id is absent from
		// source, so a layout without toolbar_leftbtn fails at bind time rather than later with a
		// null field.
		view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'close'");
		target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
		// The listener goes on view before view is reassigned to the next lookup; moving these
		// lines apart would attach it to the wrong widget.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.close();
			}
		});
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
		view = finder.findRequiredView(source, R.id.text_length, "field 'addressLength'");
		target.addressLength = finder.castView(view, R.id.text_length, "field 'addressLength'");
		view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'toolbar_rightbtn' and method 'setCommit'");
		target.toolbar_rightbtn = finder.castView(view, R.id.toolbar_rightbtn, "field 'toolbar_rightbtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.setCommit();
			}
		});
		view = finder.findRequiredView(source, R.id.edit_user_address, "field 'etAddress'");
		target.etAddress = finder.castView(view, R.id.edit_user_address, "field 'etAddress'");
		view = finder.findRequiredView(source, R.id.btn_delete_input, "field 'deleteInput' and method 'btn_del'");
		target.deleteInput = finder.castView(view, R.id.btn_delete_input, "field 'deleteInput'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.btn_del();
			}
		});
	}

	/**
	 * The click listeners set in bind stay on the views; only the activity's references are
	 * cleared.
	 */
	@Override public void unbind(T target) {
		target.toolbarLeftBtn = null;
		target.toolbarTitle = null;
		target.addressLength = null;
		target.toolbar_rightbtn = null;
		target.etAddress = null;
		target.deleteInput = null;
	}
}
