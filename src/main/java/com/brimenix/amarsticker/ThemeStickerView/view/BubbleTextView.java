package com.brimenix.amarsticker.ThemeStickerView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text shown over the selfie sticker; BubbleInputDialog edits it.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
