/*
 * Lists notices. Each row shows the teacher name, a date header, the content, an unread marker and
 * an avatar loaded from a URL built from a preference prefix, tuid and a preference suffix. The
 * date header is hidden when the previous notice falls on the same date, which groups rows by day.
 * Clicked positions are remembered so their unread marker stays hidden even though is_read in the
 * map is unchanged. A click also sets App.onClickPosition and starts NoticeDetailActivity for a
 * result with request code 400.
 */
package cn.com.valvovel.par.find.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.find.activity.NoticeDetailActivity;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.utils.DateUtil;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.image.ImageUtil;

import com.talroro.arad.Arad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class NoticeAdapter extends BaseAdapter {

	// 记录点击了哪个条目
	Map<Integer, String> noticeOnClick = new HashMap<Integer, String>();

	Activity context;
	LayoutInflater inflater;
	List<Map> items;

	public NoticeAdapter(Activity activity, List<Map> items) {
		this.context = activity;
		this.items = items;
		// With a null activity the inflater stays null, and getView cannot inflate rows, so the
		// adapter needs a real activity.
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a fresh row is inflated on every call, so no visibility or
		// text carries over from recycled rows.
		convertView = inflater.inflate(R.layout.par_notice_item, null);

		final Map entry = items.get(position);

		TextView userName = (TextView) convertView.findViewById(R.id.user_name);
		String userNameStr = (String) entry.get("trealname");// 老师真实姓名
		if (userNameStr != null) {
			userName.setText(userNameStr);
		}

		final TextView publicTime = (TextView) convertView.findViewById(R.id.public_time);// 显示日期
		String pTime = (String) entry.get("time");// 发布公告的时间
		if (pTime != null) {
			// Position 0 always keeps the layout's default header visibility. Example: if items 3
			// and 4 map to the same date, row 4 hides its date and row 3 shows it only if item 2
			// differs.
			if (position > 0) {
				Log.i("time", items.get(position - 1).get("time") + "====>" + entry.get("time"));
				if (DateUtil.getDateFromDatestamp(pTime).equals(DateUtil.getDateFromDatestamp((String) items.get(position - 1).get("time")))) {
					publicTime.setVisibility(View.GONE);
				} else {
					publicTime.setVisibility(View.VISIBLE);
				}
			}
			String publicTimeStr = DateUtil.getDateFromDatestamp(pTime);
			publicTime.setText(publicTimeStr);
		}

		TextView noticeDetail = (TextView) convertView.findViewById(R.id.notice_detail);
		String noticeDetailStr = (String) entry.get("content");// 公告内容的简单描述
		if (noticeDetailStr != null) {
			noticeDetail.setText(noticeDetailStr);
		}

		final ImageView read_tag = (ImageView) convertView.findViewById(R.id.read_tag);
		// A click recorded in this adapter overrides is_read, so a notice opened in this session
		// shows as read.
		if (noticeOnClick.containsKey(position)) {
			// 已经被点击了就隐藏
			read_tag.setVisibility(View.GONE);
		} else {
			// is_read must be present and an Integer; unboxing a missing value throws
			// NullPointerException.
			int isRead = (Integer) entry.get("is_read");// 是否已读取
			if (isRead == 0) {
				read_tag.setVisibility(View.VISIBLE);
			} else {
				read_tag.setVisibility(View.GONE);
			}
		}
		final ImageView userImage = (ImageView) convertView.findViewById(R.id.user_image);
		String tuid = (String) entry.get("tuid");

		final String imageUrl = Arad.preferences.getString("image_base_url") + tuid + Arad.preferences.getString("image_base_type");

		ImageUtil.loadUserFace(context, imageUrl, userImage, 80);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map entry = items.get(position);
				// The position is recorded before the detail screen opens, so any later redraw of
				// the list keeps the marker hidden.
				noticeOnClick.put(position, "");
				App.onClickPosition = position;
				ImageView read_tag = (ImageView) v.findViewById(R.id.read_tag);
				if (read_tag.getVisibility() == View.VISIBLE) {
					read_tag.setVisibility(View.GONE);
				}
				// The result for request code 400 is delivered to the activity's onActivityResult.
				IntentUtil.start_activity_for_result(context, NoticeDetailActivity.class, 400,
						new BasicNameValuePair("name", entry.get("trealname") + "")// 老师的名字
						, new BasicNameValuePair("time", entry.get("time") + "")// 公告发布时间
						, new BasicNameValuePair("content", entry.get("content") + "")// 公告内容
						, new BasicNameValuePair("nid", entry.get("nid") + "")// 公告nid
						, new BasicNameValuePair("isread", entry.get("is_read") + "")
						, new BasicNameValuePair("classid", entry.get("classid") + "")
						, new BasicNameValuePair("imageUrl", imageUrl));
			}
		});

		return convertView;
	}

	/**
	 * items must be non-null and accept add. The whole batch is appended before a single
	 * notifyDataSetChanged, so the list redraws once.
	 */
	public void addItem(List<Map> item) {
		for (int i = 0; i < item.size(); i++) {
			items.add(item.get(i));
		}
		notifyDataSetChanged();
	}

}
