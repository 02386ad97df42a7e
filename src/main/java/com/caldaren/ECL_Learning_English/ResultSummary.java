/*
 * Shows the mark for a finished test, adds this run to a history kept as Gson JSON in
 * SharedPreferences ("SharedPref" / "gsonArray"), and displays that history with its integer
 * average in a RecyclerView. One button opens WrongAnswerActivity with the wrong-answer list and
 * shows a preloaded interstitial ad if it is ready. Exit and Back share one rule: until the user
 * taps Rate once, which sets "firstStart" to false in "prefs", leaving shows a rate dialog; after
 * that they just finish. A native ad is also requested and, once loaded, placed in the summary's
 * ad slot.
 */
package com.caldaren.ECL_Learning_English;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ResultSummary extends AppCompatActivity {
    TextView summaryTest;
    Button button_Exit,button_wrong_answers;
    TextView previous_ecl_test;
    /**
     * Replaced in onCreate by the "Wrong_Answer" extra, which is null when the caller did not send
     * one.
     */
    ArrayList<Integer> wrongAnswerList = new ArrayList<>();
    /**
     * Replaced by loadLastResult with the stored list, so anything added before that call would be
     * lost.
     */
    ArrayList<LastRecordView> lastRecordViews =new ArrayList<>();
    /**
     * Loaded at creation so it has time to become ready before the review button is tapped.
     */
    private InterstitialAd mWrongFullScreenInterstitialAd;
    public int mark;
    //RecyclerView
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    // mark in layout
    TextView mMark,mAverage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_summary);

        ////////////////// MOBILE ADVERTISING - FULL SCREEN///////////////
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        // Prepare full screen interstitial ads
        mWrongFullScreenInterstitialAd = new InterstitialAd(this);
        // The interstitial is loaded at creation so it has time to become ready before the review
        // button is tapped.
        mWrongFullScreenInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mWrongFullScreenInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Same native-ad flow as the other screens, but it inflates native_ad_layout_show and
        // targets this screen's own container.
        AdLoader adLoader = new AdLoader.Builder(this,
                "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.native_ad_layout_show, null);

                        mapUnifiedNativeAdToLayout(unifiedNativeAd, unifiedNativeAdView);
                        FrameLayout frameLayout =
                                findViewById(R.id.id_native_ad_result_summary);
                        frameLayout.removeAllViews();
                        frameLayout.addView(unifiedNativeAdView);

                    }
                })
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

        button_Exit =findViewById(R.id.summay_Exit);
        Calendar c = Calendar.getInstance();
        // The date uses the device's default locale style; the time uses 24-hour "HH:mm", so 9:05
        // pm is stored as "21:05".
        String strDate = DateFormat.getDateInstance().format(c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String formattedTime = df.format(c.getTime());
        mMark=findViewById(R.id.text_view_summary_mark);
        mAverage=findViewById(R.id.average_marks);
        Intent intent=getIntent();
        // Defaults to 0 when no "mark" extra is sent, and the 0 is then recorded in the history
        // like a real mark.
        mark=intent.getIntExtra("mark",0);

        // No default is applied, so a missing extra leaves this null; the review button checks for
        // that.
        wrongAnswerList=intent.getIntegerArrayListExtra("Wrong_Answer");
        int totalQuestion=intent.getIntExtra("Total_Question",0);
        // Concatenating with "" passes a String. setText(int) would treat the mark as a resource
        // id.
        mMark.setText(mark+"");

        //load last record proSharedPreferences
        loadLastResult();
        // Only the first creation records the run; a screen recreated from saved state finds it
        // already stored.
        if (savedInstanceState == null) {
            // Added after loadLastResult has replaced the list, so the new record is appended to
            // the stored history; then the whole list is written back.
            lastRecordViews.add(new LastRecordView(strDate,formattedTime,totalQuestion,mark));
            //save last record results
            saveLastResult();
        }
        // Sums every stored mark, this run included, for the average shown below.
        int totalMark=0;
        for (int i=0;i<lastRecordViews.size();i++){
            totalMark = totalMark + lastRecordViews.get(i).getmLastMark();
        }
        // Size is at least 1 because the list holds this run's record, so this cannot divide by zero.
        // Integer division truncates: marks 7 and 8 give 15/2 = 7.
        mAverage.setText((totalMark/lastRecordViews.size())+"");

        //Calling recyclerView Methods
        mRecyclerView=findViewById(R.id.recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(this);
        // Built after loadLastResult because that method assigns a new list to the field; an
        // adapter made earlier would hold the discarded list.
        mAdapter=new LastRecordAdapter(lastRecordViews);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);




        button_wrong_answers=findViewById(R.id.button_reviw_wrong_answers);
        button_wrong_answers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null list gets the toast; an empty list still opens WrongAnswerActivity.
                if(wrongAnswerList==null){
                    Toast.makeText(ResultSummary.this,"No wrong answers to show",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent =new Intent(ResultSummary.this,WrongAnswerActivity.class);
                    intent.putIntegerArrayListExtra("wrongAnswer",wrongAnswerList);
                    startActivity(intent);

                    // When the ad is not ready, the user goes on without it and only a debug log
                    // is written.
                    if (mWrongFullScreenInterstitialAd.isLoaded()) {
                        mWrongFullScreenInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }

                }
            }


        });

        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //SharedPreferences
                SharedPreferences getPref =getSharedPreferences("prefs", MODE_PRIVATE);
                // "firstStart" defaults to true, so the dialog shows on every exit until Rate has
                // been tapped once.
                if (getPref.getBoolean("firstStart", true)) {
// on first start show dialog
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ResultSummary.this);
                    dialog.setTitle("Rate This App")
                            .setIcon(R.drawable.like)
                            .setMessage("Do you Like the App?\n\nRate it ...")
                            .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Later finishes without touching the flag, so the dialog
                                    // returns on the next exit.
                                    finish();
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only Rate clears the flag; it then opens the store page but
                                    // does not finish this screen.
                                    SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                                    editor.putBoolean("firstStart", false);
                                    editor.apply();
                                    try {
                                        // The market: URI needs an installed app that handles it;
                                        // without one, ActivityNotFoundException falls through to
                                        // the web URL.
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + getPackageName())));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id="
                                                        + getPackageName())));
                                    }

                                }
                            })
                            .create().show();
                } else {
                    // Once the user has rated, Exit closes the screen with no dialog.
                    finish();}


            }
        });


    }
    /**
     * Gson returns null for a missing key (null JSON), so a first run falls back to an empty list.
     * The field is replaced, not filled in.
     */
    private void loadLastResult() {
        SharedPreferences prefs = getSharedPreferences("SharedPref", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("gsonArray", null);
        Type type = new TypeToken<ArrayList<LastRecordView>>() {
        }.getType();
        // The TypeToken keeps the generic type, so the JSON becomes a list of LastRecordView
        // rather than untyped maps.
        lastRecordViews = gson.fromJson(json, type);

        if (lastRecordViews == null) {
           lastRecordViews = new ArrayList<>();
        }
    }

    /**
     * Writes the whole list as one JSON string, overwriting the previous history under the same
     * key.
     */
    private void saveLastResult() {

        SharedPreferences prefs = getSharedPreferences("SharedPref", MODE_PRIVATE);
//save
        SharedPreferences.Editor edit = prefs.edit();
        Gson gson = new Gson();

        //Set the values
        String json = gson.toJson(lastRecordViews);
        edit.putString("gsonArray", json);
        // apply writes in the background, so the history is saved without blocking onCreate.
        edit.apply();
    }

    /**
     * super is not called, so Back never closes the screen by itself; it leaves only through
     * finish in the shared rate-dialog rule.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences getPref =getSharedPreferences("prefs", MODE_PRIVATE);
        // Same rule as the Exit button: dialog until Rate is tapped once, then a plain finish.
        if (getPref.getBoolean("firstStart", true)) {
// on first start show dialog
            AlertDialog.Builder dialog = new AlertDialog.Builder(ResultSummary.this);
            dialog.setTitle("Rate This App")
                    .setIcon(R.drawable.like)
                    .setMessage("Do you Like the App?\n\nRate it ...")
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            finish();
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                            editor.putBoolean("firstStart", false);
                            editor.apply();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                + getPackageName())));
                            }

                        }
                    })
                    .create().show();
        } else {
            finish();}

    }

    /**
     * Same asset mapping as the other screens: each optional asset is hidden when null, and
     * setNativeAd binds the ad only after all views are filled.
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
            // GONE so an absent body leaves no empty gap in the ad.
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
