/*
 * Feeds an expandable list in which each group row and each child row is a Map of string fields,
 * all bound to the same item layout. On group rows, zyqf picks the title style, the right-hand
 * marker and the detail screen a tap opens. On child rows, only zyqf "3" gets markers and a tap
 * target. Markers come from is_true, which is read differently for tx "wendt" rows than for other
 * rows. childs needs an entry, possibly null, at each group position, because getChildrenCount
 * indexes it by group position.
 */
package cn.com.valvovel.par.academic.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.activity.CourseDetailActivity;
import cn.com.valvovel.par.academic.activity.WendtDetailActivity;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.image.HtmlImageGetterUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class CourseInfoAdapter extends BaseExpandableListAdapter {
	/**
	 * Group rows; its size is the group count, and tap handlers read it again by position when
	 * clicked.
	 */
	private List<Map> group;
	/**
	 * Child lists indexed by group position, kept parallel to group.
	 */
	private List<List<Map>> childs;
	LayoutInflater inflater;
	private Activity activity;

	public CourseInfoAdapter(Activity activity, List<Map> group, List<List<Map>> childs) {
		super();
		this.activity = activity;
		this.group = group;
		this.childs = childs;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null outer list or a null entry for this group yields 0 children instead of an
		// exception, so a group may have no child list.
		if (childs == null || childs.get(groupPosition) == null) {
			return 0;
		}
		return childs.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childs.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are plain positions, so a child id repeats across groups; hasStableIds returns false, so
	 * the list does not rely on them.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Caches the three views of a group row so a recycled row skips findViewById; zql shows either
	 * the accuracy label or an answered/unanswered text.
	 */
	class GroupViewHolder {
		TextView zymc;
		ImageView dtjg;
		TextView zql;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder gvh;
		// Inflate and cache on first use; otherwise reuse the holder stored in the recycled view's
		// tag.
		if (convertView == null) {
			gvh = new GroupViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.ac_homework_info_item, null);
			gvh.zymc = (TextView) convertView.findViewById(R.id.ac_homework_info_zymc);
			gvh.dtjg = (ImageView) convertView.findViewById(R.id.ac_homework_info_dtjg);
			gvh.zql = (TextView) convertView.findViewById(R.id.ac_homework_info_xtz_zql);
			convertView.setTag(gvh);
		} else {
			gvh = (GroupViewHolder) convertView.getTag();
		}

		final Map map = group.get(groupPosition);
		// Both markers are hidden first so a recycled row keeps none of the previous row's
		// markers, and the branches below show again only what applies.
		if (gvh.zymc != null) {
			gvh.dtjg.setVisibility(View.GONE);
			gvh.zql.setVisibility(View.GONE);
			HtmlImageGetterUtil getterUtil = new HtmlImageGetterUtil(activity, gvh.zymc, 30);
			// zyqf "3" groups show the full title in orange and, when zql is present, a label such
			// as 正确率85% for zql "85".
			if (map.containsKey("zyqf") && map.get("zyqf").equals("3")) {
				gvh.zymc.setText(Html.fromHtml("<font color=\"#f95307\">" + map.get("xsmc") + "</font>", getterUtil, null));
				if (map.containsKey("zql")) {
					gvh.zql.setVisibility(View.VISIBLE);
					gvh.zql.setText("正确率" + map.get("zql") + "%");
				}
			} else {
				// Other groups show only the title before the first "<br", so "Unit 1<br/>notes"
				// displays as "Unit 1"; concatenating with "" turns a missing xsmc into the text
				// "null" instead of failing.
				String title = map.get("xsmc") + "";
				if (title.contains("<br")) {
					int index = title.indexOf("<br");
					title = title.substring(0, index);
				}
				gvh.zymc.setText(Html.fromHtml(title, getterUtil, null));
				gvh.zql.setVisibility(View.GONE);
			}
		}

		// Answer markers apply only to zyqf "2" groups; every other group, including zyqf "3",
		// gets the icon_sucai image in the else branch.
		if (gvh.dtjg != null && (map.containsKey("zyqf") && map.get("zyqf").equals("2"))) {
			if (!map.get("tx").equals("wendt")) {// 客观
				// For non-wendt items, is_true "1" shows state_yes, "2" shows state_no and any
				// other value shows 未答 text; a missing or null is_true leaves both markers hidden.
				if (map.containsKey("is_true") && map.get("is_true") != null) {
					if (map.get("is_true").equals("1")) {
						gvh.dtjg.setVisibility(View.VISIBLE);
						gvh.dtjg.setImageResource(R.drawable.state_yes);
					} else if (map.get("is_true").equals("2")) {
						gvh.dtjg.setVisibility(View.VISIBLE);
						gvh.dtjg.setImageResource(R.drawable.state_no);
					} else {
						gvh.zql.setVisibility(View.VISIBLE);
						gvh.zql.setText(Html.fromHtml("<font color=\"#f95307\">未答</font>"));
					}
				}
			} else {
				// For wendt groups, is_true "0" counts as answered (已答) and any other non-null
				// value as unanswered.
				if (map.containsKey("is_true") && map.get("is_true") != null) {
					if (map.get("is_true").equals("0")) {
						gvh.zql.setVisibility(View.VISIBLE);
						gvh.zql.setText(Html.fromHtml("<font color=\"#4bc7c7\">已答</font>"));
					} else {
						gvh.zql.setVisibility(View.VISIBLE);
						gvh.zql.setText(Html.fromHtml("<font color=\"#f95307\">未答</font>"));
					}
				}
			}
		} else {
			gvh.dtjg.setVisibility(View.VISIBLE);
			gvh.dtjg.setImageResource(R.drawable.icon_sucai);
		}

		// Each bind sets a new listener, replacing the one left from the row's previous position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map is fetched again at tap time, so the tap follows whatever the group list
				// holds at that position then.
				Map map = group.get(groupPosition);
				// zyqf "1" opens CourseDetailActivity with tag 2, zyqf "2" opens the wendt or
				// course detail screen with tag 3, and any other zyqf, such as "3", starts
				// nothing.
				if (map.get("zyqf").equals("1")) {
					IntentUtil.start_activity(activity, CourseDetailActivity.class, new BasicNameValuePair("tag", "2"), new BasicNameValuePair("id", (String) map.get("zyid")), new BasicNameValuePair("zymc", (String) map.get("xsmc")));
				} else if (map.get("zyqf").equals("2")) {// 有主客观习题
					if (map.get("tx").equals("wendt")) {
						// The sksylx value is sent under the ytlx key and kcid under the zyid key.
						IntentUtil.start_activity(activity, WendtDetailActivity.class, new BasicNameValuePair("tag", "3"), new BasicNameValuePair("id", (String) map.get("zyid")), new BasicNameValuePair("bjid", (String) map.get("bjid")), new BasicNameValuePair("ytlx", (String) map.get("sksylx")), new BasicNameValuePair("zyid", (String) map.get("kcid")));
					} else {
						IntentUtil.start_activity(activity, CourseDetailActivity.class, new BasicNameValuePair("tag", "3"), new BasicNameValuePair("bjid", (String) map.get("bjid")), new BasicNameValuePair("id", (String) map.get("zyid")), new BasicNameValuePair("tx", (String) map.get("tx")), new BasicNameValuePair("ytlx", (String) map.get("sksylx")), new BasicNameValuePair("kcid", (String) map.get("kcid")));
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Same three views as the group holder; tvDtjg carries the answered/unanswered text.
	 */
	class ChildViewHolder {
		TextView zymc;
		ImageView dtjg;
		TextView tvDtjg;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder cvh;
		if (convertView == null) {
			cvh = new ChildViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.ac_homework_info_item, null);
			cvh.zymc = (TextView) convertView.findViewById(R.id.ac_homework_info_zymc);
			cvh.dtjg = (ImageView) convertView.findViewById(R.id.ac_homework_info_dtjg);
			cvh.tvDtjg = (TextView) convertView.findViewById(R.id.ac_homework_info_xtz_zql);
			convertView.setTag(cvh);
		} else {
			cvh = (ChildViewHolder) convertView.getTag();
		}

		// A null child map skips all title and marker binding.
		Map map = childs.get(groupPosition).get(childPosition);
		if (map != null) {
			if (cvh.zymc != null) {
				HtmlImageGetterUtil getterUtil = new HtmlImageGetterUtil(activity, cvh.zymc);
				// Titles are numbered from 1 by child position, so the third child of any group
				// reads "3." followed by its xsmc.
				cvh.zymc.setText(Html.fromHtml((childPosition + 1) + "." + map.get("xsmc"), getterUtil, null));
			}

			// Child markers apply only to zyqf "3" rows, unlike the group rule. As for groups, both
			// markers are hidden first, so a recycled row keeps none of the previous row's.
			cvh.dtjg.setVisibility(View.GONE);
			cvh.tvDtjg.setVisibility(View.GONE);
			if (cvh.dtjg != null && (map.containsKey("zyqf") && map.get("zyqf").equals("3"))) {
				if (!map.get("tx").equals("wendt")) {// 客观
					// Objective children use exercise_right for is_true "1" and exercise_wrong for
					// "2" instead of the group's state icons; other non-null values show 未答.
					if (map.containsKey("is_true") && map.get("is_true") != null) {
						if (map.get("is_true").equals("1")) {
							cvh.dtjg.setVisibility(View.VISIBLE);
							cvh.dtjg.setImageResource(R.drawable.exercise_right);
						} else if (map.get("is_true").equals("2")) {
							cvh.dtjg.setVisibility(View.VISIBLE);
							cvh.dtjg.setImageResource(R.drawable.exercise_wrong);
						} else {
							cvh.tvDtjg.setVisibility(View.VISIBLE);
							cvh.tvDtjg.setText(Html.fromHtml("<font color=\"#f95307\">未答</font>"));
						}
					}
				} else {
					if (map.containsKey("is_true") && map.get("is_true") != null) {
						// For wendt children the answered value is "3", whereas wendt groups treat
						// "0" as answered.
						if (map.get("is_true").equals("3")) {
							cvh.tvDtjg.setVisibility(View.VISIBLE);
							cvh.tvDtjg.setText(Html.fromHtml("<font color=\"#4bc7c7\">已答</font>"));
						} else {
							cvh.tvDtjg.setVisibility(View.VISIBLE);
							cvh.tvDtjg.setText(Html.fromHtml("<font color=\"#f95307\">未答</font>"));
						}
					}
				}
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only zyqf "3" children open a detail screen; they read ytlx directly, pass kcid
				// as zyid and send no bjid, unlike group taps.
				Map map = childs.get(groupPosition).get(childPosition);
				if (map.get("zyqf").equals("3")) {
					if (map.get("tx").equals("wendt")) {
						IntentUtil.start_activity(activity, WendtDetailActivity.class, new BasicNameValuePair("tag", "3"), new BasicNameValuePair("id", (String) map.get("zyid")), new BasicNameValuePair("ytlx", (String) map.get("ytlx")), new BasicNameValuePair("zyid", (String) map.get("kcid")));
					} else {
						IntentUtil.start_activity(activity, CourseDetailActivity.class, new BasicNameValuePair("tag", "3"), new BasicNameValuePair("id", (String) map.get("zyid")), new BasicNameValuePair("tx", (String) map.get("tx")), new BasicNameValuePair("ytlx", (String) map.get("ytlx")), new BasicNameValuePair("kcid", (String) map.get("kcid")));
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Children report not selectable; taps are handled by the listener set on each child view.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
