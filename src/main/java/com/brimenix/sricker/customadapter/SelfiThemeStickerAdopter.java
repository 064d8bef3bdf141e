/*
 * Shows the shared selfie-theme list (AllSelfiThemeListModel) as rows of a single image. Glide
 * loads each item's image URL, trimmed and with its spaces encoded, and scales it to fit the view.
 * A white placeholder shows first, then a half-size thumbnail, then the full image fades in. A
 * holder in the view's tag keeps the image view for reuse.
 */
package com.brimenix.sricker.customadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.sricker.holder.AllSelfiThemeListModel;
import com.brimenix.sricker.model.SelfiThemeListModel;

public class SelfiThemeStickerAdopter extends ArrayAdapter<SelfiThemeListModel> {

    Context context;
    ImageLoader vImageLoader;

    public SelfiThemeStickerAdopter(Context context) {
        // The adapter is backed by the list object that AllSelfiThemeListModel returns.
        super(context, R.layout.selfi_theme_list, AllSelfiThemeListModel.getAllSelfiThemeListModel());
        this.context = context;
    }
    private static class Holder  {
        public ImageView titleImageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder;

        // A new row is inflated only when none is offered for reuse; its image view is looked up
        // once and kept in the holder.
        if (convertView == null) {

            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.selfi_theme_list, null);
            holder.titleImageView = convertView.findViewById(R.id.IVThemeView);

            convertView.setTag(holder);

        }else{
            holder = (Holder) convertView.getTag();
        }

        // Positions past the end of the shared list are left unbound.
        if (position < AllSelfiThemeListModel.getAllSelfiThemeListModel().size()) {
            final SelfiThemeListModel query = AllSelfiThemeListModel.getAllSelfiThemeListModel().elementAt(position);

            vImageLoader = AppController.getInstance().getImageLoader();
            // Both the logged URL and the one loaded below have spaces encoded as %20.
            Log.d("Selfi getCategoryImage ", query.getImageUrl().replaceAll(" ","%20") );
            String url =query.getImageUrl().trim().replaceAll(" ","%20");

            // thumbnail(0.5f) first shows a copy at half the target size, then crossFade blends in
            // the full image when it arrives.
            Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.whitedrawable)
                    .crossFade()
                    .thumbnail(0.5f)
                    .into(holder.titleImageView);

        }
        notifyDataSetChanged();
        return convertView;
    }




}
