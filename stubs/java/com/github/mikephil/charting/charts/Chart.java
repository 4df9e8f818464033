// Stand-in for the old MPAndroidChart chart base.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.List;

/**
 * A plain View keeping the data and settings it is given and drawing them simply (legend, description;
 * subclasses draw the data).
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected String description = "Description";
    protected boolean drawYValues = true;
    protected boolean drawXLabels = true;
    protected boolean drawYLabels = true;
    protected boolean drawLegend = true;
    protected boolean touchEnabled = true;
    protected boolean highlightEnabled = true;
    protected Highlight[] highlights;
    protected MarkerView markerView;
    protected final Legend legend = new Legend();
    protected final XLabels xLabels = new XLabels();
    protected final YLabels yLabels = new YLabels();
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final float density;
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        valuePaint.setTextSize(9f * density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setDrawYValues(boolean draw) {
        drawYValues = draw;
    }

    public void setDrawXLabels(boolean draw) {
        drawXLabels = draw;
    }

    public void setDrawYLabels(boolean draw) {
        drawYLabels = draw;
    }

    public void setDrawLegend(boolean draw) {
        drawLegend = draw;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void highlightValues(Highlight[] values) {
        highlights = values;
        invalidate();
    }

    /**
     * Only RadarChart draws the marker in this stub; in MPAndroidChart the base chart draws the
     * marker over the highlighted values on every chart type.
     */
    public void setMarkerView(MarkerView marker) {
        markerView = marker;
    }

    public void setValueTypeface(Typeface tf) {
        valuePaint.setTypeface(tf);
    }

    public void setValueTextSize(float size) {
        valuePaint.setTextSize(size * density);
    }

    public Legend getLegend() {
        return legend;
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public void animateX(int millis) {
        animate(millis, true, false);
    }

    public void animateY(int millis) {
        animate(millis, false, true);
    }

    public void animateXY(int millisX, int millisY) {
        animate(millisX, true, false);
        animate(millisY, false, true);
    }

    private void animate(int millis, final boolean x, final boolean y) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float phase = (Float) a.getAnimatedValue();
                if (x) {
                    phaseX = phase;
                }
                if (y) {
                    phaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
    }

    protected float dp(float v) {
        return v * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        RectF area = new RectF(dp(10), dp(10), getWidth() - dp(10), getHeight() - dp(10));
        if (drawLegend) {
            legend.apply(labelPaint, density);
            if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER) {
                float widest = 0;
                for (String label : legendLabels()) {
                    widest = Math.max(widest, labelPaint.measureText(label == null ? "" : label));
                }
                area.right -= widest + dp(legend.getFormSize() + legend.getXEntrySpace() * 2);
            } else {
                area.bottom -= labelPaint.getTextSize() + dp(legend.getYEntrySpace());
            }
            drawLegend(canvas, area);
        }
        drawChart(canvas, area);
        if (description != null && description.length() > 0) {
            labelPaint.setColor(Color.BLACK);
            labelPaint.setTextSize(dp(9));
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(10), getHeight() - dp(10), labelPaint);
            labelPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /** Draws the data inside area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The legend's labels, one per colour of legendColor. */
    protected abstract List<String> legendLabels();

    protected abstract int legendColor(int index);

    private void drawLegend(Canvas canvas, RectF area) {
        List<String> labels = legendLabels();
        float form = dp(legend.getFormSize());
        float text = labelPaint.getTextSize();
        float lineHeight = Math.max(form, text) + dp(legend.getYEntrySpace());
        boolean right = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER;
        float width = 0;
        for (String label : labels) {
            width += form + dp(legend.getXEntrySpace()) + labelPaint.measureText(label == null ? "" : label) + dp(legend.getXEntrySpace());
        }
        float x = right ? area.right + dp(legend.getXEntrySpace())
                : legend.getPosition() == Legend.LegendPosition.BELOW_CHART_CENTER ? area.centerX() - width / 2
                : legend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT ? area.right - width : area.left;
        float y = right ? area.centerY() - lineHeight * labels.size() / 2 + text : getHeight() - dp(10);
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(legendColor(i));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, y - text / 2 - dp(1), x + form, y - text / 2 + dp(1), renderPaint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, renderPaint);
            }
            legend.apply(labelPaint, density);
            canvas.drawText(label, x + form + dp(legend.getXEntrySpace()), y, labelPaint);
            if (right) {
                y += lineHeight;
            } else {
                x += form + labelPaint.measureText(label) + dp(legend.getXEntrySpace()) * 2;
            }
        }
    }

    protected String format(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }
}
