/*
 * Shows the top stickers in a ListView, with a search field. searchAuto runs once in onCreate and
 * again on each tap of the search icon. It requests either the full top list or the search URL and
 * parses the reply into the static AllTopList store. The click handler reads from that same store.
 * This class keeps no list of its own; the adapter is built from the context alone and is
 * refreshed by notifyDataSetChanged.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.brimenix.amarsticker.newsystem.AllApi;
import com.brimenix.amarsticker.newsystem.AllVolleyInterfaces;
import com.brimenix.amarsticker.newsystem.MyVolleyRequests;
import com.brimenix.amarsticker.utils.ShareSticker;
import com.brimenix.sricker.customadapter.CustomTabListAdapter;
import com.brimenix.sricker.holder.AllTopList;
import com.brimenix.sricker.model.TopListModel;
import com.brimenix.sricker.parser.TopListParser;

/**
 * Top tab: the server's top stickers, or those whose title matches the search field.
 */
public class TopActivity extends Activity {

	EditText search_edittext;
	ImageView search_image;
	ListView listViewTop;
	CustomTabListAdapter customTabListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top);

		search_edittext = findViewById(R.id.search_edittext);
		search_image = findViewById(R.id.search_image);
		listViewTop = findViewById(R.id.listViewTop);
		customTabListAdapter = new CustomTabListAdapter(TopActivity.this);
		listViewTop.setAdapter(customTabListAdapter);

		listViewTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes AllTopList, so the rows must follow the store's order.
				// The graphics code becomes the log's content id under the menu "Top".
				TopListModel model = AllTopList.getTopList(position);
				ShareSticker.shareStickerFromUrl(TopActivity.this, model.getPhysicalFile(), model.getGraphicsCode(),
						model.getContentTitle(), "Top");
			}
		});

		search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchAuto();
			}
		});
		// The first load runs directly from onCreate, and this screen shows no loading indicator.
		searchAuto();
	}

	/**
	 * Loads the list again; the old rows are dropped when the answer comes, as TopListParser only
	 * appends.
	 */
	public void searchAuto() {
		// For example, "funny dog" becomes "funny_dog". Only plain space characters are replaced,
		// and blank input loads the unfiltered top list.
		String searchText = search_edittext.getText().toString().trim().replaceAll(" ", "_");
		String url = searchText.equals("") ? AllApi.TOP_STICKERS : AllApi.TOP_STICKERS_SEARCH + searchText;

		MyVolleyRequests.getAllStickers(TopActivity.this, Request.Method.GET, url, new AllVolleyInterfaces.ResponseString() {
			@Override
			public void getResponse(String response) {
				// The old rows are cleared only when a reply arrives. They stay visible while the
				// request is pending, and they are kept entirely on an error.
				AllTopList.removeTopList();
				try {
					TopListParser.connect(TopActivity.this, response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The adapter is notified even after a parse failure, so any rows parsed before it
				// are shown.
				customTabListAdapter.notifyDataSetChanged();
			}

			@Override
			public void getResponseErr(String error) {
				Log.d("TopActivity", "getResponseErr: " + error);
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
