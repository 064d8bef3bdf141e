/*
 * Keeps the app-wide Vector of selfiStickerList items; besides appending, reading, replacing and
 * clearing, it can drop the first item.
 */
package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.selfiStickerList;

import java.util.Vector;

public class AllselfiStickerList {

	/**
	 * Public, so it can also be read or reassigned without the accessors.
	 */
	public static Vector<selfiStickerList> selfiStickerLists = new Vector<selfiStickerList>();
	
	public static Vector<selfiStickerList> getAllselfiStickerList() {
		return selfiStickerLists;
	}
	
	public static void setAllselfiStickerList(Vector<selfiStickerList> list) {
		AllselfiStickerList.selfiStickerLists = list;
	}
	
		
	public static selfiStickerList getSelfiStickerList(int index) {
		return selfiStickerLists.elementAt(index);
	}
	
	public static void setSelfiStickerList(selfiStickerList selfiStickerList) {
		AllselfiStickerList.selfiStickerLists.addElement(selfiStickerList);
	}
	
	public static void removeSelfiStickerList() {
		AllselfiStickerList.selfiStickerLists.removeAllElements();
	}
	
	/**
	 * remove(0) shifts the rest down by one and throws ArrayIndexOutOfBoundsException when the
	 * vector is empty.
	 */
	public static void removeSelfiStickerListNewItem() {
		AllselfiStickerList.selfiStickerLists .remove(0);
	}
	
}
