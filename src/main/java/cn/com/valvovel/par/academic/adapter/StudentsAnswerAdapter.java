package cn.com.valvovel.par.academic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.valvovel.par.R;

import com.talroro.arad.Arad;

import java.util.List;
import java.util.Map;

/**
 * 问答题学生答案图片列表, one picture per row from the "url" of each item. Row clicks are handled
 * by the activity.
 */
public class StudentsAnswerAdapter extends BaseAdapter {

	private Activity activity;
	private List<Map<String, String>> items;

	public StudentsAnswerAdapter(Activity activity, List<Map<String, String>> items) {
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
		ImageView image;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.students_answer_item, null);
		}
		image = (ImageView) convertView.findViewById(R.id.students_answer_image);
		// Spaces are escaped for the loader, as for the option pictures.
		String url = items.get(position).get("url").replace(" ", "%20");
		Arad.imageLoader.load(url).into(image);
		return convertView;
	}

}
