package cn.com.valvovel.par.utils.custom.wheelview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 以WheelAdapter提供条目的滚轮,当前条目改变时通知OnWheelChangedListener
 */
public class WheelView extends cn.com.valvovel.par.utils.custom.WheelView {

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private int currentItem = 0;

	public WheelView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOffset(1);
		setOnWheelViewListener(new OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				int oldValue = currentItem;
				currentItem = selectedIndex - 1;
				if (oldValue != currentItem) {
					for (OnWheelChangedListener listener : changingListeners) {
						listener.onChanged(WheelView.this, oldValue, currentItem);
					}
				}
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			list.add(adapter.getItem(i));
		}
		setItems(list);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		if (listener != null) {
			changingListeners.add(listener);
		}
	}
}
