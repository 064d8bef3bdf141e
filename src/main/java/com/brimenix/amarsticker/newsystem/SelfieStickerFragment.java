/*
 * Shows a horizontal strip of selfie sticker categories above a four-column grid of stickers, both
 * filled from JSON fetched with Volley through the app-wide request queue. The category list is
 * requested once when the view is created. The grid is loaded for the stored category code after
 * the refresh layout's posted runnable runs, and again whenever a category is tapped or the user
 * swipes to refresh. Tapping a sticker logs the click, pops the back stack and hands the sticker's
 * image URL and name to the host activity through OnDataPass, which onAttach requires the host to
 * implement.
 */
package com.brimenix.amarsticker.newsystem;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.SelfyActivity;
import com.brimenix.amarsticker.SplashActivity;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.newsystem.newlogutil.LogInterface;
import com.brimenix.amarsticker.newsystem.newlogutil.LogItem;
import com.brimenix.amarsticker.newsystem.newlogutil.LogUtility;
import com.brimenix.sricker.model.SelfiThemeListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfieStickerFragment extends Fragment {

    View view;
    private static final String TAG = "SelfieStickerFragment";
    /**
     * Category rows; the same list instance is handed to the category adapter, so entries appended
     * here appear once that adapter is notified.
     */
    private List<SelfiThemeListModel> selfiThemeListModels;
    private SelfiThemeListModel selfiThemeListModel;
    private SelfiThemeListModel selfiThemeListModelST;
    /**
     * Sticker grid rows; this list instance is shared with the sticker adapter, so
     * fetchSelfieStickerImages clears and refills it in place rather than replacing it.
     */
    private List<SelfiThemeListModel> selfiThemeListModelsST;
    private RecyclerView recyclerViewSelfieCategory;
    private RecyclerView recyclerViewSelfieStickers;
    private SelfieStickerCategoryRecyclerViewAdapter selfieStickerCategoryRecyclerViewAdapter;
    private SelfieStickerRecyclerViewAdapter selfieStickerRecyclerViewAdapter;
    private SwipeRefreshLayout swipeRefreshLayoutSelfieStickers;

    /**
     * Static, so the last chosen category outlives this fragment instance and is reused by later
     * instances in the same process; until a category is tapped it holds the default code used for
     * the first grid load.
     */
    private static String selfieStickerCategoryCode = "F72CC25D-84E5-4413-8C9E-4AFF9E1664F5";

    /**
     * Host activity cast in onAttach; receives the chosen sticker's URL and name.
     */
    OnDataPass dataPasser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_selfie_sticker, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selfiThemeListModels = new ArrayList<>();
        selfiThemeListModel = new SelfiThemeListModel();

        recyclerViewSelfieCategory = view.findViewById(R.id.recyclerViewSelfieCategory);
        recyclerViewSelfieCategory.setItemAnimator(new DefaultItemAnimator());

        recyclerViewSelfieStickers = view.findViewById(R.id.recyclerViewSelfieStickers);
        recyclerViewSelfieStickers.setItemAnimator(new DefaultItemAnimator());

        recyclerViewSelfieCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        selfieStickerCategoryRecyclerViewAdapter = new SelfieStickerCategoryRecyclerViewAdapter(getActivity(), selfiThemeListModels);
        recyclerViewSelfieCategory.setAdapter(selfieStickerCategoryRecyclerViewAdapter);

        selfieStickerCategoryRecyclerViewAdapter.setClickListener(new SelfieStickerCategoryRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs the tap with the item's category ID and image name, then takes the text of
                // the tapped row's textViewCategoryId view as the new category code, stores it for
                // later swipe refreshes and reloads the grid for it.
                SelfiThemeListModel clickedThemeStickerItem = selfiThemeListModels.get(position);
                try {
                    LogUtility.sendLog(
                            getActivity(),
                            LogItem.VERBOSE.APP_NAME,
                            "Selfie",
                            SplashActivity.resultMno_splash,
                            Build.MODEL,
                            Build.MANUFACTURER,
                            "Android",
                            "click_item",
                            clickedThemeStickerItem.getCategoryId(),
                            clickedThemeStickerItem.getImageName(),
                            "",
                            new LogInterface.MenuLog() {
                                @Override
                                public void logResult(String info) {
                                    Log.d("StickerTabActivity", "logResult: "+info);
                                }
                            }
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TextView textViewCategoryId = view.findViewById(R.id.textViewCategoryId);
                Log.d(TAG, "onItemClick: "+textViewCategoryId.getText().toString());
                selfieStickerCategoryCode = textViewCategoryId.getText().toString();
                fetchSelfieStickerImages(selfieStickerCategoryCode);
            }
        });

        // This request carries no tag, so the cancelAll(TAG) in fetchSelfieStickerImages never
        // cancels it.
        fetchSelfieStickerCategoryImages();

        swipeRefreshLayoutSelfieStickers = view.findViewById(R.id.swipeRefreshLayoutSelfieStickers);
        swipeRefreshLayoutSelfieStickers.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whichever category was chosen last, or the default if none was tapped.
                fetchSelfieStickerImages(selfieStickerCategoryCode);
                swipeRefreshLayoutSelfieStickers.setRefreshing(false);
            }
        });
        // Posted rather than called directly: the runnable runs after onViewCreated returns, by
        // which time the sticker list and adapter created below exist, which
        // fetchSelfieStickerImages needs when it clears the list.
        swipeRefreshLayoutSelfieStickers.post(new Runnable() {
            @Override
            public void run() {
                fetchSelfieStickerImages(selfieStickerCategoryCode);
            }
        });

        recyclerViewSelfieStickers.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        selfiThemeListModelsST = new ArrayList<>();
        selfieStickerRecyclerViewAdapter = new SelfieStickerRecyclerViewAdapter(getActivity(), selfiThemeListModelsST);
        recyclerViewSelfieStickers.setAdapter(selfieStickerRecyclerViewAdapter);
        selfieStickerRecyclerViewAdapter.setClickListener(new SelfieStickerRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SelfiThemeListModel clickedThemeStickerItem = selfiThemeListModelsST.get(position);
                try {
                    LogUtility.sendLog(
                            getActivity(),
                            LogItem.VERBOSE.APP_NAME,
                            "Selfie",
                            SplashActivity.resultMno_splash,
                            Build.MODEL,
                            Build.MANUFACTURER,
                            "Android",
                            "click_item",
                            clickedThemeStickerItem.getCategoryId(),
                            clickedThemeStickerItem.getImageName(),
                            "",
                            new LogInterface.MenuLog() {
                                @Override
                                public void logResult(String info) {
                                    Log.d("StickerTabActivity", "logResult: "+info);
                                }
                            }
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The sticker adapter writes each sticker's image URL into textViewCategoryId, so
                // the text read here is the URL that becomes SelfyActivity.stickerUrl and the
                // first argument to onDataPass.
                TextView textViewCategoryId = view.findViewById(R.id.textViewCategoryId);
                TextView textViewStickerName = view.findViewById(R.id.textViewStickerName);

                // popBackStack only schedules the pop, so dataPasser and the row's views are still
                // usable on the lines after it.
                getActivity().getSupportFragmentManager().popBackStack();

                SelfyActivity.stickerUrl = textViewCategoryId.getText().toString();
                dataPasser.onDataPass(textViewCategoryId.getText().toString(), textViewStickerName.getText().toString());
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnDataPass; the
        // sticker click handler calls dataPasser without a null check, so it depends on this
        // assignment.
        dataPasser = (OnDataPass) activity;
    }

    /**
     * Receives the chosen sticker's image URL and name.
     */
    public interface OnDataPass {
        void onDataPass(String imageUrl, String imageName);
    }

    /**
     * Replaces the grid contents with the stickers of categoryCode. The list is emptied and a
     * request still pending is cancelled before the request is sent, so only the latest response
     * fills the grid. The code is appended to the query string as given, without encoding.
     */
    private void fetchSelfieStickerImages(String categoryCode) {
        swipeRefreshLayoutSelfieStickers.setRefreshing(true);
        // Emptied before sending; if the request fails or the response has no Stickers array, the
        // list stays empty.
        selfiThemeListModelsST.clear();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AllApi.SELFIE_STICKER_LOAD_URL + categoryCode, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                swipeRefreshLayoutSelfieStickers.setRefreshing(false);
                try {
                    // Each element needs imageUrl and ImageName; a missing key throws
                    // JSONException and ends the loop, leaving the items parsed before it.
                    // Example: three elements where the second lacks ImageName leave one sticker
                    // in the grid.
                    JSONArray jsonArray = response.getJSONArray("Stickers");
                    Log.d("tttrrr", jsonArray.toString());
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObjectSec = jsonArray.getJSONObject(j);
                        selfiThemeListModelST = new SelfiThemeListModel();
                        selfiThemeListModelST.setImageUrl(jsonObjectSec.getString("imageUrl"));
                        selfiThemeListModelST.setImageName(jsonObjectSec.getString("ImageName"));
                        selfiThemeListModelsST.add(selfiThemeListModelST);

                        // Notifies after each added item, so the grid grows as the loop runs; an
                        // empty array adds nothing and triggers no notify.
                        selfieStickerRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    swipeRefreshLayoutSelfieStickers.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayoutSelfieStickers.setRefreshing(false);
                Log.d(TAG, "onErrorResponse: "+error.getMessage());
            }
        });
        AppController.getInstance().getRequestQueue().cancelAll(TAG);
        // The tag is set after cancelAll, so the new request is not caught by it; only requests
        // tagged with TAG are cancelled.
        jsonObjectRequest.setTag(TAG);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Appends categories to selfiThemeListModels without clearing it, so each call adds to what
     * earlier calls loaded. The image path and category ID are trimmed of surrounding whitespace,
     * and failures are only logged, leaving the strip as it was.
     */
    private void fetchSelfieStickerCategoryImages() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AllApi.SELFIE_STICKER_CATEGORY, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("Stickers");
                    Log.d("tttrrr", jsonArray.toString());
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObjectSec = jsonArray.getJSONObject(j);
                        selfiThemeListModel = new SelfiThemeListModel();
                        selfiThemeListModel.setCategoryImagePath(jsonObjectSec.getString("imageUrl").trim());
                        selfiThemeListModel.setCategoryId(jsonObjectSec.getString("CategoryId").trim());
                        selfiThemeListModels.add(selfiThemeListModel);

                        selfieStickerCategoryRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: "+error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
