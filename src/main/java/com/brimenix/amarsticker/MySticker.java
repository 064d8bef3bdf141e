/*
 * Shows the stickers stored in the download folder as a pull-to-refresh list, newest first, and
 * lets the user share one. onCreate either opens the storage permission screen or runs
 * LongOperation, whose completion calls init on the UI thread to detect the caller number, gather
 * device details, set up the WebView and load the list. Tapping an item logs the click, loads a
 * share-tracking URL in the WebView and opens a share dialog. loadLocalStickers refills the same
 * myStickerModels list the adapter holds, and onResume reruns LongOperation, so init repeats on
 * every return to the screen.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brimenix.GetPermision.FragmentPermission;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.newsystem.LocalImageAdapter;
import com.brimenix.amarsticker.newsystem.MyStickerModel;
import com.brimenix.amarsticker.newsystem.newlogutil.LogInterface;
import com.brimenix.amarsticker.newsystem.newlogutil.LogItem;
import com.brimenix.amarsticker.newsystem.newlogutil.LogUtility;
import com.brimenix.amarsticker.newsystem.utils.MyAlertDialog;
import com.brimenix.amarsticker.utils.ShareSticker;
import com.brimenix.sricker.netactivity.PHPRequest;
import com.brimenix.sricker.soap.CallerMSISDNDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.json.JSONException;

public class MySticker extends Activity implements   SwipeRefreshLayout.OnRefreshListener{

	Context context;
	LayoutInflater inflater; 

    String image_name;
    LocalImageAdapter localImageAdapter;
    LinearLayoutManager mLayoutManager;
    MyStickerModel myStickerModel;
    RecyclerView recyclerViewGallery;
    SwipeRefreshLayout swipeRefreshLayoutGallery;
    /**
     * Cleared on each resume; ImageAdapter keeps its own separate list under the same name.
     */
    ArrayList<String> itemList = new ArrayList<String>();
	Bitmap resizedbitmap;
	PHPRequest phpRequest = new PHPRequest();
	public String pushResponseUrl = "http://wap.stickerhost.example/GCMPanel/Response.aspx";
	String HS_MANUFAC_="";
	String HS_MOD_ ="";
	String user_email="_";
	/**
	 * Built when the activity is constructed, while resultMno and image_name are still null and
	 * the device fields are empty; the click handler replaces it with an encoded URL.
	 */
	public String strURL = "http://wap.stickerhost.example/GCMPanel/Response.aspx?email="+user_email+"&action=share"+"&handset_name="+HS_MANUFAC_+"&handset_model="+HS_MOD_+"&msisdn="+resultMno+ "&image_title="+image_name;
	public static String resultMno;
	public WebView wv1;
	/**
	 * The adapter holds this very list and loadLocalStickers clears and refills it in place, so it
	 * must stay the same object.
	 */
	List<MyStickerModel> myStickerModels = new ArrayList<MyStickerModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_sticker_tab);
		context=this;


   		// Without read access the permission screen opens and LongOperation is not started here,
   		// but onResume, which follows every onCreate, starts it anyway; with access, a first start
   		// queues it twice.
   		if(!FragmentPermission.isReadStorageAllowed(context)){
			Intent intent=new Intent(MySticker.this,FragmentPermission.class);
			intent.putExtra("ReadPermission","ReadStorage");
			startActivity(intent);
		}else{
			new LongOperation().execute();
		}



		// initUI runs before init, so the list and adapter exist by the time LongOperation's
		// completion calls loadLocalStickers.
		initUI();

		try {
			LogUtility.sendLog(MySticker.this, LogItem.VERBOSE.APP_NAME, "Gallery", SplashActivity.resultMno_splash, Build.MODEL, Build.MANUFACTURER, "Android", "visit", "", "Gallery", "", new LogInterface.MenuLog() {
				@Override
				public void logResult(String result) {
					Log.d("StickerTabActivity", "logResult: "+result);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	private void initUI() {

		recyclerViewGallery = findViewById(R.id.recyclerViewGallery);
		recyclerViewGallery.setItemAnimator(new DefaultItemAnimator());
		mLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerViewGallery.setLayoutManager(mLayoutManager);
		swipeRefreshLayoutGallery = findViewById(R.id.swipeRefreshLayoutGallery);


		// Listen for swipe layout refresh
		swipeRefreshLayoutGallery.setOnRefreshListener(this);
		myStickerModel = new MyStickerModel();
		localImageAdapter = new LocalImageAdapter(MySticker.this, myStickerModels);
		recyclerViewGallery.setAdapter(localImageAdapter);

		swipeRefreshLayoutGallery.setOnRefreshListener(this);
		localImageAdapter.setClickListener(new LocalImageAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				// position indexes myStickerModels directly, so it has to match the list as the
				// adapter last displayed it.
				final MyStickerModel sm= myStickerModels.get(position);


				try {
					LogUtility.sendLog(MySticker.this, LogItem.VERBOSE.APP_NAME, "Gallery", SplashActivity.resultMno_splash, Build.MODEL, Build.MANUFACTURER, "Android", "click_item", sm.getProductID(), sm.getContentTitle(), "", new LogInterface.MenuLog() {
						@Override
						public void logResult(String result) {
							Log.d("StickerTabActivity", "logResult: "+result);
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
				}


				String getLocalFilePath = myStickerModels.get(position).getPreviewURL();
				// decodeFile returns null when the file cannot be decoded, and the dialog below
				// then receives a null bitmap.
				Bitmap image_bitmap = BitmapFactory.decodeFile(getLocalFilePath);

				//image name with title
				int index = getLocalFilePath.lastIndexOf('/');
				// Keeps the text after the last '/', e.g. ".../Amar_Sticker/Eid_Mubarak.png" gives
				// "Eid_Mubarak.png"; with no '/' lastIndexOf returns -1 and the whole path is
				// kept.
				String newString = getLocalFilePath.substring(index + 1);

				//replacing extension
				image_name = newString.replaceAll(".png","");

				//Regarding image title
				try
				{


					// Each value is URL-encoded before being joined into the query. wv1 is only
					// assigned in init, so a tap before LongOperation completes throws here and is
					// caught below, skipping the tracking load.
					strURL = "https://wap.stickerhost.example/GCMPanel/Response.aspx?email="+Uri.encode(user_email)+"&action=share"+"&handset_name="+Uri.encode(HS_MANUFAC_)+"&handset_model="+Uri.encode(HS_MOD_)+"&msisdn="+Uri.encode(resultMno)+ "&image_title="+Uri.encode(image_name);
					wv1.loadUrl(strURL);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}

				newString = newString.replaceAll(".png", "");
				newString = newString.replaceAll(".jpg", "");
				// For display, extensions are removed and underscores become hyphens, so
				// "Eid_Mubarak.png" is shown as "Eid-Mubarak".
				newString = newString.replaceAll("_", "-");




				new MyAlertDialog(MySticker.this).showNewLocalImageShareAlert(newString, image_bitmap, new MyAlertDialog.AlertEvent() {
					@Override
					public void ok() {

						// The path is the download directory string followed directly by the file
						// name kept as content title, with no separator added here.
						String stickerPath=AppController.getStickerDownloadDirectory()+sm.getContentTitle();

						ShareSticker.shareStickerFromUrl(MySticker.this,stickerPath,sm.getProductID(),sm.getContentTitle(),"New");

					}

					@Override
					public void cancel() {
					}
				});
			}
		});


		// Posting runs the first load on the UI thread after the current work, once the layout is
		// in place, so the spinner that loadLocalStickers shows can appear.
		swipeRefreshLayoutGallery.post(new Runnable() {
			@Override
			public void run() {
				loadLocalStickers(getApplicationContext());
			}
		});

		// Scheme colors for animation
		swipeRefreshLayoutGallery.setProgressBackgroundColorSchemeResource(R.color.orrange);
		swipeRefreshLayoutGallery.setColorSchemeColors(getResources().getColor(R.color.mainpggetext));
	}

	/**
	 * A swipe-down reloads the folder, and loadLocalStickers turns the spinner off again when it
	 * finishes or fails.
	 */
	@Override
	public void onRefresh() {
		loadLocalStickers(getApplicationContext());
	}
    /**
     * Runs on the UI thread from LongOperation.onPostExecute. It starts the number detector, joins
     * it and polls until resultMno leaves the "START" marker, then wires the WebView, reads
     * manufacturer, model and email, maps "ERROR" to "wifi", creates the sticker folder and
     * reloads the list.
     */
    private void init() {

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// MSISDN detection

		try
		{
			Thread.sleep(0);
			resultMno = "START";

			CallerMSISDNDetector callermsisdndetector = new CallerMSISDNDetector();
			callermsisdndetector.start();
			callermsisdndetector.join();
			// Wait until the detector thread replaces the "START" marker
			while (resultMno == "START")
			{
				try
				{

					Thread.sleep(0);
				}catch(Exception v){}
			}

			Log.i("MSISDN ", "" + resultMno);
		}
		catch(Exception ex)
		{
			Log.i("EXCEPTION EXIST USER","" + ex.toString());
		}
        RequiredUserInfo info = new RequiredUserInfo();
        wv1=findViewById(R.id.webView);
        wv1.setWebViewClient(new MyBrowser());
        HS_MANUFAC_=info.deviceMANUFACTURER(this);
        HS_MOD_= info.deviceModel(this);
        user_email=info.userEmail(this);

        // Compared ignoring case, so "error" is also reported as "wifi" in the share URL.
        if (resultMno.equalsIgnoreCase("ERROR")){
            resultMno="wifi";
        }


        Environment.getExternalStorageDirectory().getAbsolutePath();
        Utilities util= new Utilities();
        util.createFolder();
        // Because init runs on every resume, the list is rebuilt from disk each time the screen
        // returns.
        loadLocalStickers(getApplicationContext());
    }

    private class MyBrowser extends WebViewClient {

        /**
         * Loading each link in the same WebView and returning true keeps navigation inside this
         * view instead of passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
	@Override
    protected void onResume() {
    	// Only the outer itemList is cleared here; the models shown come from loadLocalStickers,
    	// which init calls after LongOperation finishes.
    	itemList.clear();
        new LongOperation().execute();
    	super.onResume();
    }

    /**
     * Lists a fixed Amar_Sticker path newest first using LASTMODIFIED_REVERSE; if the folder does
     * not exist, listFiles returns null and the sort throws NullPointerException.
     */
    private List<String> getSD(){
    	  File sdcard = new File("/mnt/sdcard/Amar_Sticker");
    	  List<String> tFileList = new ArrayList<String>();

    	  File[] allFiles = sdcard.listFiles();
			Arrays.sort(allFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

    	  for(int i=0;i<(allFiles.length);i++){

              tFileList.add(allFiles[i].getPath());
			  }

    	  return tFileList;
    }  

    
    /**
     * Adapter over file paths added through add; each row shows a scaled-down image and a
     * cleaned-up file name.
     */
    public class ImageAdapter extends BaseAdapter {
    	
    	ArrayList<String> itemList = new ArrayList<String>();
    	private Context mContext;

    	public ImageAdapter(Context localContext) {
            mContext = localContext;
        }
    	
    	void add(String path) {
            itemList.add(path);
        }

        public int getCount() {
            return itemList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }


        public View getView(final int position, View holderItem, ViewGroup parent) {
            ViewHolder holder;

            if (holderItem == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                holderItem = inflater.inflate(R.layout.activity_column, null);
                holder = new ViewHolder();

                holder.imageView = holderItem.findViewById(R.id.ColImage);

                holder.txtPicName = holderItem.findViewById(R.id.ColPicname);

                holderItem.setTag(holder);
            } else {

                holder = (ViewHolder) holderItem.getTag();
            }

            // Decodes near 220x220 instead of at full size, and does so again on every getView
            // call because nothing is cached.
            Bitmap bmp = decodeSampledBitmapFromUri(itemList.get(position), 220, 220);
            holder.imageView.setImageBitmap(bmp);

            try {
                // for the original folder
                String getLocalFilePath = itemList.get(position);
                int index = getLocalFilePath.lastIndexOf('/');
                String newString = getLocalFilePath.substring(index + 1);

                // A file whose name contains '-' is deleted from storage when its row is drawn,
                // although the row still shows the image decoded above.
                if (newString.contains("-")) {
                    File file = new File(getLocalFilePath);
                    file.delete();
                }
                newString = newString.replaceAll(".png", "");
                newString = newString.replaceAll(".jpg", "");
				newString = newString.replaceAll(".gif", "");
                // Extensions are stripped and underscores become spaces, so "Eid_Mubarak.gif" is
                // shown as "Eid Mubarak".
                newString = newString.replaceAll("_", " ");
                holder.txtPicName.setText(newString);

            } catch (Exception ex) {
                ex.printStackTrace();

            }

            notifyDataSetChanged();
            return holderItem;
        }


        class ViewHolder {
            ImageView imageView;
            TextView txtPicName;
        }

        public Bitmap decodeSampledBitmapFromUri(String filename, int reqWidth, int reqHeight) {
            // Decode image size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight and allocates no pixels, so
            // calculateInSampleSize can choose a factor before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filename, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(filename, options);
        }

        public int calculateInSampleSize(BitmapFactory.Options options,
                                         int reqWidth, int reqHeight) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            // Divides the shorter side by its limit and rounds. For example, 1000x800 against
            // 220x220 gives round(800/220)=round(3.64)=4, which decodes at 250x200. An image
            // within both limits keeps 1.
            int inSampleSize = 1;
            if (height > reqHeight || width > reqWidth) {
                if (width > height) {
                    inSampleSize = Math.round((float) height / (float) reqHeight);
                } else {
                    inSampleSize = Math.round((float) width / (float) reqWidth);
                }
            }
            return inSampleSize;
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and the exit dialog is shown instead, so the default finish does not
		// happen here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void closeApp() {

		new MyAlertDialog(this).showNewExitAlert(new MyAlertDialog.AlertEvent() {
			@Override
			public void ok() {
			}

			@Override
			public void cancel() {

			}
		});
	}

	/**
	 * Sleeps briefly off the UI thread, then calls init from onPostExecute on the UI thread; init
	 * touches views, so it must not move into doInBackground.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(10);
				Log.d("Test 1", "Test check");

			} catch (InterruptedException e) {
				Thread.interrupted();
			}
			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {

			Log.d("Test", "Test check");
				init();


		}

	}

	private void loadLocalStickers(Context context) {
		// Shows the spinner, then rebuilds myStickerModels from the download directory, newest
		// first, with one model per file: its path as preview and its name as title. A missing
		// directory makes listFiles return null; that and any other exception are caught and only
		// turn off the spinner. An empty folder yields an empty list.
		swipeRefreshLayoutGallery.setRefreshing(true);

		myStickerModels.clear();
		try {
			File sdcard = new File(AppController.getStickerDownloadDirectory());

			File[] allFiles = sdcard.listFiles();
			Arrays.sort(allFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

			for (int i = 0; i < (allFiles.length); i++) {
				File file = allFiles[i];
			      	Log.d("getAbsolutePath1",file.getAbsolutePath());
					Log.d("getAbsolutePath2",file.getPath());
			        myStickerModel=new MyStickerModel();
			        myStickerModel.setPreviewURL(file.getPath());
			        myStickerModel.setContentTitle(file.getName());
			        myStickerModels.add(myStickerModel);
			        localImageAdapter.notifyDataSetChanged();
			}
			Log.d("ddd", "loadLocalStickers: "+myStickerModels);
			swipeRefreshLayoutGallery.setRefreshing(false);

		}catch (Exception e){
			swipeRefreshLayoutGallery.setRefreshing(false);
			e.printStackTrace();
		}	  
		
	}
}
