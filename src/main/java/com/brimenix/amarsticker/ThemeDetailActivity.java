/*
 * Fetches the stickers of one category and shows them. The reply is parsed into the static
 * AllThemeDetailList store, then copied into stickerItems, the list the adapter displays. A tap
 * reads the tapped entry back from the store by position, not from stickerItems, so the store and
 * the list must stay in the same order.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.brimenix.amarsticker.newsystem.AllApi;
import com.brimenix.amarsticker.newsystem.AllVolleyInterfaces;
import com.brimenix.amarsticker.newsystem.MyVolleyRequests;
import com.brimenix.amarsticker.utils.ShareSticker;
import com.brimenix.sricker.apprater.CustomListAdapterNew;
import com.brimenix.sricker.holder.AllThemeDetailList;
import com.brimenix.sricker.model.StickerModel;
import com.brimenix.sricker.model.ThemeDetailListModel;
import com.brimenix.sricker.parser.ThemeDetailListParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers of the theme named by the "catid" extra; a tap shares one.
 */
public class ThemeDetailActivity extends Activity {

	ListView listViewThemeDetail;
	CustomListAdapterNew customListAdapterNew;
	/**
	 * The adapter is handed this list instance, so it is refilled in place on each reply.
	 */
	List<StickerModel> stickerItems = new ArrayList<StickerModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_detail);

		listViewThemeDetail = findViewById(R.id.listViewThemeDetail);
		customListAdapterNew = new CustomListAdapterNew(ThemeDetailActivity.this, getLayoutInflater(), stickerItems);
		listViewThemeDetail.setAdapter(customListAdapterNew);

		listViewThemeDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The store is indexed by the row position, which works because stickerItems is
				// built from the store in the same order. The physical file may be a local path or
				// an http URL; ShareSticker handles both. The graphics code is sent as the content
				// id under the menu "Theme".
				ThemeDetailListModel model = AllThemeDetailList.getThemeDetailList(position);
				ShareSticker.shareStickerFromUrl(ThemeDetailActivity.this, model.getPhysicalFile(), model.getGraphicsCode(),
						model.getContentTitle(), "Theme");
			}
		});

		// A missing extra gives null, and string concatenation then ends the URL in "null".
		String catid = getIntent().getStringExtra("catid");
		MyVolleyRequests.getAllStickers(ThemeDetailActivity.this, Request.Method.GET, AllApi.SEARCH_STICKERS_BY_CATEGORY + catid, new AllVolleyInterfaces.ResponseString() {
			@Override
			public void getResponse(String response) {
				// The store is emptied before parsing, so entries left from an earlier theme are
				// not shown together with this one.
				AllThemeDetailList.removeThemeDetailList();
				try {
					ThemeDetailListParser.connect(ThemeDetailActivity.this, response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The list is rebuilt from the store even when parsing failed partway, so it shows
				// whatever was parsed.
				stickerItems.clear();
				for (ThemeDetailListModel model : AllThemeDetailList.getAllThemeDetailList()) {
					stickerItems.add(new StickerModel(model.getContentTitle(), model.getImage(), model.getChargeType(), model.getLike()));
				}
				customListAdapterNew.notifyDataSetChanged();
			}

			@Override
			public void getResponseErr(String error) {
				// On an error the shown list is left unchanged.
				Log.d("ThemeDetailActivity", "getResponseErr: " + error);
			}
		});
	}
}
