// Stand-in for the old MPAndroidChart text settings shared by labels and legend (size in dp).
package com.github.mikephil.charting.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public abstract class LabelBase {
    private Typeface typeface;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Puts these settings on paint; density turns dp into pixels. */
    public void apply(Paint paint, float density) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * density);
        paint.setColor(textColor);
    }
}
