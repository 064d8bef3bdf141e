/*
 * Keeps the app-wide Vector of ThemeDetailListModel entries, which ThemeListAdapter empties each
 * time a category row is tapped.
 */
package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.ThemeDetailListModel;

import java.util.Vector;

public class AllThemeDetailList {

	public static Vector<ThemeDetailListModel> themeDetailListModels = new Vector<ThemeDetailListModel>();
	
	public static Vector<ThemeDetailListModel> getAllThemeDetailList() {
		return themeDetailListModels;
	}
	
	public static void setAllThemeDetailList(Vector<ThemeDetailListModel> list) {
		AllThemeDetailList.themeDetailListModels = list;
	}
	
		
	public static ThemeDetailListModel getThemeDetailList(int index) {
		return themeDetailListModels.elementAt(index);
	}
	
	public static void setThemeDetailList(ThemeDetailListModel themeDetailListModel) {
		AllThemeDetailList.themeDetailListModels.addElement(themeDetailListModel);
	}
	
	/**
	 * removeAllElements keeps the vector object, so anyone holding the reference from
	 * getAllThemeDetailList sees it empty too.
	 */
	public static void removeThemeDetailList() {
		AllThemeDetailList.themeDetailListModels.removeAllElements();
	}
}
