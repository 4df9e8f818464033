// Stand-in for the wkvideoplayer control bar: play/pause, the format name, page switch (expand/shrink) and close.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the wkvideoplayer control bar, this one is a row of plain text buttons, with no seek bar
 * and no play-time display.
 */
public class MediaController extends LinearLayout {
    public enum PageType { EXPAND, SHRINK }

    interface Control {
        void onPlayTurn();

        void onPageTurn();

        void onClose();
    }

    private final TextView play;
    private final TextView format;
    private final TextView page;

    public MediaController(Context context, final Control control) {
        super(context);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER_VERTICAL);
        play = button(context, "暂停", new OnClickListener() {
            @Override
            public void onClick(View v) {
                control.onPlayTurn();
            }
        });
        format = button(context, "", null);
        page = button(context, "全屏", new OnClickListener() {
            @Override
            public void onClick(View v) {
                control.onPageTurn();
            }
        });
        button(context, "关闭", new OnClickListener() {
            @Override
            public void onClick(View v) {
                control.onClose();
            }
        });
    }

    private TextView button(Context context, String text, OnClickListener listener) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setPadding(20, 10, 20, 10);
        b.setOnClickListener(listener);
        addView(b);
        return b;
    }

    void setPlaying(boolean playing) {
        play.setText(playing ? "暂停" : "播放");
    }

    void setFormatName(String name) {
        format.setText(name);
    }

    void setPageType(PageType type) {
        page.setText(type == PageType.EXPAND ? "小屏" : "全屏");
    }
}
