/*
 * Shows a list of StickerModel items, one sticker_list_row per item, with a thumbnail fetched over
 * the network, a title, a price after the prefix "Price: " and a like text. Thumbnails go through
 * the ImageLoader shared by AppController. Rows handed back by the list are reused, but their
 * child views are looked up again on every bind.
 */
package com.brimenix.sricker.apprater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.sricker.model.StickerModel;

import java.util.List;

public class CustomListAdapterNew extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<StickerModel> stickerItems;
	/**
	 * Taken from the AppController singleton when the adapter is built; getView fetches it again
	 * if it is still null at bind time.
	 */
	ImageLoader imgLoader = AppController.getInstance().getImageLoader();

	public CustomListAdapterNew(Activity activity,LayoutInflater inflater, List<StickerModel> stickerItems) {
		this.activity = activity;
		this.inflater = inflater;
		this.stickerItems = stickerItems;
	}

	@Override
	public int getCount() {
		return stickerItems.size();
	}

	@Override
	public Object getItem(int location) {
		return stickerItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it names a slot in the list rather than a sticker and
		// changes whenever the list shifts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater from the constructor may be null; the activity's inflater service is then
		// fetched once and kept for later rows.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated only when the list has none to recycle.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.sticker_list_row, null);

		if (imgLoader == null)
			imgLoader = AppController.getInstance().getImageLoader();

		NetworkImageView stickerThumbnail = (NetworkImageView) convertView
				.findViewById(R.id.stickerThumbnail);
		TextView stickerTitle = (TextView) convertView
				.findViewById(R.id.tvStickerTitle);
		TextView stickerPrice = (TextView) convertView
				.findViewById(R.id.tvStickerPrice);
		TextView stickerlike = (TextView) convertView
				.findViewById(R.id.tvStickerLike);

		
		// getting sticker data for the row
		StickerModel m = stickerItems.get(position);

		// sticker thumbnail image
		stickerThumbnail.setImageUrl(m.getStickerThumbnailURL(), imgLoader);

		// title
		stickerTitle.setText(m.getStickerTitle());

		// price
		stickerPrice.setText("Price: "+m.getStickerPrice());

		// likes
		stickerlike.setText(m.getStickerLike());

		return convertView;
	}

}
