/*
 * Shows the shared selfie-sticker list (AllselfiStickerList) as rows of a single image each.
 * Picasso loads the image from the item's transparent preview URL, with a white drawable shown
 * until the download finishes. The view holder is stored in the row's tag, so recycled rows skip
 * the view lookup.
 */
package com.brimenix.sricker.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;
import com.brimenix.amarsticker.R;
import com.brimenix.sricker.holder.AllselfiStickerList;
import com.brimenix.sricker.model.selfiStickerList;

public class SelfiStickerAdapter extends ArrayAdapter<selfiStickerList> {
    Context context;
    public boolean asyncCheck = false;
    public String mobileNo;
    public String response;
    public String ContentCode;
    ImageLoader vImageLoader;
    int likes;
    int like = 0;
    String getlike = "";
     public com.brimenix.sricker.util.ImageLoader imageLoader;

    public SelfiStickerAdapter(Context context) {
        // The adapter is backed by the list object that AllselfiStickerList returns, so changes to
        // that list change what is shown.
        super(context, R.layout.selfi_sticker_list, AllselfiStickerList.getAllselfiStickerList());
        this.context = context;
        imageLoader = new com.brimenix.sricker.util.ImageLoader(context);
    }

    // Here, we declare the ViewHolder class
    static class ViewHolder {
        public ImageView selfi_Sticker_view;
        public ImageView IVSticker;
    }

    // Through the LayoutInflater class and LayoutInflater we connect xml layout
    // with adapter to bind the data
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder holder;

        // When no row is offered for reuse, one is inflated and its image view is kept in a new
        // holder.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.selfi_sticker_list, null);
            holder = new ViewHolder();

            holder.selfi_Sticker_view = rowView.findViewById(R.id.selfi_Sticker_view);

            rowView.setTag(holder);

        } else {

            holder = (ViewHolder) rowView.getTag();
        }

        // Positions past the end of the shared list are not bound, and a recycled row keeps its
        // old image.
        if (position < AllselfiStickerList.getAllselfiStickerList().size()) {
            // we are taking the array list data in query for binding
            final selfiStickerList query = AllselfiStickerList.getAllselfiStickerList().elementAt(
                    position);

            // The ends are trimmed and the spaces inside percent-encoded.
            String url = query.getPreviewUrlTransperrent().trim().replaceAll(" ","%20");

            // Picasso attaches the request to the image view, so binding a reused row replaces any
            // load still running for its earlier position.
            Picasso.with(context).load(url).placeholder(R.drawable.whitedrawable)
                    .into(holder.selfi_Sticker_view);
        }
        return rowView;
    }

}
