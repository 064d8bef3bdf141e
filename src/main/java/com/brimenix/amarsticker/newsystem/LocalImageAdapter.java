package com.brimenix.amarsticker.newsystem;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenix.amarsticker.R;

import java.util.List;
import java.util.Random;

/**
 * RecyclerView adapter that lists stickers from a list of MyStickerModel, showing each preview
 * from a local URI with a readable title. Rows are inflated from list_row_local_gallery. Each
 * ViewHolder listens for taps and passes its adapter position to the ItemClickListener set through
 * setClickListener. The constructor keeps the caller's list by reference, so the caller must call
 * a notify method after changing it.
 */
public class LocalImageAdapter extends RecyclerView.Adapter<LocalImageAdapter.ViewHolder> {

    private static final String TAG = "LocalImageAdapter";
    /**
     * -1 means no row has been animated yet, so the first call to setAnimation always animates
     * position 0.
     */
    private int lastPosition = -1;
    private List<MyStickerModel> myStickerModels;
    private Context context;

    /**
     * Overwritten on every bind, so it holds only the most recently bound item, not the item of
     * any particular row.
     */
    private MyStickerModel myStickerModel;

    public LocalImageAdapter(Context context, List<MyStickerModel> myStickerModels) {
        this.context = context;
        this.myStickerModels = myStickerModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_local_gallery, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        myStickerModel = myStickerModels.get(position);
        Log.d(TAG, "Title: " + myStickerModel.getContentTitle());
        Log.d(TAG, "Image Url: " + myStickerModel.getPreviewURL());


        holder.imageViewStickerThumb.setImageURI(Uri.parse(myStickerModel.getPreviewURL()));
        // Replaces every match, not just the extension: "happy_face.png" shows as "happy face",
        // and a ".jpg" in the middle of a name is removed as well.
        holder.textViewStickerTitle.setText(myStickerModel.getContentTitle().replace("_"," ").replace(".jpg","").replace(".png",""));
        Log.d("adapter ttt", "onBindViewHolder: "+myStickerModel.toString());
    }







    // scales an item in the first time its position is reached
    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the highest one already seen animate, so scrolling back up does not
        // replay the effect.
        if (position > lastPosition) {
            Animation animation = new ScaleAnimation(0.0f, 1, 0.0f, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // nextInt(501) gives a duration from 0 to 500 ms, so rows grow from their centre at
            // uneven speeds.
            animation.setDuration(new Random().nextInt(501));
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return myStickerModels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView textViewStickerTitle;
        public ImageView imageViewStickerThumb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageViewStickerThumb = itemView.findViewById(R.id.ColImage);
            textViewStickerTitle = itemView.findViewById(R.id.ColPicname);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed, so listeners should check it before indexing the list.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }



    }

    // allows clicks events to be caught
    public void setClickListener(LocalImageAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Null until setClickListener is called; taps before then are ignored.
     */
    private ItemClickListener mClickListener;
}
