package com.brimenix.amarsticker;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.brimenix.sricker.soap.CallerMSISDNDetector;

/**
 * Launcher: detects the MSISDN (CallerMSISDNDetector writes it into resultMno_splash, "ERROR"
 * on wifi), then opens the main screen, which reads it as it starts.
 */
public class SplashActivity extends Activity {

	public static String resultMno_splash = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new LongOperation().execute();
	}

	private class LongOperation extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// MSISDN detection, off the UI thread as the detector may wait for its timeouts
			try {
				CallerMSISDNDetector callermsisdndetector = new CallerMSISDNDetector();
				callermsisdndetector.start();
				callermsisdndetector.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			startActivity(new Intent(SplashActivity.this, StickerTabActivity.class));
			finish();
		}
	}
}
