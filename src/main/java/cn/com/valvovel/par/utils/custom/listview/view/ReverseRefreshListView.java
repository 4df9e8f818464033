/*
 * Extends ListView with two drag gestures: pulling down at the top reveals a header with a
 * progress bar and calls onLoadMoring, while pulling up at the bottom stretches a footer and calls
 * onRefresh. onScroll records the first visible position and whether the last item is visible.
 * onTouchEvent uses these to move the header through DisplayMode and the footer through
 * BottomDisplayMode, and settles both on ACTION_UP. The header is added in the constructor, but
 * the footer only on the first setAdapter call. onRefreshFinish closes the footer if a bottom
 * refresh is open, otherwise the header.
 */
package cn.com.valvovel.par.utils.custom.listview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.custom.listview.interf.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReverseRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private View headerView;

	private View footerView;

	private ProgressBar mProgressBar;

	private OnRefreshListener mOnRefreshListener;

	private int downY;

	private int headerViewHeight;

	private int footerViewHeight;

	/**
	 * Footer state; Refresh holds from the release until onRefreshFinish.
	 */
	public static enum BottomDisplayMode{Pull_Up,Release_Refresh,Refresh}

	public static enum DisplayMode {
		Pull_Down, Release_Loading, Loading
	}

	private DisplayMode currentState = DisplayMode.Pull_Down;

	private BottomDisplayMode bottomCurrentState = BottomDisplayMode.Pull_Up;

	private int firstVisibleItemPosition;

	private boolean isScroll2Bottom = false;

	/**
	 * Set on a bottom release and cleared by onRefreshFinish; it tells onRefreshFinish to close
	 * the footer rather than the header.
	 */
	private boolean isLoadMoving = false;

	/**
	 * Public and static, so one value is shared by every instance; it decides whether the header's
	 * progress bar shows and whether a top release calls onLoadMoring.
	 */
	public static boolean isShowLoadMoving = false;

	/**
	 * Guards setAdapter so the footer is added only once, even if adapters are swapped.
	 */
	private boolean mIsFooterReady = false;

	public ReverseRefreshListView(Context context, AttributeSet attr) {
		super(context, attr);
		initHeader();
		initFooter();
		this.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾布局只在第一次设置adapter时添加
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			// Added just before super.setAdapter so the list wraps the footer together with the
			// new adapter.
			addFooterView(footerView);
		}

		super.setAdapter(adapter);
	}

	private void initFooter() {
		footerView = LayoutInflater.from(getContext()).inflate(
				R.layout.activity_listview_reverse_refresh_footer, null);

		// 隐藏footerview, 让他自己占位
		// 手动测量宽高
		measureView(footerView);

		// 获取高度:measureHeight, 包裹内容后
		footerViewHeight = footerView.getMeasuredHeight();

		// 设置尾布局的内边距
		footerView.setPadding(0, -footerViewHeight, 0, 0);
	}

	private void initHeader() {
		headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.activity_listview_reverse_refresh_header, null);

		mProgressBar = (ProgressBar) headerView
				.findViewById(R.id.pb_listview_progress);

		// 隐藏header, 让他自己占位
		// 手动测量宽高
		measureView(headerView);

		// 获取高度:measureHeight, 包裹内容后
		headerViewHeight = headerView.getMeasuredHeight();
		Log.i("RefreshListView", "头布局的高度: " + headerViewHeight);

		// 设置头空间的内边距
		headerView.setPadding(0, -headerViewHeight, 0, 0);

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
		// Same manual measure as in the pull-down list: a parentless inflate has no params, so
		// match-parent by wrap-content is used, and a non-positive height is measured unspecified.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;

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
			if (currentState != DisplayMode.Loading) {
				// The progress bar's visibility follows isShowLoadMoving on every move, even for
				// drags that end up scrolling the list.
				if(!isShowLoadMoving){
					mProgressBar.setVisibility(View.GONE);
				}else{
					mProgressBar.setVisibility(View.VISIBLE);
				}

				int moveY = (int) ev.getY();
				int diffY = moveY - downY;

				// 当前的view的高度　=　-控件高度　＋　diffY / 2
				int paddingTop = -headerViewHeight + diffY / 2;

				// The header moves by half the finger travel, e.g. a 120px header pulled 300px
				// gets padding 30 and flips to Release_Loading; when this branch applies, the
				// footer block below is skipped.
				if (firstVisibleItemPosition == 0
						&& paddingTop > -headerViewHeight) {
					if (paddingTop > 0
							&& currentState == DisplayMode.Pull_Down) {
						Log.i("RefreshListView", "松开刷新");
						// 改为松开刷新完整状态
						currentState = DisplayMode.Release_Loading;
					} else if (paddingTop < 0
							&& currentState == DisplayMode.Release_Loading) {
						Log.i("RefreshListView", "下拉刷新");
						// 改为下拉刷新完整状态
						currentState = DisplayMode.Pull_Down;
					}

					headerView.setPadding(0, paddingTop, 0, 0);

					return true;
				}

				// The bottom drag mirrors this with the distance measured upward: a 100px footer
				// and a 300px upward drag give -100 + 150 = 50, so Release_Refresh. The value goes
				// into the bottom padding, and setSelection(getCount()) keeps the growing footer
				// in view.
				if(bottomCurrentState != BottomDisplayMode.Refresh){
					int moveY1 = (int) ev.getY();
					int diffY1 = downY - moveY1;

					int paddingTop1 = -footerViewHeight + diffY1 / 2;

					if (isScroll2Bottom
							&& paddingTop1 > -footerViewHeight) {

						if (paddingTop1 > 0
								&& bottomCurrentState == BottomDisplayMode.Pull_Up) {
							Log.i("RefreshListView", "松开刷新1");
							bottomCurrentState = BottomDisplayMode.Release_Refresh;

						} else if (paddingTop1 < 0
								&& bottomCurrentState == BottomDisplayMode.Release_Refresh) {
							Log.i("RefreshListView", "下拉刷新2");
							bottomCurrentState = BottomDisplayMode.Pull_Up;
						}

						footerView.setPadding(0, 0, 0, paddingTop1);
						setSelection(getCount());

						return true;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// 重置
			downY = -1;

			if (currentState == DisplayMode.Pull_Down) {
				// 完全隐藏头部
				headerView.setPadding(0, -headerViewHeight, 0, 0);
			} else if (currentState == DisplayMode.Release_Loading) {
				// 完整显示头部
				headerView.setPadding(0, 0, 0, 0);

				// 修改为正在加载
				currentState = DisplayMode.Loading;

				// Without a listener, or with the flag off, nothing is loaded, so the header snaps
				// shut and returns to Pull_Down at once.
				if (mOnRefreshListener != null 
						&& isShowLoadMoving) {
					mOnRefreshListener.onLoadMoring();
				} else {
					headerView.setPadding(0, -headerViewHeight, 0, 0);
					currentState = DisplayMode.Pull_Down;
				}

			}

			// On every release the footer is settled independently of the header; from
			// Release_Refresh it stays fully open, enters Refresh and sets isLoadMoving before
			// onRefresh runs.
			if(bottomCurrentState == BottomDisplayMode.Pull_Up){
				footerView.setPadding(0, -footerViewHeight, 0, 0);
			}else if(bottomCurrentState == BottomDisplayMode.Release_Refresh){
				footerView.setPadding(0, 0, 0, 0);

				bottomCurrentState = BottomDisplayMode.Refresh;

				setSelection(getCount());

				// 修改状态
				isLoadMoving = true;

				if(mOnRefreshListener != null){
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
		// Each call closes only one side; if both are open, a second call is needed to close the
		// header.
		if(isLoadMoving) {
			isLoadMoving = false;
			isScroll2Bottom = false;
			footerView.setPadding(0, -footerViewHeight, 0, 0);
			// 切换到空闲模式
			bottomCurrentState = BottomDisplayMode.Pull_Up;

		}else{
			// 收起头布局
		headerView.setPadding(0, -headerViewHeight, 0, 0);

		// 切换到空闲模式
		currentState = DisplayMode.Pull_Down;
		}

	}

	/**
	 * Scroll state changes are ignored; loading here is driven only by touch.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		firstVisibleItemPosition = firstVisibleItem;

		if (firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount > 0) {
			isScroll2Bottom = true;
		} else {
			isScroll2Bottom = false;
		}
	}

	/**
	 * Only one listener is held; a later call replaces it.
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		// 只需要获取reference即可
		this.mOnRefreshListener = listener;
	}

}
