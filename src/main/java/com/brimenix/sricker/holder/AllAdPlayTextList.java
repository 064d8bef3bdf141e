package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.AdplayTextListModel;

import java.util.Vector;

/**
 * One static vector shared across the app for the ad texts the banner rotates.
 */
public class AllAdPlayTextList {

	public static Vector<AdplayTextListModel> adplayTextListModels = new Vector<AdplayTextListModel>();

	public static Vector<AdplayTextListModel> getAllAdplayTextList() {
		return adplayTextListModels;
	}

	public static void setAdplayTextList(AdplayTextListModel adplayTextListModel) {
		AllAdPlayTextList.adplayTextListModels.addElement(adplayTextListModel);
	}

	public static void removeAdplayTextList() {
		AllAdPlayTextList.adplayTextListModels.removeAllElements();
	}
}
