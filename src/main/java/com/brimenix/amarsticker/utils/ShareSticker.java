/*
 * Shares sticker images through the system chooser and logs each share. shareStickerFromUrl shares
 * an existing local file directly. It downloads an http URL on a new thread and then shares it on
 * the UI thread, and it does nothing for any other input. share sends an ACTION_SEND intent with
 * the file's Uri and posts a "share" log carrying the MSISDN from SplashActivity.
 */
package com.brimenix.amarsticker.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.brimenix.amarsticker.SplashActivity;
import com.brimenix.amarsticker.Utils;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.newsystem.newlogutil.LogItem;
import com.brimenix.amarsticker.newsystem.newlogutil.LogUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

public class ShareSticker {

    /**
     * Shares a local file that exists at once. An http URL is first downloaded off the UI thread
     * into the sticker folder as title + ".png", then shared.
     */
    public static void shareStickerFromUrl(final Activity activity, final String pathOrUrl, final String productId,
                                           final String title, final String menu) {
        // The local check comes first, so a path that exists is shared without using the network.
        if (new File(pathOrUrl).exists()) {
            share(activity, new File(pathOrUrl), productId, title, menu);
        } else if (pathOrUrl.startsWith("http")) {
            new Thread(() -> {
                try {
                    // The title is the file name, so a second sticker with the same title
                    // overwrites the first file.
                    final File file = new File(AppController.getStickerDownloadDirectory() + title + ".png");
                    // The result of mkdirs is ignored. If the folder cannot be made, opening the
                    // output stream throws and the error is only logged.
                    file.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(pathOrUrl).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    Utils.CopyStream(in, out);
                    out.close();
                    in.close();
                    // Control returns to the UI thread before sharing, because share starts an
                    // activity from the given activity.
                    activity.runOnUiThread(() -> share(activity, file, productId, title, menu));
                } catch (Exception e) {
                    // Any download failure is only logged, and the user gets no feedback.
                    Log.i("ShareSticker", "" + e.getMessage());
                }
            }).start();
        }
    }

    private static void share(Activity activity, File file, String productId, String title, String menu) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The chooser only offers the share. The log below is sent as soon as the chooser opens,
        // whether or not the user completes the share.
        activity.startActivity(Intent.createChooser(share, "Share Via"));
        try {
            // The duration is sent empty, and the MSISDN is whatever SplashActivity detected,
            // possibly "" or "ERROR".
            LogUtility.sendLog(activity, LogItem.VERBOSE.APP_NAME, menu, SplashActivity.resultMno_splash, Build.MODEL,
                    Build.MANUFACTURER, "Android", "share", productId, title, "",
                    result -> Log.d("ShareSticker", "logResult: " + result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
