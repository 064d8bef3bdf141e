/*
 * Stores the app-wide Vector of TopListModel items, with append, indexed read, whole-list replace
 * and in-place clear.
 */
package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.TopListModel;

import java.util.Vector;

public class AllTopList {

	public static Vector<TopListModel> topListModels = new Vector<TopListModel>();
	
	public static Vector<TopListModel> getAllTopList() {
		return topListModels;
	}
	
	public static void setAllTopList(Vector<TopListModel> list) {
		AllTopList.topListModels = list;
	}
	
		
	/**
	 * An index outside 0 to size minus one makes elementAt throw.
	 */
	public static TopListModel getTopList(int index) {
		return topListModels.elementAt(index);
	}
	
	public static void setTopList(TopListModel topListModel) {
		AllTopList.topListModels.addElement(topListModel);
	}
	
	public static void removeTopList() {
		AllTopList.topListModels.removeAllElements();
	}
}
