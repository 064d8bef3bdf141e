/*
 * Loads the theme categories once, in onCreate, and shows them in a ListView. The reply is given
 * to ThemeListParser, and the adapter, which was built from the context alone, is then notified to
 * redraw. There is no refresh or retry.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.volley.Request;
import com.brimenix.amarsticker.newsystem.AllApi;
import com.brimenix.amarsticker.newsystem.AllVolleyInterfaces;
import com.brimenix.amarsticker.newsystem.MyVolleyRequests;
import com.brimenix.sricker.customadapter.ThemeListAdapter;
import com.brimenix.sricker.parser.ThemeListParser;

/**
 * Theme tab: the theme categories; ThemeListAdapter opens a tapped one in ThemeDetailActivity.
 */
public class ThemeActivity extends Activity {

	ListView listViewTheme;
	ThemeListAdapter themeListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);

		listViewTheme = findViewById(R.id.listViewTheme);
		themeListAdapter = new ThemeListAdapter(ThemeActivity.this);
		listViewTheme.setAdapter(themeListAdapter);

		MyVolleyRequests.getAllStickers(ThemeActivity.this, Request.Method.GET, AllApi.STICKER_THEME_LIST, new AllVolleyInterfaces.ResponseString() {
			@Override
			public void getResponse(String response) {
				try {
					// A parse failure is only printed. The adapter is notified anyway, so whatever
					// was stored before the failure is shown.
					ThemeListParser.connect(ThemeActivity.this, response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				themeListAdapter.notifyDataSetChanged();
			}

			@Override
			public void getResponseErr(String error) {
				// After an error the list stays as it was until the activity is created again.
				Log.d("ThemeActivity", "getResponseErr: " + error);
			}
		});
	}

	/** Back goes to the main screen (the tab host), which asks stay or exit. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This needs the activity to run embedded in a host, because getParent() returns null for
		// a stand-alone activity.
		return keyCode == KeyEvent.KEYCODE_BACK ? getParent().onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}
}
