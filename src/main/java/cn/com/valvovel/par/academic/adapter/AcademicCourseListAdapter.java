/*
 * Backs a list of course rows, each held as a map, with recycled row views. getView fills in the
 * title, test name, class date and answer stats, the last two read from the nested "rightper" map,
 * and chooses a subject background. The date shows only on the first row of a run of rows with the
 * same date. The field map holds the row being drawn: getView sets it before selectBackground
 * reads it. Tapping a row stores its bjid in App.bjid and opens CourseInfoActivity, and addItem
 * appends further rows to the list given to the constructor.
 */
package cn.com.valvovel.par.academic.adapter;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.academic.activity.CourseInfoActivity;
import cn.com.valvovel.par.home.App;
import cn.com.valvovel.par.utils.DateUtil;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class AcademicCourseListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The constructor keeps the caller's list itself, so addItem changes that list. A null list
     * gives a count of 0.
     */
    private List<Map<String, Object>> courseItems;
    /**
     * The row being drawn. Each getView call resets it, and selectBackground reads it.
     */
    private Map<String, Object> map;

    public AcademicCourseListAdapter(Activity activity,
                                     List<Map<String, Object>> courseItems) {
        this.activity = activity;
        this.courseItems = courseItems;

    }

    @Override
    public int getCount() {

        // getItem and getView rely on this count, so they are asked only for positions from 0 to
        // size minus one.
        return (courseItems != null) ? courseItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return courseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its views are looked up once, then the holder is kept in the
        // view's tag. Recycled rows read the holder back and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.ac_course_list_item, null);
            holder.mClassNameTitleImg = (LinearLayout) convertView.findViewById(R.id.ac_course_km_bg);
            holder.mParKyzzItemClassName = (TextView) convertView.findViewById(R.id.ac_course_kcmc);
            holder.mParKyzzItemClassNum = (TextView) convertView.findViewById(R.id.ac_course_ksmc);
            holder.mParKyzzItemkgt =(TextView)convertView.findViewById(R.id.ac_course_kgt_tj);
            holder.mParKyzzItemzgt = (TextView)convertView.findViewById(R.id.ac_course_wdt_tj);
            holder.mParKyzzItemTime = (TextView)convertView.findViewById(R.id.ac_course_wcsj);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        map = courseItems.get(position);
        // Must come after map is set, since selectBackground reads that field rather than the
        // position.
        selectBackground(holder);
        // 课程名称
        if (holder.mParKyzzItemClassName != null) {
            holder.mParKyzzItemClassName.setText((String) (map
                    .get("title")));
        }
        // 测试名称
        if (holder.mParKyzzItemClassNum != null) {
            // A missing, null or empty ksmc sets a single space, so a recycled row drops its old
            // text. Otherwise the name goes in full-width brackets; for example, "A" becomes
            // "（A）".
            if (!map.containsKey("ksmc") || null == map.get("ksmc")
                    || map.get("ksmc").equals("")) {
                holder.mParKyzzItemClassNum.setText(" ");
            } else {
                holder.mParKyzzItemClassNum.setText("（" + map.get("ksmc") + "）");
            }
        }

        // If "rightper" or one of its keys is missing, the NullPointerException is caught below
        // and both answer lines are hidden, and the date as well when "rightper" is missing.
        Map<String, Object> tjMap = (Map<String, Object>)map.get("rightper");
        try {
            // 完成时间
            if(holder.mParKyzzItemTime != null) {

                String strDate = DateUtil.getDateFromDatestamp(tjMap.get("date").toString());

                // A row hides its date only when it gives the same date string as the previous
                // row; for example, with two classes on one day, the second row hides its date.
                // Visibility is set in each case because a recycled row may arrive with the date
                // hidden.
                if(position > 0) {

                    Map<String, Object> lastMap = (Map<String, Object>) courseItems.get(position - 1).get("rightper");

                    // Logs the previous and current date strings under a tag that carries the
                    // position, such as "time---3".
                    Log.i("time---" + position, DateUtil.getDateFromDatestamp(lastMap.get("date").toString()) + "====>" + strDate);

                    if(strDate.equals(DateUtil.getDateFromDatestamp(lastMap.get("date").toString()))) {
                        holder.mParKyzzItemTime.setVisibility(android.view.View.GONE);
                    }else{
                        holder.mParKyzzItemTime.setVisibility(android.view.View.VISIBLE);
                    }
                }
                if(position == 0) {
                   holder.mParKyzzItemTime.setVisibility(android.view.View.VISIBLE);
                }
                holder.mParKyzzItemTime.setText("上课时间：" + strDate);
            }

            // The checks below treat a count as zero when it equals the Integer 0 or the String
            // "0"; this check tests only the Integer form. A course with no exercises shows only
            // the kgt line.
            if (tjMap.get("xtcount").equals(0)) {
                holder.mParKyzzItemzgt.setVisibility(android.view.View.GONE);
                //测试做题情况
                holder.mParKyzzItemkgt.setVisibility(android.view.View.VISIBLE);
                holder.mParKyzzItemkgt.setText("答题情况：本课程没有习题");

            } else {
                // Both lines show when wdcount and kgcount are non-zero and either sum or ydwdt is
                // non-zero. For example, with wdcount 3, kgcount 5, sum 0 and ydwdt 2, the kgt
                // line says the objective part is not yet answered and the zgt line shows 2
                // answered out of 3.
                if (tjMap.containsKey("wdcount") && !tjMap.get("wdcount").equals(0) && !tjMap.get("wdcount").equals("0") && tjMap.containsKey("kgcount")
                        && !tjMap.get("kgcount").equals(0) && !tjMap.get("kgcount").equals("0") && ((tjMap.containsKey("sum") && !tjMap.get("sum").equals(0) && !tjMap.get("sum").equals("0")) || (tjMap.containsKey("ydwdt") && !tjMap.get("ydwdt").equals(0) && !tjMap.get("ydwdt").equals("0")))) {
                    holder.mParKyzzItemzgt.setVisibility(android.view.View.VISIBLE);
                    holder.mParKyzzItemkgt.setVisibility(android.view.View.VISIBLE);

                    if((tjMap.containsKey("sum") && !tjMap.get("sum").equals(0) && !tjMap.get("sum").equals("0"))){
                        // The objective stats use zqts, cwts and rightper from tjMap, and cwts is
                        // drawn inside the colored font tag.
                        holder.mParKyzzItemkgt.setText(Html.fromHtml("客观题：对" + tjMap.get("zqts") + "题&nbsp;&nbsp;&nbsp;&nbsp;错<font color=\"#f95307\">" + tjMap.get("cwts") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;正确率" + tjMap.get("rightper") + "%"));
                    }else{
                        holder.mParKyzzItemkgt.setText("客观题：尚未答题");
                    }

                    if((tjMap.containsKey("ydwdt") && !tjMap.get("ydwdt").equals(0) && !tjMap.get("ydwdt").equals("0"))){
                        holder.mParKyzzItemzgt.setText(Html.fromHtml("问答题：已答" + tjMap.get("ydwdt") + "题&nbsp;&nbsp;&nbsp;&nbsp;未答<font color=\"#f95307\">" + tjMap.get("wdwdt") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;共" + tjMap.get("wdcount") + "题"));
                    }else{
                        holder.mParKyzzItemzgt.setText("问答题：尚未答题");
                    }

                } else {
                    // Only the kgt line is used here, and it carries whichever part has data.
                    holder.mParKyzzItemzgt.setVisibility(android.view.View.GONE);
                    holder.mParKyzzItemkgt.setVisibility(android.view.View.VISIBLE);

                    if((tjMap.containsKey("sum") && !tjMap.get("sum").equals(0) && !tjMap.get("sum").equals("0")) || (tjMap.containsKey("ydwdt") && !tjMap.get("ydwdt").equals(0) && !tjMap.get("ydwdt").equals("0"))) {
                        // With no objective questions, the kgt line carries the question stats
                        // instead; for example, kgcount "0" with ydwdt 1 shows the answered count
                        // there.
                        if(!tjMap.containsKey("kgcount") || tjMap.get("kgcount").equals(0) || tjMap.get("kgcount").equals("0")){
                            holder.mParKyzzItemkgt.setText(Html.fromHtml("问答题：已答" + tjMap.get("ydwdt") + "题&nbsp;&nbsp;&nbsp;&nbsp;未答<font color=\"#f95307\">" + tjMap.get("wdwdt") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;共" + tjMap.get("wdcount") + "题"));

                        }else{
                            holder.mParKyzzItemkgt.setText(Html.fromHtml("客观题：对" + tjMap.get("zqts") + "题&nbsp;&nbsp;&nbsp;&nbsp;错<font color=\"#f95307\">" + tjMap.get("cwts") + "</font>题&nbsp;&nbsp;&nbsp;&nbsp;正确率" + tjMap.get("rightper") + "%"));
                        }
                    }else{
                        // Neither sum nor ydwdt is non-zero, so nothing has been answered yet.
                        holder.mParKyzzItemkgt.setText("答题情况：尚未答题");
                    }
                }
            }
        }
        catch (Exception ex){
            // Both stats lines are hidden whatever the failure. When tjMap exists, the date keeps
            // the state it had at the moment of failure, since it may already have been set.
            ex.printStackTrace();

            holder.mParKyzzItemzgt.setVisibility(android.view.View.GONE);
            holder.mParKyzzItemkgt.setVisibility(android.view.View.GONE);
            if (tjMap == null && holder.mParKyzzItemTime != null) {
                holder.mParKyzzItemTime.setVisibility(android.view.View.GONE);
            }
        }

        // Each bind replaces the old listener, and the final position it captures is the row now
        // shown, so a recycled view opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // App.bjid is set before the activity starts; WendtDetailActivity later reads it
                // when it requests a question.
                App.bjid = courseItems.get(position).get("bjid").toString();
                IntentUtil.start_activity(activity,
                        CourseInfoActivity.class,
                        new BasicNameValuePair("kcid", courseItems
                                .get(position).get("id").toString()),
                        new BasicNameValuePair("bjid", courseItems
                                .get(position).get("bjid").toString()),
                        new BasicNameValuePair("kcmc", courseItems
                                .get(position).get("title").toString()),
                        new BasicNameValuePair("bjid", courseItems
                                .get(position).get("bjid").toString()));
            }
        });

        return convertView;
    }

    /**
     * Cached child views of one row. getView null-checks the name, test name and date views, and
     * selectBackground null-checks the background layout.
     */
    public static class ViewHolder {

        TextView mParKyzzItemClassName;
        TextView mParKyzzItemClassNum;
        TextView mParKyzzItemTime;
        TextView mParKyzzItemkgt;
        TextView mParKyzzItemzgt;
        LinearLayout mClassNameTitleImg;

    }

    /**
     * 选择背景
     *
     * @param holder
     */
    private void selectBackground(ViewHolder holder) {

        // Chooses a drawable by exact match on the subject name in xkname, and a null or unlisted
        // name gets dingyi. For example, "数学" gives shuxue.
        if (holder.mClassNameTitleImg != null) {
            if (map.get("xkname") != null) {
                String xkname = (String) map.get("xkname");
                if (xkname.equals("语文")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.yuwen);
                } else if (xkname.equals("历史")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.lishi);

                } else if (xkname.equals("数学")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.shuxue);

                } else if (xkname.equals("物理")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.wuli);

                } else if (xkname.equals("化学")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.huaxue);

                } else if (xkname.equals("英语")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.yingyu);

                } else if (xkname.equals("生物")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.shengwu);

                } else if (xkname.equals("安全教育")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.anquanjiaoyu);

                } else if (xkname.equals("地理")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.dili);

                } else if (xkname.equals("国学")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.guoxue);

                } else if (xkname.equals("科学")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.kexue);

                } else if (xkname.equals("美术")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.meishu);

                } else if (xkname.equals("品德与生活")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.pindeyushenghuo);

                } else if (xkname.equals("思想政治")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.sixiangzhengzhi);

                } else if (xkname.equals("体育与健康")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.tiyuyujiankang);

                } else if (xkname.equals("通用技术")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.tongyongjishu);

                } else if (xkname.equals("网络技术")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.wangluojishu);

                } else if (xkname.equals("心理健康")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.xinlijiankang);

                } else if (xkname.equals("国学")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.guoxue);

                } else if (xkname.equals("思想品德")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.sixiangpinde);

                } else if (xkname.equals("信息技术")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.xinxijishu);

                } else if (xkname.equals("音乐")) {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.yinyue);

                } else {
                    holder.mClassNameTitleImg.setBackgroundResource(R.drawable.dingyi);

                }
            } else {

                holder.mClassNameTitleImg.setBackgroundResource(R.drawable.dingyi);
            }
        }
    }


    public void addItem(ArrayList<Map<String, Object>> item) {
        // Each map is appended to the shared list, then a single notifyDataSetChanged redraws the
        // list once rather than once per item.
        for(int i = 0; i < item.size(); i++) {
            courseItems.add(item.get(i));
        }

        notifyDataSetChanged();
    }
}
