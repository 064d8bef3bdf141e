package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.AdplayListModel;

import java.util.Vector;

/**
 * One static vector shared across the app for ad play items.
 */
public class AllAdPlayList {

	public static Vector<AdplayListModel> adplayListModels = new Vector<AdplayListModel>();

	public static void setAdplayList(AdplayListModel adplayListModel) {
		AllAdPlayList.adplayListModels.addElement(adplayListModel);
	}

	public static void removeAdplayList() {
		AllAdPlayList.adplayListModels.removeAllElements();
	}
}
