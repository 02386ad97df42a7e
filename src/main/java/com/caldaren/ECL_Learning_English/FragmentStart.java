/*
 * Builds the app's home screen: two search boxes that open search screens, a set of buttons that
 * open other screens, and two kinds of Google Mobile Ads. Each search or button tap clears both
 * boxes, starts another activity with a slide animation, then tries to show the interstitial ad.
 * The "my list" buttons first read a saved JSON list of integers from SharedPreferences through
 * Gson. If that list is empty they show a dialog, otherwise they open the list screen. The
 * interstitial field is set in onCreateView and read by showInterstitialAd, so every handler
 * depends on onCreateView having run first.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds the widgets found in onCreateView, the interstitial ad, the last search words and three
 * saved lists. The click handlers and the load methods share this state.
 */
public class FragmentStart extends Fragment {
    private EditText searchECLQuestions;
    private ImageView searchECLQuestionsIcon;
    private EditText searchECLVocabulary;
    private ImageView searchECLVocabularyIcon;
    private Button ecl_questions;
    private Button ecl_vocabulary;
    private Button my_ecl_questions;
    private Button my_ecl_vocabulary;
    private Button ecl_listening;
    private Button my_ecl_listening;
    private Button ecl_new_questions;
    private Button ecl_litening_test;
    private Button ecl_reading_test;
    private Button ecl_full_test;
    /**
     * A new ad object is created and loaded on every onCreateView. No other code shown here
     * reloads it, so a fresh interstitial comes only with the next view creation.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Both search words hold the trimmed text of the latest search attempt and are overwritten on
     * each one; the code shown reads them only inside the handler that set them.
     */
    String QuestionSearchword;
    String VocabularySearchword;
    /**
     * The load methods replace these lists with new objects rather than filling them. These
     * initial empty lists matter only until the first load.
     */
    ArrayList<Integer> myList= new ArrayList<>();
    ArrayList<Integer> myVocabularyList= new ArrayList<>();
    ArrayList<Integer> myListening= new ArrayList<>();


    public FragmentStart() {
        // Required empty public constructor
    }


    /**
     * Inflates the layout without attaching it (attachToRoot is false), because the fragment
     * machinery attaches the returned view. It starts both ad loads, binds every widget and
     * registers every listener before returning.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);

        // Admob Google Ads (Interstitial)
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        // One interstitial is requested per view creation. showInterstitialAd shows it only once it
        // has finished loading.
        mInterstitialAd = new InterstitialAd(getActivity());
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // A default request with no extra targeting. It loads in the background, and
        // showInterstitialAd checks isLoaded before showing.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Requests one native ad. The listener runs later, on load, so by then the fragment may
        // have been detached or its view rebuilt.
        AdLoader adLoader = new AdLoader.Builder(getActivity(), "ca-app-pub-0000000000000000/1111111111")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // An ad that arrives after the fragment has left its activity is not shown.
                        if (getActivity() == null) {
                            return;
                        }
                        // Show the ad.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.native_ad_layout, null);
                        // The view is filled and bound to the ad before it enters the hierarchy.
                        // It was inflated with a null parent, so it takes its layout params when
                        // added to the frame.
                        mapUnifiedNativeAdToLayout(unifiedNativeAd, adView);
                        // The container is looked up through the activity, which the check above
                        // makes sure of.
                        FrameLayout frameLayout =
                                getActivity().findViewById(R.id.id_native_ad_fragment);

                        // Clearing first means an ad that arrives after an earlier one replaces it
                        // instead of stacking a second ad view in the same frame.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }).build();

        // A separate request object from the interstitial's; the native ad is shown only through
        // the listener above.
        adLoader.loadAd(new AdRequest.Builder().build());


        // Views are looked up on rootView, not the activity, because the inflated layout is not
        // attached yet at this point.
        searchECLQuestions = rootView.findViewById(R.id.search_ECL_question);
        searchECLQuestionsIcon = rootView.findViewById(R.id.search_icon_ECL_question);
        searchECLVocabulary = rootView.findViewById(R.id.search_ECL_vocabulary);
        searchECLVocabularyIcon = rootView.findViewById(R.id.search_icon_ECL_vocabulary);


        // Every id here gets a click listener below, so each must exist in fragment_start or the
        // later setOnClickListener call fails on null.
        ecl_questions = rootView.findViewById(R.id.ecl_question);
        my_ecl_questions = rootView.findViewById(R.id.my_ecl_question);
        ecl_vocabulary = rootView.findViewById(R.id.ecl_vocabulary);
        my_ecl_vocabulary = rootView.findViewById(R.id.my_ecl_vocabulary);
        ecl_listening = rootView.findViewById(R.id.ecl_listening);
        my_ecl_listening = rootView.findViewById(R.id.my_ecl_listening);
        ecl_new_questions = rootView.findViewById(R.id.ecl_new_questions);
        ecl_litening_test = rootView.findViewById(R.id.ecl_litening_test);
        ecl_reading_test = rootView.findViewById(R.id.ecl_reading_test);
        ecl_full_test = rootView.findViewById(R.id.ecl_full_test);


        // If the vocabulary box is a text editor, clear the questions box
        if (searchECLVocabulary.onCheckIsTextEditor()){
            // These two checks run once, at view creation, not on later focus or typing.
            searchECLQuestions.setText("");
        }

        // If the questions box is a text editor, clear the vocabulary box
        if (searchECLQuestions.onCheckIsTextEditor()){
            searchECLVocabulary.setText("");
        }

        // Search ECL questions here
        searchECLQuestionsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First make empty the vocabulary edit text
                searchECLVocabulary.setText("");
                // Trimming makes whitespace-only input count as empty: "  go " becomes "go"
                // (length 2) and searches, while "   " becomes "" (length 0) and shows the toast.
                QuestionSearchword = searchECLQuestions.getText().toString().trim();
                if (QuestionSearchword != null && QuestionSearchword.length()!=0){
                    Intent eclSearchIntent = new Intent(getActivity(), EclSearchActivity.class);
                    // The query travels under the key WORDSEARCH, so a reader of this extra must
                    // use the same spelling.
                    eclSearchIntent.putExtra("WORDSEARCH", QuestionSearchword );
                    startActivity(eclSearchIntent);
                    // The transition override comes right after startActivity so that the slide
                    // animation applies to this launch.
                    getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                    // The ad is requested after the new activity has started, so if it is loaded
                    // it appears over the opened screen.
                    showInterstitialAd();
                }else {
                    Toast.makeText(getActivity(), "Please Enter Any part of ECL Question", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Search vocabulary here
        searchECLVocabularyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First make empty the questions search edit text
                searchECLQuestions.setText("");
                // Same trimming rule as the questions search, so "  cat " is sent as "cat" and
                // blank input falls to the toast.
                VocabularySearchword  = searchECLVocabulary.getText().toString().trim();
                if (VocabularySearchword != "" && VocabularySearchword.length()!=0){
                    Intent vocabularySearchIntent = new Intent(getActivity(), VocabularySearch.class);
                    // The extra key is spelled VOCABULRYSEARCH, and any reader must match it
                    // exactly.
                    vocabularySearchIntent.putExtra("VOCABULRYSEARCH", VocabularySearchword);
                        startActivity(vocabularySearchIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                    showInterstitialAd();
                }else {
                    Toast.makeText(getActivity(), "Please Enter An ECL word", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Activate the search in keyboard to get Questions
        searchECLQuestions.setOnEditorActionListener(eclSearchListener);

        //Activate the search in keyboard to get vocabulary related questions
        searchECLVocabulary.setOnEditorActionListener(eclVocabularySearch);

        // Open the learning options
        ecl_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every navigation button first clears both search boxes, so text typed earlier is
                // gone when the user returns to this screen.
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startLearning();
            }
        });

        // Opens the listening screen directly, without checking any saved list.
        ecl_listening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startListening();
            }
        });

        ecl_vocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                vocabularyList();
            }
        });

        // Unlike the plain questions button, this one checks the saved question list before
        // opening anything.
        my_ecl_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startMylist();
            }
        });


        // Checks the saved listening list, not the question list, before opening.
        my_ecl_listening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startListeningList();
            }
        });

        // Checks the saved vocabulary list before opening.
        my_ecl_vocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                myVocabularyList();
            }
        });

        // The remaining three buttons each open an options screen with no check.
        ecl_new_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startNewECLQuestions();
            }
        });

        ecl_litening_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startListeningTest();
            }
        });

        ecl_reading_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startReadingTest();
            }
        });

        ecl_full_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchECLQuestions.setText("");
                searchECLVocabulary.setText("");
                startFullTest();
            }
        });

        return rootView;
    }

    // Searching ECL Vocabulary
    private TextView.OnEditorActionListener eclVocabularySearch = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Runs for every editor action: actionId and keyEvent are not inspected, so any
            // keyboard action key triggers the search.
            searchECLQuestions.setText("");

            VocabularySearchword  = searchECLVocabulary.getText().toString().trim();
            if (VocabularySearchword != "" && VocabularySearchword.length()!=0){
                Intent vocabularySearchIntent = new Intent(getActivity(), VocabularySearch.class);
                vocabularySearchIntent.putExtra("VOCABULRYSEARCH", VocabularySearchword);
                startActivity(vocabularySearchIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                showInterstitialAd();
            }else {
                Toast.makeText(getActivity(), "Please Enter An ECL word", Toast.LENGTH_SHORT).show();
            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling for
            // the action still runs after the search starts.
            return false;
        }
    };

    // search anywhere in ECL Questions
    private TextView.OnEditorActionListener eclSearchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Clear any text in the vocabulary box
            searchECLVocabulary.setText("");
            QuestionSearchword   = searchECLQuestions.getText().toString().trim();
            if (QuestionSearchword != null && QuestionSearchword.length() != 0) {
                Intent eclSearchIntent = new Intent(getActivity(), EclSearchActivity.class);
                eclSearchIntent.putExtra("WORDSEARCH", QuestionSearchword );
                startActivity(eclSearchIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                showInterstitialAd();
            }else {
                Toast.makeText(getActivity(), "Please Enter Any part of ECL Question", Toast.LENGTH_SHORT).show();
            }
            // As with the vocabulary listener, the action is reported as not handled.
            return false;
        }
    };



    // Start the learning options activity
    private void startLearning(){
        // Here the ad is requested before the transition override, an order that differs from the
        // other launch methods.
        Intent startquestion = new Intent(getActivity(), LearningActivityOptions.class);
        startActivity(startquestion);
        showInterstitialAd();
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    // Start the listening activity
    private void startListening(){
        Intent intentListening = new Intent(getActivity(), Listening.class);
        startActivity(intentListening);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        showInterstitialAd();
    }

    // Start the activity with the new ECL questions
    private void startNewECLQuestions(){
        Intent startnewQuestion = new Intent(getActivity(), NewEcl.class);
        startActivity(startnewQuestion);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        showInterstitialAd();
    }

    // Start the listening test options
    private void startListeningTest(){
        Intent startListeningTest = new Intent(getActivity(), ListeningTestOptions.class);
        startActivity(startListeningTest);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        showInterstitialAd();
    }

    // Start the reading test options
    private void startReadingTest(){
        Intent startReadingTest = new Intent(getActivity(), ReadingTestOptions.class);
        startActivity(startReadingTest);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        showInterstitialAd();
    }

    // Start the full test options
    private void startFullTest(){
        Intent startFullTest = new Intent(getActivity(), FullTestOptions.class);
        startActivity(startFullTest);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        showInterstitialAd();
    }

    /**
     * Reloads the list from storage on each tap, so stars added or removed on other screens since
     * this view was created are counted.
     */
    private void startListeningList() {
        loadMyListeningInteger();
        // A missing or empty saved list both give size 0 and show the dialog, so the empty list
        // screen is never opened.
        if (myListening.size()==0){
            new AlertDialog.Builder(getContext())
                    .setTitle("No Listening questions were added")
                    .setIcon(R.drawable.star_blue)
                    .setMessage("\n"+ "Add any Listening question by clicking on the STAR" + "\n" + "Remove any Listening question by clicking again on the STAR")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // The OK handler does nothing itself; the dialog's own button handling
                        // closes it.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }) .create().show();

        }else {
            startActivity(new Intent(getActivity(), MylisteningList.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            showInterstitialAd();
        }
    }


    /**
     * Same pattern as startListeningList, for the question list. With a stored "[3,17]" the size
     * is 2, so Mylist opens.
     */
    private void startMylist() {
        loadMyListInteger();
        if (myList.size()==0){
            new AlertDialog.Builder(getContext())
                    .setTitle("No questions were added")
                    .setIcon(R.drawable.star_blue)
                    .setMessage("\n"+ "Add any question by clicking on the STAR" + "\n" + "Remove any question by clicking again on the STAR")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }) .create().show();

        }else {
            // Unlike the dialog branch, this branch also tries the interstitial.
            startActivity(new Intent(getActivity(), Mylist.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            showInterstitialAd();
        }
    }

    /**
     * Opens the full vocabulary list with no stored-data check.
     */
    private void vocabularyList(){
        startActivity(new Intent(getActivity(), VocabularyList.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        showInterstitialAd();
    }

    /**
     * Same pattern again, for the saved vocabulary list.
     */
    private void myVocabularyList() {
        loadMyVocabularyListInteger();
        if (myVocabularyList.size()==0){
            new AlertDialog.Builder(getContext())
                    .setTitle("No Vocabulary items were added")
                    .setIcon(R.drawable.star_blue)
                    .setMessage("\n"+ "Add any vocabulary by clicking on the STAR" + "\n" + "Remove any vocabulary by clicking again on the STAR")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }) .create().show();

        }else {
            // getContext() is used here where the other launches use getActivity(); while
            // attached, both refer to the host.
            Intent myVocabularyListIntent = new  Intent(getContext(), MyVocabularyList.class);
            startActivity(myVocabularyListIntent);
            getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            showInterstitialAd();
        }
    }

    // Loading ECL Questions that is saved in My List
    public void loadMyListInteger() {
        // Reads preferences file SharedPref3, key k1. An absent key yields a null string, which
        // Gson turns into a null result, so the next check sets an empty list.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SharedPref3", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json =sharedPreferences.getString("k1",null);

        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
        // Integer elements rather than its default Double numbers.
        Type type = new TypeToken<ArrayList<Integer>>(){}.getType();
        myList = gson.fromJson(json, type);
        // Replaces a null result so callers can call size() without a null check.
        if (myList == null){
            myList = new ArrayList<>();
        }
    }

    // Loading Vocabulary Questions that is saved in My VocabularyList
    public void loadMyVocabularyListInteger() {
        // Reads preferences file SharedPrefVocList, key vocabularyKey, with the same null handling
        // as loadMyListInteger.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SharedPrefVocList", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json =sharedPreferences.getString("vocabularyKey",null);

        Type type = new TypeToken<ArrayList<Integer>>(){}.getType();
        myVocabularyList = gson.fromJson(json, type);
        if (myVocabularyList == null){
            myVocabularyList = new ArrayList<>();
        }
    }

    // Loading Listening Questions that is saved in My Listening List
    public void loadMyListeningInteger() {
        // Reads preferences file SharedPrefMylisteningList, key kLL, with the same null handling.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SharedPrefMylisteningList", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json =sharedPreferences.getString("kLL",null);

        Type type = new TypeToken<ArrayList<Integer>>(){}.getType();
        myListening = gson.fromJson(json, type);
        if (myListening == null){
            myListening = new ArrayList<>();
        }
    }

    // Show the interstitial ad if it is loaded
    private void showInterstitialAd() {
        // Returns false while the request is still pending or did not load; in that case the tap
        // only logs, and the user sees no ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    // Admob Native Ads
    public void mapUnifiedNativeAdToLayout(UnifiedNativeAd adFromGoogle,
                                           UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view must be registered before setNativeAd so that the SDK can fill it with
        // the ad's media.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each of these ids must exist in native_ad_layout; the getters below read these
        // registered views back and cast them.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media content are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(adFromGoogle.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (adFromGoogle.getBody() == null) {
            // GONE hides the view and removes its space from the layout, so an ad with no body
            // leaves no blank gap.
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(adFromGoogle.getBody());
        }

        if (adFromGoogle.getCallToAction() == null) {
            // The call-to-action view is cast to Button when present, so the layout must use a
            // Button for that id.
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(adFromGoogle.getCallToAction());
        }

        if (adFromGoogle.getIcon() == null) {
            // An icon present in the ad is shown through its drawable; otherwise the view is
            // hidden.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    adFromGoogle.getIcon().getDrawable());
        }

        if (adFromGoogle.getStarRating() == null) {
            // The rating arrives as a Double and is narrowed to float for the RatingBar, so 4.5
            // becomes 4.5f.
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(adFromGoogle.getStarRating().floatValue());
        }

        if (adFromGoogle.getAdvertiser() == null) {
            // The advertiser view follows the same hide-if-null rule as the other optional assets.
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(adFromGoogle.getAdvertiser());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(adFromGoogle);
    }
}
