/*
 * Builds one scrolling column of the wheel: a WheelScrollView three rows tall, filled with the
 * wheel's texts and centred in an inner RelativeLayout. When scrolling stops, the listener snaps
 * the offset to the nearest multiple of WheelView.rowHeight. It then highlights the row at index
 * offset / rowHeight + 1 and stores that index in position, which getNumber maps back to an entry
 * of texts. WheelView.rowHeight must already be set when the constructor runs, because the column
 * height, the first scroll and the snapping all read it.
 */
package cn.com.valvovel.par.utils.custom.newwheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.valvovel.par.R;

import java.util.List;

/**
 *
 * 类描述：Wheel中每个可滚动的列条目自定义控件
 */
public class CheckNumView extends RelativeLayout {

    /**
     * Starts at a value a scroll stop is unlikely to report, so the first stop is treated as a new
     * offset and gets snapped.
     */
    private int currentY = -1000;
    /**
     * Index into sc.textViews; offset (position - 1) * rowHeight pairs with it, and getNumber
     * reads texts at position - 1.
     */
    private int position = 1;// 可以选择的条目
    List<String> texts;

    WheelScrollView sc;

    public CheckNumView(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public CheckNumView(Context context, Wheel wheel) {
        super(context);

        texts = wheel.getTexts();

        RelativeLayout rlayout = new RelativeLayout(context);
        LayoutParams lp = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);// 整体Parent

        rlayout.setGravity(Gravity.CENTER);

        sc = new WheelScrollView(context, texts);// 滚动条

        sc.setVerticalScrollBarEnabled(false);
        sc.setHorizontalScrollBarEnabled(false);
        sc.setOverScrollMode(View.OVER_SCROLL_NEVER);// 去掉头部阴影
        LayoutParams lp3 = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);// 滚动部分

        // The three visible rows match the three-row strip in WheelView, whose highlight covers
        // the middle row.
        lp3.height = WheelView.rowHeight * 3;
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp3.addRule(RelativeLayout.LEFT_OF, 1111);
        // Posting delays the scroll until the view has been attached and laid out; with rowHeight
        // 40 and position 3 it scrolls to 80.
        sc.post(new Runnable() {
            @Override
            public void run() {
                if (position <= 0) {
                    sc.smoothScrollTo(0, WheelView.rowHeight * 0);
                } else {
                    sc.smoothScrollTo(0, (position - 1) * WheelView.rowHeight);
                }
            }
        });

        // Colours row 1 before any scroll event, so one row is highlighted from the start.
        setFocusText(1);
        sc.setOnScrollStopListener(new WheelScrollView.OnScrollStopListener() {
            @Override
            public void onStop(int y) {


                if (y != currentY) {// 滑动停止后自动校正选定item到中央位置
                    // Rounds to the nearest row: with rowHeight 40, y = 65 leaves 25 >= 20 and
                    // snaps to 80 (position 3), while y = 55 leaves 15 and snaps to 40 (position
                    // 2).
                    if (y % WheelView.rowHeight >= WheelView.rowHeight / 2) {
                        y = y + WheelView.rowHeight - y % WheelView.rowHeight;
                        sc.smoothScrollTo(0, y);
                    } else {
                        y = y - y % WheelView.rowHeight;
                        sc.smoothScrollTo(0, y);
                    }

                    // 滚动完毕，选中字体设置为中心聚焦样式
                    setFocusText(y / WheelView.rowHeight + 1);

                }
                // Storing the snapped offset means that if the listener fires again when the
                // correcting scroll ends exactly there, that stop is skipped and not handled
                // twice.
                currentY = y;
            }
        });
        rlayout.addView(sc, lp3);
        addView(rlayout, lp);
    }


    /**
     * 根据实例化后的TextView对象设置选定字体的样式
     */
    private void setFocusText(int position) {
        // Greys the previously highlighted row before colouring the new one; a negative stored
        // position skips the reset.
        if (this.position >= 0) {
            sc.textViews[this.position].setTextColor(getResources().getColor(R.color.gray_text_color));
        }
        sc.textViews[position].setTextColor(Color.parseColor("#4bc7c7"));

        this.position = position;
    }

    public String getNumber() {
        // Positions 0 and 1 both give texts.get(0); for example, position 3 gives texts.get(2).
        return position == 0 ? texts.get(position) : texts.get(position - 1);
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        // Moves the highlight to this row; the posted scroll brings it to the centre.
        setFocusText(position);
    }


}
