/*
 * Holds the app-wide Vector of SelfiThemeListModel entries, which can grow at either end: appended
 * at the back or inserted at index 0.
 */
package com.brimenix.sricker.holder;

import com.brimenix.sricker.model.SelfiThemeListModel;

import java.util.Vector;

public class AllSelfiThemeListModel {

    public static Vector<SelfiThemeListModel> themeListModels = new Vector<SelfiThemeListModel>();

    public static Vector<SelfiThemeListModel> getAllSelfiThemeListModel() {
        return themeListModels;
    }

    public static void setAllSelfiThemeListModel(Vector<SelfiThemeListModel> list) {
        AllSelfiThemeListModel.themeListModels = list;
    }

    public static SelfiThemeListModel getThemeList(int index) {
        return themeListModels.elementAt(index);
    }

    public static void setSelfiThemeListModel(SelfiThemeListModel themeListModel) {
        AllSelfiThemeListModel.themeListModels.addElement(themeListModel);
    }
    /**
     * Inserting at 0 shifts every existing entry up by one, so an item at index 2 moves to 3.
     */
    public static void setSelfiThemeListModelAtTopIndex(SelfiThemeListModel themeListModel) {
        AllSelfiThemeListModel.themeListModels.add(0,themeListModel);
    }

    /**
     * Empties the vector in place, so the same object stays in the static field.
     */
    public static void removeSelfiThemeListModel() {
        AllSelfiThemeListModel.themeListModels.removeAllElements();
    }
}
