/*
 * Binds the shared top-list entries (AllTopList) to list_row views: the title with underscores
 * turned into spaces, the content type, the charge type with "Paid" shown as "Tk 2", a hidden file
 * path and content code, the like count and a Volley thumbnail. Tapping a row's like area starts
 * putlikeLog, which posts the like to the server off the UI thread, while the row's count rises by
 * one locally at once. The adapter, the click handler and the task share the static
 * AppConstant.position and AppConstant.likeCount, as well as this adapter's response and
 * ContentCode fields.
 */
package com.brimenix.sricker.customadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.brimenix.amarsticker.AppConstant;
import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.StickerTabActivity;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.sricker.holder.AllTopList;
import com.brimenix.sricker.model.TopListModel;
import com.brimenix.sricker.util.AllURL;
import com.brimenix.sricker.util.HTTPHandler;
import com.brimenix.sricker.util.HTTPPostHelper;

public class CustomTabListAdapter extends ArrayAdapter<TopListModel> {
    Context context;
    public boolean asyncCheck = false;
    public String mobileNo;
    public String response;
    public String ContentCode;
    public com.brimenix.sricker.util.ImageLoader imageLoader;

    ImageLoader vImageLoader;
    int like;
    int likes;
    String getlike = "";

    /**
     * Decodes in two passes: the first reads only the size, the second decodes with a sample size
     * taken from the larger of the two ratios.
     */
    Bitmap Shrinkmethod(String file, int width, int height) {
        BitmapFactory.Options bitopt = new BitmapFactory.Options();
        bitopt.inJustDecodeBounds = true;
        Bitmap bit = BitmapFactory.decodeFile(file, bitopt);

        // Example: a 1000x800 file with a 200x200 target gives h = ceil(800/200) = 4 and w =
        // ceil(1000/200) = 5, so inSampleSize is 5; when both ratios are 1 or less, the file is
        // decoded at full size.
        int h = (int) Math.ceil(bitopt.outHeight / (float) height);
        int w = (int) Math.ceil(bitopt.outWidth / (float) width);

        if (h > 1 || w > 1) {
            if (h > w) {
                bitopt.inSampleSize = h;
            } else {
                bitopt.inSampleSize = w;
            }
        }

        bitopt.inJustDecodeBounds = false;
        bit = BitmapFactory.decodeFile(file, bitopt);
        return bit;

    }

    public CustomTabListAdapter(Context context) {
        // The adapter is backed by the same list object AllTopList hands out, so changes to that
        // list change what the adapter shows.
        super(context, R.layout.list_row, AllTopList.getAllTopList());
        this.context = context;
        imageLoader = new com.brimenix.sricker.util.ImageLoader(context
                .getApplicationContext());
    }

    // Here, we declare the ViewHolder class
    static class ViewHolder {

        public TextView stickerType;
        public ImageView cover;
        public NetworkImageView thumb;
        public TextView title;
        public TextView txtHidden;
        public TextView txtHiddenContentcode;
        public TextView price;
        public ImageView top_like;
        public LinearLayout linearLike;
        public TextView top_like_counter;
    }

    // Through the LayoutInflater class and LayoutInflater we connect xml layout
    // with adapter to bind the data
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder holder;

        // The holder keeps the row's child views in the row's tag, so a recycled row needs no
        // fresh findViewById calls.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Here we inflate the single row and keep its views in the viewholder
            rowView = inflater.inflate(R.layout.list_row, null);
            holder = new ViewHolder();

            // Here we look up the text views of the row
            holder.title = rowView.findViewById(R.id.title);
            holder.stickerType = rowView.findViewById(R.id.txtContentType);
            holder.price = rowView.findViewById(R.id.price);
            holder.txtHidden = rowView.findViewById(R.id.txtHiddenImagePath);
            holder.txtHiddenContentcode = rowView.findViewById(R.id.txtHiddenContentCode);
            // Here we look up the image of the row
            holder.thumb = (NetworkImageView) rowView
                    .findViewById(R.id.list_image);
            holder.top_like = rowView.findViewById(R.id.top_like);
            holder.linearLike = rowView.findViewById(R.id.linear_);

            holder.top_like_counter = rowView.findViewById(R.id.top_like_counter);
            rowView.setTag(holder);

        } else {
            // If convertView is not equal to null then data will be inflated
            // through viewholder on rowview
            holder = (ViewHolder) rowView.getTag();
        }

        // A position past the end of the shared list skips binding, and the row keeps whatever
        // text it held before.
        if (position < AllTopList.getAllTopList().size()) {
            // we are taking the array list data in query for binding
            final TopListModel query = AllTopList.getAllTopList().elementAt(
                    position);

            Log.w("query.getContentTitle()",query.getContentTitle());
            // Title
            holder.title.setText(query.getContentTitle().replaceAll("_"," "));
            Log.w("title Adapter ", query.getContentTitle());
            holder.stickerType.setText("" + query.getContentType());
            // Only the text "Paid" is replaced; any other charge type, for example "Free", is
            // shown as it is.
            holder.price.setText(query.getChargeType().replaceAll("Paid", "Tk 2"));
            Log.d("ChargeType",query.getChargeType().replaceAll("Paid", "Tk 2"));
            holder.txtHidden.setText(""
                    + query.getPhysicalFile());
            Log.i("txtHiddenContentCode  ", "" + query.getGraphicsCode());
            holder.txtHiddenContentcode.setText("" + query.getGraphicsCode());
            holder.top_like_counter.setText(query.getLike());

            vImageLoader = AppController.getInstance().getImageLoader();
            // Image
            holder.thumb.setImageUrl(query.getImage(), vImageLoader);

            Log.d("ttt top", "getView: "+query.getImage());

        }
        // The listener is set again on each bind, so a recycled row always acts on the position it
        // was last bound to, and the item is read from the list again when the tap happens.
        holder.linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopListModel query = AllTopList.getAllTopList().elementAt(position);

                // AppConstant.likeCount is reset to this item's count only when the tap is on a
                // row other than the one tapped last, which is tracked in AppConstant.position.
                if(AppConstant.position != position){
                    AppConstant.likeCount= query.getLike();
                }


                // The request is started before the local count changes; its reply goes into
                // AppConstant.likeCount, not into the row.
                new putlikeLog().execute(query.getGraphicsCode());
                getlike = query.getLike();

                // An empty like string counts as zero, so the row shows 1; otherwise the count is
                // parsed and raised by one, so "7" becomes 8. A non-numeric string makes
                // Integer.parseInt throw here.
                if(getlike.equals("")){
                    likes = 1;
                    like = likes;
                    query.setLike(""+like);
                    holder.top_like_counter.setText(String.valueOf(likes));

                    AppConstant.position = position;
                }else{

                    like = Integer.parseInt(getlike);
                    likes = like;
                    likes++;
                    like = likes;
                    query.setLike(""+like);
                    holder.top_like_counter.setText(String.valueOf(likes));

                    AppConstant.position = position;
                }

            }
        });

        return rowView;
    }

    /**
     * Takes the content code as its only parameter and posts the like from a background thread.
     */
    class putlikeLog extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                ContentCode = params[0];

                try {

                    // A stored mobile number of "ERROR", in any letter case, is sent as an empty
                    // string; the IMEI always goes with it.
                    HTTPPostHelper urlRequest = AllURL.putLike(StickerTabActivity.resultMno.equalsIgnoreCase("ERROR")?"":StickerTabActivity.resultMno,ContentCode, AppConstant.IMEInumber);
                    Log.w("Like Url are", ""+urlRequest);
                    // The raw reply is kept in both response and AppConstant.likeCount; when the
                    // call throws, the error is only logged and both keep their earlier values.
                    response = HTTPHandler.GetPostDataFromURL(urlRequest);
                    AppConstant.likeCount = response;
                    Log.w("response are",""+response);

                } catch (Exception e) {
                    // Failures of the like request end up in the log
                    Log.i("SERVER_POST_ERROR", ""+e.getMessage());
                }
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Set whatever the outcome, since doInBackground catches every exception and always
            // returns null.
            asyncCheck = true;
        }
    }

}
