// Stand-in for the old MPAndroidChart bar chart: plain bars in the data set colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean threeD;
    private boolean drawBarShadow = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This flag is only stored and bars are always drawn flat, whereas the library draws them with
     * a 3D look when it is on.
     */
    public void set3DEnabled(boolean enabled) {
        threeD = enabled;
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = mData.getDataSets().size();
        float barWidth = slotWidth() * 0.7f / Math.max(1, sets);
        boolean values = drawValues();
        renderPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets; s++) {
            BarDataSet set = mData.getDataSets().get(s);
            for (int j = 0; j < set.getYVals().size(); j++) {
                BarEntry e = set.getYVals().get(j);
                float left = xPos(e.getXIndex()) - slotWidth() * 0.35f + s * barWidth;
                if (drawBarShadow) {
                    renderPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, Math.min(yPos(mData.getYMax()), baseline()), left + barWidth, Math.max(yPos(mData.getYMax()), baseline()), renderPaint);
                }
                float top = yPos(e.getVal());
                renderPaint.setColor(set.getColor(j));
                canvas.drawRect(left, Math.min(top, baseline()), left + barWidth, Math.max(top, baseline()), renderPaint);
                if (values) {
                    canvas.drawText(format(e.getVal()), left + barWidth / 2, Math.min(top, baseline()) - dp(3), valuePaint);
                }
            }
        }
    }
}
