/*
 * Builds and shows a dialog from one inflated layout. Builder collects a title, a message, an
 * optional list, an optional custom or wheel view, and up to two buttons. show() fills the layout,
 * hides the parts left unset and displays it. Every list tap and button tap calls the stored
 * listener, if any, and then dismisses the dialog. The cancelable setting controls both the back
 * key and touches outside.
 */
package cn.com.valvovel.par.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valvovel.par.R;
import cn.com.valvovel.par.utils.custom.wheelview.OnWheelChangedListener;
import cn.com.valvovel.par.utils.custom.wheelview.WheelAdapter;
import cn.com.valvovel.par.utils.custom.wheelview.WheelView;

/**
 * 自定义对话框:标题,提示信息,列表,转轮或自定义内容,确定和取消按钮
 */
public class CustomDialog extends android.app.Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Setters return the builder for chaining. Nothing is created until show(), which reads all
	 * fields at that moment.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private CharSequence message;
		private String positiveButtonText;
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private ListAdapter adapter;
		private OnClickListener itemClickListener;
		private View contentView;
		/**
		 * Defaults to true, so the dialog closes on back and on an outside touch unless this is
		 * turned off.
		 */
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		/**
		 * @param title
		 *            为null时不显示标题
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = context.getString(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(String message, boolean isHtml) {
			// With isHtml the text is parsed as HTML; a null message stays null and so hides the
			// message view.
			this.message = isHtml && message != null ? Html.fromHtml(message)
					: message;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			return setPositiveButton(context.getString(positiveButtonText),
					listener);
		}

		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			return setNegativeButton(context.getString(negativeButtonText),
					listener);
		}

		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setItems(int itemsId, OnClickListener listener) {
			return setItems(context.getResources().getStringArray(itemsId),
					listener);
		}

		public Builder setItems(String[] items, OnClickListener listener) {
			return setItems(new ArrayAdapter<String>(context,
					R.layout.custom_dialog_item, items), listener);
		}

		/**
		 * 列表条目点击时以条目索引调用listener,然后关闭对话框
		 */
		public Builder setItems(ListAdapter adapter, OnClickListener listener) {
			this.adapter = adapter;
			this.itemClickListener = listener;
			return this;
		}

		/**
		 * 转轮式选择,当前条目改变时调用onWheelChangedListener
		 */
		public Builder setWheelItems(final String[] items,
				OnWheelChangedListener onWheelChangedListener) {
			WheelView wheelView = new WheelView(context);
			// getItem returns null outside 0..length-1. getMaximumLength is the longest item's
			// character count, so items "A" and "BBB" give 3.
			wheelView.setAdapter(new WheelAdapter() {
				@Override
				public int getItemsCount() {
					return items.length;
				}

				@Override
				public String getItem(int index) {
					return index >= 0 && index < items.length ? items[index]
							: null;
				}

				@Override
				public int getMaximumLength() {
					int max = 0;
					for (String item : items) {
						max = Math.max(max, item.length());
					}
					return max;
				}
			});
			wheelView.addChangingListener(onWheelChangedListener);
			// Replaces any earlier custom view; addView does the same, so only the last of the two
			// calls is shown.
			this.contentView = wheelView;
			return this;
		}

		public Builder addView(View view) {
			this.contentView = view;
			return this;
		}

		public CustomDialog show() {
			final CustomDialog dialog = new CustomDialog(context,
					R.style.customDialog);
			View layout = LayoutInflater.from(context).inflate(
					R.layout.custom_dialog, null);

			TextView tvTitle = (TextView) layout
					.findViewById(R.id.custom_dialog_title);
			// TextUtils.isEmpty hides the title for both null and empty strings.
			if (TextUtils.isEmpty(title)) {
				tvTitle.setVisibility(View.GONE);
			} else {
				tvTitle.setText(title);
			}

			TextView tvMessage = (TextView) layout
					.findViewById(R.id.custom_dialog_message);
			if (TextUtils.isEmpty(message)) {
				tvMessage.setVisibility(View.GONE);
			} else {
				tvMessage.setText(message);
			}

			LinearLayout content = (LinearLayout) layout
					.findViewById(R.id.custom_dialog_content);
			// The list and the custom view go into the same container, list first, so both show
			// when both are set.
			if (adapter != null) {
				ListView listView = new ListView(context);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (itemClickListener != null) {
							itemClickListener.onClick(dialog, position);
						}
						dialog.dismiss();
					}
				});
				content.addView(listView);
			}
			if (contentView != null) {
				content.addView(contentView);
			}

			// 没有设置任何按钮和列表时,只有确定按钮
			if (positiveButtonText == null && negativeButtonText == null
					&& adapter == null) {
				// For example, a message with no buttons and no list gets an OK button, while a
				// list alone gets no buttons, so the button bar is hidden below. The default is
				// written into the builder's field, so it stays for later show() calls.
				positiveButtonText = context.getString(R.string.ok);
			}
			setupButton(dialog,
					(Button) layout.findViewById(R.id.custom_dialog_positive),
					positiveButtonText, positiveButtonClickListener,
					DialogInterface.BUTTON_POSITIVE);
			setupButton(dialog,
					(Button) layout.findViewById(R.id.custom_dialog_negative),
					negativeButtonText, negativeButtonClickListener,
					DialogInterface.BUTTON_NEGATIVE);
			// Checked after the default is filled in, so the bar disappears only when neither
			// button has text.
			if (positiveButtonText == null && negativeButtonText == null) {
				layout.findViewById(R.id.custom_dialog_buttons).setVisibility(
						View.GONE);
			}

			dialog.setContentView(layout);
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.show();
			return dialog;
		}

		/**
		 * 按钮点击时先调用listener,然后关闭对话框
		 */
		private void setupButton(final CustomDialog dialog, Button button,
				String text, final OnClickListener listener, final int which) {
			// A null label hides the button, so its listener is never wired.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null listener still leaves the dismiss below in place.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
		}
	}
}
