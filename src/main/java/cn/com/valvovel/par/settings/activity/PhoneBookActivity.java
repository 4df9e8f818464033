/*
 * Loads the phonebook through PhonebookDao, then shows either a list of entries or a tappable
 * empty panel. onCreate shows progress and starts the request, and onRequestSuccess handles
 * request code 1 by checking the DAO's status and data. A status of "0" with at least one row
 * builds the list. Any other status, or an empty result, hides the loading views and shows the
 * empty panel, which retries when tapped. The list field is filled by initPhonebookData and read
 * by onItemClick, which opens PhonebookDetailActivity for the tapped entry.
 */
package cn.com.valvovel.par.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.adapter.PhonebookAdapter;
import cn.com.valvovel.par.find.bean.PhonebookEntity;
import cn.com.valvovel.par.find.dao.PhonebookDao;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PhoneBookActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

	@Bind(R.id.parentName)
	TextView parentName;
	@Bind(R.id.par_phonebook)
	ListView lvPhonebook;
	@Bind(R.id.toolbar_leftbtn)
	ImageView btnGoback;
	@Bind(R.id.toolbar_title)
	TextView titleName;
	@Bind(R.id.view_refreshing)
	LinearLayout layoutRefreshing;
	@Bind(R.id.view_no_data_refreshable)
	LinearLayout layoutNodata;
	private PhonebookDao dao;
	
	/**
	 * Holds the entries in the same order the adapter shows them, so an item position can index it
	 * directly; it is rebuilt on each successful load.
	 */
	private List<PhonebookEntity> list;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.par_phonebook_fragment);
		ButterKnife.bind(this);
		
		// The DAO must exist before getPhonebook is called here and again on retry.
		dao = new PhonebookDao(this);
		
		titleName.setText("通讯录");
		btnGoback.setVisibility(View.VISIBLE);
		// Every branch of request code 1 in onRequestSuccess turns this progress off again.
		showProgress(true);
		dao.getPhonebook();
		
	}
	

	@OnClick({ R.id.view_no_data_refreshable ,R.id.toolbar_leftbtn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_no_data_refreshable:
			// The retry shows the refreshing panel, and only onRequestSuccess hides it again.
			layoutRefreshing.setVisibility(View.VISIBLE);
			dao.getPhonebook();
			break;
		case R.id.toolbar_leftbtn:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		switch (requestCode) {
		case 1:
			// Only the exact string "0" counts as success; any other status falls through to the
			// empty panel.
			if (dao.getStatus().equals("0")) {
				List<Map<String, String>> data = dao.getData();
				// An empty success shows the same panel as a failure, so the user can tap it to
				// retry.
				if(data.size() != 0) {
					initPhonebookData(data);
				} else {
					showProgress(false);
					layoutRefreshing.setVisibility(View.GONE);
					layoutNodata.setVisibility(View.VISIBLE);
				}
				

			} else {
				showProgress(false);
				layoutRefreshing.setVisibility(View.GONE);
				layoutNodata.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	protected void initPhonebookData(List<Map<String, String>> arrayList) {
		// A new list and a new adapter replace any earlier ones, so reloading never duplicates
		// rows.
		list = new ArrayList<PhonebookEntity>();

		// The header shows the row count, for example three rows give "老师(3)".
		parentName.setText("老师(" + arrayList.size() + ")");
		for (int i = 0; i < arrayList.size(); i++) {
			Map<String, String> map = arrayList.get(i);
			// This ensures every map holds a "uid" key: a missing key is stored as "", and an
			// existing value is written back unchanged.
			String uid = map.containsKey("uid") ? map.get("uid") : "";
			if (!uid.equals("")) {
				map.put("uid", uid);
			} else {
				map.put("uid", "");
			}
			list.add(new PhonebookEntity(map));
		}
		PhonebookAdapter adapter = new PhonebookAdapter(this, list);
		lvPhonebook.setAdapter(adapter);
		lvPhonebook.setOnItemClickListener(this);
		// All loading and empty indicators are hidden only after the adapter is set.
		showProgress(false);
		layoutRefreshing.setVisibility(View.GONE);
		layoutNodata.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position lines up with list because the adapter was built from that same list.
		Map<String, String> map = list.get(position).getListItem();
		String uname =  map.get("realname");
		String unumber = map.get("telephone");
		String uid = map.get("uid");
		// The extra keys match the names PhonebookDetailActivity reads; missing map values are
		// passed on as null.
		IntentUtil.start_activity(this, PhonebookDetailActivity.class, new BasicNameValuePair("uname", uname),
				new BasicNameValuePair("unumber", unumber), new BasicNameValuePair("uid", uid),
				new BasicNameValuePair("face", map.get("face")));
	}
}
