/*
 * Shares a single static Vector of NewListModel items across the app; additions go to the end, and
 * clearing empties the same vector in place.
 */
package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.NewListModel;

import java.util.Vector;

public class AllNewList {

	public static Vector<NewListModel> newListModels = new Vector<NewListModel>();
	
	public static Vector<NewListModel> getAllNewList() {
		return newListModels;
	}
	
	/**
	 * Replaces the reference, so code still holding the old vector no longer sees later changes.
	 */
	public static void setAllNewList(Vector<NewListModel> list) {
		AllNewList.newListModels = list;
	}
	
		
	public static NewListModel getNewList(int index) {
		return newListModels.elementAt(index);
	}
	
	public static void setNewList(NewListModel newListModel) {
		AllNewList.newListModels.addElement(newListModel);
	}
	
	public static void removeNewList() {
		AllNewList.newListModels.removeAllElements();
	}
}
