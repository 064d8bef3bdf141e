/*
 * Rebuilds the theme list from the stickers array of a JSON object, reading CategoryCode,
 * CategoryImage and CategoryTitle from each element. Old entries are cleared before the empty
 * check, so an empty response leaves the list empty and returns false.
 */
package com.brimenix.sricker.parser;

import android.content.Context;
import android.util.Log;

import com.brimenix.sricker.holder.AllThemeList;
import com.brimenix.sricker.model.ThemeListModel;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeListParser {

	public static boolean connect(Context context, String response)
			throws JSONException, IOException {
		AllThemeList.removeThemeList();// remove all old data

		if (response.length() < 1) {

			return false;
		}
		JSONObject tops_json = new JSONObject(response);
		JSONArray top_list_jsonArray = tops_json.getJSONArray("stickers");

		// A missing key in any element throws JSONException and leaves the elements before it in
		// the list.
		for (int i = 0; i < top_list_jsonArray.length(); i++) {
			JSONObject top_list_jsonObject = top_list_jsonArray
					.getJSONObject(i);
			ThemeListModel model = new ThemeListModel();
			AllThemeList list = new AllThemeList();
			model.setCategoryCode(top_list_jsonObject
					.getString("CategoryCode"));
			model.setCategoryImage(top_list_jsonObject
					.getString("CategoryImage"));
			model.setCategoryTitle(top_list_jsonObject
					.getString("CategoryTitle"));

			Log.i("CategoryTitle",
					top_list_jsonObject.getString("CategoryTitle"));

			// one category is left out of the theme list
			if (!top_list_jsonObject.getString("CategoryCode").equals(
					"41BF8C14-D90D-4AFD-BEBD-44640C4EE0EB")) {
				// The match is exact and case-sensitive. The skipped element is still built and
				// logged, but it is never passed to setThemeList.
				list.setThemeList(model);
			}

		}
		return true;

	}

}
