// Stand-in for the old MPAndroidChart line chart: plain lines with point circles in the data set colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        boolean values = drawValues();
        for (LineDataSet set : mData.getDataSets()) {
            int shown = Math.round(set.getYVals().size() * phaseX);
            if (shown == 0) {
                continue;
            }
            Path path = new Path();
            // Always straight segments, even for a data set told to draw cubic; MPAndroidChart
            // draws such a set as curves.
            for (int j = 0; j < shown; j++) {
                Entry e = set.getYVals().get(j);
                if (j == 0) {
                    path.moveTo(xPos(e.getXIndex()), yPos(e.getVal()));
                } else {
                    path.lineTo(xPos(e.getXIndex()), yPos(e.getVal()));
                }
            }
            if (set.isDrawFilled()) {
                Path fill = new Path(path);
                fill.lineTo(xPos(set.getYVals().get(shown - 1).getXIndex()), baseline());
                fill.lineTo(xPos(set.getYVals().get(0).getXIndex()), baseline());
                fill.close();
                renderPaint.setStyle(Paint.Style.FILL);
                renderPaint.setColor(set.getFillColor());
                renderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, renderPaint);
            }
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setStrokeWidth(dp(set.getLineWidth()));
            // The whole line takes the set's first colour; MPAndroidChart colours each segment
            // separately when a set has several colours.
            renderPaint.setColor(set.getColor(0));
            canvas.drawPath(path, renderPaint);
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(set.getCircleColor());
            for (int j = 0; j < shown; j++) {
                Entry e = set.getYVals().get(j);
                canvas.drawCircle(xPos(e.getXIndex()), yPos(e.getVal()), dp(set.getCircleSize()), renderPaint);
                if (values) {
                    canvas.drawText(format(e.getVal()), xPos(e.getXIndex()), yPos(e.getVal()) - dp(set.getCircleSize() + 3), valuePaint);
                }
            }
        }
    }
}
