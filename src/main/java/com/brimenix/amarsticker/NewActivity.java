/*
 * Shows a swipe-to-refresh list of stickers loaded from the server: the full new list, or the
 * search results for the text in the field. A tap on a row shares that sticker. The first load, a
 * swipe and the search icon all go through searchAuto. searchAuto rebuilds myStickerModels, which
 * is the list the adapter was built on, from the reply's "stickers" array and then notifies the
 * adapter. The back key is passed to the parent activity.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.brimenix.amarsticker.newsystem.AllApi;
import com.brimenix.amarsticker.newsystem.AllVolleyInterfaces;
import com.brimenix.amarsticker.newsystem.MyStickerModel;
import com.brimenix.amarsticker.newsystem.MyVolleyRequests;
import com.brimenix.amarsticker.newsystem.StickerRecyclerAdapter;
import com.brimenix.amarsticker.utils.ShareSticker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * New tab: the server's new stickers, or those whose title matches the search field.
 */
public class NewActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

	public static int loadcounter;

	EditText search_edittext;
	ImageView search_image;
	RecyclerView recyclerViewNew;
	SwipeRefreshLayout swipeRefreshLayoutNew;
	StickerRecyclerAdapter stickerRecyclerAdapter;
	/**
	 * The adapter holds this same list instance, so it is cleared and refilled in place and never
	 * replaced; a new list would leave the adapter showing the old rows.
	 */
	List<MyStickerModel> myStickerModels = new ArrayList<MyStickerModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new);

		search_edittext = findViewById(R.id.search_edittext);
		search_image = findViewById(R.id.search_image);
		recyclerViewNew = findViewById(R.id.recyclerViewNew);
		swipeRefreshLayoutNew = findViewById(R.id.swipeRefreshLayoutNew);

		recyclerViewNew.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		stickerRecyclerAdapter = new StickerRecyclerAdapter(NewActivity.this, myStickerModels);
		recyclerViewNew.setAdapter(stickerRecyclerAdapter);
		stickerRecyclerAdapter.setClickListener(new StickerRecyclerAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes myStickerModels directly, which matches the rows because
				// the adapter shows this same list. The HD URL is the base constant plus the
				// physical file name, and the product ID becomes the log's content id under the
				// menu "New".
				MyStickerModel sm = myStickerModels.get(position);
				ShareSticker.shareStickerFromUrl(NewActivity.this, AllApi.STICKER_URL_HD_FILE + sm.getPhysicalFileName(),
						sm.getProductID(), sm.getContentTitle(), "New");
			}
		});

		swipeRefreshLayoutNew.setOnRefreshListener(this);
		search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchAuto();
			}
		});

		// Posting the first load to the refresh layout runs it after onCreate returns, once the
		// view is in the window, so the spinner that searchAuto turns on can be shown.
		swipeRefreshLayoutNew.post(new Runnable() {
			@Override
			public void run() {
				searchAuto();
			}
		});
	}

	@Override
	public void onRefresh() {
		searchAuto();
	}

	/**
	 * Loads the list again, searching when the field holds text (spaces become underscores, as in
	 * the titles).
	 */
	public void searchAuto() {
		// The spinner stays on until one of the two callbacks turns it off.
		swipeRefreshLayoutNew.setRefreshing(true);
		// For example, "  cute cat " trims to "cute cat" and becomes "cute_cat". Only plain space
		// characters are replaced. A field holding only spaces trims to "" and so loads the
		// unfiltered list.
		String searchText = search_edittext.getText().toString().trim().replaceAll(" ", "_");
		String url = searchText.equals("") ? AllApi.NEW_STICKERS : AllApi.SEARCH_NEW_STICKERS + searchText;

		MyVolleyRequests.getAllStickers(NewActivity.this, Request.Method.GET, url, new AllVolleyInterfaces.ResponseString() {
			@Override
			public void getResponse(String response) {
				swipeRefreshLayoutNew.setRefreshing(false);
				// The list is cleared before parsing. A malformed reply leaves it empty, or
				// holding only the items read before the failure, and the adapter is still
				// notified below.
				myStickerModels.clear();
				try {
					// Each item needs all nine keys, because getString throws on a missing one;
					// that ends the loop and keeps only the items added before it.
					JSONArray stickers = new JSONObject(response).getJSONArray("stickers");
					for (int i = 0; i < stickers.length(); i++) {
						JSONObject s = stickers.getJSONObject(i);
						myStickerModels.add(new MyStickerModel(s.getString(AllApi.NEW_RESP_GRAPHICS_CODE),
								s.getString(AllApi.NEW_RESP_CONTENT_TITLE), s.getString(AllApi.NEW_RESP_CONTENT_TYPE),
								s.getString(AllApi.NEW_RESP_PHYSICAL_FILE_NAME), s.getString(AllApi.NEW_RESP_PHYSICAL_PREVIEW_URL),
								s.getString(AllApi.NEW_RESP_CHARGE_TYPE), s.getString(AllApi.NEW_RESP_LIKE),
								s.getString(AllApi.NEW_RESP_PRODUCT_ID), s.getString(AllApi.NEW_RESP_PREVIEW_URL_TRANSPARENT)));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				stickerRecyclerAdapter.notifyDataSetChanged();
			}

			@Override
			public void getResponseErr(String error) {
				// On an error the list and the adapter are left as they were; only the spinner is
				// stopped.
				swipeRefreshLayoutNew.setRefreshing(false);
				Log.d("NewActivity", "getResponseErr: " + error);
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
