/*
 * Fills a grid with one cell per subject result map, showing a rating word, colour and icon taken
 * from "status" and a "name：score分" line. Tapping a cell saves that item's "kmid" and asks
 * PayServiceListDao for pay-service data for the logged-in parent and the stored child. The reply
 * arrives in onRequestSuccess, which opens EADetailActivity with from=2 and the saved kmid, or
 * opens PayServiceIntroduceActivity when the first pay-service record's "tags" is not 1. Because
 * kmid is shared between the click and the callback, a second tap before the reply replaces the
 * subject that will be opened.
 */
package cn.com.valvovel.par.examanalysis.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.examanalysis.activity.EADetailActivity;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.payservice.activity.PayServiceIntroduceActivity;
import cn.com.valvovel.par.payservice.dao.PayServiceListDao;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.Arad;
import com.talroro.arad.http.INetResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 学科考试总览
 * 
 */
public class EAMainSubjectAdapter extends BaseAdapter implements INetResult {
	/**
	 * The caller's list is kept as given, and getView reads it by position on every bind.
	 */
	private ArrayList<HashMap<String, Object>> items;
	private Activity activity;
	/**
	 * Raw map shared by getView and the click handler; it holds whichever item was last bound or
	 * tapped.
	 */
	private Map map;
	private PayServiceListDao payServiceListDao;
	/**
	 * Passed unchanged as the service type in every pay-service request.
	 */
	int type = 1;
	/**
	 * Written in onClick and read later in onRequestSuccess to pick the subject for the detail
	 * screen.
	 */
	private String kmid;

	public EAMainSubjectAdapter(Activity activity,
			ArrayList<HashMap<String, Object>> items) {
		this.activity = activity;
		this.items = items;
		// The DAO gets this adapter as its INetResult, so the outcome of each request comes back
		// to the three callback methods below.
		payServiceListDao = new PayServiceListDao(this);
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Holder pattern: the view lookups run only when a cell is first inflated, and recycled
		// cells reuse the holder stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.ea_main_subject_gridview_item, null);
			holder.status = (TextView) convertView
					.findViewById(R.id.ea_main_subject_exam_text);
			holder.statusImage = (ImageView) convertView
					.findViewById(R.id.ea_main_subject_exam_image);
			holder.score = (TextView) convertView
					.findViewById(R.id.ea_main_subject_exam_cj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		map = items.get(position);
		if (holder.status != null) {
			// Status "1" maps to 差 and "2" maps to 良, and any other value maps to 优; the "status"
			// key must be present, because toString is called on it.
			if (map.get("status").toString().equals("1")) {
				holder.status.setText("差");
				holder.status.setTextColor(activity.getResources().getColor(
						R.color.cha_text_color));
				if (holder.statusImage != null) {
					holder.statusImage.setImageResource(R.drawable.ea_main_cha);
				}
			} else if (map.get("status").toString().equals("2")) {
				holder.status.setText("良");
				holder.status.setTextColor(activity.getResources().getColor(
						R.color.liang_text_color));
				if (holder.statusImage != null) {
					holder.statusImage
							.setImageResource(R.drawable.ea_main_liang);
				}
			} else {
				holder.status.setText("优");
				holder.status.setTextColor(activity.getResources().getColor(
						R.color.you_text_color));
				if (holder.statusImage != null) {
					holder.statusImage.setImageResource(R.drawable.ea_main_you);
				}
			}
		}
		if (holder.score != null) {
			// For example, kmmc "数学" and cj "95" give "数学：95分".
			holder.score.setText((String) map.get("kmmc") + "：" + "" + (String) map.get("cj")
					+ "分");
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is read again at click time, because the shared map may since have been
				// overwritten by the binding of another cell.
				map = items.get(position);
				kmid = (String) map.get("kmid");
				// The child id is read from preferences under the key "child_uid" followed by the
				// parent's uid.
				payServiceListDao.getPayServiceData(
						Arad.preferences.getString("uid"),
						Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid")), type);
			}

		});
		return convertView;
	}

	private class ViewHolder {
		TextView status;
		ImageView statusImage;
		TextView score;
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// A status of "0" is treated as failure, and the tap then does nothing.
		if (!payServiceListDao.getStatus().equals("0")) {
			// When there are no pay-service records, the detail screen opens directly.
			if (payServiceListDao.getData() == null
					|| payServiceListDao.getData().size() == 0) {
				IntentUtil.start_activity(activity, EADetailActivity.class,
						new BasicNameValuePair("from", "2"),
						new BasicNameValuePair("kmid", kmid));
			} else {
				// Only the first record is checked; its "tags" must be an Integer, and 1 counts as
				// already purchased.
				int purchase = (Integer) ((Map) payServiceListDao.getData().get(0))
						.get("tags");
				if (purchase == 1) {
					IntentUtil.start_activity(activity, EADetailActivity.class,
							new BasicNameValuePair("from", "2"),
							new BasicNameValuePair("kmid", kmid));
				} else {
					// App.from is set before the introduction screen opens, so that screen can
					// tell it came from this grid.
					App.from = 2;
					String zzfwid = (String) ((Map) payServiceListDao.getData().get(0))
							.get("id");
					IntentUtil.start_activity(activity,
							PayServiceIntroduceActivity.class,
							new BasicNameValuePair("zzfwid", zzfwid));
				}
			}

		}
	}

	/**
	 * Failures and lost connections are ignored, so the tap gives no feedback.
	 */
	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
	}

	@Override
	public void onNoConnect() {
	}
}
