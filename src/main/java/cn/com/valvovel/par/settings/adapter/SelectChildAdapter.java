/*
 * Backs a list of children, where each row shows the name with the account in brackets and the
 * class name. It marks the row whose uid equals the child uid stored under "child_uid" plus the
 * logged-in uid.
 */
package cn.com.valvovel.par.settings.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.home.login.bean.Children;

import com.talroro.arad.Arad;

import java.util.List;

/**
 * 选择孩子对话框的列表：姓名（帐号）、班级，当前孩子打勾
 */
public class SelectChildAdapter extends BaseAdapter {

    Activity context;
    LayoutInflater inflater;
    List<Children> items;

    public SelectChildAdapter(Activity context, List<Children> items) {
        super();
        this.context = context;
        this.items = items;
        if (context != null) {
            this.inflater = context.getLayoutInflater();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        if (convertView == null) {
            // Rows are recycled, so every field below is set on each call, including hiding the
            // mark again.
            convertView = inflater.inflate(R.layout.child_manage_item, null);
        }
        Children child = items.get(position);
        View tag = convertView.findViewById(R.id.ll_tag_select);
        String current = Arad.preferences.getString("child_uid" + Arad.preferences.getString("uid"));
        // A child with a null uid is never marked.
        tag.setVisibility(child.getUid() != null && child.getUid().equals(current) ? View.VISIBLE : View.GONE);

        TextView name = (TextView) convertView.findViewById(R.id.child_name);
        name.setText(child.getRealname() + " (" + child.getUsername() + ")");
        TextView clazz = (TextView) convertView.findViewById(R.id.child_card);
        // Both null and empty class names show the placeholder.
        clazz.setText(TextUtils.isEmpty(child.getBjmc()) ? "暂无班级信息" : child.getBjmc());
        return convertView;
    }
}
