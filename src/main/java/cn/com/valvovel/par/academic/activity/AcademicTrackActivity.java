/*
 * Shows the homework screen for the child identified in preferences, with a toolbar popup that
 * narrows the content to one subject. onCreate requests the subject list through AcademicDao and
 * mounts an AcademicPreFragment for kmid "-1". A successful reply with request code 1 and status 0
 * rebuilds subList with a leading "全部" entry and may open the popup. Picking a subject updates
 * kmid, the label and the remembered index, then mounts a new fragment, which also receives the
 * results passed to onFragmentResult.
 */
package cn.com.valvovel.par.academic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.adapter.AcadmicSubPopListAdapter;
import cn.com.valvovel.par.academic.bean.ObjListEntity;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.academic.fragment.AcademicPreFragment;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.listener.onFragmentResultListener;

import com.talroro.arad.Arad;

import java.util.ArrayList;

public class AcademicTrackActivity extends MyBaseActivity implements onFragmentResultListener {

    //toolbar标题
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

	//背景布局
	@Bind(R.id.ac_title)
	LinearLayout layout ;

	//标题区域
    @Bind(R.id.spinner)
    RelativeLayout toolbarSpinner;

	//标题
    @Bind(R.id.pop_title)
    TextView popTitle;

	//科目名称参数
	private String kmmc = "-1";
    // 首次显示的序号
    private int currentPosition = 0;
	/**
	 * Turned on by the first spinner click and left on along that path, so every later successful
	 * reply also opens the popup.
	 */
	private boolean isUpdate = false;
	//PopupWindow对象
	private PopupWindow pop = null;

	//科目列表
	private ListView classList;
	//科目Adapter
	private AcadmicSubPopListAdapter subPopListAdapter;
	/**
	 * Reassigned on every showSelectKM call.
	 */
	private LayoutInflater inflater;

	/**
	 * Holds the most recently inflated popup layout.
	 */
	private View pop_view;

	/**
	 * Null until the first successful reply; afterwards entry 0 is the "全部" item with id "-1" and
	 * the dao's subjects follow.
	 */
	private ArrayList<ObjListEntity> subList;

	private AcademicDao acDao;

	/**
	 * Stored under "child_uid" plus the logged-in uid.
	 */
	private String child_uid;

	/**
	 * "-1" hides the toolbar picker once the list arrives.
	 */
	private String child_class_id;

	/**
	 * Passed to every new fragment; "-1" means no subject filter.
	 */
	public String kmid = "-1";

	/**
	 * Points at the fragment shown most recently; onFragmentResult forwards to it.
	 */
	private AcademicPreFragment academicPreFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.par_fragment_academic_track);
        ButterKnife.bind(this);
        toolbarTitle.setText("作业情况");
        toolbarSpinner.setVisibility(View.VISIBLE);
		popTitle.setText("全部");

		acDao = new AcademicDao(this);

		// Keys join a prefix and the uid, e.g. uid "7" gives "child_uid7".
		child_uid = Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid"));
		child_class_id = Arad.preferences.getString("child_class_id" + Arad.preferences.getString("uid"));

		// The fragment is mounted right after the request, so it starts with kmid "-1".
		acDao.getStuObjList(child_uid,child_class_id);

		initFragments();
    }

	private void initFragments() {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// kmid goes both to the constructor and into the arguments bundle under "kmid".
		academicPreFragment = new AcademicPreFragment(kmid);

		Bundle bundle = new Bundle();
		bundle.putString("kmid", kmid);
		academicPreFragment.setArguments(bundle);

		// replace removes the fragment shown before, so only one is ever in
		// parent_acadmic_content.
		transaction.replace(R.id.parent_acadmic_content, academicPreFragment);
		transaction.commit();
	}

	/**
	 * 	单击更换科目
	 *
	 */
	@OnClick(R.id.spinner)
	void onClickSpinner() {
		// Ignores clicks until the first reply has filled subList.
		if (subList == null || subList.size() == 0) return;

		// Reached whenever the guard passes, since subList holds at least "全部"; the popup then
		// opens from onRequestSuccess with reloaded data.
		if (subList.size() >= 1) {
			isUpdate = true;
			acDao.getStuObjList(child_uid,child_class_id);
		} else {
			showSelectKM();
			isUpdate = false;
		}
	}

	@OnClick(R.id.toolbar_leftbtn)
	void close() {
		finish();
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// Other codes or statuses change nothing.
		if(requestCode == 1) {
			if (acDao.getStatus() == 0) {//子科目列表

				// Built anew so that reloading does not duplicate entries.
				subList = new ArrayList<ObjListEntity>();

				//默认显示全部科目
				ObjListEntity objList = new ObjListEntity();
				objList.setName("全部");
				objList.setId("-1");

				subList.add(objList);

				subList.addAll(acDao.getList());

				// Only the initial "-1" is turned into "全部"; a subject already picked is kept
				// across reloads.
				if (kmmc.equals("-1")){
					kmmc = "全部";
					kmid = "-1";
				}

				if(child_class_id.equals("-1")){
					toolbarSpinner.setVisibility(View.GONE);
					popTitle.setVisibility(View.GONE);
				} else {
					toolbarSpinner.setVisibility(View.VISIBLE);
					popTitle.setVisibility(View.VISIBLE);
					popTitle.setText(kmmc);
					// The popup opens only after a spinner click.
					if(isUpdate) {
						showSelectKM();
					}
				}
			}
		}
	}


	/**
	 * Called only from the popup's item click, after pop has been assigned.
	 */
	public void dismiss() {
		pop.dismiss();
	}

	// 计算子listview的高度
	public int getListViewHeightBasedOnChildren(ListView listView) {
		// Adds up each item's natural height and one divider between each pair, e.g. two 50px
		// items and a 2px divider give 102.
		ListAdapter listAdapter = listView.getAdapter();
		// pre-condition
		if (listAdapter == null) {
			return 0;
		}

		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// Both specs 0 mean UNSPECIFIED, letting each row measure to its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		totalHeight = totalHeight + listView.getDividerHeight()
				* (listAdapter.getCount() - 1);

		return totalHeight;
	}
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// initFragments runs in onCreate, so a fragment is in place before results can be
		// forwarded.
		academicPreFragment.onFragmentResult(requestCode,resultCode,data);
	}

	private void showSelectKM(){
		// A popup opened by an earlier reply goes first, since pop keeps only the newest.
		if (pop != null) pop.dismiss();
		// Everything is rebuilt per call so the popup matches the current subList.
		inflater = LayoutInflater.from(this);
		pop_view = inflater.inflate(R.layout.par_academic_pop, null);

		//找到popwindow的布局，实现动画
		View contentView = pop_view.findViewById(R.id.par_academic_pop_classlist);

		classList = (ListView) pop_view
				.findViewById(R.id.par_academic_pop_classlist);
		// currentPosition, 0 at first, is the index of the last pick.
		subPopListAdapter = new AcadmicSubPopListAdapter(this,subList,currentPosition);

		classList.setAdapter(subPopListAdapter);

		getListViewHeightBasedOnChildren(classList);

		// Covers the screen below the title layout over a translucent black background.
		pop = new PopupWindow(pop_view,
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

		pop.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#43000000")));

		pop.showAsDropDown(layout, 0, 0);

		// Set after showing, so update() pushes them to the visible window.
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.update();

		//设置popwindow显示的动画效果
		Animation mAnimationIn= AnimationUtils.loadAnimation(this,R.anim.push_bottom_in);

		contentView.startAnimation(mAnimationIn);

		classList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				kmid = subList.get(position).getId();

				// A name of five or more characters is cut to three plus "..."; shorter names are
				// shown unchanged.
				if(subList.get(position).getName().length() > 4){
					kmmc = subList.get(position).getName().substring(0,3) + "...";
				} else {
					kmmc = subList.get(position).getName();
				}
                // Passed to the adapter the next time the popup is built.
                currentPosition = position;
				popTitle.setText(kmmc);
				dismiss();
				// Mounts a new homework fragment for the chosen kmid.
				initFragments();
			}
		});
	}
}
