/*
 * Shows the result of a finished full test, keeps a stored history of past results and offers a
 * way to review wrong answers. onCreate reads the mark, the question total and the wrong-answer
 * lists from the launching intent. It loads the stored history from shared preferences as Gson
 * JSON, appends this run once, saves it back, and shows the truncated average and the history list
 * through LastRecordAdapter. The exit button and the back key run the same rate-the-app dialog,
 * which a firstStart preference controls. An interstitial and a native ad are requested at start,
 * and the native ad is drawn into a frame when it arrives.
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

public class FullTestResultSummary extends AppCompatActivity {
    Button button_wrong_answers;
    Button button_Exit;
    /**
     * Read from the "mark" extra with 0 as the default, then shown, stored in this run's record
     * and counted in the average.
     */
    public int mark;
    /**
     * These starting empty lists are replaced in onCreate by the intent extras, which are null
     * when an extra is missing; the review button checks for that.
     */
    ArrayList<Integer> wrongAnswerListeningList = new ArrayList<>();
    ArrayList<Integer> wrongAnswerReadingList = new ArrayList<>();
    /**
     * loadLastResult replaces this list wholesale, so the empty list only lasts until onCreate
     * loads the history.
     */
    ArrayList<LastRecordView> lastRecordFullTestViews = new ArrayList<>();
    TextView summaryTest;
    TextView mMark;
    TextView mAverage;
    TextView previous_ecl_test;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Loading starts in onCreate, and the ad is shown only if it is ready when the user opens the
     * wrong-answer review.
     */
    private InterstitialAd mWrongFullScreenInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_test_result_summary);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mWrongFullScreenInterstitialAd = new InterstitialAd(this);
        mWrongFullScreenInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mWrongFullScreenInterstitialAd.loadAd(new AdRequest.Builder().build());

        AdLoader.Builder builder =
                new AdLoader.Builder(this, "ca-app-pub-0000000000000000/2222222222");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // OnUnifiedNativeAdLoadedListener implementation.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad_layout_show, null);
                mapUnifiedNativeAdToLayout(unifiedNativeAd, adView);
                FrameLayout frameLayout =
                        findViewById(R.id.id_native_ad_full_result_summary);
                // Clearing the frame first means a later ad replaces the one shown instead of
                // sitting beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());

        button_wrong_answers = findViewById(R.id.button_reviw_wrong_answers);
        button_Exit = findViewById(R.id.summay_Exit);
        Calendar calendar = Calendar.getInstance();
        // The date uses the device locale's default format and the time uses the 24-hour clock;
        // both are kept as plain strings in the record, for example "14:05".
        String currentDate = DateFormat.getDateInstance().format(calendar.getTime());
        String currentTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        mMark = findViewById(R.id.text_view_summary_mark);
        mAverage = findViewById(R.id.average_marks);
        Intent intent = getIntent();
        mark = intent.getIntExtra("mark", 0);
        wrongAnswerListeningList = intent.getIntegerArrayListExtra("Wrong_Listening_Answer");
        wrongAnswerReadingList = intent.getIntegerArrayListExtra("Wrong_Reading_Answer");
        // Defaults to 0 when the extra is missing; it becomes this record's question count, which
        // the history rows display.
        int questionNumber = intent.getIntExtra("Total_Question", 0);
        mMark.setText("" + mark);

        // Load must come before add and save. Otherwise saving would overwrite the stored history
        // with just this run. Only the first creation of this screen appends its record; one
        // recreated from saved state finds it already stored.
        loadLastResult();
        if (savedInstanceState == null) {
            lastRecordFullTestViews.add(new LastRecordView(currentDate, currentTime, questionNumber, mark));
            saveLastResult();
        }

        int markAverage = 0;
        // The sum covers every stored mark, this run's included, so the average reflects the whole
        // saved history.
        for (int i = 0; i < lastRecordFullTestViews.size(); i++) {
            markAverage += lastRecordFullTestViews.get(i).getmLastMark();
        }
        // The list is never empty here because it holds this run's record. The division truncates, so
        // marks 70 and 85 give 155/2 = 77.
        mAverage.setText("" + markAverage / lastRecordFullTestViews.size());

        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        // The adapter holds this same list object, so its rows are the loaded history followed by
        // this run's record.
        mAdapter = new LastRecordAdapter(lastRecordFullTestViews);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


        button_wrong_answers.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing extra leaves a list null, and both lists must be present to
                        // open the review; otherwise a toast is shown. A present but empty list
                        // still opens the review.
                        if (wrongAnswerListeningList != null && wrongAnswerReadingList != null) {
                            Intent intent = new Intent(FullTestResultSummary.this, WrongFullListeningAnswar.class);
                            intent.putIntegerArrayListExtra("wrongListeningAnswer", wrongAnswerListeningList);
                            intent.putIntegerArrayListExtra("Wrong_Reading_Answer", wrongAnswerReadingList);
                            startActivity(intent);
                            // The ad is shown after the review activity starts; if it has not
                            // loaded yet, the click only logs and no ad appears.
                            if (mWrongFullScreenInterstitialAd.isLoaded()) {
                                mWrongFullScreenInterstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                        } else {
                            Toast.makeText(FullTestResultSummary.this, "No wrong answers to show", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
                // getBoolean returns true when the key was never written, so the dialog keeps
                // appearing until the user taps Rate; Later finishes the screen without changing
                // the flag, so the prompt comes back next time.
                if (preferences.getBoolean("firstStart", true)) {
                    new AlertDialog.Builder(FullTestResultSummary.this)
                            .setTitle("Rate This App")
                            .setIcon(R.drawable.like)
                            .setMessage("Do you Like the App?\n\nRate it ...")
                            .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //Make Editor and save preferences
                                    SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                                    // The flag is written before leaving for the store, so the
                                    // prompt is not shown again even if neither store link can be
                                    // opened.
                                    editor.putBoolean("firstStart", false);
                                    editor.apply();
                                    // The market URI is tried first; if no app handles it,
                                    // ActivityNotFoundException sends the user to the web page for
                                    // the same package id. This screen stays open underneath in
                                    // both cases.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + getPackageName())));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                                    }
                                }
                            }).create().show();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Replaces lastRecordFullTestViews with the list decoded from stored JSON. When nothing is
     * stored, the string is null, Gson returns null, and an empty list is used instead.
     */
    private void loadLastResult() {
        SharedPreferences sharedPreferences = getSharedPreferences("FullTestSharedPref", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("FullTestgsonArray", null);
        // The TypeToken keeps the generic element type, so Gson builds LastRecordView objects
        // rather than generic maps.
        Type type = new TypeToken<ArrayList<LastRecordView>>() {
        }.getType();
        lastRecordFullTestViews = gson.fromJson(json, type);
        if (lastRecordFullTestViews == null) {
            lastRecordFullTestViews = new ArrayList<>();
        }
    }

    /**
     * Serialises the whole in-memory list and overwrites the stored value, so whatever the list
     * holds becomes the entire saved history.
     */
    private void saveLastResult() {
        SharedPreferences sharedPreferences = getSharedPreferences("FullTestSharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(lastRecordFullTestViews);
        editor.putString("FullTestgsonArray", json);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * This is the same rating flow as the exit button, so both ways out of this screen ask until
     * Rate is tapped once.
     */
    @Override
    public void onBackPressed() {
        final SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        if (preferences.getBoolean("firstStart", true)) {
            new AlertDialog.Builder(this)
                    .setTitle("Rate This App")
                    .setIcon(R.drawable.like)
                    .setMessage("Do you Like the App?\n\nRate it ...")
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }).setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Make Editor and save preferences
                    SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putBoolean("firstStart", false);
                    editor.apply();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            }).create().show();
        } else {
            finish();
        }
    }

    /**
     * Registers each asset view with the ad view, fills those views from the ad, and only then
     * hands the ad over with setNativeAd, so the registered views are in place when the ad is
     * attached.
     */
    public void mapUnifiedNativeAdToLayout(UnifiedNativeAd adFromGoogle,
                                           UnifiedNativeAdView myAdView) {

        myAdView.setMediaView(myAdView.findViewById(R.id.ad_media));

        myAdView.setHeadlineView(myAdView.findViewById(R.id.ad_headline));
        myAdView.setBodyView(myAdView.findViewById(R.id.ad_body));
        myAdView.setCallToActionView(myAdView.findViewById(R.id.ad_call_to_action));
        myAdView.setIconView(myAdView.findViewById(R.id.ad_icon));
        myAdView.setStarRatingView(myAdView.findViewById(R.id.ad_rating));
        myAdView.setAdvertiserView(myAdView.findViewById(R.id.ad_advertiser));

        // Optional assets are hidden when the ad does not provide them.
        ((TextView) myAdView.getHeadlineView()).setText(adFromGoogle.getHeadline());
        if (adFromGoogle.getBody() == null) {
            myAdView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) myAdView.getBodyView()).setText(adFromGoogle.getBody());
        }
        if (adFromGoogle.getCallToAction() == null) {
            myAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) myAdView.getCallToActionView()).setText(adFromGoogle.getCallToAction());
        }
        if (adFromGoogle.getIcon() == null) {
            myAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) myAdView.getIconView()).setImageDrawable(adFromGoogle.getIcon().getDrawable());
        }

        if (adFromGoogle.getStarRating() == null) {
            myAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) myAdView.getStarRatingView())
                    .setRating(adFromGoogle.getStarRating().floatValue());
        }

        if (adFromGoogle.getAdvertiser() == null) {
            myAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) myAdView.getAdvertiserView()).setText(adFromGoogle.getAdvertiser());
        }

        myAdView.setNativeAd(adFromGoogle);
    }
}
