/*
 * Turns a list of maps into centered single-line rows, each showing a map's finish_time and then
 * its description, rendered as HTML text. getView inflates a row only when none is recycled, and
 * caches its TextView in a ChildViewHolder tag so reused rows skip the lookup. Only the first row
 * wraps the time in a font color.
 */
package cn.com.valvovel.par.find.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;

import java.util.List;
import java.util.Map;

public class HomeworkWarDetailAdapter extends BaseAdapter {
	private Activity activity;
	private List<Map> group;
	LayoutInflater inflater;

	public HomeworkWarDetailAdapter(Activity activity, List<Map> group) {
		this.activity = activity;
		this.group = group;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, but getItem and getView call group.get directly, so they
		// rely on a non-null list whenever the count is positive.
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

		ChildViewHolder cvh;
		// A new row is inflated once and tagged with its holder; a recycled row gets its holder
		// back from the tag instead of calling findViewById again.
		if (convertView == null) {
			cvh = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.news_exer_warn_child_item, null);
			cvh.ExerDetail = (TextView) convertView.findViewById(R.id.warn_child_submit_detail);

			convertView.setTag(cvh);
		} else {
			cvh = (ChildViewHolder) convertView.getTag();
		}

		final Map map = group.get(position);

		if (cvh.ExerDetail != null)
			if (position == 0) {
				cvh.ExerDetail.setGravity(Gravity.CENTER);
				cvh.ExerDetail.setText(Html.fromHtml("<font color=\"#04dbe6\">" + map.get("finish_time") + "</font> " + map.get("description")));
			} else {
				cvh.ExerDetail.setGravity(Gravity.CENTER);
				cvh.ExerDetail.setText(Html.fromHtml(map.get("finish_time") + " " + map.get("description")));
			}

		return convertView;
	}

	class ChildViewHolder {
		TextView ExerDetail;
	}
}
