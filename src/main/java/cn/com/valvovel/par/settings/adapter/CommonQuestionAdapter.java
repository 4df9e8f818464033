/*
 * Backs a list of question rows, each a map read for its "title" and "id" keys, supplying one
 * inflated row per position and opening CommonQuestionDetailActivity with the row's id as qid and
 * its title when the row is tapped. The list passed to the constructor is held as is, and addItem
 * appends later pages to that same list before telling the list view to refresh.
 */
package cn.com.valvovel.par.settings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.settings.activity.CommonQuestionDetailActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class CommonQuestionAdapter extends BaseAdapter {
    Activity context;
    LayoutInflater inflater;
    List<Map<String, String>> items;

    /**
     * The inflater comes from the activity, so a null context leaves it null and getView cannot be
     * used.
     */
    public CommonQuestionAdapter(Activity context, List<Map<String, String>> questionList) {
        this.context = context;
        items = questionList;
        if (context != null) {
            inflater = context.getLayoutInflater();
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

        View view = inflater.inflate(R.layout.stu_common_question_item, null);
        final Map<String, String> map = items.get(position);
        TextView questionTitle = (TextView) view.findViewById(R.id.question_title);
        questionTitle.setText(map.get("title"));
        // The row map is captured final so the click handler reads the same row this view was
        // drawn for, and sends both its id and title to the detail screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qid = map.get("id");
                String title = map.get("title");
                IntentUtil.start_activity(context, CommonQuestionDetailActivity.class, new BasicNameValuePair("qid", qid), new BasicNameValuePair("title", title));
            }
        });
        return view;
    }


    /**
     * Needs a non-null, modifiable items list; a null questionList throws before anything is
     * added.
     */
    public void addItem(List<Map<String, String>> questionList) {//追加列表项
        for (int i = 0; i < questionList.size(); i++) {
            items.add(questionList.get(i));
        }
        this.notifyDataSetChanged();

    }

}
