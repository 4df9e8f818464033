/*
 * Feeds a list view with one text row per string in the array. Row views are reused through a
 * holder stored as the view's tag, and row backgrounds are striped by position.
 */
package cn.com.valvovel.par.studyanalysis.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;

/**
 * 我的学习-学业分析-左侧表格实现
 * 
 */
public class SALeftTableAdapter extends BaseAdapter {
	Activity context;
	String[] items;
	LayoutInflater inflater;

	public SALeftTableAdapter(Activity context, String[] items) {

		this.context = context;
		this.items = items;
		inflater = context.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// A null array gives zero rows, so the list shows nothing instead of failing.
		return (items != null) ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when the list offers no recycled view. On reuse, the
		// tag-stored holder saves looking up the text view again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.parent_sa_left_title_item, null);
			holder.leftTitle = (TextView) convertView
					.findViewById(R.id.left_title_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (holder.leftTitle != null) {
			holder.leftTitle.setText(items[position]);
			// Even positions get the light colour and odd positions the dark one, so rows 0, 2 and
			// 4 are light and rows 1 and 3 are dark.
			if (position % 2 == 0) {
				holder.leftTitle
						.setBackgroundResource(R.color.table_listview_light_color);
			} else {
				holder.leftTitle
						.setBackgroundResource(R.color.table_listview_dark_color);
			}
		}
		
		// Row 0 then has its background replaced with the title drawable, overriding the light
		// stripe set just above.
		if(position == 0){
			holder.leftTitle.setBackgroundResource(R.drawable.parent_sa_table_title_tag);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView leftTitle;
	}

}
