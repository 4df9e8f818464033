/*
 * Shows one list row per subject, holding the subject name and a line chart of that subject's
 * trend. The lists xValues and yValues run parallel to items: row i charts xValues.get(i) against
 * yValues.get(i). Each bind wraps the row's LineChart in a new MyLineChart and gives it a colour
 * chosen by position % 9.
 */
package cn.com.valvovel.par.examanalysis.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.Colors;
import cn.com.valvovel.par.utils.custom.chart.MyLineChart;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class EATendencyAdapter extends BaseAdapter
{
    Activity activity;

    List<String> items;

    /**
     * Replaced on every bind, so it only refers to the wrapper of the row bound last.
     */
    MyLineChart myLineChart;
    
    /**
     * Both lists need at least as many entries as items, because getView indexes them by row
     * position.
     */
    List<ArrayList<String>> xValues;
    List<ArrayList<String>> yValues;

    public EATendencyAdapter(Activity activity, List<String> items, List<ArrayList<String>> xValues, List<ArrayList<String>> yValues)
    {
        this.activity = activity;
        this.items = items;
        this.xValues = xValues;
        this.yValues = yValues;
    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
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
        // Holder pattern: the name and chart views are found once per inflated row.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.parent_ea_tendency_item, null, false);

            holder.xkname = (TextView) convertView
                    .findViewById(R.id.ea_tendency_xkname);
            holder.mLineChart = (LineChart) convertView
                    .findViewById(R.id.ea_tendency_line_chart);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.xkname != null)
        {
            holder.xkname.setText(items.get(position));
        }

        if (holder.mLineChart != null)
        {
            // 处理折现图相关
            myLineChart = new MyLineChart(activity, holder.mLineChart);
            // The colour index wraps every nine rows, so row 9 uses the same colour as row 0.
            myLineChart.setEALineChartData(Colors.colors[position%9], xValues.get(position), yValues.get(position));
        }

        
        return convertView;
    } 

    private class ViewHolder
    {
        TextView xkname;
        LineChart mLineChart;
    }

}
