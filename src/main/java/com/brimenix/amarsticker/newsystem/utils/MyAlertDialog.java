package com.brimenix.amarsticker.newsystem.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brimenix.amarsticker.R;

public class MyAlertDialog {

    private final Activity activity;

    public MyAlertDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the image under its title; Share calls ok(), Cancel calls cancel().
     */
    public void showNewLocalImageShareAlert(String title, Bitmap bitmap, final AlertEvent alertEvent) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(imageView)
                .setPositiveButton("Share", (dialog, which) -> alertEvent.ok())
                .setNegativeButton("Cancel", (dialog, which) -> alertEvent.cancel())
                .show();
    }

    /**
     * Stay calls cancel(). Exit calls ok(), then finishes the activity and ends the process, like
     * the other exit prompts of the app.
     */
    public void showNewExitAlert(final AlertEvent alertEvent) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_app)
                .setNegativeButton(R.string.stay, (dialog, which) -> alertEvent.cancel())
                .setPositiveButton(R.string.exit, (dialog, which) -> {
                    alertEvent.ok();
                    activity.finish();
                    System.exit(0);
                })
                .show();
    }

    public interface AlertEvent {
        void ok();

        void cancel();
    }
}
