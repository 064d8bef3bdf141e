/*
 * Binds sticker models to rows showing a preview image loaded with Picasso, a title, a price
 * label, a like count and a hidden content code, and lets the user like a sticker through
 * OperationViewModel. The list is held by reference and owned by the caller. Clicks on the row go
 * to an optional ItemClickListener, while the like area has its own listener that sends the
 * content code stored in the row and applies the returned count.
 */
package com.brimenix.amarsticker.newsystem;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.viewModel.OperationViewModel;

import java.util.List;
import java.util.Random;

public class StickerRecyclerAdapter extends RecyclerView.Adapter<StickerRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<MyStickerModel> myStickerModels;
    private ItemClickListener mClickListener;
    /**
     * Last-bound model; overwritten on every bind, so click callbacks capture a final local copy
     * instead of reading this field.
     */
    private MyStickerModel myStickerModel;
    private OperationViewModel operationViewModel;
    private int lastPosition = -1;

    public StickerRecyclerAdapter(Context context, List<MyStickerModel> myStickerModels) {
        this.context = context;
        this.myStickerModels = myStickerModels;
        // One view model per adapter, built from the adapter's context, handles every like request
        // made from its rows.
        this.operationViewModel = new OperationViewModel(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        myStickerModel = myStickerModels.get(position);
        // The preview path from the model is appended to the fixed preview base as is, with no
        // separator or encoding added.
        String imageUrl = AllApi.STICKER_LOAD_URL_BASE_PREVIEW_URL+myStickerModels.get(position).getPreviewURL();
        Log.d("ttt", "myStickerModel: "+ imageUrl);
        Picasso.with(context).load(imageUrl).into(holder.imageViewStickerThumb);
        // Every underscore becomes a space, e.g. "Happy_Birthday_Wish" shows as "Happy Birthday
        // Wish".
        holder.textViewStickerTitle.setText(myStickerModel.getContentTitle().replaceAll("_", " "));
        // Each "Paid" substring is replaced by "Tk 2", so a charge type of "Paid" shows as "Tk 2";
        // other charge types show unchanged.
        holder.textViewStickerPrice.setText(myStickerModel.getChargeType().replaceAll("Paid", "Tk 2"));
        holder.imageViewLikeCount.setText(myStickerModel.getLike());
        // Stored in the row so the like click can read the graphics code of whatever sticker the
        // recycled row shows at click time.
        holder.textViewHiddenContentCode.setText(myStickerModel.getGraphicsCode());

        holder.relativeLayoutLikeClick.setTag(myStickerModel.getLike());
        // Captured at bind time because the like callback can run after this row has been rebound
        // to another sticker; the new count is written to this captured model, not to whatever the
        // field holds then.
        final MyStickerModel likedSticker = myStickerModel;
        holder.relativeLayoutLikeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The updated count passed to the callback is kept in the liked sticker's model and
                // replaces the displayed count while the row still shows that sticker. Null is
                // returned because only that side effect is needed.
                final String contentCode = holder.textViewHiddenContentCode.getText().toString();
                operationViewModel.putStickerLike(contentCode, likeCount -> {
                    likedSticker.setLike(likeCount);
                    if (contentCode.equals(holder.textViewHiddenContentCode.getText().toString())) {
                        holder.imageViewLikeCount.setText(likeCount);
                    }
                    return null;
                });
            }
        });

        Log.d("adapter ttt", "onBindViewHolder: " + myStickerModel.toString());
    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            Random random = new Random();
            int num = random.nextInt(501);
            scaleAnimation.setDuration(num);
            viewToAnimate.startAnimation(scaleAnimation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return myStickerModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageViewStickerThumb, imageViewLikeButton;
        public TextView textViewStickerTitle, textViewStickerPrice, imageViewLikeCount, textViewHiddenContentCode;
        private RelativeLayout relativeLayoutLikeClick;

        public ViewHolder(View view) {
            super(view);

            imageViewStickerThumb = view.findViewById(R.id.imageViewStickerThumb);

            relativeLayoutLikeClick = view.findViewById(R.id.relativeLayoutLikeClick);
            textViewStickerTitle = view.findViewById(R.id.textViewStickerTitle);
            textViewStickerPrice = view.findViewById(R.id.textViewStickerPrice);
            imageViewLikeCount = view.findViewById(R.id.imageViewLikeCount);
            textViewHiddenContentCode = view.findViewById(R.id.textViewHiddenContentCode);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Row clicks forward the current adapter position; nothing happens when no listener
            // has been set.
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
