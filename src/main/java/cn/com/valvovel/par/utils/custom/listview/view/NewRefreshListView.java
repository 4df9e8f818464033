/*
 * Extends ListView with a pull-down header that triggers onRefresh and a footer that triggers
 * onLoadMoring once the list is scrolled to its end, if isShowLoadMoving is on. The constructor
 * inflates and measures both views, hides them with negative top padding, and registers the list
 * as its own scroll listener. onScroll then records the first visible position and whether the
 * last item is visible. onTouchEvent reads these values to drag the header through the Pull_Down,
 * Release_Refresh and Refreshing states, while onScrollStateChanged reveals the footer when
 * scrolling stops at the bottom. After either callback the caller must call onRefreshFinish to
 * collapse whichever view is open.
 */
package cn.com.valvovel.par.utils.custom.listview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewRefreshListView extends ListView implements AbsListView.OnScrollListener {

	private View headerView;

	private ImageView ivArrow , ivArrow2;

	private TextView tvState;

	private OnRefreshListener mOnRefreshListener;

	/**
	 * Y position of the last ACTION_DOWN; ACTION_UP sets it to -1.
	 */
	private int downY;

	private int headerViewHeight;

	private int footerViewHeight;

	private TextView tvLastUpdateTime;


	public static enum DisplayMode {
		Pull_Down, Release_Refresh,Refreshing
	}

	/**
	 * Header state; the Refreshing state set on release is left only through onRefreshFinish,
	 * which returns it to Pull_Down.
	 */
	private DisplayMode currentState = DisplayMode.Pull_Down;

	private int firstVisibleItemPosition;

	private View footerView;

	/**
	 * True while the last item is visible; every onScroll recomputes it, and goFoot can also set
	 * it.
	 */
	private boolean isScroll2Bottom = false;

	/**
	 * True from the moment the footer is shown until onRefreshFinish; it decides which view
	 * onRefreshFinish collapses and blocks a second onLoadMoring in the meantime.
	 */
	private boolean isLoadMoving = false;

	/**
	 * Gate for the load-more footer; while false, scrolling to the end never calls onLoadMoring.
	 */
	private boolean isShowLoadMoving = false;

	public void setShowLoadMoving(boolean isShowLoadMoving){
		this.isShowLoadMoving = isShowLoadMoving;
	}

	public boolean isShowLoadMoving(){
		return isShowLoadMoving;
	}

	public NewRefreshListView(Context context, AttributeSet attr) {
		super(context, attr);
		initHeader();
		initFooter();
		this.setOnScrollListener(this);
	}

	AnimationDrawable anim,anim2;

	private void initFooter() {
		footerView = LayoutInflater.from(getContext()).inflate(
				R.layout.activity_listview_refresh_footer_new, null);
		ivArrow2 = (ImageView) footerView.findViewById(R.id.iv_listview_footer_up_image);
		ivArrow2.setImageResource(R.anim.new_refresh_listview_footer);
		anim2 = (AnimationDrawable) ivArrow2.getDrawable();
		anim2.start();
		ivArrow2.setMinimumWidth(50);

		// 隐藏footerview, 让他自己占位
		// 手动测量宽高
		measureView(footerView);

		// 获取高度:measureHeight, 包裹内容后
		footerViewHeight = footerView.getMeasuredHeight();

		// 设置尾布局的内边距
		footerView.setPadding(0, -footerViewHeight, 0, 0);

		this.addFooterView(footerView);
	}

	private void initHeader() {
		headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.activity_listview_refresh_header_new, null);
		ivArrow = (ImageView) headerView.findViewById(R.id.iv_listview_header_down_image);

		ivArrow.setImageResource(R.anim.new_refresh_listview_header);

		anim = (AnimationDrawable) ivArrow.getDrawable();
		anim.start();

		tvState = (TextView) headerView
				.findViewById(R.id.tv_listview_header_state);

		tvLastUpdateTime = (TextView) headerView
				.findViewById(R.id.tv_listview_header_last_update_time);

		ivArrow.setMinimumWidth(50);

		tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());

		// 隐藏header, 让他自己占位
		// 手动测量宽高
		measureView(headerView);

		// 获取高度:measureHeight, 包裹内容后
		headerViewHeight = headerView.getMeasuredHeight();

		// 设置头空间的内边距
		headerView.setPadding(0, -headerViewHeight+1, 0, 0);

		// The header is added collapsed: a top padding of minus its height plus one leaves one
		// pixel row showing, e.g. a 120px header sits at -119.
		this.addHeaderView(headerView);
	}

	private String getLastUpdateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	/**
	 * 手动测量view
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		// Views inflated with a null parent carry no layout params, so a match-parent width and a
		// wrap-content height are assumed.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// The width is resolved against a zero, unspecified parent spec; afterwards only the
		// measured height is read.
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;

		// A fixed positive layout height is measured exactly; wrap or match heights are
		// unspecified, so the content decides the size used for the collapsed offsets.
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		child.measure(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 记录按下的y
				downY = (int) ev.getY();

				break;
			case MotionEvent.ACTION_MOVE:
				if (currentState != DisplayMode.Refreshing) {
					int moveY = (int) ev.getY();
					// The header moves by only half the finger travel. With a 120px header, a
					// 300px drag gives -120 + 150 = 30, which is past zero, so the state flips to
					// Release_Refresh; a 200px drag gives -20, which stays in or returns to
					// Pull_Down.
					int diffY = moveY - downY;

					// 当前的view的高度　=　-控件高度　＋　diffY / 2
					int paddingTop = -headerViewHeight + diffY / 2;

					// The header is dragged only when the list is at its top and the finger has
					// moved down; returning true then stops the list from also scrolling with the
					// same motion.
					if (firstVisibleItemPosition == 0
							&& paddingTop > -headerViewHeight) {
						if (paddingTop > 0
								&& currentState == DisplayMode.Pull_Down) {
							Log.i("RefreshListView", "松开刷新");
							// 改为松开刷新完整状态
							currentState = DisplayMode.Release_Refresh;

							refreshHeaderViewState();

						} else if (paddingTop < 0
								&& currentState == DisplayMode.Release_Refresh) {
							Log.i("RefreshListView", "下拉刷新");
							// 改为下拉刷新完整状态
							currentState = DisplayMode.Pull_Down;

							refreshHeaderViewState();
						}

						headerView.setPadding(0, paddingTop, 0, 0);

						return true;
					}
				}

				break;
			case MotionEvent.ACTION_UP:
				// 重置
				downY = -1;

				// Releasing short of the threshold collapses the header again; releasing past it
				// pins the header fully open and starts the refresh, which lasts until
				// onRefreshFinish.
				if (currentState == DisplayMode.Pull_Down) {
					// 完全隐藏头部
					headerView.setPadding(0, -headerViewHeight+1, 0, 0);

				} else if (currentState == DisplayMode.Release_Refresh) {
					// 完整显示头部
					headerView.setPadding(0, 0, 0, 0);

					// 修改为正在刷新状态
					currentState = DisplayMode.Refreshing;
					refreshHeaderViewState();

					// 如果设置过监听器, 那么要回调
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onRefresh();
					}

				}

				break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新完成!收起控件
	 */
	public void onRefreshFinish() {
		// An open load-more is closed first; only when no footer load is open is the header
		// collapsed and its time stamp renewed.
		if(isLoadMoving) {
			isLoadMoving = false;
			isScroll2Bottom = false;
			footerView.setPadding(0, -footerViewHeight, 0, 0);

		}else{

			// 收起头布局
		headerView.setPadding(0, -headerViewHeight+1, 0, 0);

		// 刷新最后更新时间
		tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());

		// 切换到空闲模式
		currentState = DisplayMode.Pull_Down;
		refreshHeaderViewState();
		}


	}

	/**
	 * 刷新头控件显示
	 */
	private void refreshHeaderViewState() {
		if (currentState == DisplayMode.Pull_Down) {
			tvState.setText("下拉刷新");
		} else if (currentState == DisplayMode.Release_Refresh) {
			tvState.setText("松开刷新");
		} else if (currentState == DisplayMode.Refreshing) {
			// In the Refreshing branch, any view animation set on the arrow image is also cleared.
			ivArrow.clearAnimation();
			tvState.setText("正在刷新中..");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Starts a load only when scrolling stops or flings with the last item visible, the footer
		// enabled and no load already open; setSelection(getCount()) then jumps to the end so the
		// revealed footer is in view.
		if((scrollState == OnScrollListener.SCROLL_STATE_IDLE
				||scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&&isScroll2Bottom && !isLoadMoving && isShowLoadMoving){
			//显示加载更多:　将paddingTop 改成0
			footerView.setPadding(0, 0, 0, 0);
			setSelection(getCount());
			// 修改状态
			isLoadMoving = true;

			if (mOnRefreshListener != null) {
				mOnRefreshListener.onLoadMoring();
			}
		}
	}

	/**
	 * Marks the list as being at its end so the next idle or fling state change can start a load;
	 * the next onScroll recomputes the flag.
	 */
	public void goFoot(){
		isScroll2Bottom = true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		firstVisibleItemPosition = firstVisibleItem;
		Log.i("RefreshListView", "onScroll: " +
				firstVisibleItem + ", " +
				visibleItemCount + ", " +
				totalItemCount);

		// For example, firstVisibleItem 15 with 5 visible out of 20 gives 20 >= 20, so the end is
		// reached; an empty list (0 total) never counts.
		if (firstVisibleItem + visibleItemCount >= totalItemCount&& totalItemCount > 0){
			isScroll2Bottom = true;
		}else{
			isScroll2Bottom = false;
		}
	}

	/**
	 * Only one listener is held; a later call replaces it, and null disables both callbacks.
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		// 只需要获取reference即可
		this.mOnRefreshListener = listener;
	}

}
