/*
 * Binds a flat list of homework entries, each a Map of string fields, to the shared item layout
 * and routes taps to detail screens. An entry with an is_zysm key is a homework description;
 * otherwise zyqf "1" and "2" pick the screen, and for zyqf "2" the tx and is_true fields choose
 * the answer marker. The map field is shared scratch state, overwritten by each getView and by
 * each tap before use.
 */
package cn.com.valvovel.par.academic.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.activity.HomeworkDetailActivity;
import cn.com.valvovel.par.academic.activity.WendtDetailActivity;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.image.HtmlImageGetterUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class HomeworkInfoAdapter extends BaseAdapter {
	private Activity activity;
	private List<Map<String, String>> homeworkInfo;
	/**
	 * Holds the most recently bound or tapped entry, not a per-row value, so each use assigns it
	 * first.
	 */
	Map<String, String> map;

	public HomeworkInfoAdapter(Activity activity, List<Map<String, String>> homeworkInfo) {
		super();
		this.activity = activity;
		this.homeworkInfo = homeworkInfo;
	}

	@Override
	public int getCount() {
		return homeworkInfo != null ? homeworkInfo.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return homeworkInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView zymc;
		ImageView dtjg;
		TextView tvDtjg;
		/**
		 * Shown by default on every bind and hidden only for zyqf "1" entries.
		 */
		View leftView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.ac_homework_info_item, null);
			holder.zymc = (TextView) convertView.findViewById(R.id.ac_homework_info_zymc);
			holder.dtjg = (ImageView) convertView.findViewById(R.id.ac_homework_info_dtjg);
			holder.tvDtjg = (TextView) convertView.findViewById(R.id.ac_homework_info_xtz_zql);
			holder.leftView = convertView.findViewById(R.id.left_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		map = homeworkInfo.get(position);
		if (holder.zymc != null) {
			// Both markers and the left view are reset because recycled rows keep the previous
			// row's visibility.
			holder.dtjg.setVisibility(View.GONE);
			holder.tvDtjg.setVisibility(View.GONE);
			holder.leftView.setVisibility(View.VISIBLE);
			HtmlImageGetterUtil getterUtil = new HtmlImageGetterUtil(activity, holder.zymc, 30);

			// The title is cut at the first "<br", so "Essay<br>due Friday" shows "Essay".
			String title = map.get("zymc");
			if (title.contains("<br")) {
				int index = title.indexOf("<br");
				title = title.substring(0, index);
			}
			holder.zymc.setText(Html.fromHtml(title, getterUtil, null));
		}

		// zyqf "2" entries get an answer marker, and each branch also hides the other marker,
		// repeating the reset above.
		if (holder.dtjg != null && (map.containsKey("zyqf") && map.get("zyqf").equals("2"))) {
			if (!map.get("tx").equals("wendt")) {// 客观
				// Objective items show state_yes for is_true "1", state_no for "2" and 未答
				// otherwise; a missing or null is_true leaves both markers hidden.
				if (map.containsKey("is_true") && map.get("is_true") != null) {
					if (map.get("is_true").equals("1")) {
						holder.tvDtjg.setVisibility(View.GONE);
						holder.dtjg.setVisibility(View.VISIBLE);
						holder.dtjg.setImageResource(R.drawable.state_yes);
					} else if (map.get("is_true").equals("2")) {
						holder.tvDtjg.setVisibility(View.GONE);
						holder.dtjg.setVisibility(View.VISIBLE);
						holder.dtjg.setImageResource(R.drawable.state_no);
					} else {
						holder.dtjg.setVisibility(View.GONE);
						holder.tvDtjg.setVisibility(View.VISIBLE);
						holder.tvDtjg.setText(Html.fromHtml("<font color=\"#f95307\">未答</font>"));
					}
				}
			} else {
				// Wendt entries treat is_true "0" as answered (已答) and any other non-null value as
				// unanswered.
				if (map.containsKey("is_true") && map.get("is_true") != null) {
					holder.dtjg.setVisibility(View.GONE);
					holder.tvDtjg.setVisibility(View.VISIBLE);
					if (map.get("is_true").equals("0")) {
						holder.tvDtjg.setText(Html.fromHtml("<font color=\"#4bc7c7\">已答</font>"));
					} else {
						holder.tvDtjg.setText(Html.fromHtml("<font color=\"#f95307\">未答</font>"));
					}
				}
			}
		} else if (holder.dtjg != null && (map.containsKey("zyqf") && map.get("zyqf").equals("1"))) {
			holder.leftView.setVisibility(View.GONE);

		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is read again at tap time into the shared field, since the field may
				// hold another row's map by now.
				map = homeworkInfo.get(position);
				if (map.containsKey("is_zysm")) {// 作业说明
					// Entries with is_zysm open HomeworkDetailActivity with tag 1 and their
					// content; this is checked before zyqf, so such entries need no zyqf value.
					IntentUtil.start_activity(activity, HomeworkDetailActivity.class, new BasicNameValuePair("tag", "1"), new BasicNameValuePair("content", map.get("content")), new BasicNameValuePair("bjid", map.get("bjid")), new BasicNameValuePair("zymc", map.get("zymc")));
				} else if (map.get("zyqf").equals("1")) {
					// zyqf "1" opens tag 2; in this tap and the tag 3 taps, zyid is sent under id
					// and hwid under zyid.
					IntentUtil.start_activity(activity, HomeworkDetailActivity.class, new BasicNameValuePair("tag", "2"), new BasicNameValuePair("id", map.get("zyid")), new BasicNameValuePair("bjid", map.get("bjid")), new BasicNameValuePair("zyid", map.get("hwid")), new BasicNameValuePair("zymc", map.get("zymc")));
				} else if (map.get("zyqf").equals("2")) {// 有主客观习题
					// Wendt items go to WendtDetailActivity and other items to
					// HomeworkDetailActivity with their tx; any zyqf besides "1" and "2" starts
					// nothing.
					if (map.get("tx").equals("wendt")) {
						IntentUtil.start_activity(activity, WendtDetailActivity.class, new BasicNameValuePair("tag", "3"), new BasicNameValuePair("id", map.get("zyid")), new BasicNameValuePair("bjid", map.get("bjid")), new BasicNameValuePair("ytlx", map.get("ytlx")), new BasicNameValuePair("zyid", map.get("hwid")));
					} else {
						IntentUtil.start_activity(activity, HomeworkDetailActivity.class, new BasicNameValuePair("tag", "3"), new BasicNameValuePair("id", map.get("zyid")), new BasicNameValuePair("tx", map.get("tx")), new BasicNameValuePair("bjid", map.get("bjid")), new BasicNameValuePair("ytlx", map.get("ytlx")), new BasicNameValuePair("zyid", map.get("hwid")));
					}
				}
			}
		});
		return convertView;
	}
}
