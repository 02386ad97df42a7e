/*
 * Shows the full-test history stored as Gson JSON in SharedPreferences ("FullTestSharedPref" /
 * "FullTestgsonArray"), separate from the store ResultSummary uses. onCreate loads that list,
 * gives it to a RecyclerView through LastRecordAdapter and shows the integer average of its marks.
 * This screen writes the store only when Clear is pressed: it empties the list, saves it,
 * refreshes the views and opens StartActivity. A native ad is also loaded into this screen's
 * container once it is ready.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TestFullHistory extends AppCompatActivity {
    TextView summaryTest;
    Button buttonClearFullTest;
    TextView previous_ecl_test;
    ArrayList<Integer> wrongAnswerList = new ArrayList<>();
    /**
     * Replaced by loadLastResult, so the adapter must be created only after that call.
     */
    ArrayList<LastRecordView> lastRecordFullTestViews =new ArrayList<>();

    public int mark;
    //RecyclerView
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    // mark in layout
    TextView mAverage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_test_history);

        ///  MOBILE ADVERTISING
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");

        // The ad arrives asynchronously and replaces whatever the container holds; the history
        // works whether or not an ad loads.
        AdLoader adLoader = new AdLoader.Builder(this,
                "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.native_ad_layout_show, null);

                        mapUnifiedNativeAdToLayout(unifiedNativeAd, unifiedNativeAdView);
                        FrameLayout frameLayout =
                                findViewById(R.id.id_native_ad_full_test_history);
                        frameLayout.removeAllViews();
                        frameLayout.addView(unifiedNativeAdView);

                    }
                })
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);



        mAverage=findViewById(R.id.average);
        buttonClearFullTest=findViewById(R.id.button__clear_full);
        //load last record proSharedPreferences
        loadLastResult();
        //Calling recyclerView Methods
        mRecyclerView=findViewById(R.id.recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(this);
        // Created after loadLastResult because that method assigns a new list; an adapter built
        // earlier would show the discarded one.
        mAdapter=new LastRecordAdapter(lastRecordFullTestViews);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Integer division follows: marks 6, 7 and 8 give 21/3 = 7, and 7 and 8 give 15/2 = 7.
        int totalMark=0;
        for (int i=0;i<lastRecordFullTestViews.size();i++){
            totalMark = totalMark + lastRecordFullTestViews.get(i).getmLastMark();

        }
        // an empty history has no average, show 0 instead of dividing by zero
        int averageMark = lastRecordFullTestViews.isEmpty() ? 0 : totalMark/lastRecordFullTestViews.size();
        // The "Average = " prefix must match the text set after Clear so the label looks the same
        // either way.
        mAverage.setText("Average = "+averageMark+"");

        buttonClearFullTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestFullHistory.this,"Clear Results",Toast.LENGTH_LONG).show();
                // clear empties the existing list in place, so the field still refers to the same
                // object it held before.
                lastRecordFullTestViews.clear();
                // Saving the empty list stores "[]", so the next load gives an empty history
                // instead of falling back from null.
                saveLastResult();
                // This screen stays open below StartActivity, so it shows the cleared history too.
                mAdapter.notifyDataSetChanged();
                mAverage.setText("Average = 0");
                // Opens StartActivity without finishing this screen.
                Intent intent = new Intent(TestFullHistory.this, StartActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * A missing key makes Gson return null, which becomes an empty list. The field is reassigned
     * here, not appended to.
     */
    private void loadLastResult() {
        SharedPreferences prefs = getSharedPreferences("FullTestSharedPref", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("FullTestgsonArray", null);
        Type type = new TypeToken<ArrayList<LastRecordView>>() {
        }.getType();
        // The TypeToken keeps the element type, so each entry is read back as a LastRecordView.
        lastRecordFullTestViews = gson.fromJson(json, type);

        if (lastRecordFullTestViews == null) {
            lastRecordFullTestViews = new ArrayList<>();
        }
    }

    /**
     * Overwrites the full-test history with the current list as a single JSON string, using the
     * same file and key as loadLastResult.
     */
    private void saveLastResult() {

        SharedPreferences prefs = getSharedPreferences("FullTestSharedPref", MODE_PRIVATE);
//save
        SharedPreferences.Editor edit = prefs.edit();
        Gson gson = new Gson();

        //Set the values
        String json = gson.toJson(lastRecordFullTestViews);
        // The key must match loadLastResult exactly, or saved history would not be found on the
        // next load.
        edit.putString("FullTestgsonArray", json);
        edit.apply();
    }
    /**
     * Same asset mapping as the other screens: the headline is always set, each optional asset is
     * hidden when null, and the ad is bound last.
     */
    public void mapUnifiedNativeAdToLayout(UnifiedNativeAd adFromGoogle, UnifiedNativeAdView myNativeAdView) {

        // Set the Media View.
        myNativeAdView.setMediaView(myNativeAdView.findViewById(R.id.ad_media));
        //set other ad assets
        myNativeAdView.setHeadlineView(myNativeAdView.findViewById(R.id.ad_headline));
        myNativeAdView.setBodyView(myNativeAdView.findViewById(R.id.ad_body));
        myNativeAdView.setCallToActionView(myNativeAdView.findViewById(R.id.ad_call_to_action));
        myNativeAdView.setIconView(myNativeAdView.findViewById(R.id.ad_icon));
        myNativeAdView.setStarRatingView(myNativeAdView.findViewById(R.id.ad_rating));
        myNativeAdView.setAdvertiserView(myNativeAdView.findViewById(R.id.ad_advertiser));

        //The headline and media contents are guaranteed. Other assets technically may be null
        ((TextView) myNativeAdView.getHeadlineView()).setText(adFromGoogle.getHeadline());

        // Set other ad assets
        if (adFromGoogle.getBody() == null) {
            // GONE frees the space of an absent body instead of leaving a blank area.
            myNativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) myNativeAdView.getBodyView()).setText(adFromGoogle.getBody());
        }
        if (adFromGoogle.getCallToAction() == null) {
            myNativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) myNativeAdView.getCallToActionView()).setText(adFromGoogle.getCallToAction());
        }
        if (adFromGoogle.getIcon() == null) {
            myNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) myNativeAdView.getIconView()).setImageDrawable(
                    adFromGoogle.getIcon().getDrawable());
        }
        if (adFromGoogle.getStarRating() == null) {
            myNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) myNativeAdView.getStarRatingView())
                    .setRating(adFromGoogle.getStarRating().floatValue());
        }
        if (adFromGoogle.getAdvertiser() == null) {
            myNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) myNativeAdView.getAdvertiserView()).setText(adFromGoogle.getAdvertiser());
        }
        //  This method tells the Google Mobile Ads SDK your ad has been rendered successfully.
        myNativeAdView.setNativeAd(adFromGoogle);

    }
}
