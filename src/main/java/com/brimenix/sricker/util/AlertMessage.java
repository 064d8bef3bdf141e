package com.brimenix.sricker.util;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessage {

	/**
	 * Shows the title and message with an OK button that only closes the dialog.
	 */
	public static void showErrorMessage(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}
}
