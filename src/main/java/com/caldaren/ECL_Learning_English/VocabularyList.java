/*
 * Shows every vocabulary item in a searchable list, speaks tapped text aloud and keeps a set of
 * starred item ids in shared preferences. On a fresh start it copies the bundled database from
 * assets when no file exists, then loads the items through the helper. The same list object goes
 * to the adapter, whose filter narrows it in place, so tap positions index the visible items. A
 * star tap reloads the saved ids, toggles the tapped item's id and writes the set back, and the
 * adapter reads that set when binding rows. The speech engine is created in onCreate and shut down
 * in onDestroy.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class VocabularyList extends AppCompatActivity {

    /**
     * Obtained while the activity object is being constructed, before onCreate runs.
     */
    QuizDbHelper dbHelper = QuizDbHelper.getInstance(this);
    /**
     * Starred ids, replaced from preferences before each toggle.
     */
    ArrayList<Integer> myVocabularyList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private VocabularyAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Same object as the adapter's shown list, so it shrinks and grows with searches.
     */
    private ArrayList<VocabularyItem> vocabularyList;

    private TextToSpeech mTTS;

    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_list);

        //AdMob
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        //load Interstitial Ad when the activity is created
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loaded now so it may be ready by the time the user goes back.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //----------------------get vocabulary list and add it to the recycle view--------------
        boolean dbExistVoc = getApplicationContext().getDatabasePath("ECLDB12.db").exists();

        // Copies only when the database file is absent, so an existing file and its data are kept.
        if (dbExistVoc == false) {
            copyDatabase(this);
        }
        // Closes any connection the copy opened before the copied file is read.
        dbHelper.close();

        if (savedInstanceState == null) {
            // A fresh start reads the list from the database. After recreation it comes from the
            // bundle instead, holding every item whatever filter was applied.
            vocabularyList = loadVocabulary();
        } else {
            vocabularyList = savedInstanceState.getParcelableArrayList("vocabularyList");
        }

        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter keeps this list and snapshots it for searching, so the list must be loaded
        // before this line.
        mAdapter = new VocabularyAdapter(vocabularyList);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Clicks report positions in the filtered list, which is the list each handler indexes
        // through vocabularyList.
        mAdapter.setOnItemClickListner(new VocabularyAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onWordClick(int position) {
                String text = vocabularyList.get(position).getmWord();
                // QUEUE_FLUSH drops anything still being spoken, so only the latest tap is heard.
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onVoiceIconClick(int position) {
                String text = vocabularyList.get(position).getmWord();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onVoiceIcon2Click(int position) {
                // The second speaker reads the meaning and the third reads the example, the same
                // texts that tapping the meaning and the example speaks.
                String text = vocabularyList.get(position).getmEnglishMeaning();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onVoiceIcon3Click(int position) {
                String text = vocabularyList.get(position).getmExample();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onMeaningClick(int position) {
                String text = vocabularyList.get(position).getmEnglishMeaning();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onExampleClick(int position) {
                String text = vocabularyList.get(position).getmExample();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onStarClick(int position) {
                // Reloading first means the toggle starts from the last saved state.
                loadMyVocabularyListInteger();
                boolean result = false;
                int index = 0;

                // Records the last index whose id matches: saved [4, 9] and an item id of 9 give
                // result true and index 1.
                for (int i = 0; i < myVocabularyList.size(); i++) {
                    if (myVocabularyList.get(i) == vocabularyList.get(position).get_id()) {
                        result = true;
                        index = i;
                    }
                }

                if (result == true) {
                    // index is an int, so remove takes the element at that position rather than
                    // looking for an equal Integer.
                    myVocabularyList.remove(index);
                } else {
                    myVocabularyList.add(vocabularyList.get(position).get_id());
                }

                // Saved so that later binds, which read the same key, show the new star state.
                saveMyVocabularylistInteger();
            }

        });

        // onInit reports asynchronously whether the engine started and whether US English is
        // available.
        mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTTS.setLanguage(Locale.US);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not supported");
                    }
                } else {
                    Log.e("TTS", "initilization faild");
                }
            }
        });
        // A value of 1 is the normal pitch and the normal rate.
        mTTS.setPitch(1);
        mTTS.setSpeechRate(1);
    }

    // VocabularySearch shows its search results here instead of every word.
    protected ArrayList<VocabularyItem> loadVocabulary() {
        return dbHelper.getAllVocabulary();
    }

    //-------------methods to save my vocabulary list--------------------------------

    public void loadMyVocabularyListInteger() {
        // Same file and key the adapter reads when binding stars.
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPrefVocList", MODE_PRIVATE);

        Gson gson = new Gson();
        String json = sharedPreferences.getString("vocabularyKey", null);

        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        myVocabularyList = gson.fromJson(json, type);

        if (myVocabularyList == null) {
            myVocabularyList = new ArrayList<>();
        }
    }

    public void saveMyVocabularylistInteger() {
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPrefVocList", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        // Stored as a JSON array of ids; apply writes to disk in the background.
        String json = gson.toJson(myVocabularyList);
        editor.putString("vocabularyKey", json);

        editor.apply();
    }

//copy the database

    private boolean copyDatabase(Context context) {
        try {
            // Opening the helper first creates the database file and its folder, so the asset can
            // then be written to that path.
            dbHelper.getReadableDatabase();
            dbHelper.db.disableWriteAheadLogging();

            InputStream inputStream = context.getAssets().open("ECLDB12.db");
            String outFileName = context.getDatabasePath("ECLDB12.db").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);

            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();

            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy leaves no file behind, so the next screen's check copies again.
            context.deleteDatabase("ECLDB12.db");
            return false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves every item, not only those a search has left, so clearing the search after
        // recreation shows them all.
        outState.putParcelableArrayList("vocabularyList", mAdapter.vocabularyItemsFull);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine that onCreate started.
        mTTS.shutdown();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vocabulary_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The keyboard shows a Done action in place of a search key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to the SearchView's default handling;
                // onQueryTextChange has already filtered the list.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filters on every keystroke; the filter runs asynchronously and refreshes the
                // list when it finishes.
                mAdapter.getFilter().filter(text);
                return false;
            }
        });

        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first; the ad is then shown only if it has finished loading.
        super.onBackPressed();

        //show interstitial ad when back button clicked
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
}
