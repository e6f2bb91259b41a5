/*
 * An AlertDialog whose buttons with a listener stay open on click, so the caller decides when to
 * dismiss. addButton registers each button with no framework listener and keeps the real one in a
 * SparseArray keyed by button id. onStart then replaces each button's click handler. The Builder
 * collects title, view, cancelability and up to three buttons, and create adds only the buttons
 * given text.
 */
package com.fentenix.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

public class AppDialog extends AlertDialog {
	/** 按钮的监听：按下后对话框不关闭，由调用方 dismiss()；没有监听的按钮关闭对话框 */
	private final SparseArray<DialogInterface.OnClickListener> buttonListeners = new SparseArray<DialogInterface.OnClickListener>();

	protected AppDialog(Context context) {
		super(context);
	}

	private void addButton(int which, String text, DialogInterface.OnClickListener listener) {
		// The framework is given no listener only so it creates the button; its own handler, which
		// would dismiss on every click, is replaced in onStart.
		setButton(which, text, (DialogInterface.OnClickListener) null);
		buttonListeners.put(which, listener);
	}

	@Override
	protected void onStart() {
		// By onStart the dialog's content, buttons included, exists, so getButton returns them;
		// onStart runs on every show, so the handlers are set again each time.
		super.onStart();
		for (int i = 0; i < buttonListeners.size(); i++) {
			// which and listener are copied into finals for the anonymous handler, and which goes
			// back to the listener so one listener can tell buttons apart.
			final int which = buttonListeners.keyAt(i);
			final DialogInterface.OnClickListener listener = buttonListeners.valueAt(i);
			getButton(which).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener == null) {
						dismiss();
					} else {
						listener.onClick(AppDialog.this, which);
					}
				}
			});
		}
	}

	/** 对话框构造器 */
	public static class Builder {
		private Context context;
		private String title;
		private View view;
		/**
		 * Dialogs can be cancelled unless setCancelable(false) is called before create.
		 */
		private boolean cancelable = true;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private String negativeText;
		private DialogInterface.OnClickListener negativeListener;
		private String neutralText;
		private DialogInterface.OnClickListener neutralListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			neutralText = text;
			neutralListener = listener;
			return this;
		}

		/** 按已设置的内容创建对话框 */
		public AppDialog create() {
			AppDialog dialog = new AppDialog(context);
			dialog.setTitle(title);
			dialog.setView(view);
			dialog.setCancelable(cancelable);
			// 只添加设置过的按钮
			if (positiveText != null) {
				dialog.addButton(BUTTON_POSITIVE, positiveText, positiveListener);
			}
			if (negativeText != null) {
				dialog.addButton(BUTTON_NEGATIVE, negativeText, negativeListener);
			}
			if (neutralText != null) {
				dialog.addButton(BUTTON_NEUTRAL, neutralText, neutralListener);
			}
			return dialog;
		}
	}
}
