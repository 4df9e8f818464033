/*
 * Shows one contact row per PhonebookEntity, reading the map from getListItem for the avatar URL
 * (face), realname and telephone. A recycled row is reused, but its views are looked up again on
 * every call because no holder is cached. The text fields and the avatar are set on every bind, so
 * a reused row shows the current contact.
 */
package cn.com.valvovel.par.find.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.bean.PhonebookEntity;
import cn.com.valvovel.par.utils.image.ImageUtil;

import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class PhonebookAdapter extends BaseAdapter {
	private Activity context;
	private List<PhonebookEntity> items;
	private LayoutInflater inflater;

	public PhonebookAdapter(Activity activity, List<PhonebookEntity> list) {
		this.context = activity;
		this.items = list;
		// A null activity leaves the inflater null, and getView then fails as soon as it must
		// inflate a new row.
		if (activity != null) {
			this.inflater = activity.getLayoutInflater();
		}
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

		// A row is inflated only when none is recycled; every field below is rewritten each time,
		// so a reused row shows only the current contact.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stu_phonebook_exp_child_item, null);
		}

		// The entity at this position must return a non-null map from getListItem, since its keys
		// are read without a check.
		Map<String, String> contact = this.items.get(position).getListItem();

		ImageView headImage = (ImageView) convertView.findViewById(R.id.user_image);
		String tuid = contact.get("uid");
		String imageUrl = contact.get("face");
		ImageUtil.loadUserFace(context, imageUrl, headImage, 60);

		TextView childName = (TextView) convertView.findViewById(R.id.childName);
		childName.setText(contact.get("realname"));
		TextView childNumber = (TextView) convertView.findViewById(R.id.childNumber);
		childNumber.setText(contact.get("telephone"));

		return convertView;
	}

}
