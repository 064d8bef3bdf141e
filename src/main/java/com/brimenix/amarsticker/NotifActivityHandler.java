package com.brimenix.amarsticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a sticker notification: keeps the sticker's image URL and title for StickerTabActivity
 * (download and the share on completion) and opens it with the same extras.
 */
public class NotifActivityHandler extends Activity {

	public static String notificationstickerShare = "", sample_url = "", image_title = "", StickerTitle = "";
	public static boolean notiClick;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent.hasExtra("NotificationImage") && intent.hasExtra("StickerTitle")) {
			sample_url = intent.getStringExtra("NotificationImage");
			image_title = intent.getStringExtra("StickerTitle");
			StickerTitle = image_title.replaceAll("\\u003F", "v"); // the name StickerTabActivity saves the file under
			notificationstickerShare = image_title;
			notiClick = true;
		}

		Intent main_screen_launch = new Intent(NotifActivityHandler.this, StickerTabActivity.class);
		main_screen_launch.putExtras(intent);
		startActivity(main_screen_launch);
		finish();
	}
}
