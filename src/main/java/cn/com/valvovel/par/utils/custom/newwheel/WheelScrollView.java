/*
 * One scrollable column of a wheel. The constructor builds a TextView for each text, plus a blank
 * row above and below, each WheelView.rowHeight tall, and exposes them in textViews. Touch events
 * track whether a finger is down. After a release, and after every scroll change while no finger
 * is down, stopChecker polls the position every 50 ms. Once the position holds with no touch, it
 * reports the raw pixel offset to the OnScrollStopListener, which is left to choose and snap to a
 * row.
 */
package cn.com.valvovel.par.utils.custom.newwheel;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valvovel.par.R;

import java.util.List;

/**
 * 类描述：Wheel中可滚动的一列,首尾各有一个空白条目
 */
public class WheelScrollView extends ScrollView {

    /**
     * 0 和 length - 1 为空白条目, 1..texts.size() 为各条目
     */
    public TextView[] textViews;

    private OnScrollStopListener onScrollStopListener;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL; no stop is reported
     * while it is set.
     */
    private boolean touching;
    /**
     * Position seen at the previous check; a match means scrolling has stopped.
     */
    private int lastY;

    private Runnable stopChecker = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(stopChecker, 50);
            } else if (!touching && onScrollStopListener != null) {
                onScrollStopListener.onStop(y);
            }
        }
    };

    public WheelScrollView(Context context, List<String> texts) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Two extra slots hold the blank rows, so an empty list still gives two rows.
        textViews = new TextView[texts.size() + 2];
        for (int i = 0; i < textViews.length; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.gray_text_color));
            // Slot i shows text i - 1; slots 0 and texts.size() + 1 stay blank.
            if (i > 0 && i <= texts.size()) {
                tv.setText(texts.get(i - 1));
            }
            layout.addView(tv, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, WheelView.rowHeight));
            textViews[i] = tv;
        }
        addView(layout);
    }

    public void setOnScrollStopListener(OnScrollStopListener listener) {
        onScrollStopListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            lastY = getScrollY();
            // Removing before posting keeps at most one check pending, so a single stop gives a
            // single onStop call.
            removeCallbacks(stopChecker);
            postDelayed(stopChecker, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 惯性滚动和校正滚动结束时也通知停止位置
        if (!touching) {
            // Restarts the 50 ms wait on every change, so the check runs once a fling, or a snap
            // scroll made by the listener, has gone quiet; a snap therefore reports once more at
            // its new position.
            removeCallbacks(stopChecker);
            postDelayed(stopChecker, 50);
        }
    }

    public interface OnScrollStopListener {
        void onStop(int y);
    }
}
