/*
 * Supplies rows for a list in a dialog, one row for each entry in names, each with a text and an
 * optional image from the parallel imageDrawables array. getCount follows names alone, so an
 * imageDrawables array, when given, must be at least as long as names. A null array or a -1 entry
 * hides a row's image.
 */
package cn.com.valvovel.par.home.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valvovel.par.R;

/**
 * 自定义Dialog单选Item布局
 */
public class DialogListViewAdapter extends BaseAdapter {
    //上下文
    Context context;
    //名称
    String[] names;
    //图片
    int[] imageDrawables;
    /**
     * Created once in the constructor, and only when context is non-null. getView uses it to
     * inflate new rows.
     */
    LayoutInflater inflater;
    public DialogListViewAdapter(Context context, String[] names, int[] imageDrawables) {
        super();
        this.context = context;
        this.names = names;
        this.imageDrawables = imageDrawables;
        if (null != context) {
            this.inflater = LayoutInflater.from(context);
        }
    }
    @Override
    public int getCount() {
        // A null names array yields an empty list rather than an error.
        return (null != names) ? names.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if names changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; its text, image and the image's visibility are reset.
        if (null == convertView) {
            // Inflated with a null parent, so the row root's layout params are not applied from a
            // parent.
            convertView = inflater.inflate(R.layout.new_dialog_item_text_and_image, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_text);
        name.setText(this.names[position]);
        ImageView image = (ImageView) convertView.findViewById(R.id.item_image);
        if (null != imageDrawables) {
            // For example, with entries {someId, -1}, row 0 shows its image and row 1 hides it.
            if (-1 != imageDrawables[position]) {
                image.setVisibility(View.VISIBLE);
                image.setBackgroundResource(imageDrawables[position]);
            }else{
                image.setVisibility(View.GONE);
            }
        }else{
            image.setVisibility(View.GONE);
        }
        return convertView;
    }
}
