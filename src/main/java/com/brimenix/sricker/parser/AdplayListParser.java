/*
 * Rebuilds the ad list from a response whose top level is a JSON array. Old entries are cleared
 * before the empty check, so an empty response leaves the list empty and returns false. Each
 * element must carry AppID, URL and BannaerImg. getString throws JSONException on a missing key,
 * which ends the loop with the earlier elements already added.
 */
package com.brimenix.sricker.parser;

import android.content.Context;
import android.util.Log;

import com.brimenix.sricker.holder.AllAdPlayList;
import com.brimenix.sricker.model.AdplayListModel;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdplayListParser {
	public static boolean connect(Context context, String response)
			throws JSONException, IOException {

		AllAdPlayList.removeAdplayList();// remove all old data

		if (response.length() < 1) {

			return false;
		}

		JSONArray top_list_jsonArray = new JSONArray(response);
		Log.w("respons Jeson", "" + top_list_jsonArray);

		for (int i = 0; i < top_list_jsonArray.length(); i++) {
			JSONObject top_list_jsonObject = top_list_jsonArray
					.getJSONObject(i);
			AdplayListModel model = new AdplayListModel();
			// A new holder instance is made for each element and is used here only to call
			// setAdplayList.
			AllAdPlayList list = new AllAdPlayList();
			model.setAppID(top_list_jsonObject.getString("AppID"));
			model.setURL(top_list_jsonObject.getString("URL"));
			model.setBannaerImg(top_list_jsonObject.getString("BannaerImg"));

			Log.w("respons AppID", top_list_jsonObject.getString("AppID") + "");
			Log.w("respons URL", top_list_jsonObject.getString("URL") + "");
			Log.w("respons BannaerImg",
					top_list_jsonObject.getString("BannaerImg") + "");
			list.setAdplayList(model);

		}
		return true;
	}
}
