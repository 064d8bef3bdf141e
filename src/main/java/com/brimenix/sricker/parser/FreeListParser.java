/*
 * Turns the stickers array of a JSON object into FreeListModel entries, each passed to
 * AllFreeList.setFreeList. Unlike AdplayListParser and ThemeListParser, nothing is cleared first.
 * An empty string returns false. A body that is not an object, or a missing key, throws
 * JSONException, and the earlier elements have already been handed over by then.
 */
package com.brimenix.sricker.parser;

import android.content.Context;
import android.util.Log;

import com.brimenix.sricker.holder.AllFreeList;
import com.brimenix.sricker.model.FreeListModel;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeListParser {

	public static boolean connect(Context context, String response)
			throws JSONException, IOException {
		// Only the empty string is rejected here, and a null response throws NullPointerException
		// at this length check.
		if (response.length() < 1) {
			return false;
		}
		JSONObject tops_json = new JSONObject(response);
		JSONArray top_list_jsonArray = tops_json.getJSONArray("stickers");

		for (int i = 0; i < top_list_jsonArray.length(); i++) {
			JSONObject top_list_jsonObject = top_list_jsonArray
					.getJSONObject(i);
			FreeListModel model = new FreeListModel();
			AllFreeList list = new AllFreeList();

			model.setGraphicsCode(top_list_jsonObject
					.getString("GraphicsCode"));
			model.setContentTitle(top_list_jsonObject
					.getString("ContentTitle"));
			model.setContentType(top_list_jsonObject.getString("ContentType"));
			model.setPhysicalFileName(top_list_jsonObject
					.getString("PhysicalFileName"));
			model.setPreviewURL(top_list_jsonObject
					.getString("PreviewURL"));
			model.setChargeType(top_list_jsonObject.getString("ChargeType"));
			model.setLike(top_list_jsonObject.getString("Like"));
			String imgUrl = top_list_jsonObject.getString("PreviewURL");
			String physicalUrl = top_list_jsonObject
					.getString("PhysicalFileName");

			// PreviewURL is appended unchanged, so it is taken as a path under the preview base.
			model.setImage("http://wap.content-portal.example/CMS/GraphicsPreview/Stickers/"
					+ imgUrl);

			// The full-size file always gets .png appended, so a PhysicalFileName of abc gives a
			// URL ending in D320x240/abc.png.
			model.setPhysicalFile("http://wap.content-portal.example/CMS/content/graphics/Stickers/D320x240/"
					+ physicalUrl + "" + ".png");

			Log.w("top_list_jsonObject.getString",
					top_list_jsonObject.getString("Like"));

			list.setFreeList(model);

		}
		return true;

	}

}
