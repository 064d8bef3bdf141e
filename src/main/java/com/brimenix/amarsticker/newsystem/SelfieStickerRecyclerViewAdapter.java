/*
 * Binds a list of selfie theme models to grid cells inflated from selfie_sticker_category_row,
 * loading each image with Glide and writing the image URL and image name into the row's two text
 * views. The list is held by reference, so the owner changes it and calls notifyDataSetChanged to
 * refresh the grid. A row click passes the clicked view and adapter position to the listener set
 * through setClickListener, if there is one.
 */
package com.brimenix.amarsticker.newsystem;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimenix.amarsticker.R;
import com.brimenix.sricker.model.SelfiThemeListModel;

import java.util.List;

public class SelfieStickerRecyclerViewAdapter extends RecyclerView.Adapter<SelfieStickerRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<SelfiThemeListModel> selfiThemeListModels;
    private ItemClickListener mClickListener;


    public SelfieStickerRecyclerViewAdapter(Context context, List<SelfiThemeListModel> selfiThemeListModels) {
        this.context = context;
        this.selfiThemeListModels = selfiThemeListModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selfie_sticker_category_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelfiThemeListModel selfiThemeListModel = selfiThemeListModels.get(position);
        Glide.with(context).load(selfiThemeListModel.getImageUrl()).into(holder.imageViewSelfieStickerCategory);
        // The view with id textViewCategoryId holds the image URL here, not a category ID; the
        // fragment's click handler reads the URL back from it.
        holder.textViewCategoryId.setText(selfiThemeListModel.getImageUrl());
        holder.textViewStickerName.setText(selfiThemeListModel.getImageName());
        Log.d("adapter ttt", "onBindViewHolder: " + selfiThemeListModel.toString());
    }

    @Override
    public int getItemCount() {
        return selfiThemeListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageViewSelfieStickerCategory;
        public TextView textViewCategoryId, textViewStickerName;

        public ViewHolder(View view) {
            super(view);

            imageViewSelfieStickerCategory = view.findViewById(R.id.imageViewSelfieStickerCategory);
            textViewCategoryId = view.findViewById(R.id.textViewCategoryId);
            textViewStickerName = view.findViewById(R.id.textViewStickerName);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener the click is ignored; the view passed is the row root, so the
            // listener can look up the row's text views from it.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
