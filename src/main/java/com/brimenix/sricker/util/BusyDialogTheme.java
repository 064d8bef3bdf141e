/*
 * The same busy-indicator wrapper as BusyDialog, but it inflates custom_progress_dialog_theme
 * instead. It is built the same way, shown with show() and closed with dismis(), which cancels the
 * dialog.
 */
package com.brimenix.sricker.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.brimenix.amarsticker.R;

public class BusyDialogTheme {
	private final Dialog dialog;
	private TextView busyText;

	public BusyDialogTheme(final Context c, final boolean cancel, String text) {
		this.dialog = new Dialog(c, android.R.style.Theme_Translucent);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.custom_progress_dialog_theme);
		this.dialog.setCancelable(cancel);
		this.busyText = this.dialog.findViewById(R.id.busytextview);
		// "" + text turns a null argument into the shown word "null".
		this.busyText.setText("" + text);
	}

	/**
	 * Without a text argument busyText is never looked up, so the themed layout's own label text
	 * is shown unchanged.
	 */
	public BusyDialogTheme(final Context c, final boolean cancel) {
		this.dialog = new Dialog(c, android.R.style.Theme_Translucent);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.custom_progress_dialog_theme);
		this.dialog.setCancelable(cancel);
	}

	public void show() {
		this.dialog.show();
	}

	public void dismis() {
		this.dialog.cancel();
	}
}
