/*
 * Holds the app-wide Vector of ThemeListModel categories that ThemeListAdapter is built on and
 * also reads by position for each row.
 */
package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.ThemeListModel;

import java.util.Vector;

public class AllThemeList {

	public static Vector<ThemeListModel> themeListModels = new Vector<ThemeListModel>();
	
	public static Vector<ThemeListModel> getAllThemeList() {
		return themeListModels;
	}
	
	/**
	 * Replacing the vector here does not change the list an already constructed ThemeListAdapter
	 * was given.
	 */
	public static void setAllThemeList(Vector<ThemeListModel> list) {
		AllThemeList.themeListModels = list;
	}
	
		
	public static ThemeListModel getThemeList(int index) {
		return themeListModels.elementAt(index);
	}
	
	public static void setThemeList(ThemeListModel themeListModel) {
		AllThemeList.themeListModels.addElement(themeListModel);
	}
	
	public static void removeThemeList() {
		AllThemeList.themeListModels.removeAllElements();
	}
}
