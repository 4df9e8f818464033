/*
 * Shows the attachments handed over in the intent as a list of their names, and opens the tapped
 * one in the homework detail screen. onCreate sets up the toolbar's back button, reads the list,
 * binds it to the ListView and then registers the click handler. The same list object backs both
 * the adapter and the click lookup, so a row position maps straight to its entry.
 */
package cn.com.valvovel.par.academic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.MyBaseActivity;
import cn.com.valvovel.par.utils.IntentUtil;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 作业附件列表
 * Lists the "attach" items of a homework (extra fjInfo). Each item carries name (file name with
 * its extension), url, ios_url and convert_status; a tap opens the file in HomeworkDetailActivity
 * under tag 4.
 */
public class FujianActivity extends MyBaseActivity {

    /**
     * The attachment list from the intent; after onCreate it is never null, because a missing
     * extra is replaced by an empty list.
     */
    private ArrayList<Map<String, String>> fjInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fujian_activity);
        ImageView toolbarLeftBtn = (ImageView) findViewById(R.id.toolbar_leftbtn);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        ListView lvFujian = (ListView) findViewById(R.id.fujian_list);
        toolbarTitle.setText("附件");
        toolbarLeftBtn.setVisibility(View.VISIBLE);
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain finish, so the screen closes without the push_right transition that
                // defaultFinish adds.
                finish();
            }
        });

        // The caller puts a serialized ArrayList of maps under "fjInfo"; nothing here checks the
        // element type.
        fjInfo = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("fjInfo");
        if (fjInfo == null) {
            fjInfo = new ArrayList<Map<String, String>>();
        }
        // Only the "name" key is bound, into the fujian_name text view; the other keys stay in the
        // map for the click.
        lvFujian.setAdapter(new SimpleAdapter(this, fjInfo, R.layout.fujian_list_item,
                new String[]{"name"}, new int[]{R.id.fujian_name}));
        lvFujian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes fjInfo directly; map.get returns null for any key an entry
                // lacks, and that null is passed on as the value.
                Map<String, String> map = fjInfo.get(position);
                // HomeworkDetailActivity takes the file type from the name given as zymc.
                IntentUtil.start_activity(FujianActivity.this, HomeworkDetailActivity.class,
                        new BasicNameValuePair("tag", "4"),
                        new BasicNameValuePair("zymc", map.get("name")),
                        new BasicNameValuePair("url", map.get("url")),
                        new BasicNameValuePair("ios_url", map.get("ios_url")),
                        new BasicNameValuePair("convert_status", map.get("convert_status")));
            }
        });
    }
}
