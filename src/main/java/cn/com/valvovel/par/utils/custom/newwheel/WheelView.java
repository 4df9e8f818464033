/*
 * Hosts a single CheckNumView column on a three-row strip, under a one-row highlight background
 * placed over the middle row. rowHeight is static and shared with CheckNumView; the constructor
 * loads it from a dimension resource. numberViews exists only after setWheels, so setSelection,
 * getResult and getResultPosition must be called after it.
 */
package cn.com.valvovel.par.utils.custom.newwheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.valvovel.par.R;

public class WheelView extends RelativeLayout {

    /**
     * Static, so every WheelView and CheckNumView shares one value and the last one set applies to
     * all of them.
     */
    static int rowHeight;

    Context context;
    private CheckNumView numberViews;

    public WheelView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        setRowHeight();
    }

    /**
     * 从资源中读取每条目高度
     */
    public void setRowHeight() {
        rowHeight = getResources().getDimensionPixelSize(
                R.dimen.list_item_height);
    }

    /**
     * 设置每目条高度
     */
    public void setRowHeight(int rowHeight) {
        // Layout sizes are read from this value in setWheels and in the CheckNumView constructor,
        // so set it before setWheels for it to affect them.
        WheelView.rowHeight = rowHeight;
    }

    /**
     * 设置当前选中位置
     */
    public void setSelection(int position) {
        numberViews.setPosition(position);
    }

    /**
     * 获取当前选中的文本
     */
    public String getResult() {
        return numberViews.getNumber();

    }

    public int getResultPosition() {
        int position = numberViews.getPosition();
        // Reports 0 as 1, the same row that getNumber maps 0 to.
        if (position == 0) {
            position = 1;
        }
        return position;

    }

    /**
     * 初始化滚轮视图
     */
    @SuppressLint("NewApi")
    public void setWheels(Wheel wheel) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.wheel_select_item_bg);// 聚焦item背景
        LayoutParams lp1 = new LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.height = rowHeight;
        // A top margin of one row places the highlight over the middle of the three-row strip.
        lp1.setMargins(0, rowHeight, 0, 0);
        imageView.setLayoutParams(lp1);
        addView(imageView);

        LinearLayout llayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.height = rowHeight * 3;
        llayout.setOrientation(LinearLayout.HORIZONTAL);
        llayout.setLayoutParams(lp2);

        RelativeLayout rlayout2 = new RelativeLayout(context);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width with a weight makes LinearLayout share out width by weight; as the only
        // weighted child, the column takes all of it.
        lp3.width = 0;
        lp3.weight = 4;

        numberViews = new CheckNumView(context, wheel);
        llayout.addView(numberViews, lp3);
        addView(llayout);
    }


}
