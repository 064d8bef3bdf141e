/*
 * Turns the shared category vector in AllThemeList into list rows that each show a title and a
 * category image, and opens a detail screen when a row is tapped. getView looks up the model for
 * each position in the holder. It loads the image through Glide when the file name ends in .gif,
 * or through Volley's NetworkImageView otherwise, and attaches a click listener. A tap sends a
 * click_item log with the category code and title, starts ThemeDetailActivity with the code in the
 * catid extra, and then empties AllThemeDetailList.
 */
package com.brimenix.sricker.customadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.SplashActivity;
import com.brimenix.amarsticker.ThemeDetailActivity;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.newsystem.newlogutil.LogInterface;
import com.brimenix.amarsticker.newsystem.newlogutil.LogItem;
import com.brimenix.amarsticker.newsystem.newlogutil.LogUtility;
import com.brimenix.sricker.holder.AllThemeDetailList;
import com.brimenix.sricker.holder.AllThemeList;
import com.brimenix.sricker.model.ThemeListModel;

import org.json.JSONException;

public class ThemeListAdapter extends ArrayAdapter<ThemeListModel>  {

	private static final String TAG = "ThemeListAdapter";
	Activity context;

	ImageLoader imageLoader;

	/**
	 * Hands the superclass the vector AllThemeList holds at this moment. A later setAllThemeList
	 * swaps the holder's field but not the list given here, while getView always reads the holder.
	 */
	public ThemeListAdapter(Activity context) {
		super(context, R.layout.theme_list_row, AllThemeList.getAllThemeList());
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.theme_list_row, null);
		}

		// A position at or past the holder's current size skips binding, and the row is returned
		// as it was inflated or recycled.
		if (position < AllThemeList.getAllThemeList().size()) {
			final ThemeListModel model = AllThemeList.getAllThemeList().elementAt(position);
			NetworkImageView imageThemeView = null;
			ImageView imagegifView = null;

			imageLoader = AppController.getInstance().getImageLoader();

			imageThemeView = v.findViewById(R.id.thenetitleimageView1);
			imagegifView =  v.findViewById(R.id.thenetitleimageView);
			TextView text = v.findViewById(R.id.title);
				// Spaces in the image name are encoded at load time, so "a b.png" is requested as
				// "a%20b.png".
				String imageUrl = "http://203.0.113.10/CMS/Assets/Images/AS/CategoryImage/" + model.getCategoryImage();
				Log.d(TAG, "ImageUrl: " + imageUrl);

				// The suffix test is case-sensitive: "x.gif" loads as an animated gif into the
				// plain ImageView, while "x.GIF" or "x.png" go through the NetworkImageView. Each
				// branch hides the other view, which matters for recycled rows.
				if (model.getCategoryImage().endsWith(".gif")) {

					imagegifView.setVisibility(View.VISIBLE);
					imageThemeView.setVisibility(View.GONE);
					Log.d("getImage",model.getCategoryTitle());

					if (imagegifView != null) {
						Glide.with(context).load(imageUrl.replaceAll(" ", "%20")).asGif().into(imagegifView);

					}
				} else {

					imagegifView.setVisibility(View.GONE);
					imageThemeView.setVisibility(View.VISIBLE);
					imageThemeView.setImageUrl(imageUrl.replaceAll(" ", "%20"), imageLoader);
				}

			text.setText(model.getCategoryTitle());
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Reads the holder again at click time, so the model opened is whatever sits
					// at that index when the row is tapped.
					ThemeListModel themeListModel = AllThemeList.getAllThemeList().elementAt(position);

					// Sending log
					try {
						// A JSONException here is only printed, and the navigation below still
						// happens.
						LogUtility.sendLog(context, LogItem.VERBOSE.APP_NAME, "Theme", SplashActivity.resultMno_splash, Build.MODEL, Build.MANUFACTURER,
								"Android", "click_item", themeListModel.getCategoryCode(), themeListModel.getCategoryTitle(), "", new LogInterface.MenuLog() {

									@Override
									public void logResult(String result) {
										Log.d("StickerTabActivity","logResult: " + result);
									}
								});
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Intent in = new Intent(v.getContext(), ThemeDetailActivity.class);
					in.putExtra("catid", themeListModel.getCategoryCode());
					context.startActivity(in);
					// startActivity returns before the new screen is created, so this clear runs
					// first and the detail screen starts with an empty detail vector.
					AllThemeDetailList.removeThemeDetailList();
				}

			});

			notifyDataSetChanged();
		}
		notifyDataSetChanged();

		return v;
	}

}
