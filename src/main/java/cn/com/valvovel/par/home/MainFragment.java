/*
 * Drives the home tab: an article list, an ad banner, and entry buttons that open tracking,
 * analysis, article and points pages. Three DAOs fetch data in the background and each finished
 * request comes back through onRequestSuccess with a code: 1 fills the article list, 2 shows or
 * hides the banner, 3 stores the points page URL, 5 picks the first child from the child list and
 * requests its details, and 4 saves those details through updateChildInfo. A bus event with status
 * 1 reloads the articles and points URL and, for a logged-in parent with no stored child, fetches
 * the child list. State is shared through the App object and the preference store, keyed by the
 * parent's "uid".
 */
package cn.com.valvovel.par.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.activity.AcademicTrack2Activity;
import cn.com.valvovel.par.academic.activity.AcademicTrackActivity;
import cn.com.valvovel.par.academic.bean.ClazzInfo;
import cn.com.valvovel.par.home.activity.ArticleActivity;
import cn.com.valvovel.par.home.activity.CreditActivity;
import cn.com.valvovel.par.home.activity.Xqfx_H5Activity;
import cn.com.valvovel.par.home.adapter.ArticleAdapter;
import cn.com.valvovel.par.home.bean.EventBean;
import cn.com.valvovel.par.home.dao.ArticleDao;
import cn.com.valvovel.par.home.dao.DuibaDao;
import cn.com.valvovel.par.home.login.dao.ChildDao;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.listview.ListViewUtil;

import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.talroro.arad.Arad;
import com.talroro.arad.base.BaseFragment;
import com.talroro.arad.utils.MessageUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

	@Bind(R.id.toolbar_title)  TextView title;
	@Bind(R.id.listview)  ListView listView;
	@Bind(R.id.convenient_banner) ConvenientBanner convenientBanner;
	@Bind(R.id.scrollview) ScrollView scrollView;
	
	private ArticleDao dao;
	private ArticleAdapter adapter;
	private ChildDao childDao;
	private DuibaDao duibaDao;
	private List<String> networkImages;
	
	private String duiba_url = "";

	/**
	 * Set true only once an article list has been shown, and cleared by the first status-1 event
	 * after that, so a burst of events triggers one reload instead of one per event.
	 */
	private boolean isLoadA = false;
	/**
	 * Per-fragment guard that keeps initImageLoader from configuring the image loader again on
	 * each banner refresh.
	 */
	private boolean initImageLoader = false;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_activity, null);
		ButterKnife.bind(this, view);
		// The progress indicator shown here is hidden in onRequestSuccess, so it stays up until
		// the first request returns.
		showProgress(true);
		// Registration must come before any event can be delivered to onMyEvent; it is undone in
		// onDestroy.
		Arad.bus.register(this);
		
		dao = new ArticleDao(this);
		childDao = new ChildDao(this);
		duibaDao = new DuibaDao(this);

		title.setText("首页");

		dao.getArticle();
		dao.getAdPic();
		
		//更新
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// Runs each time the view is created, so the update check repeats whenever the fragment
		// rebuilds its view, on any network type.
		UmengUpdateAgent.forceUpdate(getActivity());
		
		return view;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onMyEvent(EventBean event){
		// Only status 1 is handled; the reload inside needs isLoadA, so it does nothing if no
		// article list has loaded yet.
		if(event.getStatus() ==1){
			if(isLoadA){
				isLoadA = false;
				showProgress(true);
				duibaDao.getDuibaUrl(Arad.preferences.getString("uid"));
				dao.getArticle();
			}
			if(App.isLogin){
				// The child list is fetched only when no child id is stored for the current
				// parent; its result, code 5, stores the first child's id and so stops later
				// fetches.
				if(TextUtils.isEmpty(Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid")))){
					childDao.getChildrens(Arad.preferences.getString("uid"));
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(App.isLogin){
			//如果孩子ID为null
			if(TextUtils.isEmpty(Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid")))){
				childDao.getChildrens(Arad.preferences.getString("uid"));
			}
			
			// The points URL needs a parent uid; with none stored duiba_url stays empty and the
			// points button will show the failure toast.
			if(!TextUtils.isEmpty(Arad.preferences.getString("uid"))){
				duibaDao.getDuibaUrl(Arad.preferences.getString("uid"));
			}

		}
		// Turns the banner page every 5000 ms; turning is stopped in onStop and restarted on each
		// resume.
		convenientBanner.startTurning(5000);
	}

	@Override
	public void onStop() {
		super.onStop();
		// 停止自动翻页
		convenientBanner.stopTurning();
	}
	/**
	 * 跳转到科友知晓
	 */
	@OnClick(R.id.txt_kyzz) 
	void setTxt_kyzz(){
		// Both guards return true when they have redirected the user, so the page opens only for a
		// logged-in parent with a stored child id.
		if(!App.unLogin(getActivity())){
			if(!App.unBindChild(getActivity())){
				startActivity(new Intent(getActivity(), AcademicTrackActivity.class));
			}
		}
	}
	
	/**
	 * 详情分析
	 */
	@OnClick(R.id.txt_xqfx) 
	void setTxt_xqfx(){
		if(!App.unLogin(getActivity())){
			if(!App.unBindChild(getActivity())){
				Intent intent = new Intent(getActivity(), Xqfx_H5Activity.class);
				// The analysis page is a local asset loaded into a web view; it receives the
				// token, the bound child's uid and the parent's uid read from preferences at tap
				// time.
				intent.putExtra("startUrl", "file:///android_asset/widget/index.html");
				intent.putExtra("token", Arad.preferences.getString("token"));
				intent.putExtra("uid", Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid")));
				intent.putExtra("puid", Arad.preferences.getString("uid"));
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	}
	
	/**
	 * 诚意分析
	 */
	@OnClick(R.id.txt_cyfx) 
	void setTxt_cyfx(){
		if(!App.unLogin(getActivity())){
			if(!App.unBindChild(getActivity())){
				startActivity(new Intent(getActivity(), AcademicTrack2Activity.class));
			}
		}
	}
	
	/**
	* 查看所有文章
	*/
	@OnClick(R.id.tv_watch_all) 
	void setWatchAll(){
		IntentUtil.start_activity(getActivity(), ArticleActivity.class);
	}

	@OnClick(R.id.txt_xbsc) 
	void setXbsc(){
		// Unlike the other entry buttons, this one needs only a login, not a bound child.
		if(App.unLogin(getActivity())){
			return;
		}
		// 跳转到兑吧
		if (!TextUtils.isEmpty(duiba_url)) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), CreditActivity.class);
			intent.putExtra("navColor", "#0acbc1");
	        intent.putExtra("titleColor", "#ffffff");
			intent.putExtra("url", duiba_url);
			startActivity(intent);
			// The listener is a static field on CreditActivity that is replaced on every
			// successful tap, after startActivity has been called; its dialogs pass null button
			// listeners, so each button only closes the dialog.
			CreditActivity.creditsListener = new CreditActivity.CreditsListener() {

				@Override
				public void onLoginClick(final WebView mWebView, String currentUrl) {
		            new AlertDialog.Builder(mWebView.getContext())
					    .setTitle("跳转登录")
					    .setMessage("跳转到登录页面？")
					    .setPositiveButton("是", null)
					    .setNegativeButton("否", null)
					    .show();
				}

				@Override
				public void onLocalRefresh(final WebView mWebView, String credits) {
					//默认根据积分接口获取并刷新，重写方法取消该默认行为
				}

				@Override
				public void onShareClick(final WebView mWebView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
					new AlertDialog.Builder(mWebView.getContext())
				    .setTitle("分享信息")
				    .setItems(new String[]{"标题：" + shareTitle, "副标题：" + shareSubtitle, "缩略图地址：" + shareThumbnail, "链接：" + shareUrl} , null)
				    .setNegativeButton("确定" , null)
				    .show();
				}

				@Override
				public void onCopyCode(final WebView mWebView, String code) {
					new AlertDialog.Builder(mWebView.getContext())
				    .setTitle("复制券码")
				    .setMessage("已复制，券码为：" + code)
				    .setPositiveButton("是", null)
				    .setNegativeButton("否", null)
				    .show();
				}
			};
		}else{
			MessageUtils.showLongToast(getActivity(), "加载失败~");
			duibaDao.getDuibaUrl(Arad.preferences.getString("uid"));
		}
		// Runs on both branches, hiding any progress indicator still shown when the button is
		// tapped.
		showProgress(false);
	}
	
	@Override
	public void onRequestSuccess(int what) {
		super.onRequestSuccess(what);
		showProgress(false);
		// Code 1 rebuilds the adapter from the DAO's list; a null list leaves the old adapter and
		// leaves isLoadA unchanged.
		if (what == 1 && dao.getList()!=null) {
			adapter = new ArticleAdapter(getActivity(), dao.getList());
			listView.setAdapter(adapter);
			listView.setFocusable(false);
			// The list sits inside a ScrollView, so its height is set to fit all rows and the
			// outer view does the scrolling.
			ListViewUtil.setListViewHeightBasedOnChildren(listView);
			isLoadA = true;
			// Posting defers the scroll until after the resized list has been laid out, so the
			// page returns to the top rather than staying where the list pushed it.
			scrollView.post(new Runnable() {
			    @Override
			    public void run() {
			    	scrollView.fullScroll(View.FOCUS_BACKWARD);
			    }
			});
		}
		
		if (what == 2) {
			// The banner is shown only when the stored "isShow" value is exactly "1"; any other
			// value hides it and skips building its pages.
			if (Arad.preferences.getString("isShow").equals("1")) {
				convenientBanner.setVisibility(View.VISIBLE);
				initHeader();
			} else {
				convenientBanner.setVisibility(View.GONE);
			}
		}
		// 兑吧
		if (what == 3) {
			// Copies the URL out of the DAO so setXbsc can test it without another request.
			duiba_url = duibaDao.data;
		}
		
		if (what == 5) {//获取孩子列表
			// A ret of 0 with a non-empty list is the only case acted on; the first child becomes
			// the bound child and its details are requested, which arrive as code 4.
			if (childDao.ret == 0) {
				if (childDao.getChildrenList() != null && childDao.getChildrenList().size() > 0) {
					// Replaces the shared child list, which updateChildInfo reads by index when
					// code 4 arrives.
					App.getInstance().childList = childDao.getChildrenList();
					childDao.getChildBaseInfo(App.getInstance().childList.get(0).getUid());
					Arad.preferences.putString("isBindChildID", childDao.getChildrenList().get(0).getUsername());
					Arad.preferences.putString("child_uid" + Arad.preferences.getString("uid"), childDao.getChildrenList().get(0).getUid());
					// Writes the pending putString calls to storage, so the guards in App see the
					// new child id.
					Arad.preferences.flush();
				}
			}
		}
		
		if (what == 4) {//获取孩子信息
			if (childDao.ret == 0) {
				// Index 0 matches the first child chosen for the code 5 result, since the details
				// requested there belong to that child.
				updateChildInfo(0);
			}
		}
		
	}
	
	/**
	 * Stores the selected child's uid, name and class ids. One class id is stored as is. Several
	 * are joined with commas, for example ["11","12","13"] gives "11,12,13". None gives "-1". The
	 * index must lie within App's childList, or get throws.
	 */
	private void updateChildInfo(int index) {
		List<ClazzInfo> list = childDao.getClazzList();
		List<String> classid = new ArrayList<String>();
		// A null or empty class list leaves classid empty, which is stored as "-1" below.
		if(list != null && list.size() > 0 ){
			for(ClazzInfo c : list){
				classid.add(c.getBjid());
			}
		}			
		
		// Both the child uid and the class id keys are suffixed with the parent uid, while
		// "child_name" is stored under one key for all parents.
		Arad.preferences.putString("child_uid"+Arad.preferences.getString("uid"), App.getInstance().childList.get(index).getUid());
		Arad.preferences.putString("child_name", App.getInstance().childList.get(index).getRealname());
		if (classid.size() > 0) {
			if (classid.size() == 1) {
				Arad.preferences.putString("child_class_id"+Arad.preferences.getString("uid"), classid.get(0));
			} else {
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = 0; i < classid.size(); i++) {
					stringBuffer.append(classid.get(i));
					if (i < classid.size() - 1) {
						stringBuffer.append(",");
					}
				}
				Arad.preferences.putString("child_class_id"+Arad.preferences.getString("uid"), stringBuffer.toString());
			}
		} else {
			Arad.preferences.putString("child_class_id"+Arad.preferences.getString("uid"), "-1");
		}
		Arad.preferences.flush();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreateView; without it the bus would keep a reference to
		// the destroyed fragment and go on delivering events to it.
		Arad.bus.unregister(this);
		ButterKnife.unbind(this);
	}
	
	/**
	 * The banner creates one holder per page, calls createView once to build its ImageView, then
	 * UpdateUI with that page's image URL.
	 */
	public class NetworkImageHolderView implements Holder<String> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, String data) {
			// The loading image is set first so a recycled page does not keep showing its old
			// picture while the new one downloads.
			imageView.setImageResource(R.drawable.image_loading);
			ImageLoader.getInstance().displayImage(data, imageView);
		}
	}
	
	private void initHeader() {
		initImageLoader();
		// Called on each code 2 result with the banner visible, so pages are rebuilt from the
		// DAO's current URL list each time.
		networkImages = dao.getImgUrls();
		// 网络图片
		convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
			@Override
			public NetworkImageHolderView createHolder() {
				return new NetworkImageHolderView();
			}
		}, networkImages)
				// 设置指示器图片
				.setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused })
				.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onItemClick(int pos) {
						// pos indexes dao.getAds(), so the ad list must line up index for index
						// with the image URL list; only ads whose open value is "pay" respond to a
						// tap.
						if(dao.getAds().get(pos).getOpen().equals("pay")){
							Intent intent = new Intent(getActivity(), Xqfx_H5Activity.class);
							intent.putExtra("startUrl", "file:///android_asset/widget/html/win-pay.html");
							intent.putExtra("token", Arad.preferences.getString("token"));
							intent.putExtra("uid", Arad.preferences.getString("child_uid"+Arad.preferences.getString("uid")));
							intent.putExtra("puid", Arad.preferences.getString("uid"));
							// Unlike the analysis button, this launch of the same page adds nowPay
							// "1" and type "0" and starts at the pay page.
							intent.putExtra("nowPay", "1");
							intent.putExtra("type", "0");
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					}
				});

		// Passing true draws pages in reverse order, which the zoom-out effect needs so that
		// overlapping pages stack correctly.
		convenientBanner.getViewPager().setPageTransformer(true, new ZoomOutTranformer());
	}
	/**
	 * 初始化图片配置
	 */
	private void initImageLoader() {
		// The image loader is process-wide, but this flag is per fragment, so the flag stops only
		// repeated calls from this instance.
		if (!initImageLoader) {
			initImageLoader = true;
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_error_big)
					.showImageOnLoading(R.drawable.image_loading).showImageOnFail(R.drawable.image_error_big) // fail
					.cacheInMemory(true) // cache image in memory
					.cacheOnDisk(true) // cache image on the disk
					.build(); // built options

			// Priority NORM_PRIORITY - 2 is 5 - 2 = 3, below normal, so image decoding yields to
			// the UI thread; LIFO loads the most recently requested images first, and disk cache
			// files are named by the MD5 hash of their URL.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext()).defaultDisplayImageOptions(options)
					.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();

			ImageLoader.getInstance().init(config);
		}
	}
}
