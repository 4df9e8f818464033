// Stand-in for the old MPAndroidChart base of bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.XLabels;

import java.util.ArrayList;
import java.util.List;

/**
 * Axes, grid, border and labels drawn plainly; one slot per x label, values rising upward (or downward
 * when inverted).
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<?>>> extends Chart<T> {
    public enum BorderPosition { LEFT, RIGHT, TOP, BOTTOM }

    protected int maxVisibleValueCount = 100;
    /**
     * The zoom, scale and drag settings are only stored, because this stub handles no touches. The
     * library's chart zooms and pans by touch.
     */
    protected boolean pinchZoom;
    protected boolean doubleTapToZoom = true;
    protected boolean scaleEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean drawVerticalGrid = true;
    protected boolean drawHorizontalGrid = true;
    protected boolean drawGridBackground = true;
    protected boolean drawBorder = true;
    protected BorderPosition[] borderPositions = {BorderPosition.BOTTOM};
    protected boolean invertYAxis;
    private float yMin;
    private float yMax;
    private RectF content;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawVerticalGrid(boolean draw) {
        drawVerticalGrid = draw;
    }

    public void setDrawHorizontalGrid(boolean draw) {
        drawHorizontalGrid = draw;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setDrawBorder(boolean draw) {
        drawBorder = draw;
    }

    public void setBorderPositions(BorderPosition[] positions) {
        borderPositions = positions;
    }

    public void setInvertYAxisEnabled(boolean invert) {
        invertYAxis = invert;
    }

    @Override
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<String>();
        for (DataSet<?> set : mData.getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }

    @Override
    protected int legendColor(int index) {
        return mData.getDataSets().get(index).getColor(0);
    }

    /** Centre x of the slot of x index i. */
    protected float xPos(int i) {
        return content.left + (i + 0.5f) * slotWidth();
    }

    protected float slotWidth() {
        return content.width() / Math.max(1, mData.getXVals().size());
    }

    protected float yPos(float value) {
        float share = (value - yMin) / (yMax - yMin) * phaseY;
        return invertYAxis ? content.top + share * content.height() : content.bottom - share * content.height();
    }

    protected float baseline() {
        return yPos(Math.max(yMin, 0f));
    }

    protected boolean drawValues() {
        int count = 0;
        for (DataSet<?> set : mData.getDataSets()) {
            count += set.getYVals().size();
        }
        return drawYValues && count <= maxVisibleValueCount;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        yLabels.apply(labelPaint, density);
        float labelHeight = labelPaint.getTextSize() + dp(4);
        boolean xTop = xLabels.getPosition() == XLabels.XLabelPosition.TOP;
        content = new RectF(area.left + (drawYLabels ? labelPaint.measureText("0000.0") : 0),
                area.top + (drawXLabels && xTop ? labelHeight : dp(6)), area.right,
                area.bottom - (drawXLabels && !xTop ? labelHeight : 0));
        yMin = Math.min(0f, mData.getYMin());
        yMax = mData.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        renderPaint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            renderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, renderPaint);
        }
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.GRAY);
        line.setStrokeWidth(dp(0.5f));
        int count = Math.max(1, yLabels.getLabelCount() - 1);
        for (int i = 0; i <= count; i++) {
            float v = yMin + (yMax - yMin) * i / count;
            float y = invertYAxis ? content.top + content.height() * i / count : content.bottom - content.height() * i / count;
            if (drawHorizontalGrid) {
                canvas.drawLine(content.left, y, content.right, y, line);
            }
            if (drawYLabels && (i < count || yLabels.isDrawTopYLabelEntryEnabled())) {
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(v), content.left - dp(3), y + labelPaint.getTextSize() / 3, labelPaint);
            }
        }
        List<String> xVals = mData.getXVals();
        xLabels.apply(labelPaint, density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float space = labelPaint.measureText("0") * xLabels.getSpaceBetweenLabels();
        float lastEnd = -Float.MAX_VALUE;
        for (int i = 0; i < xVals.size(); i++) {
            float x = xPos(i);
            if (drawVerticalGrid) {
                canvas.drawLine(x, content.top, x, content.bottom, line);
            }
            float w = labelPaint.measureText(xVals.get(i));
            if (drawXLabels && x - w / 2 >= lastEnd + space) {
                canvas.drawText(xVals.get(i), x, xTop ? content.top - dp(4) : content.bottom + labelHeight - dp(4), labelPaint);
                lastEnd = x + w / 2;
            }
        }
        labelPaint.setTextAlign(Paint.Align.LEFT);
        if (drawBorder) {
            line.setColor(Color.BLACK);
            line.setStrokeWidth(dp(1));
            for (BorderPosition p : borderPositions) {
                switch (p) {
                    case LEFT: canvas.drawLine(content.left, content.top, content.left, content.bottom, line); break;
                    case RIGHT: canvas.drawLine(content.right, content.top, content.right, content.bottom, line); break;
                    case TOP: canvas.drawLine(content.left, content.top, content.right, content.top, line); break;
                    default: canvas.drawLine(content.left, content.bottom, content.right, content.bottom, line); break;
                }
            }
        }
        drawData(canvas);
    }

    /** Draws the data sets with xPos/yPos. */
    protected abstract void drawData(Canvas canvas);
}
