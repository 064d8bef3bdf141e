/*
 * Sends usage records to a remote server as form-encoded HTTP POSTs through the Apache HttpClient.
 * Each method builds a new DefaultHttpClient, adds its arguments as name-value pairs and posts
 * them to its own fixed endpoint. It then reads the whole response body and only logs it. Both
 * calls block the calling thread until the body is read. Neither returns a result or rethrows an
 * IOException, so callers cannot tell whether the server accepted the record.
 */
package com.brimenix.sricker.netactivity;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ServerSideActivity {
	/**
	 * Posts eight device and network fields to the access-log endpoint, each under a matching form
	 * name, with pIP sent as IP.
	 */
	public void httpServerPost(String MSISDN, String HS_MANUFACTURER,
			String HS_MODEL, String HS_DIM, String APN, String pIP, String OS,
			String Source) {
		StringBuilder sb = new StringBuilder();
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://www.sticker-vendor.example/sticker_app_server/user_access_log_stickerapp.php");
			// The capacity of 2 is only a sizing hint, and the list grows to hold all eight pairs.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("MSISDN", MSISDN));
			nameValuePairs.add(new BasicNameValuePair("HS_MANUFACTURER",
					HS_MANUFACTURER));
			nameValuePairs.add(new BasicNameValuePair("HS_MODEL", HS_MODEL));
			nameValuePairs.add(new BasicNameValuePair("HS_DIM", HS_DIM));
			nameValuePairs.add(new BasicNameValuePair("APN", APN));
			nameValuePairs.add(new BasicNameValuePair("IP", pIP));
			// Appending an empty string turns a null OS or Source into the text null, while the
			// other fields are passed through unchanged.
			nameValuePairs.add(new BasicNameValuePair("OS", OS + ""));
			nameValuePairs.add(new BasicNameValuePair("Source", Source + ""));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = null;
			// readLine drops line terminators, so a multi-line body is joined into one string
			// before the trim.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			// A trimmed body of exactly "1" counts as the server's acknowledgement and gets an
			// extra log line, and any other body is only logged below.
			if (sb.toString().trim().equals("1")) {

				Log.i("Access log saved. ", sb.toString().trim() + "");
			}
			Log.i("RESPONSE ACCESS LOG", " " + sb.toString().trim());

		} catch (IOException e) {

		}
	}

	/**
	 * Follows the same flow as httpServerPost against the success-log endpoint, but with twelve
	 * fields. Here OS and Source are passed without appending an empty string, so nulls are not
	 * turned into the text null.
	 */
	public void httpServerPostSuccessLog(String Action, String MailAddress,
			String MSISDN, String ContentCode, String HS_MANUFACTURER,
			String HS_MODEL, String HS_DIM, String APN, String IP, String OS,
			String Source, String successPayStatus) {
		StringBuilder sb = new StringBuilder();
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://www.sticker-vendor.example/sticker_app_server/user_success_log_stickerapp.php");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("Action", Action));
			nameValuePairs.add(new BasicNameValuePair("MailAddress",
					MailAddress));
			nameValuePairs.add(new BasicNameValuePair("MSISDN", MSISDN));
			nameValuePairs.add(new BasicNameValuePair("ContentCode",
					ContentCode));
			nameValuePairs.add(new BasicNameValuePair("HS_MANUFACTURER",
					HS_MANUFACTURER));
			nameValuePairs.add(new BasicNameValuePair("HS_MODEL", HS_MODEL));
			nameValuePairs.add(new BasicNameValuePair("HS_DIM", HS_DIM));

			nameValuePairs.add(new BasicNameValuePair("APN", APN));
			nameValuePairs.add(new BasicNameValuePair("IP", IP));
			nameValuePairs.add(new BasicNameValuePair("OS", OS));
			nameValuePairs.add(new BasicNameValuePair("Source", Source));
			nameValuePairs.add(new BasicNameValuePair("successPayStatus",
					successPayStatus));
			Log.e("Alex", "" + nameValuePairs);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			if (sb.toString().trim().equals("1")) {

				Log.i("Access log saved. ", sb.toString().trim() + "");
			}
			Log.i("RESPONSE SUCCESS LOG", " " + sb.toString().trim());

		} catch (IOException e) {

		}
	}
}
