package cn.com.valvovel.par.examanalysis.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 最近综合测验各科成绩
 * One cell per subject of the latest combined exam, read from "kmmc" and "cj".
 */
public class EAMainUnityAdapter extends BaseAdapter {

	private ArrayList<Map<String, String>> items;
	private Activity activity;

	public EAMainUnityAdapter(Activity activity, ArrayList<Map<String, String>> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView score;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.ea_main_unity_subject_item, null);
		}
		score = (TextView) convertView.findViewById(R.id.ea_main_unity_subject_cj);
		// The map comes from JSON, so a score may arrive as a number; String.valueOf takes both.
		Map<String, ?> map = items.get(position);
		score.setText(String.valueOf(map.get("kmmc")) + "：" + String.valueOf(map.get("cj")) + "分");
		return convertView;
	}

}
