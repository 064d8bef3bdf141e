/*
 * Handles a launch intent carrying a "DO" extra. It first opens the main sticker tab screen, then
 * waits for a caller-number lookup thread to finish. For "2" it posts a launch report, fetches the
 * pushed sticker's image URL and title as JSON, queues that image with the system DownloadManager
 * and cancels the app's notifications; "3" and any other value only show a toast. The static
 * resultMno and sample_url and the StickerTitle field carry data between onCreate and the
 * AsyncTasks, so each task reads what an earlier step wrote.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brimenix.sricker.netactivity.PHPRequest;
import com.brimenix.sricker.soap.CallerMSISDNDetector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GCMicondownload extends Activity{

	private GCMicondownload ctx;
	private final String PATH = "/data/data/pack.coderzheaven/";
	public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
	public String PushMessage= "";
	public String pushResponseUrl = "https://wap.stickerhost.example/gcmtrack/api/Gcm/PushResponse";

	Context context;
	JSONArray jsonarray;
	JSONObject jsonobject;
	PHPRequest phpRequest = new PHPRequest();
	String StickerTitle ="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The main tab screen is started first, so it can be shown while the rest of onCreate
		// keeps running on this thread.
		Intent main_screen_launch=new Intent(this,StickerTabActivity.class);
		startActivity(main_screen_launch);
	
		// MSISDN detection
				try
				{
					Thread.sleep(1000);
					// resultMno is reset to a marker before the detector starts; the loop below
					// treats any other value as the detection result, and the launch report later
					// sends it as msisdn.
					resultMno = "START";
					CallerMSISDNDetector callermsisdndetector = new CallerMSISDNDetector();
					callermsisdndetector.start();
					// join blocks this thread until the detector thread ends, and the loop then
					// polls in 100 ms steps until resultMno no longer holds the marker.
					callermsisdndetector.join();
					// Wait until the detector thread replaces the "START" marker
					while (resultMno == "START") 
					{
						try
						{
							Thread.sleep(100);
						}catch(Exception v){}
					}
					
					Log.i("MSISDN ", "" + resultMno);
				}
				catch(Exception ex)
				{
					Log.i("EXCEPTION EXIST USER","" + ex.toString());
				}
						
			ctx=GCMicondownload.this;			

	try{
			// A missing extras bundle or a missing "DO" value throws here or at equals, and the
			// catch below only prints the stack trace.
			Bundle b=getIntent().getExtras();
			String DO=(String)b.get("DO");
			Log.i("LOG","lauching action: "+DO);
			if(DO.equals("2")){
				Intent firstintent=new Intent(this,StickerTabActivity.class);
		startActivity(firstintent);
		// The launch report reads resultMno, so it relies on the detection above having set it; an
		// "ERROR" result is sent as "wifi".
		SendLaunchPushRes();

		
		boolean isNetAvailable=isNetworkAvailable();
		if(isNetAvailable){
		new GetPushSticker().execute();
		// The download argument is the value sample_url holds at this call, not the one
		// GetPushSticker is about to fetch; DownloadTask.onPostExecute reads the field again when
		// it builds the DownloadManager request.
		new DownloadTask().execute(sample_url);
		
		}
		else{
			Toast.makeText(getBaseContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
		}	
		// Runs right after the tasks are queued and cancels all notifications this app has posted,
		// not only the one that launched it.
		clearNotification();
			}
			else if(DO.equals("3")){
				Toast.makeText(getApplicationContext(), "working",
						Toast.LENGTH_SHORT).show();
			
			}

			else{
				Toast.makeText(getApplicationContext(), "Something went wrong",
						Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	public void clearNotification() {
		 ((NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll(); 
	}
   /**
    * Returns true only when there is an active default network and it reports itself available; no
    * active network or an unavailable one gives false.
    */
   private boolean isNetworkAvailable() {
         // Get Connectivity Manager
         ConnectivityManager connectivityManager
              = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
          // Get details on the currently active default data network
         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

         if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
             return true;
         }
         return false;
	   }
	    /**
	     * Opens the URL, decodes the response body into a Bitmap and returns it; a connection or
	     * decode failure is logged and yields null, an undecodable body also gives null, and an
	     * IOException from closing the stream reaches the caller.
	     */
	    private Bitmap downloadUrl(String imgurl) throws IOException {
	    	InputStream is = null;
	    	Bitmap bitmap=null;

	    	try {
				URL url = new URL(imgurl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				
			} catch(Exception ex){
				Log.d("Exception download url",ex.toString());
			} finally {
				if (is != null) {
					is.close();
				}
			}
	    	
			return bitmap;
	    }
	    
	    public void SendLaunchPushRes(){
            new SendLaunchPushResponse().execute();
    }
	    /**
	     * Shared with the detector thread: onCreate sets the marker, the polling loop waits for it
	     * to change, and the launch report sends the final value.
	     */
	    public static String resultMno;
	    /**
	     * Image URL of the pushed sticker, written by GetPushSticker and read by DownloadTask.
	     */
	    public static String sample_url = "";
	    public static String image_title = "" ;
		private class GetPushSticker extends AsyncTask<Void, Void, Void> {
	 
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	        }
	 
	        /**
	         * GETs the push sticker endpoint and uses only the first row of its "Table" array,
	         * storing image_url in sample_url and image_title in StickerTitle. An empty array, a
	         * missing key or malformed JSON throws JSONException, which is printed and leaves any
	         * value not yet assigned unchanged; a null response is only logged.
	         */
	        @Override
	        protected Void doInBackground(Void... params) {
	            ServiceHandler sh = new ServiceHandler();
	            // Making a request to url and getting response
	            String jsonStr = sh.makeServiceCall(pushStickerUrl, ServiceHandler.GET);
	            Log.d("Response: ", "> " + jsonStr);
	            if (jsonStr != null) {
	                try {
	                    JSONObject jsonObj = new JSONObject(jsonStr);
	                    
	                    // Getting JSON Array node
	                    Log.d("Response object: ", "> " + jsonObj);
	                    pushStickers = jsonObj.getJSONArray(TAG_TABLE);
	                    Log.d("Response array: ", "> " + pushStickers);
	                        JSONObject c = pushStickers.getJSONObject(0);
	                        Log.d("Response next object: ", "> " + c);
		                    sample_url = c.getString("image_url");
		                    Log.d("Response data ", "> " + sample_url);
		                    
		                     StickerTitle = c.getString("image_title");
		                    Log.d("Response data ", "> " + image_title);
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	            } else {
		            Log.e("ServiceHandler", "Couldn't get any data from the url");

	            }
	 
	            return null;
	        }
	 
	        @Override
	        protected void onPostExecute(Void result) {
	            super.onPostExecute(result);
	        }
	 
	    }

	private class SendLaunchPushResponse extends AsyncTask<String, String, String> {
		/**
		 * These initializers run when the task object is built, on the thread that calls
		 * SendLaunchPushRes, so the device details are collected before doInBackground starts.
		 */
		RequiredUserInfo userinfo = new RequiredUserInfo();
		String HS_MANUFAC_=userinfo.deviceMANUFACTURER(GCMicondownload.this);
		String HS_MOD_= userinfo.deviceModel(GCMicondownload.this);
		String user_email=userinfo.userEmail(GCMicondownload.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The comparison ignores case and writes back to the shared static, so later readers
			// of resultMno also see "wifi".
			if (resultMno.equalsIgnoreCase("ERROR")){
				resultMno="wifi";
				}
		}
		/**
		 * Posts the launch report as form parameters; the response from makeHttpRequest is
		 * discarded and the task returns null.
		 */
		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List <NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", user_email));
			params.add(new BasicNameValuePair("action", "launch")); 
			params.add(new BasicNameValuePair("handset_name", HS_MANUFAC_));
			params.add(new BasicNameValuePair("handset_model",HS_MOD_));
			params.add(new BasicNameValuePair("msisdn",resultMno));
			params.add(new BasicNameValuePair("ap","stk"));
			phpRequest.makeHttpRequest(pushResponseUrl,"POST", params);
			
            Log.d("DevLog", pushResponseUrl + "params: " + params);
            return null;
		} 

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}//ASync Class ends here
	    private static String pushStickerUrl="http://wap.stickerhost.example/GCMPanel/Amar_stickerInPush.aspx";
	    private static final String TAG_TABLE = "Table";
	    JSONArray pushStickers = null;
	    
	    private class DownloadTask extends AsyncTask<String, Integer, Bitmap>{

	    	Bitmap bitmap = null;

	    	@Override
	    	protected Bitmap doInBackground(String... url) {
	    		try {
		    		bitmap = downloadUrl(url[0]);
	    		} catch(Exception ex) {
	    			Log.d("Background Task",ex.toString());
	    		}
	    		
	    		return bitmap;
	    	}

	    	@Override
	    	protected void onPostExecute(Bitmap bitmap) {
	    		StickerTitle = StickerTitle.replaceAll("\\u003F", "v");    		
	    		StickerTitle = StickerTitle.replace('/', '_').replace('\\', '_');
	    		StickerTabActivity.dm = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sample_url));
				request.setDestinationInExternalPublicDir("/Amar_Sticker/"
						, StickerTitle+".png");
				// The manager, queue id and title are handed to StickerTabActivity through its
				// static fields; the toast below appears as soon as the request is queued, before
				// the file has arrived.
				StickerTabActivity.enqueueid=StickerTabActivity.dm.enqueue(request);
				StickerTabActivity.StickerTitle = StickerTitle;
		    	Toast.makeText(getBaseContext(), "Sticker downloaded successfully", Toast.LENGTH_SHORT).show();
	    	}
	    }//download ends here

	}
