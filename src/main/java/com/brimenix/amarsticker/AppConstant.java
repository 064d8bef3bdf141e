/*
 * Keeps app-wide mutable state as static fields that any class can read or overwrite: list
 * counters, device and network identifiers, handset details, flags, a like count and a push
 * message. FreeActivity, for one, writes IMEInumber and Counter. Values reset whenever the process
 * restarts.
 */
package com.brimenix.amarsticker;

public class AppConstant {
	
	public static int position;
	public static String StickerType = "";
	
	public static int ThemeCounter =0;
	public static int NewCounter=0; 
	public static int TopCounter=0; 

	public static int Counter=0; 
	public static int SelfiCounter=10; 
	public static String IMEInumber="";
	public static String mno = "";
	public static String mno_wifi = "";
	
	public static String GetUserIP="";
	public static String adpalyFlag = "true";
	
	public static String likeCount="";
	
	public static String HS_DIM = "";
	public static String HS_MANUFAC = "";
	public static String HS_MOD = "";
	
	public static final String APP_NAME = "Amar Sticker";
	
	//Flurry Id
	public static String FLURRY_API_KEY = "FLURRY_API_KEY_PLACEHOLDER";
	
	//Push Notification
	public static String pushMessage="";
}
