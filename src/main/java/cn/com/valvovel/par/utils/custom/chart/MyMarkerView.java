/*
 * A chart marker that shows the touched entry's value with at most one decimal place.
 */
package cn.com.valvovel.par.utils.custom.chart;

import android.content.Context;
import android.widget.TextView;

import cn.com.valvovel.par.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;

import java.text.DecimalFormat;

/**
 * Marker shown over a touched chart point: the point's value, e.g. 95 or 87.5.
 */
public class MyMarkerView extends MarkerView {

	private TextView tvContent;
	/**
	 * Pattern #.# drops a zero fraction and rounds to one decimal, so 95.0 shows as 95 and 87.46
	 * as 87.5.
	 */
	private DecimalFormat format = new DecimalFormat("#.#");

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		// The layout passed to the constructor must contain tvContent, since refreshContent writes
		// to it.
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	@Override
	public void refreshContent(Entry e, int dataSetIndex) {
		tvContent.setText(format.format(e.getVal()));
	}
}
