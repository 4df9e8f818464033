/*
 * Lists the options of one exercise question, each a Map holding a letter, a description, an
 * optional image URL and an id. The question type tx and the chosen answer ids in anwserArray
 * decide whether each row shows a multiple-choice or single-choice icon and whether that icon is
 * checked. Tapping an option's image opens ImagePreviewActivity with its URL.
 */
package cn.com.valvovel.par.academic.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.image.ImagePreviewActivity;

import com.talroro.arad.Arad;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ExerciseOptionAdapter extends BaseAdapter {

	ArrayList<Map<String, String>> items;
	LayoutInflater inflater;
	String[] anwserArray;
	private String tx;
	Activity context;

	/**
	 * tx and anwserArray are read in every getView, so neither may be null; the inflater is
	 * obtained only when context is non-null.
	 */
	public ExerciseOptionAdapter(Activity context, ArrayList<Map<String, String>> items, String[] anwserArray, String tx) {
		this.context = context;
		this.items = items;

		this.anwserArray = anwserArray;
		this.tx = tx;
		if (context != null) {
			inflater = context.getLayoutInflater();
		}
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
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

	class ViewHolder {
		TextView content;
		ImageView image;
		ImageView txTag;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so nothing carries
		// over from recycled rows.
		ViewHolder holder = new ViewHolder();
		View view = inflater.inflate(R.layout.ac_homework_exercise_option_item, null);
		holder.txTag = (ImageView) view.findViewById(R.id.exercise_option_tx_tag);
		holder.content = (TextView) view.findViewById(R.id.exercise_option_content);
		holder.image = (ImageView) view.findViewById(R.id.exercise_option_image);
		view.setTag(holder);

		Map<String, String> map = items.get(position);

		// 文字加载
		if (holder.content != null) {
			// Renders, for example, "A. text" for xx "A"; parsing as HTML lets the description
			// carry markup.
			holder.content.setText(Html.fromHtml(map.get("xx") + ". " + map.get("description")));
		}
		// 图片加载
		if (holder.image != null) {
			if (map.get("xxtpdz") != null && !map.get("xxtpdz").equals("")) {
				// Spaces are percent-encoded before loading, so "a b.png" is requested as
				// "a%20b.png"; the click handler applies the same encoding.
				String url = map.get("xxtpdz").replace(" ", "%20");

				Arad.imageLoader.load(url).into(holder.image);
				holder.image.setVisibility(View.VISIBLE);
			} else {
				holder.image.setVisibility(View.GONE);
			}
		}

		// 选择按钮加载
		if (tx.equals("duoxt")) {
			holder.txTag.setImageResource(R.drawable.multiple_no_checked);
			if (anwserArray.length > 0) {
				for (int i = 0; i < anwserArray.length; i++) {
					if (anwserArray[i].equals(map.get("id"))) {
						holder.txTag.setImageResource(R.drawable.multiple_checked);
					}
				}
			}
		} else {
			holder.txTag.setImageResource(R.drawable.single_no_checked);
			if (anwserArray.length > 0) {
				for (int i = 0; i < anwserArray.length; i++) {
					if (anwserArray[i].equals(map.get("id"))) {
						holder.txTag.setImageResource(R.drawable.single_checked);
					}
				}
			}
		}
		// The listener is attached even when the image is hidden, and it reads the URL from items
		// again at tap time.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = items.get(position).get("xxtpdz").replace(" ", "%20");
				IntentUtil.start_activity_no_anim(context, ImagePreviewActivity.class, new BasicNameValuePair("imageUrl", url));
			}
		});
		return view;
	}

}
