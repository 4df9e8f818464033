/*
 * Shows the user's orders as list rows with time, service name, type, amount and payment status.
 * Each row has buttons to pay, view details or delete. Pay and view open other activities with the
 * row's trade number. Delete asks for confirmation, then sends a request through
 * PayDeleteOrderDao. This adapter is that request's callback. On a success code it removes the
 * row, redraws the list and tells the OnNoDataListener once the list becomes empty. The shared map
 * field is overwritten by every row drawn and every click, so click handlers reload their row from
 * items instead of trusting it.
 */
package cn.com.valvovel.par.payservice.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.payservice.activity.PayMyOrderDetailActivity;
import cn.com.valvovel.par.payservice.activity.PayToPayWapAtOnceActivity;
import cn.com.valvovel.par.payservice.dao.PayDeleteOrderDao;
import cn.com.valvovel.par.payservice.listener.OnNoDataListener;
import cn.com.valvovel.par.utils.Dialog;
import cn.com.valvovel.par.utils.IntentUtil;

import com.talroro.arad.http.INetResult;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的订单列表数据适配器
 *
 */

public class PayMyOrdersAdapter extends BaseAdapter implements INetResult {
	Activity activity;
	private List<Map<String, Object>> items;
	private String notify_url;
	private OnNoDataListener listener;
	private String spmc;
	private String spxq;
	private String jyje;
	private String jyddh;
	/**
	 * Scratch reference to the last row read; rebound in getView and in each click handler, so it
	 * never reliably belongs to a given row.
	 */
	private Map<String, Object> map;
	/**
	 * Row to remove when the delete result arrives; set just before the request is sent.
	 */
	private int deletePosition;
	PayDeleteOrderDao payDeleteOrderDao;

	/**
	 * The list is used as given and modified by delete, so the caller's list shrinks too.
	 * notify_url is only stored.
	 */
	public PayMyOrdersAdapter(Activity activity,List<Map<String, Object>> item, String notify_url) {
		this.activity = activity;
		this.items = item;
		this.notify_url = notify_url;
		payDeleteOrderDao = new PayDeleteOrderDao(this);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of an error.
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
		// A new row is inflated only when no recycled view is offered; otherwise the holder saved
		// in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.pay_my_orders_list_item, null);
			//订单时间
			holder.input_time = (TextView) convertView.findViewById(R.id.pay_main_my_order_list_ddsj);
			//服务名称
			holder.zzfwmc = (TextView) convertView.findViewById(R.id.pay_main_my_order_list_fwmc);
			//服务类型
			holder.zfxsdw = (TextView) convertView.findViewById(R.id.pay_main_my_order_list_fwlx);
			//支付金额
			holder.ddje = (TextView) convertView.findViewById(R.id.pay_main_my_order_list_zfje);
			//支付状态
			holder.status = (TextView) convertView.findViewById(R.id.pay_main_my_order_list_zfzt);
			//按钮：去付款
			holder.btnPay = (TextView) convertView.findViewById(R.id.btn_pay_main_my_order_list_to_pay);
			holder.btnLook = (TextView) convertView.findViewById(R.id.btn_pay_main_my_order_list_look);
			holder.btnDelete = (TextView) convertView.findViewById(R.id.btn_pay_main_my_order_list_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		map = items.get(position);

		if (holder.input_time != null) {
			holder.input_time.setText("订单时间："+(String)map.get("input_time"));
		}
		if (holder.zzfwmc != null) {
			holder.zzfwmc.setText((String)map.get("zzfwmc"));
		}
		if (holder.zfxsdw != null) {
			holder.zfxsdw.setText((String)map.get("zfxsdw"));
		}
		if (holder.ddje != null) {
			holder.ddje.setText("￥"+(String)map.get("ddje"));
		}

		if(holder.status != null){
			// status must be present, since toString is called on it. For example "0" shows unpaid
			// in red with the pay button, while "1" and "2" hide the button and use gray. Any
			// other value keeps the texts, colors and button visibility left on the recycled row.
			if(map.get("status").toString().equals("0")){
				holder.status.setText("未支付");
				holder.status.setTextColor(activity.getResources().getColor(R.color.red_button_nomal_color));
				holder.btnPay.setVisibility(View.VISIBLE);
				holder.ddje.setTextColor(activity.getResources().getColor(R.color.red_button_nomal_color));
			}else if(map.get("status").toString().equals("1")){
				holder.status.setText("已支付");
				holder.status.setTextColor(activity.getResources().getColor(R.color.dark_gray_text_color));
				holder.btnPay.setVisibility(View.GONE);
				holder.ddje.setTextColor(activity.getResources().getColor(R.color.dark_gray_text_color));
			}else if(map.get("status").toString().equals("2")){
				holder.status.setText("已过期");
				holder.status.setTextColor(activity.getResources().getColor(R.color.dark_gray_text_color));
				holder.btnPay.setVisibility(View.GONE);
				holder.ddje.setTextColor(activity.getResources().getColor(R.color.dark_gray_text_color));
			}
			// The pay listener is attached only when the button is shown; it captures this call's
			// position.
			if (holder.btnPay != null && holder.btnPay.getVisibility() == View.VISIBLE) {
				holder.btnPay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						map = items.get(position);
						IntentUtil.start_activity(activity, PayToPayWapAtOnceActivity.class,new BasicNameValuePair("jyddh",(String)map.get("jyddh")));
					}
				});
			}
			if (holder.btnLook != null) {
				holder.btnLook.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						map = items.get(position);
						IntentUtil.start_activity(activity, PayMyOrderDetailActivity.class,new BasicNameValuePair("jyddh",(String)map.get("jyddh")));
					}
				});
			}

			if (holder.btnDelete != null) {
				holder.btnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Dialog.showCustomDialog(activity,
								R.string.note,
								"删除订单后无法查看订单信息，确认删除此订单吗？",
								R.string.dialog_delete_text,
								R.string.cancel, new DialogInterface.OnClickListener() {
									// Confirm: the position is saved before sending the delete,
									// because the result arrives later in onRequestSuccess.
									public void onClick(DialogInterface dialog, int which) {
										map = items.get(position);
										deletePosition = position;
										payDeleteOrderDao.deleteOrder((String) map.get("jyddh"));
									}
								}, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}, true);
					}
				});
			}
		}

		return convertView;
	}

	public void setOnNoDataListener(OnNoDataListener listener){
		this.listener = listener;
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// Only request code 1 is handled. The outcome is read back from the DAO, where status "1"
		// means deleted and anything else shows the DAO's info text.
		if(requestCode==1){
			String status = payDeleteOrderDao.getStatus();
			if(status.equals("1")){
				items.remove(deletePosition);
				// The no-data listener must be set with setOnNoDataListener before the last order
				// can be deleted, since it is called without a null check.
				if(items.size() == 0){
					listener.noData();
				}
				notifyDataSetChanged();
			}else{
				Toast.makeText(activity, payDeleteOrderDao.getInfo(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {

	}

	@Override
	public void onNoConnect() {

	}

	/**
	 * Caches one row's views in the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	private static class ViewHolder {
		TextView  input_time;
		TextView  zzfwmc;
		TextView  zfxsdw;
		TextView  ddje;
		TextView  status;
		TextView  btnPay;
		TextView  btnLook;
		TextView  btnDelete;
	}
}
