/*
 * Lets the user pick a question count and a time value for a reading test, then starts
 * QuizActivity with both as String extras. Each picker holds a small raw step; its formatter shows
 * that step times 5, and the click handler sends the same step times 5, so what is shown and what
 * is sent agree. In parallel, a native ad is requested. When it arrives, it is inflated, filled by
 * mapUnifiedNativeAdToLayout, and placed in a FrameLayout on this screen.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ReadingTestOptions extends AppCompatActivity {
    /**
     * Each picker stores the raw step, not the number on screen: a step of 4 is shown as 20 and
     * sent as "20".
     */
    NumberPicker questionNumberPicker,questionTimePicker;
    Button buttonReadingTestStart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_test_options);
         ////  MOBILE ADVERTISING ///
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");

        // The listener runs only after an ad has loaded, so the screen works with no ad; the ad
        // slot simply stays as the layout defines it.
        AdLoader adLoader = new AdLoader.Builder(this,
                "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Inflated with no parent because the view is attached to the FrameLayout
                        // below, not to any root here.
                        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.native_ad_layout, null);

                        mapUnifiedNativeAdToLayout(unifiedNativeAd, unifiedNativeAdView);
                        FrameLayout frameLayout =
                                findViewById(R.id.id_native_ad_reading_test_option);
                        // Clearing first means a later ad load replaces the current ad instead of
                        // stacking beside it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(unifiedNativeAdView);

                    }
                })
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        // Get ID's
        questionNumberPicker=findViewById(R.id.number_picker_q_n);
        questionTimePicker=findViewById(R.id.number_picker_q_t);
        buttonReadingTestStart=findViewById(R.id.button_reading_test_start);
        // Set new value for Number picker
        questionNumberPicker.setMaxValue(8);
        questionNumberPicker.setMinValue(2);
        // Display only: the raw value 2 is shown as "10" and 8 as "40"; getValue still returns the
        // raw step.
        NumberPicker.Formatter questionNumberFormatter=new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return ""+value*5;
            }
        };
        questionNumberPicker.setFormatter(questionNumberFormatter);
        // The raw range 6..18 is shown and sent as 30..90 in steps of 5: raw 6 gives 30, raw 18
        // gives 90.
        questionTimePicker.setMaxValue(18);
        questionTimePicker.setMinValue(6);
        NumberPicker.Formatter questionTimeFormatter=new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return ""+value*5;
            }
        };
        questionTimePicker.setFormatter(questionTimeFormatter);
        //actions
        questionNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });
        questionTimePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });

        buttonReadingTestStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(ReadingTestOptions.this,QuizActivity.class);
                String countDownValue;
                String questionNumberValue;
                // getValue returns the raw step, so the value is multiplied here to match the
                // screen: raw 12 sends "60". Both values go out as Strings, so QuizActivity must
                // read them as String extras under these exact keys.
                countDownValue=String.valueOf(questionTimePicker.getValue()*5);
                questionNumberValue=String.valueOf(questionNumberPicker.getValue()*5);
               intent.putExtra("COUNTERDOWN_VALUE_Reading_Test",countDownValue);
               intent.putExtra("QUESTIONS_NUMBER_Reading_Test",questionNumberValue);
               startActivity(intent);
                // Called right after startActivity so the slide animations apply to this
                // transition into QuizActivity.
                overridePendingTransition (R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }
    /**
     * Registers each asset view with the ad view and then fills it from the ad. The headline is
     * always written. Body, call to action, icon, star rating and advertiser are each checked for
     * null and hidden when absent. setNativeAd comes last so the ad view is bound only after every
     * asset is in place. The casts assume native_ad_layout uses a TextView, Button, ImageView and
     * RatingBar for these ids.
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
            // GONE rather than INVISIBLE, so a missing asset takes no space in the ad layout; the
            // same holds for each null check below.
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
