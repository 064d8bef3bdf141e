package com.brimenix.amarsticker.newsystem;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimenix.amarsticker.R;
import com.brimenix.sricker.model.SelfiThemeListModel;

import java.util.List;

/**
 * RecyclerView adapter showing selfie sticker categories from a list of SelfiThemeListModel. Each
 * row has an image that Glide loads from the category image path and the category id shown as
 * text. Rows come from selfie_sticker_category_row. Taps pass the adapter position to an
 * ItemClickListener registered through setClickListener. The list is kept by reference, so the
 * caller must call a notify method after changing its contents.
 */
public class SelfieStickerCategoryRecyclerViewAdapter extends RecyclerView.Adapter<SelfieStickerCategoryRecyclerViewAdapter.ViewHolder> {

    public SelfieStickerCategoryRecyclerViewAdapter(Context context, List<SelfiThemeListModel> selfiThemeListModels) {
        this.context = context;
        this.selfiThemeListModels = selfiThemeListModels;
    }
    private Context context;
    private List<SelfiThemeListModel> selfiThemeListModels;


    // allows clicks events to be caught
    public void setClickListener(SelfieStickerCategoryRecyclerViewAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selfie_sticker_category_row, parent, false);
        SelfieStickerCategoryRecyclerViewAdapter.ViewHolder viewHolder = new SelfieStickerCategoryRecyclerViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelfiThemeListModel selfiThemeListModel= selfiThemeListModels.get(position);
        // Glide loads asynchronously and ties the request to the context's lifecycle; when a
        // recycled row is loaded again, the newer request replaces the older one for that
        // ImageView.
        Glide.with(context).load(selfiThemeListModel.getCategoryImagePath()).into(holder.imageViewSelfieStickerCategory);
        // Prepending "" always passes a String, so a numeric id is shown as text rather than being
        // read by setText(int) as a string resource id.
        holder.textViewCategoryId.setText(""+selfiThemeListModel.getCategoryId());

        Log.d("adapter ttt", "onBindViewHolder: "+selfiThemeListModel.toString());



    }

    @Override
    public int getItemCount() {
        return selfiThemeListModels.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageViewSelfieStickerCategory;
        public TextView textViewCategoryId;

        public ViewHolder(View itemView) {
            super(itemView);


            imageViewSelfieStickerCategory = itemView.findViewById(R.id.imageViewSelfieStickerCategory);
            textViewCategoryId =  itemView.findViewById(R.id.textViewCategoryId);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may be -1 while the row is being removed, so listeners should check it
            // before indexing the list.
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition());
        }
    }
    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the tapped row view and its adapter position.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Null until setClickListener is called, so taps before that do nothing.
     */
    private SelfieStickerCategoryRecyclerViewAdapter.ItemClickListener mClickListener;




}
