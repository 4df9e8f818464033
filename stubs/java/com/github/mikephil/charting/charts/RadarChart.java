// Stand-in for the old MPAndroidChart radar chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain web with one spoke per x label, a polygon per data set, and the marker view over the entry
 * tapped.
 */
public class RadarChart extends Chart<RadarData> {
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webAlpha = 150;
    private boolean drawUnitsInChart;
    private boolean rotationEnabled = true;
    private float cx;
    private float cy;
    private float radius;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void setDrawUnitsInChart(boolean draw) {
        drawUnitsInChart = draw;
    }

    /**
     * The flag is stored but never read here, so a drag never rotates the web, unlike
     * MPAndroidChart.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<String>();
        for (RadarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }

    @Override
    protected int legendColor(int index) {
        return mData.getDataSets().get(index).getColor(0);
    }

    private float yMax() {
        return mData.getYMax() > 0 ? mData.getYMax() : 1f;
    }

    private PointF point(int xIndex, float value) {
        double a = Math.toRadians(270 + 360.0 * xIndex / Math.max(1, mData.getXVals().size()));
        float r = radius * value / yMax();
        return new PointF(cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        xLabels.apply(labelPaint, density);
        cx = area.centerX();
        cy = area.centerY();
        radius = Math.min(area.width(), area.height()) / 2 - labelPaint.getTextSize() * 2;
        int n = mData.getXVals().size();
        Paint web = new Paint(Paint.ANTI_ALIAS_FLAG);
        web.setStyle(Paint.Style.STROKE);
        web.setColor(Color.GRAY);
        web.setAlpha(webAlpha);
        web.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < n; i++) {
            PointF p = point(i, yMax());
            canvas.drawLine(cx, cy, p.x, p.y, web);
        }
        web.setStrokeWidth(dp(webLineWidthInner));
        int levels = Math.max(1, yLabels.getLabelCount() - 1);
        for (int l = 1; l <= levels; l++) {
            float v = yMax() * l / levels;
            for (int i = 0; i < n; i++) {
                PointF a = point(i, v);
                PointF b = point((i + 1) % n, v);
                canvas.drawLine(a.x, a.y, b.x, b.y, web);
            }
        }
        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; drawXLabels && i < n; i++) {
            PointF p = point(i, yMax() * 1.15f);
            canvas.drawText(mData.getXVals().get(i), p.x, p.y + labelPaint.getTextSize() / 3, labelPaint);
        }
        yLabels.apply(labelPaint, density);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (int l = 0; drawYLabels && l <= levels; l++) {
            if (l < levels || yLabels.isDrawTopYLabelEntryEnabled()) {
                PointF p = point(0, yMax() * l / levels);
                canvas.drawText(format(yMax() * l / levels), p.x + dp(2), p.y, labelPaint);
            }
        }
        for (RadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int j = 0; j < set.getYVals().size(); j++) {
                Entry e = set.getYVals().get(j);
                PointF p = point(e.getXIndex(), e.getVal() * phaseY);
                if (j == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
                if (drawYValues) {
                    canvas.drawText(format(e.getVal()), p.x, p.y - dp(3), valuePaint);
                }
            }
            path.close();
            if (set.isDrawFilled()) {
                renderPaint.setStyle(Paint.Style.FILL);
                renderPaint.setColor(set.getFillColor());
                renderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, renderPaint);
            }
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setStrokeWidth(dp(set.getLineWidth()));
            renderPaint.setColor(set.getColor(0));
            canvas.drawPath(path, renderPaint);
        }
        if (markerView != null && highlights != null) {
            for (Highlight h : highlights) {
                if (h.getDataSetIndex() >= mData.getDataSets().size()) {
                    continue;
                }
                Entry e = mData.getDataSets().get(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex());
                if (e == null) {
                    continue;
                }
                markerView.refreshContent(e, h.getDataSetIndex());
                markerView.measureAndLayout();
                PointF p = point(e.getXIndex(), e.getVal());
                canvas.save();
                canvas.translate(p.x + markerView.getXOffset(), p.y + markerView.getYOffset());
                markerView.draw(canvas);
                canvas.restore();
            }
        }
    }

    /** A tap highlights the first data set's entry on the nearest spoke. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !highlightEnabled || mData == null || mData.getXVals().isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double deg = Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx)) - 270;
            int n = mData.getXVals().size();
            int index = (int) Math.round(((deg % 360 + 360) % 360) / (360.0 / n)) % n;
            highlightValues(new Highlight[]{new Highlight(index, 0)});
        }
        return true;
    }
}
