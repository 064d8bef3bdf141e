/*
 * Shows the free-sticker screen: onCreate records device details into AppConstant, builds two
 * dialogs and wires the search button, which resets the shared free list and load counter. The
 * back key opens a stay-or-exit chooser instead of closing. chargingAsyncTask takes a sticker's
 * title, type, content code and URL. It shares the PNG if it already sits in external storage;
 * otherwise it queues a download through DownloadManager and starts putSuccessLog, which posts
 * device and sticker details to the server. Much of the state is static and shared with
 * StickerTabActivity and AllFreeList.
 */
package com.brimenix.amarsticker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.brimenix.amarsticker.app.CommonString;
import com.brimenix.sricker.holder.AllFreeList;
import com.brimenix.sricker.netactivity.ServerSideActivity;
import com.brimenix.sricker.util.BusyDialog;
import com.brimenix.sricker.util.SharedPreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class FreeActivity extends Activity {
	
	public static String rslt="";
	
	public static String result;
	String respones_results;
	private BusyDialog busyNow;	
	Context context;
	
	EditText search_edittext;
	ImageView search_image;
	
	private static final String TAG_PARENT = "stickers";
	public static final String TAG_STICKER_TITLE = "ContentTitle";
	public static final String TAG_STICKER_TYPE = "ContentType";
	public static final String TAG_PREVIEW = "preview";
	public static final String TAG_PHYSICAL_LINK = "PhysicalFileName";
	/**
	 * Written by chargingAsyncTask.doInBackground and read later by its onPostExecute and by
	 * putSuccessLog; a second task started before the first finishes overwrites them.
	 */
	String StickerTitle=null, StickerType=null, StickerContentCode=null, StickerPath=null;
	
	ArrayList<HashMap<String, String>> TopItemList = new ArrayList<HashMap<String, String>>();
	
	public static ProgressDialog progDialogConfirm;
	
	List<String> physicalURLHash = new ArrayList<String>();
	
	JSONArray stickers = null;
	
	/**
	 * searchresultState is true after a non-empty search and false after an empty one.
	 */
	public static boolean state=false,searchresultState=false;
	String MNO="";
	String PIN="";
	public static Dialog dialogPincode;
	public static ProgressDialog progDialog,progSubscription;
	/**
	 * loadcounter is zeroed on every search and read by reEnterServer.
	 */
	public static int pos,loadcounter;
	
	String number;
	public static Dialog dialogEnterMSISDN,dialogConfirmatin;
	String searchText="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.free);		
		context = FreeActivity.this;
		
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		number = mTelephonyManager.getSimCountryIso();
		Log.i("Country Code",number);
		// Without READ_PHONE_STATE, onCreate returns here, so busyNow, the dialogs and the search
		// button are never set up.
		if (ActivityCompat.checkSelfPermission(FreeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		// getDeviceId needs the permission checked just above.
		AppConstant.IMEInumber=mTelephonyManager.getDeviceId();
		busyNow = new BusyDialog(context,true);
		initUI();
		searchFunction();
		
	}

	private void searchFunction() {
		search_edittext = findViewById(R.id.search_edittext);
		search_image = findViewById(R.id.search_image);
		
		search_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				FreeActivity.searchresultState = true;
				// Trims, then turns each space into an underscore, e.g. " red  rose " becomes
				// "red__rose".
				searchText = search_edittext.getText().toString().trim();
				searchText = searchText.replaceAll(" ", "_");
				// Both branches clear AllFreeList and zero loadcounter; they differ only in the
				// search flag.
				if(searchText.equalsIgnoreCase("")){
					FreeActivity.searchresultState = false;
					AllFreeList.removeFreeList();
					loadcounter = 0;
				}else{
					FreeActivity.searchresultState = true;
					loadcounter = 0;
					AllFreeList.removeFreeList();
				}
				
			}
		});
	}
	
	public void initUI(){
		
		// Built once per onCreate and held in static fields so other classes can show or dismiss
		// them.
		dialogEnterMSISDN = new Dialog(FreeActivity.this, R.style.MyDialog);
		dialogEnterMSISDN.setContentView(R.layout.msisdn_form);
		dialogEnterMSISDN.setCanceledOnTouchOutside(true);
		
		dialogPincode = new Dialog(FreeActivity.this,R.style.MyDialog);
		dialogPincode.setContentView(R.layout.free_pincode_form);
		dialogPincode.setCanceledOnTouchOutside(true);
		
		
	}

	public void reEnterServer(){
		// Sets the shared counter ten past the current load position, e.g. loadcounter 20 gives
		// Counter 30.
		AppConstant.Counter = loadcounter+10;
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key stops the default finish; the chooser decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			closeApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void closeApp() {

		String top_clear= getResources().getString(R.string.stay);
		String top_close= getResources().getString(R.string.exit);
		String top_msg= getResources().getString(R.string.exit_app);
		
		final CharSequence[] items = {top_clear, top_close};		
		AlertDialog.Builder builder = new AlertDialog.Builder(FreeActivity.this);
		builder.setTitle(top_msg);
		
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Item indexes follow the items array: 0 ("stay") only closes the chooser, 1
				// finishes and ends the process.
				switch (item) {
				case 0:
					break;
				case 1:
					finish();
					System.exit(0);
					break;
				}
			}
		});
		builder.show();
		builder.create();

	}
	
	 @Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {

		super.onStop();
	}
	 
	/**
	 * Expects four parameters in order: title, type, content code, download URL.
	 */
	class chargingAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progDialogConfirm = new ProgressDialog(FreeActivity.this);
			progDialogConfirm.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialogConfirm.setMessage("Please Wait ...");
			progDialogConfirm.show();	
		}

		@Override
		protected String doInBackground(String... Param) {

			// Fewer than four parameters throws ArrayIndexOutOfBoundsException here.
			StickerTitle = Param[0];
			StickerType = Param[1];
			StickerContentCode = Param[2];
			StickerPath = Param[3];
			

			// Returns the path unchanged; onPostExecute compares it with StickerPath to pick the
			// success branch.
			return StickerPath;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			Log.d("ANDRO_ASYNC", values[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if(result.equals(StickerPath)){
				progDialogConfirm.dismiss();
				
				File sdcard = Environment.getExternalStorageDirectory();
				// Resolves to <external storage>/Amar_Sticker/<title>.png, e.g. "Smile" gives
				// .../Amar_Sticker/Smile.png, the same place the download below writes, so a
				// sticker fetched once is shared directly afterwards.
				File outputFile =  new File(sdcard.getAbsolutePath(), "/Amar_Sticker/"+StickerTitle+".png");
				
				if(outputFile.exists()){
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("image/png");
					// A file: URI of the same path, its spaces escaped as %20.
					sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
					sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(sharingIntent, "Share Via"));
				}else{
						// The title, download manager and enqueue id go into StickerTabActivity's
						// static fields, where its code can read them.
						StickerTabActivity.StickerTitle = StickerTitle;
						StickerTabActivity.dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
				        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(StickerPath));
				        // Saves to the Amar_Sticker public folder under the title, matching the
				        // existence check above.
				        request.setDestinationInExternalPublicDir("/Amar_Sticker/", StickerTitle + ".png");
				        // enqueue returns the id that identifies this download in DownloadManager.
				        StickerTabActivity.enqueueid = StickerTabActivity.dm.enqueue(request);
				        
				     // Store Sticker click-Share information
				        new putSuccessLog().execute("");
					}
			}else{
				Toast.makeText(getApplicationContext(), "Share failed ", Toast.LENGTH_SHORT).show();
				progDialogConfirm.dismiss();
			}
			
		}
		
	}

	/**
	 * Posts a share record on a background thread; it is started only after a new download is
	 * queued.
	 */
	class putSuccessLog extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
		}

		@Override
		protected String doInBackground(String... Param) {

			try {
				// Subscription status is always sent as "0".
				String SUB_STATUS ="0";
				DisplayMetrics metrics = new DisplayMetrics();
				RequiredUserInfo ruF = new RequiredUserInfo();
				
				String ipAddress = ruF.getIPAddress(true);
				Log.i("ipAddress",ipAddress);
				// Fills metrics from the default display for the resolution string below.
				FreeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				
				String MNO = StickerTabActivity.resultMno;
				// A mobile operator result of "error" is sent as an empty string; any other value
				// is sent as is.
				if(MNO.equalsIgnoreCase("error")){
					MNO ="";
				}else{
					MNO = StickerTabActivity.resultMno;
				}
				
				ServerSideActivity newSServer = new ServerSideActivity();
	        	String SManufac = ruF.deviceMANUFACTURER(FreeActivity.this);
	    		String SModel = ruF.deviceModel(getApplication());
	    		// Width by height in pixels, e.g. "1080x1920".
	    		String ScreenResolution=""+metrics.widthPixels+"x"+metrics.heightPixels;
	    		String AuthCode=StickerContentCode.trim();
	    		String mailAddress=SharedPreferencesHelper.getMailAddress(FreeActivity.this);
	    		
	    		// Server failures are only logged here, and the outer catch logs anything else;
	    		// the task returns null either way and onPostExecute does nothing with it.
	    		try {
		    		newSServer.httpServerPostSuccessLog(CommonString.Action, mailAddress, MNO, AuthCode,
		    				SManufac, SModel, ScreenResolution, "",ipAddress,"ANDROID", "STCKR_GGL_AND_APP", SUB_STATUS);
				} catch (Exception e) {
					Log.i("SERVER_POST_ERROR",""+e.getMessage());
				}
			} catch (Exception error){				
				Log.d("Background Task", error.toString());
			}
			return null;			
		}

		@Override
		protected void onProgressUpdate(String... values) {
			Log.d("ANDRO_ASYNC", values[0]);

			}

		@Override
		protected void onPostExecute(String result) {}

	}
}
