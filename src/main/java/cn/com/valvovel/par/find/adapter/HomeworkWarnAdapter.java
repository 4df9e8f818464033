/*
 * Renders one row per map of warning counts. Each row shows the xkmc text in a colored font, a
 * detail line built from un_submit_num and bad_review_num, and a warning icon that turns red when
 * either count is 3 or more. It also shows a new tag when is_new equals 1. Clicking a row sets
 * is_new to 0 in the shared map and opens HomeworkWarnDetailActivity, passing ids, names and the
 * same detail text rebuilt.
 */
package cn.com.valvovel.par.find.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.activity.HomeworkWarnDetailActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class HomeworkWarnAdapter extends BaseAdapter {
	private Activity activity;
	private List<Map> group;
	LayoutInflater inflater;

	public HomeworkWarnAdapter(Activity activity, List<Map> group) {
		this.activity = activity;
		this.group = group;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return group != null ? group.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return group.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		GroupViewHolder gvh;
		if (convertView == null) {
			gvh = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.news_exer_warn_group_item, null);

			gvh.submitInfo = (TextView) convertView.findViewById(R.id.warn_group_submit_info);
			gvh.submintDetail = (TextView) convertView.findViewById(R.id.warn_group_submit_detail);
			gvh.newTag = (ImageView) convertView.findViewById(R.id.warn_group_new_tag);

			// The drawable the layout starts with is kept in the holder as the default icon,
			// because later rows may replace the image with the red resource.
			gvh.ivWarn = (ImageView) convertView.findViewById(R.id.iv_icon_warn);// 记录预警级别的图标
			gvh.warnIcon = gvh.ivWarn.getDrawable();

			convertView.setTag(gvh);
		} else {
			gvh = (GroupViewHolder) convertView.getTag();
		}

		final Map entry = group.get(position);

		if (gvh.submitInfo != null) {
			gvh.submitInfo.setText(Html.fromHtml("<font color=\"#4bc7c7\">" + (String) entry.get("xkmc") + "</font>"));
		}

		if (gvh.submintDetail != null) {
			String info = "";
			// The default icon is restored first because a recycled row may still show red from an
			// earlier entry; without this, an entry with counts below 3 would stay red.
			gvh.ivWarn.setImageDrawable(gvh.warnIcon);

			// Example: un_submit_num 2 and bad_review_num 4 give the two count phrases joined with
			// no separator, each number in the highlight color, and a red icon because 4 >= 3.
			if (entry.containsKey("un_submit_num")) {
				info = "未完成<font color=\"#f95307\">" + entry.get("un_submit_num") + "</font>次";
				// The count must be stored as an Integer; any other boxed type makes this cast
				// throw ClassCastException.
				if ((Integer) entry.get("un_submit_num") >= 3) {// 未完成大于或等于3次
					gvh.ivWarn.setImageResource(R.drawable.icon_warn_red);
				}
			}

			if (entry.containsKey("bad_review_num")) {
				info = info + "差评<font color=\"#f95307\">" + entry.get("bad_review_num") + "</font>次";
				if ((Integer) entry.get("bad_review_num") >= 3) {// 差评大于或等于3次
					gvh.ivWarn.setImageResource(R.drawable.icon_warn_red);
				}
			}

			// Four non-breaking spaces indent the line, since Html.fromHtml collapses plain
			// leading spaces.
			gvh.submintDetail.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;" + info));
		}

		if (gvh.newTag != null) {
			// Every entry must hold is_new, or calling equals on the null value throws
			// NullPointerException; only a boxed Integer 1 matches, not a Long or a String.
			if (entry.get("is_new").equals(1)) {
				gvh.newTag.setVisibility(View.VISIBLE);
			} else {
				gvh.newTag.setVisibility(View.INVISIBLE);
			}
		}

		// A new listener is set on every bind, so a recycled row replaces the old one and always
		// uses the current position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map entry = group.get(position);
				// Clearing is_new in the shared map means the next bind of this row hides the new
				// tag.
				entry.put("is_new", 0);
				String info = "";

				if (entry.containsKey("un_submit_num")) {
					info = "未完成<font color=\"#f95307\">" + entry.get("un_submit_num") + "</font>次";
				}

				if (entry.containsKey("bad_review_num")) {
					info = info + "差评<font color=\"#f95307\">" + entry.get("bad_review_num") + "</font>次";
				}

				// xkmc gets a full-width colon appended, and values joined with "" become the text
				// "null" when a key is missing.
				IntentUtil.start_activity(activity, HomeworkWarnDetailActivity.class,
						new BasicNameValuePair("xkid", entry.get("xkid") + ""),
						new BasicNameValuePair("xkmc", entry.get("xkmc") + "："),
						new BasicNameValuePair("bjname", (String) entry.get("bjname")),
						new BasicNameValuePair("info", info),
						new BasicNameValuePair("classid", entry.get("classid") + ""));
			}
		});

		return convertView;
	}

	class GroupViewHolder {
		TextView submitInfo;
		TextView submintDetail;
		ImageView newTag;
		ImageView ivWarn;
		Drawable warnIcon;
	}
}
