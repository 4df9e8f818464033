/*
 * A scroll view that stacks fixed-height text rows, padded with offset blank rows at each end, so
 * the chosen row sits between two lines in the middle of a window offset*2+1 rows tall. After a
 * touch ends, scrollerTask polls the scroll position every 50 ms until it stops moving. It then
 * snaps to the nearest row, updates selectedIndex and calls the listener. Each scroll change
 * recolours the row under the middle band. setOffset has to come before setItems, because setItems
 * builds the padding from it.
 */
package cn.com.valvovel.par.utils.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valvovel.par.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择控件,选中的条目停在中间
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		/**
		 * @param selectedIndex
		 *            条目在列表中的位置加上offset
		 */
		void onSelected(int selectedIndex, String item);
	}

	/**
	 * Vertical container holding one TextView for each entry of items, padding rows included.
	 */
	private LinearLayout views;
	/** 前后各补offset个空白条目 */
	private List<String> items = new ArrayList<String>();
	/** 选中条目上下各显示的条目数 */
	private int offset = 1;
	/**
	 * Index into the padded items, so the first real entry is at index offset.
	 */
	private int selectedIndex = 1;
	private int itemHeight;
	/**
	 * Scroll position seen at the last poll; scrollerTask compares against it to tell that
	 * scrolling has stopped.
	 */
	private int initialY;
	private Runnable scrollerTask;
	private Paint linePaint;
	private OnWheelViewListener onWheelViewListener;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		itemHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
						.getDisplayMetrics());
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#4bc7c7"));
		linePaint.setStrokeWidth(2);

		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);

		// 滚动停止后把最近的条目校正到中间
		scrollerTask = new Runnable() {
			@Override
			public void run() {
				int newY = getScrollY();
				if (initialY != newY) {
					initialY = newY;
					postDelayed(scrollerTask, 50);
					return;
				}
				// With itemHeight 120 px and offset 1, a stop at y 300 gives remainder 60 and
				// divided 2. Since 60 is not above 60, it scrolls back to 240 and selects index 3,
				// the third real entry.
				int remainder = initialY % itemHeight;
				int divided = initialY / itemHeight;
				if (remainder == 0) {
					selectedIndex = divided + offset;
				} else if (remainder > itemHeight / 2) {
					smoothScrollTo(0, initialY - remainder + itemHeight);
					selectedIndex = divided + offset + 1;
				} else {
					smoothScrollTo(0, initialY - remainder);
					selectedIndex = divided + offset;
				}
				// The listener is told right away, with the index the snap will land on, without
				// waiting for the snap scroll to end.
				onSelectedCallBack();
			}
		};
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		// A fresh list replaces the old one, so rows from an earlier setItems call are dropped.
		items = new ArrayList<String>();
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		views.removeAllViews();
		for (String item : items) {
			views.addView(createView(item));
		}
		// Points at the first real entry, while the highlight follows the current scroll position,
		// which is not reset here.
		selectedIndex = offset;
		refreshItemView(getScrollY());
		requestLayout();
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setGravity(Gravity.CENTER);
		tv.setText(item);
		return tv;
	}

	/**
	 * 选中列表中position位置的条目
	 */
	public void setSeletion(int position) {
		final int p = position;
		// position counts real entries only; scrolling to position*itemHeight centres that entry,
		// since offset blank rows lie above it.
		selectedIndex = p + offset;
		refreshItemView(p * itemHeight);
		// The scroll is posted so it runs after layout, when the content is tall enough to reach
		// that position.
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(0, p * itemHeight);
			}
		});
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	private void onSelectedCallBack() {
		if (onWheelViewListener != null && selectedIndex < items.size()) {
			onWheelViewListener.onSelected(selectedIndex,
					items.get(selectedIndex));
		}
	}

	/**
	 * 中间的条目用选中颜色显示
	 */
	private void refreshItemView(int y) {
		// Uses the same rounding as scrollerTask: past half a row, the next row counts as the
		// middle one. With height 120 and offset 1, y 61 highlights index 2.
		int position = y / itemHeight + offset;
		if (y % itemHeight > itemHeight / 2) {
			position++;
		}
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView tv = (TextView) views.getChildAt(i);
			tv.setTextColor(i == position ? Color.parseColor("#4bc7c7")
					: getResources().getColor(R.color.gray_text_color));
		}
	}

	/**
	 * With offset 1 and 40 dp rows the wheel is 120 dp tall, whatever height the parent offers.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度固定为 offset * 2 + 1 个条目
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshItemView(t);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only a release starts the stop check; a fling goes on afterwards and the task keeps
		// polling until the position holds.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			initialY = getScrollY();
			postDelayed(scrollerTask, 50);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// 选中区域的上下两条线
		int top = getScrollY() + itemHeight * offset;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight,
				linePaint);
	}
}
