/*
 * Binds homework entries, each a map of server fields, into list rows showing subject icon, title,
 * completion state, answer statistics, a remark link and a sign button, and routes taps to the
 * detail, remark or sign actions. getView copies the entry for its position into the shared map
 * field before selectBackground reads it, so that helper must run only after that assignment. A
 * sign tap sends a request through an AcademicDao, and onRequestSuccess then reads the dao,
 * curPosition and curRowView fields to mark that entry signed. addItem, removeItem and updateData
 * change the backing list in place and rebind the list.
 */
package cn.com.valvovel.par.academic.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.activity.HomeworkInfoActivity;
import cn.com.valvovel.par.academic.activity.HomeworkInfoWithMaterialActivity;
import cn.com.valvovel.par.academic.activity.RemarkActivity;
import cn.com.valvovel.par.academic.dao.AcademicDao;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.utils.DateUtil;
import cn.com.valvovel.par.utils.IntentUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.talroro.arad.Arad;
import com.talroro.arad.http.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**作业列表Adapter
 */
public class AcademicHomeworkAdapter extends BaseAdapter implements INetResult {

	/**
	 * Entry being bound or clicked; each getView call and each row click overwrite it, so it is
	 * only meaningful right after one of those assignments.
	 */
	private Map<String, Object> map;
	/**
	 * Backing list held by reference; the add, remove, update and sign paths change it in place,
	 * so the caller's list changes too.
	 */
	private List<Map<String, Object>> courseItems;
	private Activity activity;
	/**
	 * Starts as a dao bound to this adapter; a sign tap's dao replaces it, and onRequestSuccess
	 * reads its status and message.
	 */
	private AcademicDao dao;
	/**
	 * Passed unchanged to both detail screens as the "type" extra.
	 */
	private int type;
	/**
	 * The row and view of the sign reply being handled, set with dao by that tap's dao just
	 * before onRequestSuccess updates that row's data and view.
	 */
	private int curPosition;// 当前签字position
	private View curRowView;

	public AcademicHomeworkAdapter(Activity context,
			List<Map<String, Object>> courseItems, int type) {
		this.activity = context;
		this.courseItems = courseItems;
		this.type = type;
		dao = new AcademicDao(this);
	}

	@Override
	public int getCount() {
		// A null list reads as empty instead of failing.
		return courseItems != null ? courseItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return courseItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled: child views are looked up only when a row is first inflated, and the
		// holder stored in the tag carries them to later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.ac_hw_list_item, null);
			holder.mClassNameTitleImg = convertView
					.findViewById(R.id.ac_hw_km_bg);
			holder.mParKyzzXkname = (TextView) convertView
					.findViewById(R.id.ac_hw_kmmc);
			holder.mParKyzzItemStatus = (TextView) convertView
					.findViewById(R.id.ac_hw_is_finish);
			holder.mParKyzzItemStatusImg = (ImageView) convertView
					.findViewById(R.id.ac_hw_is_finish_img);
			holder.mParKyzzItemClassName = (TextView) convertView
					.findViewById(R.id.ac_hw_zymc);
			holder.mParKyzzItemClassNum = (TextView) convertView
					.findViewById(R.id.ac_hw_wcrs);
			holder.mParKyzzItemkgt = (TextView) convertView
					.findViewById(R.id.ac_hw_kgt_tj);
			holder.mParKyzzItemzgt = (TextView) convertView
					.findViewById(R.id.ac_hw_wdt_tj);
			holder.mParKyzzItemTime = (TextView) convertView
					.findViewById(R.id.ac_hw_wcsj);
			holder.lookPj = (TextView) convertView
					.findViewById(R.id.ac_hw_look_pj);
			// 添加签字显示
			holder.tvSign = (CheckBox) convertView
					.findViewById(R.id.ac_hw_sign);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Must come before selectBackground, which reads this field instead of taking the entry as
		// an argument.
		map = courseItems.get(position);
		// 科目图标
		selectBackground(holder);
		if (holder.mParKyzzXkname != null) {
			holder.mParKyzzXkname.setText((String) map.get("xkname"));
		}
		if(holder.mParKyzzItemClassName != null){
			holder.mParKyzzItemClassName.setText((String)map.get("title"));
		}
		// 查看评价
		if (!(map.get("remark") == null || map.get("remark").equals(""))) {
			// A remark counts only when present and not empty; the label then opens RemarkActivity
			// with the remark and the entry's content.
			holder.lookPj.setClickable(true);
			holder.lookPj.setBackgroundResource(R.drawable.ac_hw_look_pj_bg);
			holder.lookPj.setText("查看评价");
			holder.lookPj.setTextColor(activity.getResources().getColor(R.color.green_button_normal_color));
			holder.lookPj.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Re-reads the entry at click time instead of using the shared field, which
					// later binds will have overwritten.
					Map<String, Object> map = courseItems.get(position);
					IntentUtil.start_activity(activity, RemarkActivity.class,
							new BasicNameValuePair("pj", (String) map.get("remark")),
							new BasicNameValuePair("py", (String) map.get("content")));
				}
			});
		}else{
			holder.lookPj.setBackgroundResource(R.color.transparent);
			holder.lookPj.setTextColor(activity.getResources().getColor(R.color.gray_text_color));
			holder.lookPj.setText("暂无评价");
			// A recycled row may keep an earlier listener; turning clickability off keeps taps on
			// it from being handled.
			holder.lookPj.setClickable(false);
		}
		
		// 签字
		if (map.get("signature")!=null&&map.get("signature").equals("1")) {
			// Only the string "1" means signed; null or any other value leaves the button active.
			holder.tvSign.setClickable(false);
			holder.tvSign.setBackgroundResource(R.color.transparent);
			holder.tvSign.setText("已签");
			holder.tvSign.setTextColor(activity.getResources().getColor(R.color.gray_text_color));
		}else{
			// Clickability is restored because a recycled row may last have shown a signed entry.
			holder.tvSign.setClickable(true);
			holder.tvSign.setBackgroundResource(R.drawable.selector_button_bg);
			holder.tvSign.setText("签字");
			holder.tvSign.setTextColor(activity.getResources().getColor(R.color.white));
			// The click handler keeps this row's view so the response can restyle it without
			// rebinding the list. Each tap has its own dao, which hands this tap's row and view to
			// onRequestSuccess with its reply, whatever was tapped since.
			final View view = convertView;
			holder.tvSign.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Sends the child_uid stored under the key "child_uid" plus the current uid,
					// together with the entry's bjid and id.
					new AcademicDao(AcademicHomeworkAdapter.this) {
						@Override
						public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
							super.onRequestSuccess(result, requestCode);
							dao = this;
							curPosition = position;
							curRowView = view;
						}
					}.homeworkSign(
							Arad.preferences
									.getString("child_uid"
											+ Arad.preferences.getString("uid")),
							(String) courseItems.get(position).get("bjid"),
							(String) courseItems.get(position).get("id"));
				}
			});
		} 
			
		// 是否完成
		if (((String) map.get("zys")).equals("0")) {
			// Here zys is "0": the status text, status icon and completion count are all cleared.
			holder.mParKyzzItemStatus.setText("");
			holder.mParKyzzItemStatusImg.setBackgroundResource(R.color.transparent); // 进行中、已完成
			// 图标
			holder.mParKyzzItemClassNum.setText(""); // 已完成...
		} else {
			// submit must be an Integer here; 0 and 100 are special cases, anything else is shown
			// as a percentage, e.g. 40 gives "完成40%" in orange with the completion time hidden.
			int submit = (Integer) map.get("submit");
			if (submit == 0) {
				holder.mParKyzzItemStatus.setText(Html
						.fromHtml("<font color=\"#f95307\">未开始</font>"));
				holder.mParKyzzItemStatusImg
						.setBackgroundResource(R.drawable.state_running);
				holder.mParKyzzItemTime.setVisibility(View.GONE);
			} else if (submit == 100) {
				holder.mParKyzzItemStatus.setText(Html
						.fromHtml("<font color=\"#61c653\">已完成</font>"));
				holder.mParKyzzItemStatusImg
						.setBackgroundResource(R.drawable.state_yes);
				holder.mParKyzzItemTime.setVisibility(View.VISIBLE);
			} else {
				holder.mParKyzzItemStatus.setText(Html
						.fromHtml("完成<font color=\"#f95307\">" + submit
								+ "%</font>"));
				holder.mParKyzzItemStatusImg
						.setBackgroundResource(R.drawable.state_running);
				holder.mParKyzzItemTime.setVisibility(View.GONE);
			}

			// A submit_total of "-1" skips setting the count text.
			if (holder.mParKyzzItemClassNum != null
					&& !map.get("submit_total").equals("-1")) {
				holder.mParKyzzItemClassNum.setText(Html
						.fromHtml("<font color=\"#4bc7c7\">"
								+ map.get("submit_total")
								+ "</font>人完成"));
			}
		}

		// 完成时间
		if (holder.mParKyzzItemTime != null) {
			// Runs for every row, including rows whose time line is hidden, so finish_time is
			// formatted on every bind.
			String strDate = DateUtil.getDateFromDatestamp((String) map
					.get("finish_time"));
			holder.mParKyzzItemTime.setText("完成时间：" + strDate);
		}

		// 答题情况
		Map<String, Object> tjMap = (Map<String, Object>) map.get("rightper");
		// Any exception, including one from a missing rightper map, lands in the catch below,
		// which hides both statistics lines instead of breaking the row.
		try {
			if (tjMap.get("xtcount").equals(0)) {
				// 如果没有基础习题则显示
				// 答题情况：本作业没有基础习题
				holder.mParKyzzItemzgt.setVisibility(View.GONE);
				holder.mParKyzzItemkgt.setVisibility(View.VISIBLE);
				holder.mParKyzzItemkgt.setText("答题情况：本作业没有基础习题");
			} else if (tjMap.containsKey("wdcount") && !tjMap.get("wdcount").equals(0) && !tjMap.get("wdcount").equals("0") 
					&& tjMap.containsKey("kgcount") && !tjMap.get("kgcount").equals(0) && !tjMap.get("kgcount").equals("0")
					&& (tjMap.containsKey("sum") && !tjMap.get("sum").equals(0) && !tjMap.get("sum").equals("0") 
					|| tjMap.containsKey("ydwdt") && !tjMap.get("ydwdt").equals(0) && !tjMap.get("ydwdt").equals("0"))) {
				
				// 该任务下既包含客观题也包含问答题,前提条件是该任务包含基础习题
				holder.mParKyzzItemzgt.setVisibility(View.VISIBLE);
				// Two lines are used when kgcount and wdcount are both nonzero and at least one of
				// sum or ydwdt is nonzero; each line then falls back to its own "尚未答题" text.
				holder.mParKyzzItemkgt.setVisibility(View.VISIBLE);

				// 答题情况：
				// 客观题： 对3(总数)题 错2(总数)题 正确率90%
				// 或者   客观题尚未答题
				// 问答题： 已答1(已答数)题 总数3(问答题总数)题
				// 或者   问答题尚未答题
				if (tjMap.containsKey("sum") && !tjMap.get("sum").equals(0) && !tjMap.get("sum").equals("0")) {
					// A nonzero sum selects the 客观题 summary from zqts, cwts and rightper, e.g.
					// zqts 3, cwts 2, rightper 60 reads "客观题：对3题 错2题 正确率60%".
					holder.mParKyzzItemkgt.setText(Html.fromHtml("客观题："
							+ "对" + tjMap.get("zqts") + "题&nbsp;&nbsp;&nbsp;&nbsp;错<font color=\"#f95307\">"
							+ tjMap.get("cwts") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;正确率"
							+ tjMap.get("rightper") + "%"));
				} else {
					holder.mParKyzzItemkgt.setText("客观题：尚未答题");
				}
				
				// 判断主观题
				if (tjMap.containsKey("ydwdt") && !tjMap.get("ydwdt").equals(0) && !tjMap.get("ydwdt").equals("0")) {
					// A nonzero ydwdt selects the 问答题 summary from ydwdt, wdwdt and wdcount, e.g.
					// 1, 2 and 3 reads "已答1题 未答2题 共3题".
					holder.mParKyzzItemzgt.setText(Html.fromHtml("问答题："
							+ "已答" + tjMap.get("ydwdt") + "题&nbsp;&nbsp;&nbsp;&nbsp;未答<font color=\"#f95307\">"
							+ tjMap.get("wdwdt") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;共"
							+ tjMap.get("wdcount") + "题"));
				} else {
					holder.mParKyzzItemzgt.setText("问答题：尚未答题");
				}
			} else {
				// 只显示一行答题情况,前提条件是该任务包含基础习题
				holder.mParKyzzItemzgt.setVisibility(View.GONE);
				// Single line: when sum or ydwdt is nonzero, a nonzero kgcount shows the 客观题
				// summary and otherwise the 问答题 summary; when both are zero or missing it reads
				// "答题情况：尚未答题".
				holder.mParKyzzItemkgt.setVisibility(View.VISIBLE);

				// 答题情况：
				// 客观题：对2(总数)题 错3(总数)题 正确率50%
				// 问答题：已答1(已答数)题 总数3(问答题总数)题
				if (tjMap.containsKey("sum") && !tjMap.get("sum").equals(0) && !tjMap.get("sum").equals("0") 
						|| tjMap.containsKey("ydwdt") && !tjMap.get("ydwdt").equals(0) && !tjMap.get("ydwdt").equals("0")) {
					if (tjMap.containsKey("kgcount") && !tjMap.get("kgcount").equals(0) && !tjMap.get("kgcount").equals("0")) {
						holder.mParKyzzItemkgt.setText(Html.fromHtml("客观题："
								+ "对" + tjMap.get("zqts") + "题&nbsp;&nbsp;&nbsp;&nbsp;错<font color=\"#f95307\">"
								+ tjMap.get("cwts") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;正确率"
								+ tjMap.get("rightper") + "%"));
					} else {
						holder.mParKyzzItemkgt.setText(Html.fromHtml("问答题："
								+ "已答" + tjMap.get("ydwdt") + "题&nbsp;&nbsp;&nbsp;&nbsp;未答<font color=\"#f95307\">"
								+ tjMap.get("wdwdt") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;共"
								+ tjMap.get("wdcount") + "题"));
					}
				} else {
					holder.mParKyzzItemkgt.setText("答题情况：尚未答题");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Both lines are hidden so a recycled row shows no statistics left over from another
			// entry.
			holder.mParKyzzItemkgt.setVisibility(View.GONE);
			holder.mParKyzzItemzgt.setVisibility(View.GONE);
		}

		// Reattached on every bind so a tap opens details for the position now shown in this row.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				map = courseItems.get(position);
				// 打开作业详情
				App.bjid = (String) map.get("bjid");
				// A submit of -1 opens HomeworkInfoActivity with the full set of entry fields; any
				// other value, or no submit key, opens HomeworkInfoWithMaterialActivity with
				// fewer. Both use request code 200 and pass position and type as strings.
				if (map.containsKey("submit")
						&& ((Integer) map.get("submit") == -1)) {
					IntentUtil.start_activity_for_result(activity, HomeworkInfoActivity.class,
							200, 
							new BasicNameValuePair("zyid", (String) map.get("id")),
							new BasicNameValuePair("bjid", (String) map.get("bjid")),
							new BasicNameValuePair("kmmc", (String) map.get("xkname")),
							new BasicNameValuePair("wcsj", (String) map.get("finish_time")),
							new BasicNameValuePair("zymc", (String) map.get("title")),
							new BasicNameValuePair("content", (String) map.get("zysm")),
							new BasicNameValuePair("isSign", map.get("signature")+""),
							new BasicNameValuePair("position", position+""),
							new BasicNameValuePair("type", type+""),
							new BasicNameValuePair("create_time", (String) map.get("create_time")),
							new BasicNameValuePair("tname", (String) map.get("fbrxm")));
				} else {
					IntentUtil.start_activity_for_result(activity,
							HomeworkInfoWithMaterialActivity.class,
							200, 
							new BasicNameValuePair("zyid", (String) map.get("id")),
							new BasicNameValuePair("zymc", (String) map.get("title")),
							new BasicNameValuePair("bjid", (String) map.get("bjid")),
							new BasicNameValuePair("isSign", map.get("signature")+""),
							new BasicNameValuePair("position", position+""),
							new BasicNameValuePair("type", type+""));
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds a row's child views so a recycled row skips findViewById.
	 */
	public static class ViewHolder {
		View mClassNameTitleImg; // 科目图标
		TextView mParKyzzXkname;
		TextView mParKyzzItemStatus;
		ImageView mParKyzzItemStatusImg;
		TextView mParKyzzItemClassName;
		TextView mParKyzzItemClassNum;
		TextView mParKyzzItemkgt;
		TextView mParKyzzItemzgt;
		TextView mParKyzzItemTime;
		TextView lookPj;
		CheckBox tvSign;
	}

	/**
	 * Picks the subject icon by exact match on xkname; unknown names and a missing name fall back
	 * to the dingyi drawable, and nothing happens if the layout has no icon view.
	 */
	private void selectBackground(ViewHolder holder) {
		if (holder.mClassNameTitleImg != null) {
			if (map.get("xkname") != null) {
				String xkname = (String) map.get("xkname");
				if (xkname.equals("语文")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.yuwen);
				} else if (xkname.equals("历史")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.lishi);
				} else if (xkname.equals("数学")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.shuxue);
				} else if (xkname.equals("物理")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.wuli);
				} else if (xkname.equals("化学")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.huaxue);
				} else if (xkname.equals("英语")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.yingyu);
				} else if (xkname.equals("生物")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.shengwu);
				} else if (xkname.equals("安全教育")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.anquanjiaoyu);
				} else if (xkname.equals("地理")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.dili);
				} else if (xkname.equals("国学")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.guoxue);
				} else if (xkname.equals("科学")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.kexue);
				} else if (xkname.equals("美术")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.meishu);
				} else if (xkname.equals("品德与生活")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.pindeyushenghuo);
				} else if (xkname.equals("思想政治")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.sixiangzhengzhi);
				} else if (xkname.equals("思想品德")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.sixiangpinde);
				} else if (xkname.equals("国学")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.guoxue);
				} else if (xkname.equals("体育与健康")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.tiyuyujiankang);
				} else if (xkname.equals("通用技术")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.tongyongjishu);
				} else if (xkname.equals("网络技术")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.wangluojishu);
				} else if (xkname.equals("心理健康")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.xinlijiankang);
				} else if (xkname.equals("信息技术")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.xinxijishu);
				} else if (xkname.equals("音乐")) {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.yinyue);
				} else {
					holder.mClassNameTitleImg
							.setBackgroundResource(R.drawable.dingyi);
				}
			} else {
				holder.mClassNameTitleImg
						.setBackgroundResource(R.drawable.dingyi);
			}
		}
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		// Status 0 is success. The entry is marked "1" and the list rebound, so the row shows as
		// signed and no longer takes taps even where its held view now shows another row; the
		// held row view is also restyled directly. Any other status shows the dao's message.
		if(dao.getStatus()==0){
			courseItems.get(curPosition).put("signature", "1");
			notifyDataSetChanged();
			// CheckBox extends TextView, so this cast holds; curRowView must be the tapped row's
			// view.
			TextView tvSign = (TextView) curRowView.findViewById(R.id.ac_hw_sign);
			tvSign.setBackgroundResource(R.color.transparent);
			tvSign.setText("已签");
			tvSign.setTextColor(activity.getResources().getColor(R.color.gray_text_color));
			Toast.makeText(activity, "点击签字，表示您已确认学生完成本次作业", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(activity, dao.getInfo(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Request failures are ignored here: no message is shown and the row keeps its active sign
	 * button.
	 */
	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		
	}

	/**
	 * No connection is handled the same way, with nothing shown and the list left unchanged.
	 */
	@Override
	public void onNoConnect() {
		
	}
	
	/**添加新数据
	 * @param item
	 */
	public void addItem(ArrayList<Map<String, Object>> item) {
		// Appends in order, then rebinds once for the whole batch.
		for (int i = 0; i < item.size(); i++) {
			courseItems.add(item.get(i));
		}
		notifyDataSetChanged();
	}
	
	/**根据position删除此项
	 * @param position
	 */
	public void removeItem(int position) {
		// Removes by value: List.remove(Object) drops the first map equal to this one, so an
		// earlier entry with identical contents would be removed instead.
		courseItems.remove(getItem(position));
		notifyDataSetChanged();
	}
	
	/**根据position和key 更新数据 
	 * @param position
	 * @param key
	 * @param value
	 */
	public void updateData(int position, String key, String value) {
		// Stores the value as a String, the form the signature check in getView compares against,
		// then rebinds.
		courseItems.get(position).put(key, value);
		notifyDataSetChanged();
	}
}
