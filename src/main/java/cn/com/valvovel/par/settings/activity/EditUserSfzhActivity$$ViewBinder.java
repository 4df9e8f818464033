/*
 * Binds the ID-number screen's views to the fields of an EditUserSfzhActivity and routes their
 * clicks. bind finds each id in source, casts the view and stores it in the named field, and
 * unbind nulls those fields again. The left toolbar button goes to onClickToolbarLeft. The right
 * toolbar button and the delete-input button share onClick, which receives the clicked view so it
 * can tell them apart. It must run after the screen's layout holding these ids is set.
 */
package cn.com.valvovel.par.settings.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.valvovel.par.R;

/**
 * Connects the ID-number screen's fields and click handlers to views by id; a missing id throws.
 */
public class EditUserSfzhActivity$$ViewBinder<T extends EditUserSfzhActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn' and method 'onClickToolbarLeft'");
		target.toolbarLeftBtn = finder.castView(view, R.id.toolbar_leftbtn, "field 'toolbarLeftBtn'");
		// The debouncing listener forwards a click to doClick while filtering out quick repeats.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClickToolbarLeft();
			}
		});
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
		view = finder.findRequiredView(source, R.id.text_length, "field 'sfzhLength'");
		target.sfzhLength = finder.castView(view, R.id.text_length, "field 'sfzhLength'");
		view = finder.findRequiredView(source, R.id.toolbar_rightbtn, "field 'btnOK' and method 'onClick'");
		target.btnOK = finder.castView(view, R.id.toolbar_rightbtn, "field 'btnOK'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				// Both btnOK and deleteInput end up here, so the view argument is what tells
				// onClick which one was pressed.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_user_moile, "field 'etSfzh'");
		target.etSfzh = finder.castView(view, R.id.edit_user_moile, "field 'etSfzh'");
		view = finder.findRequiredView(source, R.id.btn_delete_input, "field 'deleteInput' and method 'onClick'");
		target.deleteInput = finder.castView(view, R.id.btn_delete_input, "field 'deleteInput'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears every field bind assigned, so views are not kept alive by the activity after
	 * unbinding.
	 */
	@Override public void unbind(T target) {
		target.toolbarLeftBtn = null;
		target.toolbarTitle = null;
		target.sfzhLength = null;
		target.btnOK = null;
		target.etSfzh = null;
		target.deleteInput = null;
	}
}
