/*
 * Runs the app's home screen: a TabHost of five child activities, switched by tab taps or
 * horizontal flings, plus a rotating text banner. onCreate sends open, install, push-token,
 * notification-click and deep-link logs. For a launch from a sticker notification it queues a
 * DownloadManager download, and the receiver registered between onResume and onPause shares the
 * file once it completes. When online it also queues LongOperation, which fills the shared ad-text
 * list, and serverAccessAsynTask, which posts device details, checks the published version and
 * then starts the five-second banner timer. Many fields are static, so their values outlive any
 * one instance.
 */
package com.brimenix.amarsticker;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.app.CommonString;
import com.brimenix.amarsticker.gcm.ServiceNotification.AllNotificationList;
import com.brimenix.amarsticker.gcm.ServiceNotification.MyReceiver;
import com.brimenix.amarsticker.gcm.ServiceNotification.NetworkedService;
import com.brimenix.amarsticker.newsystem.AllApi;
import com.brimenix.amarsticker.newsystem.newlogutil.LogInterface;
import com.brimenix.amarsticker.newsystem.newlogutil.LogItem;
import com.brimenix.amarsticker.newsystem.newlogutil.LogUtility;
import com.brimenix.amarsticker.utils.ShareSticker;
import com.brimenix.amarsticker.utils.SharedPref;
import com.brimenix.sricker.apprater.AppRater;
import com.brimenix.sricker.holder.AllAdPlayTextList;
import com.brimenix.sricker.model.AdplayTextListModel;
import com.brimenix.sricker.netactivity.PHPRequest;
import com.brimenix.sricker.netactivity.ServerSideActivity;
import com.brimenix.sricker.soap.CallerMSISDNDetector;
import com.brimenix.sricker.util.AlertMessage;
import com.brimenix.sricker.util.BusyDialog;
import com.brimenix.sricker.util.HttpRequest;
import com.brimenix.sricker.util.ImageDownload;
import com.brimenix.sricker.util.ImageLoader;
import com.brimenix.sricker.util.NetworkChecker;
import com.brimenix.sricker.util.SharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TabActivity, which the platform has deprecated, so deprecation warnings are suppressed
 * for the whole class rather than at each tab call.
 */
@SuppressWarnings("deprecation")
public class StickerTabActivity extends TabActivity {

    public static String TAG = "StickerTabActivity";
    /**
     * Blocking HTTP helper, called from SendLaunchPushResponse.doInBackground off the main thread.
     */
    PHPRequest phpRequest = new PHPRequest();
    /**
     * Set to true in onCreate after the notification handling and logging steps; being static, it
     * can be read without a reference to this activity.
     */
    public static boolean active_activity;
    /**
     * Holds the label of the last chosen tab; onTabChanged writes it for every tab except index 0,
     * where it keeps its earlier value.
     */
    public static String childActivityData = "";
    /**
     * Request code compared in onActivityResult; it has the same value, 3, as GPLUS.
     */
    public static final int ShareSuccessfull = 3;
    /**
     * Position of the next banner text in AllAdPlayTextList. It is static, so it survives a new
     * instance of this activity and a restarted timer, and each tick wraps it to 0 once it reaches
     * the list size.
     */
    private static int countIndex = 0;
    private ImageView adplay_image;
    private ImageView adplay_image_;
    ImageView ad_view;
    private RelativeLayout adLayout;
    ImageView header_image_;
    public static String name, email, brand, model;
    /**
     * Set by DownloadTask.onPostExecute and read by the download receiver; until a download has
     * been queued it stays null and the receiver's query fails inside its catch block.
     */
    public static DownloadManager dm;
    /**
     * Id of the most recently queued download; each new enqueue overwrites it, so the receiver
     * only reacts to completion of the latest one.
     */
    public static long enqueueid;
    private RelativeLayout adplay_linear;
    private ImageView close;
    private TextView adplay_banner_ad;
    private TextView adplay_link;
    private static final String TAG_TABLE = "Table";
    JSONArray pushStickers = null;
    private static String pushStickerUrl = AllApi.PUSH_NOTIFICATION_SERVICE_URL;
    private FirebaseAnalytics mFirebaseAnalytics;
    SharedPref sharedPref;

    public static final int GPLUS = 3;

    String reponse_results;
    public String actionReturn, updateReasonString;
    private int STORAGE_PERMISSION_CODE = 23;
    private String myPublisherId = "YOUR_PUBLISHER_ID";
    /**
     * MSISDN text shared by the tasks below: SendLaunchPushResponse fills it from the splash
     * result with a "wifi" fallback, serverAccessAsynTask sets it to "START" before detection, and
     * Update sends it in the update log.
     */
    public static String resultMno;
    /**
     * Base name of the downloaded sticker file; DownloadTask saves the file under this name and
     * the receiver builds the same path to share it, so both must see the same value.
     */
    public static String StickerTitle;
    ImageDownload download = new ImageDownload();
    private Handler handler = new Handler();
    Context context;
    Button inviteFriend;
    MemoryCache memoryCache = new MemoryCache();
    FileCache fileCache;
    ImageLoader imageLoader = null;
    private Timer adplayTimer;
    private final long period = 5000; // the period between successive executions
    private TimerTask adplayTimerTask;
    private BusyDialog busyNow;
    WebView mAdView;
    View tabView;
    Bitmap bitmap;
    ImageView Downloaded_image;
    String banner_imgUrl;
    /**
     * English name of the tab just chosen, written by onTabChanged and compared against
     * tabNameCompare.
     */
    public static String tabName = "";
    String imageUrl = "";
    /**
     * Name of the tab whose viewing time is being measured; it starts as "New" because the first
     * tab is shown by default.
     */
    public static String tabNameCompare = "New";
    private PendingIntent pendingIntent;

    private GestureDetectorCompat gestureDetectorCompat;
    /**
     * Version text read from the server by serverAccessAsynTask; it stays empty until that fetch
     * succeeds, and an empty value keeps the update dialog from showing.
     */
    public static String UpdateString = "";
    public NetworkChecker internetConnection = new NetworkChecker();
    /**
     * Index of the current tab, written by onTabChanged and by tabIncrement and tabDecrement,
     * which use it as the base for the next swipe.
     */
    public int tabNumber = 0;
    public String pushResponseUrl = AllApi.PUSH_RESPONSE_URL;
    String sdCard;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Stays null when the launch intent carries no dynamic link; deepLinking then still reports
     * the text "null" to the server.
     */
    Uri deepLink = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        // Kept as a field because anonymous listeners and helper calls below use it as the
        // activity context.
        context = StickerTabActivity.this;
        sharedPref = new SharedPref(this);

        //logutilities
        try {
            // Reports the app-open event; a JSONException from building the log is caught so the
            // rest of onCreate still runs.
            LogUtility.sendLog(this, LogItem.VERBOSE.APP_NAME, "Home", SplashActivity.resultMno_splash, Build.MODEL,
                    Build.MANUFACTURER, "Android", "open_app", "", "Home",
                    "", new LogInterface.MenuLog() {
                        @Override
                        public void logResult(String result) {
                            Log.d(TAG, "logResult: " + result);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs a select-content analytics event marking the app open, separate from the server log
        // above.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle_stk = new Bundle();
        bundle_stk.putString(FirebaseAnalytics.Param.ITEM_ID, "Amar Sticker");
        bundle_stk.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Open App");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle_stk);

        // Waits off the main thread so the sleeps do not block the UI. An empty token is read again
        // after the extra wait, and only a non-empty value is sent.
        new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String token = sharedPref.getToken();
            if (token.isEmpty()) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                token = sharedPref.getToken();
            }
            if (!token.isEmpty()) {
                tokenToServer(token);
            }
        }).start();

        // The install log is queued once: the flag is set right after the request is queued,
        // whether or not the server later accepts it.
        if (!sharedPref.isFirstInstall()) {
            userInstallLog();
            sharedPref.firstInstall(true);
        }

        deepLinking();
        FirebaseMessaging.getInstance().subscribeToTopic("AmarTopic");

        // Built before any touch arrives, because dispatchTouchEvent passes every event to this
        // detector and would throw on a null field.
        gestureDetectorCompat = new GestureDetectorCompat(this, new MyGestureListener());
        try {
            // getExtras() is null when the activity is started without extras; the resulting
            // NullPointerException lands in the catch below and skips all notification handling,
            // as does a missing DoDownload value at the equals call.
            actionReturn = (String) getIntent().getExtras().get("DOSticker");
            String doDownload = (String) getIntent().getExtras().get("DoDownload");
            int notificationId = getIntent().getIntExtra("NotificationId", 0);
            String sticker_title = (String) getIntent().getExtras().get("StickerTitle");
            String image_url = (String) getIntent().getExtras().get("NotificationImage");
            Log.i("LOG StrickerTab", "lauching action: " + doDownload + " " + notificationId + image_url + " " +
                    "" + StickerTitle);
            // A non-empty sticker name left by the notification handler becomes StickerTitle; for
            // a download launch the intent's title replaces it again below.
            if (!NotifActivityHandler.notificationstickerShare.equalsIgnoreCase("")
                    || !NotifActivityHandler.notificationstickerShare.isEmpty()) {
                StickerTitle = NotifActivityHandler.notificationstickerShare;
            }

            // A DoDownload value of "4" marks a launch from a sticker notification. DownloadTask
            // fetches the image in the background and then queues a DownloadManager request for
            // NotifActivityHandler.sample_url named after StickerTitle, while SendLaunchPushRes
            // reports the launch to the push server.
            if (doDownload.equals("4")) {
                Log.d("NotificationId ", notificationId + " " + AllNotificationList.getAllNotificationList().size());
                StickerTitle = sticker_title;
                Log.d("NotificationId ", notificationId + " " + NotifActivityHandler.sample_url + " " +
                        NotifActivityHandler.image_title + " " + AllNotificationList.getAllNotificationList().size());

                new DownloadTask().execute(image_url);
                SendLaunchPushRes();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // In its own try block so that a missing or null notification id cannot skip the setup
            // that follows; an empty id makes notifClickLogToServer return without sending.
            notifClickLogToServer(com.brimenix.amarsticker.gcm.ServiceNotification.Utils.notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only writes hashes to the log and has no effect on the screen.
        checkFBKEYSha();

        // Hides the banner and wires its close button; the banner stays hidden until the first
        // timer tick after serverAccessAsynTask finishes.
        initAdplay();

        // Log every extra passed with the launch intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d("FCM Test", "Key: " + key + " Value: " + extras.get(key));
            }
        } else {
            Log.d("FCM Test", "Key: " + "NO" + " Value: " + "NOt Found");
        }

        AppRater.app_load(this);


        // getAdvertisingIdInfo blocks on a connection to Play services and may not be called on
        // the main thread, so it runs on its own thread; every failure is swallowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services.
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                } catch (GooglePlayServicesRepairableException e) {
                    // Encountered a recoverable error connecting to Google Play services.
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


        active_activity = true;
        imageLoader = new ImageLoader(context.getApplicationContext());

        header_image_ = findViewById(R.id.header_image_);
        String url_ = "http://media.example/cztest/header/amarsticker_header.png";
        // Spaces in the address are percent-encoded and the result trimmed before Picasso loads
        // it; the white placeholder shows until the image arrives.
        String url = url_.replaceAll(" ", "%20");

        Picasso.with(context).load(url.trim()).placeholder(R.drawable.whitedrawable).into(header_image_);

        // Offline, only the error dialog is shown: no tabs, invite button, ad list or server check
        // are set up, though the service and alarm below still start.
        if (!SharedPreferencesHelper.isOnline(context)) {
            AlertMessage.showErrorMessage(context, "Error", "Please Connect With Internet(Recommended Mobile internet)");
        } else {

            inviteFriend();

            TabHost tabHost = getTabHost();
            // Tab for New
            TabSpec newspec = tabHost.newTabSpec("নিউ");
            // setting Title to the tab
            Intent homeIntent = new Intent().setClass(this, NewActivity.class);
            // tabView is reassigned for each indicator, but each TabSpec keeps the view it was
            // given, so later tabs do not change earlier ones.
            tabView = createTabView(this, "নিউ");
            newspec.setIndicator(tabView).setContent(homeIntent);

            // Tab for Theme
            TabSpec themespec = tabHost.newTabSpec("থিম");
            // setting Title to the tab
            Intent themeIntent = new Intent().setClass(this, ThemeActivity.class);
            tabView = createTabView(this, "থিম");
            themespec.setIndicator(tabView).setContent(themeIntent);

            // Tab for Selfie
            TabSpec selfyspec = tabHost.newTabSpec("সেলফি");
            // setting Title to the tab
            Intent selfyIntent = new Intent().setClass(this, SelfyActivity.class);
            tabView = createTabView(this, "সেলফি");
            selfyspec.setIndicator(tabView).setContent(selfyIntent);

            // Tab for Top
            TabSpec topspec = tabHost.newTabSpec("টপ");
            // setting Title to the tab
            Intent topIntent = new Intent().setClass(this, TopActivity.class);

            tabView = createTabView(this, "টপ");
            topspec.setIndicator(tabView).setContent(topIntent);


            TabSpec Myspec = tabHost.newTabSpec("গ্যালারি");

            Intent MyStickerintent = new Intent().setClass(this, MySticker.class);
            MyStickerintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            tabView = createTabView(this, "গ্যালারি");
            Myspec.setIndicator(tabView).setContent(MyStickerintent);


            // Adding all TabSpec to TabHost
            tabHost.addTab(newspec);
            tabHost.addTab(themespec);
            tabHost.addTab(selfyspec);
            tabHost.addTab(topspec);
            tabHost.addTab(Myspec);

            tabHost.setOnTabChangedListener(new OnTabChangeListener() {

                @Override
                public void onTabChanged(String tabId) {
                    // Indices follow the addTab order above: 0 New, 1 Theme, 2 Selfie, 3 Top, 4
                    // Gallery. The casts on getCurrentActivity() depend on that order, so
                    // reordering the tabs makes them throw ClassCastException.
                    tabNumber = tabHost.getCurrentTab();

                    // Opening the New and Top tabs calls searchAuto on their activity; the Selfie
                    // tab instead resets its activity's content view to a fresh activity_selfy
                    // layout, dropping what was shown.
                    if (tabNumber == 0) {
                        ((NewActivity) getCurrentActivity()).searchAuto();
                        tabName = "New";
                    } else if (tabNumber == 1) {
                        childActivityData = "থিম";
                        tabName = "Theme";

                    } else if (tabNumber == 2) {
                        childActivityData = "সেলফি";
                        ((SelfyActivity) getCurrentActivity()).setContentView(R.layout.activity_selfy);
                        tabName = "Selfie";

                    } else if (tabNumber == 3) {
                        childActivityData = "টপ";
                        ((TopActivity) getCurrentActivity()).searchAuto();
                        tabName = "Top";

                    } else if (tabNumber == 4) {
                        childActivityData = "গ্যালারি";
                        tabName = "Gallery";
                    } else {
                        // Any other index shows a debug toast and falls back to the New labels.
                        Toast.makeText(getApplicationContext(), "get tab else", Toast.LENGTH_SHORT).show();
                        childActivityData = "নিউ";
                        tabName = "New";

                    }
                    // Per-tab session timing: on moving to a tab with a different name, the
                    // seconds spent on the previous tab are logged, measured from
                    // AppController.sessionStartTimeTabWise. Example: a start of 10,000 ms and a
                    // current time of 25,800 ms give 15,800 ms, which toSeconds truncates to 15.
                    if (!tabName.equals(tabNameCompare)) {
                        try {
                            Long current = System.currentTimeMillis();
                            Long tabSessionTime = current - AppController.sessionStartTimeTabWise;
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(tabSessionTime);

                            LogUtility.sendLog(StickerTabActivity.this, LogItem.VERBOSE.APP_NAME,
                                    tabNameCompare, SplashActivity.resultMno_splash,
                                    Build.MODEL,
                                    Build.MANUFACTURER, "Android", "session_menu_wise", "",
                                    "", seconds+"", new LogInterface.MenuLog() {
                                        @Override
                                        public void logResult(String result) {
                                            Log.d(TAG, "logResult: " + result);
                                        }
                                    });
                            // Reached only when sendLog does not throw; after a JSONException the
                            // start time stays put, so the next logged span also covers this tab,
                            // while tabNameCompare still moves on below.
                            AppController.sessionStartTimeTabWise = current;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        tabNameCompare = tabName;
                    }
                }
            });


            try {
                // Chooses the first tab from the push message: theme and top prefixes open indices
                // 1 and 3, an empty message or a newActivity prefix opens index 0, and any other
                // text leaves the default first tab.
                if (AppConstant.pushMessage == "") {
                    tabHost.setCurrentTab(0);
                } else if (AppConstant.pushMessage.startsWith("themeActivity")) {
                    tabHost.setCurrentTab(1);
                } else if (AppConstant.pushMessage.startsWith("topActivity")) {
                    tabHost.setCurrentTab(3);
                } else if (AppConstant.pushMessage.startsWith("newActivity")) {
                    tabHost.setCurrentTab(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On current Android, execute() runs AsyncTasks one at a time on a shared background
            // thread, so after any DownloadTask and launch report queued above, the ad texts
            // normally load before serverAccessAsynTask starts and, at its end, starts the banner
            // timer.
            new LongOperation().execute();
            new serverAccessAsynTask().execute("");
            Utilities u = new Utilities();
            u.createFolder();

        }
        // Started whether or not the device is online.
        Intent startServiceIntent = new Intent(context, NetworkedService.class);
        context.startService(startServiceIntent);
        Intent alarmIntent = new Intent(this, MyReceiver.class);

        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // With ELAPSED_REALTIME_WAKEUP and a start of elapsedRealtime(), MyReceiver is asked to
        // run right away and then every 1,000 ms, waking the device; the platform may batch or
        // delay repeating alarms.
        int interval = 1000;

        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), interval, pendingIntent);
        // Reports an app-open event through the Facebook app events logger as well.
        AppEventsLogger logger = AppEventsLogger.newLogger(this, "YOUR_FACEBOOK_APP_ID");
        logger.logEvent("App Open");
    }

    /**
     * Cancels every notification this app has posted.
     */
    public void clearNotification() {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

    /**
     * Cancels only the notification posted with this id.
     */
    public void clearNotification(int notiId) {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(notiId);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, so classes kept in secondary dex files can load later; on
        // platforms with native multidex support the call does nothing.
        MultiDex.install(this);
    }

    //FB Key Hash Generator
    private void checkFBKEYSha() {
        // Looks up the signing certificates of the named package, hashes each with the "SHA"
        // algorithm and logs the Base64 result; if that package is not installed,
        // NameNotFoundException ends the method silently with nothing logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.facebook.samples.hellofacebook",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    //FB Key Hash Generator - END

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ShareSuccessfull with RESULT_OK logs in this branch; the second log after super
        // runs for every result code.
        if (requestCode == ShareSuccessfull && resultCode == RESULT_OK) {
            Log.d("Share Successfully ", "Successfully Sharing" + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Share Successfully ", "Successfully Sharing" + resultCode);
    }

    /**
     * Adplay
     */
    private void initAdplay() {
        // The banner starts hidden. Closing it hides it and stops the timer, and nothing here
        // starts the timer again until TextAdd is called.
        adplay_banner_ad = findViewById(R.id.adplay_banner_ad);
        close = findViewById(R.id.close);
        adplay_linear = findViewById(R.id.adplay_linear);
        adplay_linear.setVisibility(View.GONE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adplay_linear.setVisibility(View.GONE);
                stopTimer();
            }
        });
    }

    /**
     * Shows a full-screen translucent dialog with updateReasonString. The update button opens the
     * store listing through the market scheme, falling back to the web listing when no app handles
     * it, then logs the update by loading a URL with the mail address, resultMno and
     * CommonString.UpdateString in an off-screen WebView; failures of that log are ignored.
     */
    public void Update(Context c) {
        final Dialog dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_dialog_activity);

        TextView update_text = dialog.findViewById(R.id.update_text);
        update_text.setText(updateReasonString);
        Button update_app = dialog.findViewById(R.id.update_app);
        ImageView cross = dialog.findViewById(R.id.imageView1);
        update_app.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                try {
                    String url = "http://updates.example/appbuddy/All_AppUpdateLog.php?" +
                            "Email=" + SharedPreferencesHelper.getMailAddress(StickerTabActivity.this) + "&MNO=" + resultMno + "&AppName=stk&AppVersion=" + CommonString.UpdateString;
                    WebView webview_up = new WebView(StickerTabActivity.this);
                    webview_up.loadUrl(url);
                    Log.d("UpdateLog", url + appPackageName);

                } catch (Exception e) {

                }
            }
        });
        cross.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        dialog.show();
    }

    /**
     * Wires the invite button to a plain-text share through the system chooser;
     * CLEAR_WHEN_TASK_RESET marks the chosen app's activity to be cleared from this task when the
     * task is reset.
     */
    private void inviteFriend() {
        inviteFriend = findViewById(R.id.inviteFriend);
        inviteFriend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Amar Sticker");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "" +
                        "Hi, I am using Amar Sticker, an amazing app to download & share cool Bangla Stickers. Click here and get it for FREE: http://goo.gl/qK7HRw");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });
    }

    /**
     * ********* Different Tab View *********
     */
    private static View createTabView(final Context context, final String tabTitle) {
        // Inflated without a parent, so layout params from the XML root are not applied; the title
        // is bold with a top padding of 15 pixels, since setPadding takes pixels.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null, false);
        TextView tv = view.findViewById(R.id.tabTitleText);
        tv.setText(tabTitle);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setPadding(0, 15, 0, 0);
        return view;
    }

    /**
     * Restarts NetworkedService and broadcasts "restartApps" so background work outlives this
     * activity. The load counters are reset so tabs load from the start next time, and the ad
     * rotation stops.
     */
    @Override
    public void onDestroy() {
        stopTimer();
        startService(new Intent(StickerTabActivity.this, NetworkedService.class));
        sendBroadcast(new Intent("restartApps"));
        FreeActivity.loadcounter = 0;
        NewActivity.loadcounter = 0;

        Log.i("APP DESTROY", "OK");
        try {
            // super.onDestroy is guarded, so an exception there is dropped rather than thrown.
            super.onDestroy();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reacts to DownloadManager completion broadcasts while registered, between onResume and
     * onPause. It queries the status of the download with enqueueid, shares the saved file on
     * success and only shows a toast for paused states. Any exception, such as a null dm before
     * any download was queued, is logged under MAIN_ERROR.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String action = intent.getAction();

                int imageStatus;
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(enqueueid);
                    Cursor c = dm.query(query);
                    if (c.moveToFirst()) {

                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);

                        int retry_count = c.getInt(columnReason);

                        imageStatus = c.getInt(columnIndex);
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/png");
                            // A click from a notification uses the notification handler's title
                            // for the path and clears its flag, so the next completion uses
                            // StickerTitle; the name must match what DownloadTask passed to
                            // setDestinationInExternalPublicDir.
                            if (NotifActivityHandler.notiClick) {
                                imageUrl = Environment.getExternalStorageDirectory().getPath() + "/Amar_Sticker/" + NotifActivityHandler.StickerTitle + ".png";
                                NotifActivityHandler.notiClick = false;
                            } else {
                                imageUrl = Environment.getExternalStorageDirectory().getPath() + "/Amar_Sticker/" + StickerTitle + ".png";
                            }
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            ShareSticker.shareStickerFromUrl(StickerTabActivity.this, imageUrl, "", StickerTitle, "Home");
                            Log.d("share download", "Share successfull" + imageUrl);
                        }

                        else if (DownloadManager.PAUSED_WAITING_FOR_NETWORK == c.getInt(columnIndex)) {
                            Toast.makeText(getApplicationContext(), "Waiting for network", Toast.LENGTH_SHORT).show();
                        }

                        else if (DownloadManager.PAUSED_WAITING_TO_RETRY == c.getInt(columnIndex)) {
                            Toast.makeText(getApplicationContext(), "Waiting for retry", Toast.LENGTH_SHORT).show();

                        }

                        else if (DownloadManager.PAUSED_UNKNOWN == c.getInt(columnIndex)) {

                            Toast.makeText(getApplicationContext(), "Waiting for unknown", Toast.LENGTH_SHORT).show();
                        }

                        else if (DownloadManager.PAUSED_QUEUED_FOR_WIFI == c.getInt(columnIndex)) {
                            Toast.makeText(getApplicationContext(), "Waiting queued for WIFI", Toast.LENGTH_SHORT).show();
                        }

                        else {
                            imageStatus = c.getInt(columnIndex);
                        }
                    }
                    // Reached only when nothing above has thrown.
                    c.close();

                }
            } catch (Exception e) {
                Log.i("MAIN_ERROR", "" + e.getMessage());

            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Paired with unregisterReceiver in onPause; a completion broadcast that arrives while
            // the activity is paused is not seen here.
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Called from serverAccessAsynTask.onPostExecute to start rotating the banner.
     */
    public void TextAdd() {
        startTimer();
    }

    /**
     * Cancels the timer and its task and clears both fields, so a second call does nothing and
     * startTimer always builds fresh objects.
     */
    void stopTimer() {
        try {
            if (adplayTimer != null) {
                adplayTimer.cancel();
                adplayTimer = null;
            }
            if (adplayTimerTask != null) {
                adplayTimerTask.cancel();
                adplayTimerTask = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Schedules the banner rotation: the first tick comes after 1,000 ms and the rest every period
     * of 5,000 ms, each moved to the UI thread because views may only be touched there. Each tick
     * shows the text at countIndex with a slide-up animation, points the click at that text's link
     * and advances the index.
     */
    void startTimer() {
        try {
            adplayTimer = new Timer();
            adplayTimerTask = new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int size = AllAdPlayTextList.getAllAdplayTextList().size();
                            Log.i("size     ", "" + size);
                            adplay_linear.setVisibility(View.VISIBLE);

                            // An empty list hides the banner again, and elementAt then throws
                            // inside the catch below, so no text is set while countIndex still
                            // grows.
                            if (size == 0) {
                                adplay_linear.setVisibility(View.GONE);
                            }

                            // Wraps the index: with three texts the ticks show indices 0, 1 and 2,
                            // then countIndex 3 is reset to 0.
                            if (countIndex >= size) {
                                countIndex = 0;

                            }
                            try {
                                final AdplayTextListModel adModel = AllAdPlayTextList.getAllAdplayTextList()
                                        .elementAt(countIndex);

                                adplay_banner_ad.setText(adModel.getTitle());

                                // Moves the text from 100 pixels below its place up to it over one
                                // second; setFillAfter keeps it at the end position.
                                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
                                animation.setDuration(1000);
                                animation.setFillAfter(true);
                                adplay_banner_ad.startAnimation(animation);
                                // The listener is replaced on every tick, so a click opens the
                                // link of the text currently shown.
                                adplay_banner_ad.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        String url = adModel.getNavurl();
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(url));
                                        startActivity(i);

                                    }
                                });

                            } catch (Exception e) {
                            }
                            countIndex++;


                        }
                    });
                }
            };
            adplayTimer.schedule(adplayTimerTask, (1 * 1000), period);

        } catch (Exception e) {

        }

    }

    /**
     * unregisterReceiver throws when the receiver is not registered, as after a failed register in
     * onResume; that is caught and printed.
     */
    @Override
    protected void onPause() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();

    }

    /**
     * Opens the address, connects and decodes the response into a Bitmap. Any failure while
     * connecting or decoding is logged and yields null; the stream is closed in finally, where an
     * IOException from close reaches the caller.
     */
    private Bitmap downloadUrl(String strUrl) throws IOException {
        Bitmap bitmap = null;
        InputStream iStream = null;
        try {
            URL url = new URL(strUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(iStream);
        } catch (Exception e) {
            Log.d("Exception url", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
        }
        return bitmap;
    }

    /**
     * Fetches a bitmap off the main thread, then queues the file download from onPostExecute on
     * the UI thread.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {
        Bitmap bitmap = null;

        // Downloading data in non-ui thread
        @Override
        protected Bitmap doInBackground(String... url) {
            try {
                bitmap = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return bitmap;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(Bitmap result) {

            // Replaces each character the regex escape matches with "v" before the title becomes a
            // file name; the receiver later builds its path from this changed StickerTitle.
            StickerTitle = StickerTitle.replaceAll("\\u003F", "v");

            dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            String imageurl = NotifActivityHandler.sample_url;

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageurl));

            // Saves to the Amar_Sticker folder in shared external storage under the title with a
            // .png extension.
            request.setDestinationInExternalPublicDir("/Amar_Sticker/", StickerTitle + ".png");
            Log.d("StickerTitle", StickerTitle);
            // Storing the id lets the receiver find this download; the toast is shown as soon as
            // the request is queued, before the file exists.
            enqueueid = dm.enqueue(request);
            Toast.makeText(getBaseContext(), "Sticker downloaded successfully", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Queues the launch report; onCreate calls it for a notification download launch.
     */
    public void SendLaunchPushRes() {
        new SendLaunchPushResponse().execute();
    }

    /**
     * Reports a notification-driven launch as a form POST with email, handset name and model,
     * MSISDN and app code. The device fields are read while the task is constructed, on the thread
     * that creates it, and the response is not used.
     */
    private class SendLaunchPushResponse extends AsyncTask<String, String, String> {

        RequiredUserInfo userinfo = new RequiredUserInfo();
        String HS_MANUFAC_ = userinfo.deviceMANUFACTURER(StickerTabActivity.this);
        String HS_MOD_ = userinfo.deviceModel(StickerTabActivity.this);
        String user_email = userinfo.userEmail(StickerTabActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A null or "ERROR" splash result is sent as "wifi", the same fallback
            // serverAccessAsynTask uses for "error".
            resultMno = SplashActivity.resultMno_splash;
            if (resultMno == null || resultMno.equalsIgnoreCase("ERROR")) {
                resultMno = "wifi";
            }
        }

        @Override
        protected String doInBackground(String... param) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("email", user_email));
            params.add(new BasicNameValuePair("action", "launch"));
            params.add(new BasicNameValuePair("handset_name", HS_MANUFAC_));
            params.add(new BasicNameValuePair("handset_model", HS_MOD_));
            params.add(new BasicNameValuePair("msisdn", resultMno));
            params.add(new BasicNameValuePair("ap", "stk"));

            phpRequest.makeHttpRequest(pushResponseUrl, "POST", params);

            Log.d("KeyHash", pushResponseUrl + "params: " + params);

            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }
    }

    /**
     * Lets the normal dispatch run first, printing any exception a child view throws, then feeds
     * the event to the fling detector and returns its result as whether the event was consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return gestureDetectorCompat.onTouchEvent(ev);
    }

    /**
     * Also feeds the detector for events that reach the activity itself; exceptions from it are
     * printed and the default handling still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            this.gestureDetectorCompat.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onTouchEvent(event);
    }

    /**
     * Moves one tab forward and wraps after index 3 to 0, so swipes cycle New, Theme, Selfie and
     * Top; from Gallery at index 4 the next index 5 also wraps to 0.
     */
    public void tabIncrement() {
        TabHost tabHost = getTabHost();
        int nextTabIndex = (tabNumber + 1);
        if (nextTabIndex > 3) {
            tabHost.setCurrentTab(0);
            tabNumber = 0;
        } else {
            tabHost.setCurrentTab(nextTabIndex);
            tabNumber = nextTabIndex;
        }
    }

    /**
     * Moves one tab back: index 0 wraps to 3, and Gallery at 4 goes to Top at 3. setCurrentTab
     * also fires onTabChanged, which writes tabNumber again.
     */
    public void tabDecrement() {
        TabHost tabHost = getTabHost();
        int nextTabIndex = (tabNumber - 1);
        if (nextTabIndex < 0) {
            tabHost.setCurrentTab(3);
            tabNumber = 3;
        } else {
            tabHost.setCurrentTab(nextTabIndex);
            tabNumber = nextTabIndex;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of closing the activity; returning true consumes the
        // key so the default back action does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            closeApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In the background it gathers the screen size, IP address, MSISDN, handset details and the
     * published version texts, then posts them through ServerSideActivity. On the UI thread it
     * compares versions and starts the banner timer.
     */
    public class serverAccessAsynTask extends AsyncTask<String, Integer, String> {
        ServerSideActivity ssa = new ServerSideActivity();

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {


            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ServerSideActivity activity = new ServerSideActivity();

            RequiredUserInfo s = new RequiredUserInfo();

            String os_ = "ANDROID", app_ = "STCKR_GGL_AND_APP";
            String ipAddress = s.getIPAddress(true);
            Log.i("ipAddress", ipAddress);
            resultMno = "START";
            try {
                CallerMSISDNDetector mo = new CallerMSISDNDetector();
                mo.start();
                mo.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Wait until the MSISDN detector has replaced the "START" marker
            while (resultMno == "START") {
                try {
                    Thread.sleep(0);
                } catch (Exception ex) {

                }
            }

            String msisdn = resultMno;
            // An "error" result, in any letter case, is sent as "wifi".
            if (resultMno.equalsIgnoreCase("error")) {
                msisdn = "wifi";
            }
            String manufecture = s.deviceMANUFACTURER(StickerTabActivity.this);
            String model = s.deviceModel(StickerTabActivity.this);
            // Screen size as width x height in pixels, for example "1080x1920".
            String dimension = metrics.widthPixels + "x" + metrics.heightPixels;
            Log.i("ipAddress", ipAddress);
            Log.i("Post Log Access", msisdn + "   ,  " + manufecture + "  ,  " + model + "   ,  " + dimension + "  ,     ,   " + ipAddress + " ,   " + os_ + "  ,  " + app_);
            try {
                // Both texts also go into CommonString. Update() shows updateReasonString and logs
                // CommonString.UpdateString.
                UpdateString = HttpRequest.GetText(HttpRequest.getInputStreamForGetRequest("http://updates.example/sticker_app_server/amarsticker_version.txt"));
                updateReasonString = HttpRequest.GetText(HttpRequest.getInputStreamForGetRequest("http://updates.example/sticker_app_server/amarsticker_version_reason.txt"));
                Log.i("UpdateString", UpdateString);
                CommonString.UpdateString = UpdateString;
                CommonString.updateReasonString = updateReasonString;

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            // An exception from the post is logged, so onPostExecute still runs and the banner
            // still starts.
            try {
                activity.httpServerPost(msisdn, manufecture, model, dimension, CommonString.versionName, ipAddress, os_, app_);

            } catch (Exception e) {
                Log.i("SERVER_POST_ERROR", "" + e.getMessage());

            }

            return null;
        }

        protected void onPostExecute(String result) {
            Log.i("SERVER_POST_SUCCESS", "TRUE");

            try {
                // Reads the installed versionName and shows Update when the trimmed server text
                // differs, ignoring case. Example: installed "2.1" and server text "2.2\n" trim to
                // different values and open the dialog; "2.1 " trims to "2.1" and does not. A
                // failed fetch leaves UpdateString at its earlier value, empty at first, so no
                // dialog.
                CommonString.versionName = StickerTabActivity.this.getPackageManager().getPackageInfo(StickerTabActivity.this.getPackageName(), 0).versionName;
                if (UpdateString != null && !UpdateString.trim().isEmpty() && !CommonString.versionName.equalsIgnoreCase(UpdateString.trim())) {
                    Update(StickerTabActivity.this);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Starts the banner even when the ad list is empty; the first tick then hides it.
            TextAdd();

        }
    }


    /**
     * Loads the banner's rotating ad texts into AllAdPlayTextList.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            AllAdPlayTextList.removeAdplayTextList();
            try {
                // Clears the shared list and fills it from the JSON array. Each element needs
                // string fields Title and NavUrl; a missing field throws, ending the loop so texts
                // added before it stay. A failed fetch or parse leaves the list empty.
                JSONArray texts = new JSONArray(HttpRequest.GetText(HttpRequest.getInputStreamForGetRequest(AllApi.ADPLAY_TEXT_LIST)));
                for (int i = 0; i < texts.length(); i++) {
                    AdplayTextListModel model = new AdplayTextListModel();
                    model.setTitle(texts.getJSONObject(i).getString("Title"));
                    model.setNavurl(texts.getJSONObject(i).getString("NavUrl"));
                    AllAdPlayTextList.setAdplayTextList(model);
                }
            } catch (Exception e) {
                Log.i("ADPLAY_TEXT_ERROR", "" + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Turns horizontal flings into tab changes. A move to the left of at least 250 pixels calls
     * tabDecrement and a move to the right of at least 300 calls tabIncrement; fling speed is not
     * checked. On the Selfie tab, index 2, qualifying flings are ignored and return false.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final float SWIPE_THRESHOLD = 250;
        private static final float SWIPE_MID_THRESHOLD = 300;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (e2.getX() < e1.getX()) {
                float leftDiff = e2.getX() - e1.getX();
                // Example: a start x of 600 and an end x of 320 give -280, at or below -250, so
                // the tab decrements.
                if (leftDiff <= -SWIPE_THRESHOLD) {
                    if (getTabHost().getCurrentTab() == 2) {
                        return false;
                    } else {
                        tabDecrement();
                    }
                }
            }

            if (e1.getX() < e2.getX()) {
                float rightDiff = e2.getX() - e1.getX();
                // Example: a start x of 100 and an end x of 350 give 250, short of 300, so nothing
                // changes and true is returned.
                if (rightDiff >= SWIPE_MID_THRESHOLD) {
                    if (getTabHost().getCurrentTab() == 2) {
                        return false;
                    } else {
                        tabIncrement();
                    }
                }


            } else {
                return true;
            }

            return true;
        }

    }

    /**
     * Offers Stay and Exit in a list dialog titled from resources. Stay only closes the dialog,
     * while Exit finishes the activity and then ends the whole process with System.exit(0), which
     * also stops any running tasks and timers.
     */
    private void closeApp() {
        final String stay = this.getResources().getString(R.string.stay);
        final String exit = this.getResources().getString(R.string.exit);
        final String exitApp = this.getResources().getString(R.string.exit_app);


        CharSequence[] items = new CharSequence[]{stay, exit};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(exitApp);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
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


    /**
     * Sends the push token with handset details as a JSON POST through the app's Volley queue. It
     * is called from the background thread in onCreate; Volley only queues it there and delivers
     * the listeners on the main thread. An empty or "ERROR" splash MSISDN is sent as "WiFi", and a
     * null one throws on that thread.
     */
    private void tokenToServer(String newToken) {
        String url = AllApi.FIREBASE_TOKEN_POST;
        Map<String, String> params = new HashMap<>();
        params.put("MSISDN", !SplashActivity.resultMno_splash.equals("") && !
                SplashActivity.resultMno_splash.equals("ERROR") ? SplashActivity.resultMno_splash : "WiFi");
        params.put("ServiceName", "Amar Sticker");
        params.put("Token", newToken);
        params.put("DeviceModel", Build.MODEL);
        params.put("DeviceManufacture", Build.MANUFACTURER);

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                response -> Log.d(TAG, "tokenToServer: " + response.toString()),
                error -> Log.d(TAG, "tokenToServer: " + error.getMessage()));

        AppController.getInstance().addToRequestQueue(jreq);
    }

    /**
     * Reports a notification click by its reference id. An empty id returns without a request, and
     * a null id throws, which the caller in onCreate catches.
     */
    private void notifClickLogToServer(String notificationId) {
        if (notificationId.isEmpty()) {
            return;
        }
        String url = AllApi.FIREBASE_URL_CLICK_LOG;
        Map<String, String> params = new HashMap<>();
        params.put("RefId", notificationId);

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                response -> Log.d(TAG, "tokenToServer: " + response.toString()),
                error -> Log.d(TAG, "tokenToServer: " + error.getMessage()));

        AppController.getInstance().addToRequestQueue(jreq);
    }

    /**
     * Logs the first install with the splash MSISDN as it stands, unlike tokenToServer, which
     * substitutes "WiFi", plus model, device name, manufacturer, an empty Type and an app label.
     */
    private void userInstallLog() {
        String url = AllApi.FIRST_INSTALL_LOG;
        Map<String, String> params = new HashMap<>();
        params.put("MSISDN", SplashActivity.resultMno_splash);
        params.put("DeviceModel", Build.MODEL);
        params.put("DeviceName", Build.DEVICE);
        params.put("DeviceManufacture", Build.MANUFACTURER);
        params.put("Type", "");
        params.put("AppName", "Amar Sticker/first install log");

        JSONObject jsonObject = new JSONObject(params);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("SuccessLog", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d("SuccessLog", error.toString());
            }
        });
        // Waits 30 s and retries once. With the default multiplier of 1, the retry waits 30,000 +
        // 30,000 × 1 = 60,000 ms. The request goes on the app's one queue.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Asks Firebase Dynamic Links for link data in the launch intent; the listeners are bound to
     * this activity, so they are dropped if it stops first. The success listener also runs with
     * null data when no link is present and then still sends String.valueOf(null), the text
     * "null"; the analytics share event is logged only for a real link.
     */
    private void deepLinking() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Get deep link from result (may be null if no link is found)
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                    }
                    saveDeepLinkToServer(String.valueOf(deepLink));
                    Log.d(TAG, "ReponseReferref deepLinking: " + deepLink);
                    if (deepLink != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(deepLink));
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "DeepLink");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "ReponseReferref:onFailure", e);
                    }
                });
    }

    /**
     * Posts the link text under the service name with the same 30 s timeout and retry settings as
     * the install log; the response is only logged.
     */
    private void saveDeepLinkToServer(String deepLink) {
        String url = AllApi.DEEP_LINK_LOG;

        Map<String, String> params = new HashMap<>();
        params.put("ServiecName", "Amar Sticker");
        params.put("LogUrl", deepLink);

        JSONObject jsonObject = new JSONObject(params);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("SuccessLog", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d("SuccessLog", error.toString());
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
