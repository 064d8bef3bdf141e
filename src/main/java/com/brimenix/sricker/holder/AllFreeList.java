/*
 * Keeps one static, app-wide Vector of FreeListModel entries that callers append to, read by index
 * or as a whole, replace, or empty.
 */
package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.FreeListModel;

import java.util.Vector;

public class AllFreeList {

	public static Vector<FreeListModel> freeListModels = new Vector<FreeListModel>();
	
	public static Vector<FreeListModel> getAllFreeList() {
		return freeListModels;
	}
	
	public static void setAllFreeList(Vector<FreeListModel> list) {
		AllFreeList.freeListModels = list;
	}
	
	/**
	 * elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus one.
	 */
	public static FreeListModel getFreeList(int index) {
		return freeListModels.elementAt(index);
	}
	
	public static void setFreeList(FreeListModel freeListModel) {
		AllFreeList.freeListModels.addElement(freeListModel);
	}
	
	public static void removeFreeList() {
		AllFreeList.freeListModels.removeAllElements();
	}
}
