/*
 * Shows service offers as list rows with name, HTML description, a banner image and a buy button.
 * The adapter keeps at most the first element of the list it is given. Each row reads tags to show
 * either "buy" or "continue buying", the latter with the validity length and its date range.
 * Tapping the button opens PayServiceDetailActivity with the row's id as zzfwid.
 */
package cn.com.valvovel.par.payservice.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.payservice.activity.PayServiceDetailActivity;
import cn.com.valvovel.par.utils.IntentUtil;
import cn.com.valvovel.par.utils.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 云服务列表数据适配器
 * address:cn.com.valvovel.par.payservice.adapter.PayServiceListAdapter.java
 */
public class PayServiceListAdapter extends BaseAdapter {
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private Activity activity;
	private Map<String, Object> map;

	public PayServiceListAdapter(Activity activity, List<Map<String, Object>> item) {
		this.activity = activity;
		// Only the first element is copied. For example, a list of three services gives one row,
		// and later changes to the caller's list never reach this adapter.
		if (item.size() != 0) {
			items.add(item.get(0));
		}
	}

	@Override
	public int getCount() {
		// items is created at construction and never replaced.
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.pay_service_list_item, null);
			holder.fwmc = (TextView) convertView.findViewById(R.id.pay_service_list_fwnc);
			holder.bz = (TextView) convertView.findViewById(R.id.pay_main_service_bz);
			holder.yxsj = (TextView) convertView.findViewById(R.id.pay_main_service_yxsj);
			holder.guanggao = (ImageView) convertView.findViewById(R.id.pay_main_service_guangao);
			holder.btnBuy = (Button) convertView.findViewById(R.id.btn_pay_main_service_buy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		map = items.get(position);
		if (holder.fwmc != null) {
			 holder.fwmc.setText((String) map.get("zzfwmc"));
		}
		if (holder.bz != null) {
			// bz is optional; when it is absent, a recycled row keeps its earlier description.
			if (map.containsKey("bz")) {
				holder.bz.setText(Html.fromHtml((String) map.get("bz")));
			}
		}
		if (holder.guanggao != null) {
			// The current time is added as a query value, so each bind requests a distinct URL and
			// the banner is refetched instead of served from an image cache.
			long time = System.currentTimeMillis();
			String imageUrl = "http://www.eduportal.example/Uploads/Picture/ad/pay_service_list_ad.png?id=" + time;
			ImageUtil.loadUserFace(activity, imageUrl, holder.guanggao, 0, 0);
		}
		if (holder.btnBuy != null) {
			// tags "0" means not yet bought: the validity line is hidden. Any other value shows
			// days from yxsc and the range qsrq to dqrq, for example "30天（start-end)". tags must
			// be present, since toString is called on it.
			if(map.get("tags").toString().equals("0")){
				holder.btnBuy.setText("购买");
				holder.yxsj.setVisibility(View.GONE);
			}else{
				holder.btnBuy.setText("继续购买");
				holder.yxsj.setVisibility(View.VISIBLE);
				holder.yxsj.setText(Html.fromHtml("<font color=\"#444444\"><B>有效时间：</B></font>"
								+ map.get("yxsc")
								+ "天（<font color=\"#f95307\">"
								+ map.get("qsrq")
								+ "-"
								+ map.get("dqrq")
								+ "</font>)"));
			}
			// The listener is replaced on every bind and reads the row again by position, since
			// map may belong to another row by click time.
			holder.btnBuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					map = items.get(position);
					IntentUtil.start_activity(activity, PayServiceDetailActivity.class, new BasicNameValuePair("zzfwid",(String)map.get("id")));
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds one row's views in its tag so recycled rows skip the lookups by id.
	 */
	private class ViewHolder {
		TextView fwmc;
		TextView bz;
		TextView yxsj;
		ImageView guanggao;
		Button btnBuy;
	}
}
