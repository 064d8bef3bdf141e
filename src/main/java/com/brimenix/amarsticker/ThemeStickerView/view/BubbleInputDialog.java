/*
 * Shows a full-screen translucent dialog for typing bubble text, with a live counter of how many
 * of 33 units remain. The counter is measured by CommonUtils.calculateLength. The done button
 * reads the counter back, rejects input that went over the limit, and otherwise dismisses the
 * dialog. It then hands the text and the stored BubbleTextView to the registered CompleteCallBack.
 * show and dismiss also open and close the soft keyboard around the dialog.
 */
package com.brimenix.amarsticker.ThemeStickerView.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.ThemeStickerView.utils.CommonUtils;

/**
 *
 * Editor dialog for Bubble text editor.
 */

public class BubbleInputDialog extends Dialog {
    /**
     * Budget in calculateLength units, so it allows 66 ASCII characters or 33 other characters.
     */
    private static final int MAX_COUNT = 33;

    private Context mContext;

    private TextView tv_show_count, tv_action_done;

    private EditText et_bubble_input;

    /**
     * Stays null when the one-argument constructor is used and setBubbleTextView is never called,
     * and is then passed to the callback as null.
     */
    private BubbleTextView bubbleTextView;

    private CompleteCallBack mCompleteCallBack;

    public BubbleInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
        init();
    }

    public BubbleInputDialog(Context context, BubbleTextView bubbleTextView) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;

        this.bubbleTextView = bubbleTextView;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_bubble_input);
        et_bubble_input = findViewById(R.id.et_bubble_input);
        tv_show_count = findViewById(R.id.tv_show_count);
        tv_action_done = findViewById(R.id.tv_action_done);
        tv_show_count.setText(String.valueOf(MAX_COUNT));
        et_bubble_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, so the label always holds the remaining count and can
                // go negative, for example 34 non-ASCII characters show -1.
                tv_show_count.setText(String.valueOf(MAX_COUNT - CommonUtils.calculateLength(s)));
            }
        });
        tv_action_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
    }

    public void show() {
        super.show();
        // Runs 500 ms after the dialog is shown; toggleSoftInput flips the keyboard state, so it
        // opens the keyboard only if it was closed at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMgr = (InputMethodManager) et_bubble_input.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 500);
    }

    public void dismiss() {
        super.dismiss();

        // Hides the keyboard using the edit field's window token, after the dialog itself has been
        // dismissed.
        InputMethodManager inputMgr = (InputMethodManager) et_bubble_input.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(et_bubble_input.getWindowToken(), 0);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.mCompleteCallBack = completeCallBack;
    }

    private void done() {

        // The remaining count is taken from the label text that afterTextChanged keeps updated,
        // not recomputed from the input.
        int remainCount = Integer.valueOf(tv_show_count.getText().toString());

        // Over-limit input shows a short toast and leaves the dialog open without calling the
        // callback.
        if (remainCount < 0) {
            Toast.makeText(mContext, mContext.getString(R.string.abc_capital_off), Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();

        if (mCompleteCallBack != null) {
            // An empty field is delivered as "" rather than as the Editable's string.
            String content = TextUtils.isEmpty(et_bubble_input.getText()) ? ""
                    : et_bubble_input.getText().toString();

            mCompleteCallBack.onComplete(bubbleTextView, content);

        }
    }

    public interface CompleteCallBack {
        void onComplete(View target, String content);
    }

}
