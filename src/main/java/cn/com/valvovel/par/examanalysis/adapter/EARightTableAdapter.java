/*
 * Supplies the right-hand score table as a single grid of seven rows, with one column per subject,
 * filled in row-major order. For each cell, position / kmCount picks the row and position %
 * kmCount picks the subject map. Row 0 shows the subject name on a cycling colour and row 1 shows
 * the child's score, coloured by "status". Rows 2 to 5 show the class average, the highest score,
 * the lowest score and the grade's highest score, using "-" for empty values, and row 6 holds a
 * fixed 查看 label. The background alternates by row.
 */
package cn.com.valvovel.par.examanalysis.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.Colors;

import java.util.List;
import java.util.Map;

/**
 * 自定义右表gridview的适配器
 * 
 */
public class EARightTableAdapter extends BaseAdapter
{
    Activity context;

    List<Map<String, String>> items;

    /**
     * Taken once in the constructor, so items must be non-null there and its size must not change
     * while the grid uses this adapter.
     */
    int kmCount;// 科目总数

    public EARightTableAdapter(Activity context,
            List<Map<String, String>> items)
    {
        this.context = context;
        this.items = items;
        kmCount = items.size();// 科目总数
    }

    @Override
    public int getCount()
    {
        // Seven rows per subject; for example, 3 subjects give 21 cells.
        return (items != null ? items.size() * 7 : 0);
    }

    @Override
    public Object getItem(int position)
    {
        // Every cell in a column returns the same subject map.
        return items.get(position % kmCount);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        // Holder pattern: the text view is looked up only when a cell is first inflated.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.parent_sa_right_gridview_item, null, false);

            holder.tvRight = (TextView) convertView
                    .findViewById(R.id.right_text_content);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.tvRight != null)
        {
            // Example: with kmCount 4, position 9 gives row 9/4 = 2 (class average) and subject
            // 9%4 = 1.
            Map<String, String> map = items.get(position % kmCount);
            switch (position / kmCount)
            {
                case 0:// 科目名称
                    // Header cells have positions 0 to kmCount-1, so the colour cycles every nine
                    // subjects; the tenth subject reuses the first subject's colour.
                    holder.tvRight
                            .setBackgroundColor(Colors.colors[position % 9]);
                    holder.tvRight.setTextColor(context.getResources().getColor(
                            R.color.white));
                    holder.tvRight.setText(map.get("kmmc"));
                    break;
                case 1:// 考试成绩
                    // Rows 1, 3 and 5 use view_bg and rows 2, 4 and 6 use white, which gives the
                    // striped look.
                    holder.tvRight.setBackgroundResource(R.color.view_bg);
                    // A status of "1" gives green text and anything else gives red; the "status"
                    // key must be present, or equals fails.
                    if (map.get("status").equals("1")) // 成绩低，状态不及格。
                    {
                        holder.tvRight.setTextColor(context.getResources()
                                .getColor(R.color.green_button_normal_color));
                    }
                    else
                    {
                        holder.tvRight.setTextColor(context.getResources()
                                .getColor(R.color.red_button_nomal_color));
                    }
                    // A score that is missing or empty shows "-" so the grid stays aligned.
                    if (map.get("cj") != null && !map.get("cj").equals(""))
                    {
                        holder.tvRight.setText(map.get("cj"));

                    }
                    else
                    {
                        holder.tvRight.setText("-");
                    }
                    break;
                case 2:// 班级平均分
                    holder.tvRight.setBackgroundResource(R.color.white);
                    holder.tvRight.setTextColor(context.getResources().getColor(
                            R.color.dark_gray_text_color));
                    // The same missing-or-empty rule gives "-" for the class average.
                    if (map.get("bjpjf") != null && !map.get("bjpjf").equals(""))
                    {
                        holder.tvRight.setText(map.get("bjpjf"));
                    }
                    else
                    {
                        holder.tvRight.setText("-");
                    }
                    break;
                case 3:// 最高分
                    holder.tvRight.setBackgroundResource(R.color.view_bg);
                    holder.tvRight.setTextColor(context.getResources().getColor(
                            R.color.dark_gray_text_color));
                    // Same rule for the highest score.
                    if (map.get("zgf") != null && !map.get("zgf").equals(""))
                    {
                        holder.tvRight.setText(map.get("zgf"));
                    }
                    else
                    {
                        holder.tvRight.setText("-");
                    }
                    break;
                case 4:// 最底分
                    holder.tvRight.setBackgroundResource(R.color.white);
                    holder.tvRight.setTextColor(context.getResources().getColor(
                            R.color.dark_gray_text_color));
                    // Same rule for the lowest score.
                    if (map.get("zdf") != null && !map.get("zdf").equals(""))
                    {
                        holder.tvRight.setText(map.get("zdf"));
                    }
                    else
                    {
                        holder.tvRight.setText("-");
                    }
                    break;
                case 5:// 年级最高分
                    holder.tvRight.setBackgroundResource(R.color.view_bg);
                    holder.tvRight.setTextColor(context.getResources().getColor(
                            R.color.dark_gray_text_color));
                    // Same rule for the grade's highest score.
                    if (map.get("njzgf") != null && !map.get("njzgf").equals(""))
                    {
                        holder.tvRight.setText(map.get("njzgf"));
                    }
                    else
                    {
                        holder.tvRight.setText("-");
                    }
                    break;
                case 6:// 【查看】、层层式柱形图、趋势图
                    holder.tvRight.setBackgroundResource(R.color.white);
                    holder.tvRight.setTextColor(context.getResources().getColor(
                            R.color.green_button_normal_color));
                    // Only the label is set here; this adapter attaches no click handling to the
                    // cell.
                    holder.tvRight.setText("查看");
                    break;
            }
        }

        return convertView;
    }

    private class ViewHolder
    {
        TextView tvRight;
    }

}
