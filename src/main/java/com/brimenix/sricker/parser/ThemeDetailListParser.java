/*
 * Fills AllThemeDetailList with ThemeDetailListModel entries read from the stickers array of a
 * JSON object. It reads the same seven keys as the other sticker parsers, each one required by
 * getString. Unlike them, both image and physicalFile are set to the preview URL, so the full-size
 * D320x240 path is never built here.
 */
package com.brimenix.sricker.parser;

import android.content.Context;

import com.brimenix.sricker.holder.AllThemeDetailList;
import com.brimenix.sricker.model.ThemeDetailListModel;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeDetailListParser {
	public static boolean connect(Context context, String response)
			throws JSONException, IOException {

		// No earlier entries are cleared, and an empty string returns false before any parsing.
		if (response.length() < 1) {
			return false;
		}
		JSONObject tops_json = new JSONObject(response);
		JSONArray top_list_jsonArray = tops_json.getJSONArray("stickers");

		for (int i = 0; i < top_list_jsonArray.length(); i++) {
			JSONObject top_list_jsonObject = top_list_jsonArray
					.getJSONObject(i);
			ThemeDetailListModel model = new ThemeDetailListModel();
			AllThemeDetailList list = new AllThemeDetailList();
			model.setGraphicsCode(top_list_jsonObject
					.getString("GraphicsCode"));
			model.setContentTitle(top_list_jsonObject
					.getString("ContentTitle"));
			model.setContentType(top_list_jsonObject.getString("ContentType"));
			model.setPhysicalFileName(top_list_jsonObject
					.getString("PhysicalFileName"));
			model.setPreviewUrl(top_list_jsonObject.getString("PreviewURL"));
			model.setChargeType(top_list_jsonObject.getString("ChargeType"));
			String imgUrl = top_list_jsonObject.getString("PreviewURL");
			String physicalFile = top_list_jsonObject
					.getString("PhysicalFileName");
			model.setLike(top_list_jsonObject.getString("Like"));

			model.setImage("http://wap.content-portal.example/CMS/GraphicsPreview/Stickers/"
					+ imgUrl);

			// For a PreviewURL of x.gif, both fields end in GraphicsPreview/Stickers/x.gif, so a
			// full view shows the preview image.
			model.setPhysicalFile("http://wap.content-portal.example/CMS/GraphicsPreview/Stickers/"
					+ imgUrl);


			list.setThemeDetailList(model);

		}
		return true;

	}

}
