// Stand-in for the old MPAndroidChart pie chart: plain slices in the data set colours, a hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private String centerText;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawXValues = true;
    private boolean usePercentValues;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(dp(12));
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawHoleEnabled(boolean draw) {
        drawHole = draw;
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterTextTypeface(Typeface tf) {
        centerPaint.setTypeface(tf);
    }

    public void setDrawXValues(boolean draw) {
        drawXValues = draw;
    }

    public void setUsePercentValues(boolean percent) {
        usePercentValues = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * The flag is stored but never read here, and PieChart has no touch handling, so it neither
     * rotates nor highlights a slice when touched, unlike MPAndroidChart.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected List<String> legendLabels() {
        return mData.getXVals();
    }

    @Override
    protected int legendColor(int index) {
        return mData.getDataSet().getColor(index);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (Entry e : set.getYVals()) {
            total += e.getVal();
        }
        float radius = Math.min(area.width(), area.height()) / 2;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        renderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; total > 0 && j < set.getYVals().size(); j++) {
            Entry e = set.getYVals().get(j);
            float sweep = e.getVal() / total * 360f * phaseX;
            renderPaint.setColor(set.getColor(j));
            canvas.drawArc(circle, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, renderPaint);
            double mid = Math.toRadians(angle + sweep / 2);
            float r = radius * (drawHole ? (1 + holeRadius / 100f) / 2 : 0.7f);
            float tx = cx + (float) Math.cos(mid) * r;
            float ty = cy + (float) Math.sin(mid) * r;
            if (drawYValues) {
                valuePaint.setColor(Color.WHITE);
                canvas.drawText(usePercentValues ? format(e.getVal() / total * 100f) + " %" : format(e.getVal()), tx, ty, valuePaint);
            }
            if (drawXValues && e.getXIndex() < mData.getXVals().size()) {
                canvas.drawText(mData.getXVals().get(e.getXIndex()), tx, ty + valuePaint.getTextSize(), valuePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            renderPaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, renderPaint);
        }
        if (drawCenterText && centerText != null) {
            canvas.drawText(centerText, cx, cy + centerPaint.getTextSize() / 3, centerPaint);
        }
    }
}
