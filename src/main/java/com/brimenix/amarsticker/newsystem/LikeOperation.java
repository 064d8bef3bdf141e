/*
 * Background task that posts a like for one content code and shows the returned count in a
 * TextView. doInBackground builds the post from the mobile number in StickerTabActivity (blank
 * when it reads ERROR), the content code in params[0] and the device id. It then sends the post
 * and stores the reply both in the response field and in AppConstant.likeCount. onPostExecute
 * turns an error reply or an empty reply into "0", writes it to the view and sets asyncCheck.
 */
package com.brimenix.amarsticker.newsystem;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.brimenix.amarsticker.AppConstant;
import com.brimenix.amarsticker.StickerTabActivity;
import com.brimenix.sricker.util.AllURL;
import com.brimenix.sricker.util.HTTPHandler;
import com.brimenix.sricker.util.HTTPPostHelper;

@Deprecated
public class LikeOperation extends AsyncTask<String, String, String> {
    public String response;
    public String ContentCode;

    /**
     * Set to true only after the count has been shown, so callers can poll it to tell whether the
     * task has finished.
     */
    public boolean asyncCheck = false;
    TextView textViewLikeCounterShow;

    public LikeOperation(TextView textViewLikeCounterShow)
    {
        this.textViewLikeCounterShow=textViewLikeCounterShow;
    }




    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params)
    {



        try {
            // Only the first argument is read; calling execute with no arguments throws here, and
            // the outer catch logs it.
            ContentCode = params[0];

            String TAG = "SERVER_POST_ERROR" ;

            try
            {
                    // A null resultMno throws inside the inner try, so no request is sent and
                    // response stays null.
                    HTTPPostHelper httpPost = AllURL.putLike((StickerTabActivity.resultMno.equalsIgnoreCase("ERROR") ? "" : StickerTabActivity.resultMno), ContentCode, AppConstant.IMEInumber);
                    Log.w("Like Url are","" + httpPost);
                    response=HTTPHandler.GetPostDataFromURL(httpPost);

                    AppConstant.likeCount=response;
                    Log.w("response are","" + response);

            } catch ( Exception e) {
                Log.i( TAG, "" + e.getMessage());
            }
        }

        catch (Exception e) {
            Log.d("Background Task", e.toString());
        }
        // Returns null because the result travels through the response field, which onPostExecute
        // reads on the UI thread.
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        Log.d("ANDRO_ASYNC", values[0]);
    }

    @Override
    protected void onPostExecute(String result) {

        // Prefixing "" turns a null response into the text "null", so this check cannot throw and
        // can run before the null check.
        if((""+response).equalsIgnoreCase("error")){
            response="0";
        }

        if(response == null || response.isEmpty()){
            response="0";
        }

        textViewLikeCounterShow.setText(""+response);
        asyncCheck = true;
    }
}
