/*
 * Shows a scrollable list of vocabulary entries read from a bundled SQLite database and speaks a
 * tapped word, meaning or example aloud through text-to-speech. A star tap toggles the entry's id
 * in a JSON list kept in shared preferences. onCreate copies the database from assets when the
 * file is missing and reads the saved ids. On a fresh start it passes those ids to the database
 * helper's query; on recreation it restores the items from the saved state bundle instead. Text
 * typed in the menu's search box is fed to the adapter's filter, and an interstitial ad loaded at
 * start is shown on back press if it is ready.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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

public class MyVocabularyList extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private VocabularyAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<VocabularyItem> myVocabularyList;
    /**
     * Obtained while the activity is being constructed, before onCreate runs; the same helper
     * serves the database copy and the list query.
     */
    QuizDbHelper dbHelper = QuizDbHelper.getInstance(this);
    private TextToSpeech mTTS;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    String vocabulary;
    /**
     * Ids of starred entries; the whole list is replaced each time loadMyVocabularyListInteger
     * runs.
     */
    ArrayList<Integer> myVocabularyListIDs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vocabulary_list);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //checking database exist or not ?

        boolean dbexist = getApplicationContext().getDatabasePath("ECLDB12.db").exists();

        // The asset is copied only when no database file exists; an existing file is kept as it
        // is, and the boolean result is not checked.
        if (!dbexist) {
            copyDatabase(this);
        }

        dbHelper.close();

        // Must run before the query below, which receives the id list.
        loadMyVocabularyListInteger();

        // Fresh start: load from the database, otherwise restore the saved list
        if (savedInstanceState == null) {
            myVocabularyList = dbHelper.getMyVocabularyList(myVocabularyListIDs);
        } else {
            // Reads back what onSaveInstanceState stored, the adapter's full item list, so no
            // database query is made on recreation.
            myVocabularyList = savedInstanceState.getParcelableArrayList("vocabularyList");
        }

        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new VocabularyAdapter(myVocabularyList);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListner(new VocabularyAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onWordClick(int position) {
                String text = myVocabularyList.get(position).getmWord();
                // QUEUE_FLUSH drops anything still being spoken, so a new tap interrupts the
                // previous one. mTTS is assigned later in onCreate, but clicks can only arrive
                // after onCreate has returned.
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onVoiceIconClick(int position) {
                String text = myVocabularyList.get(position).getmWord();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onVoiceIcon2Click(int position) {
                String text = myVocabularyList.get(position).getmEnglishMeaning();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onVoiceIcon3Click(int position) {
                String text = myVocabularyList.get(position).getmExample();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onMeaningClick(int position) {
                String text = myVocabularyList.get(position).getmEnglishMeaning();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onExampleClick(int position) {
                String text = myVocabularyList.get(position).getmExample();
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onStarClick(int position) {
                // Reloads from preferences so the toggle starts from the stored list rather than a
                // possibly stale copy.
                loadMyVocabularyListInteger();
                boolean alreadyExist = false ;
                int index = 0;
                // Scans the whole list; if an id appears more than once, index ends on the last
                // match and only that entry is removed.
                for (int i=0; i< myVocabularyListIDs.size();i++){
                    if ( myVocabularyListIDs.get(i) == myVocabularyList.get(position).get_id() ){
                        alreadyExist = true;
                        index = i;
                    }
                }
                // Example: stored ids [4, 9]; starring item 9 removes index 1, leaving [4];
                // starring item 7 appends it, giving [4, 9, 7].
                if (alreadyExist){
                    myVocabularyListIDs.remove(index);
                }
               else {
                    myVocabularyListIDs.add(myVocabularyList.get(position).get_id());
                }
                // Written back on every tap, so the starred set survives leaving the screen.
                saveMyVocabularylistInteger();
            }
        });

        // Initialisation is asynchronous; onInit sets US English and only logs on failure or
        // missing language data, so speak calls before or after a failure simply produce no
        // speech.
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

        // A value of 1 is the engine's normal pitch and rate.
        mTTS.setPitch(1F);
        mTTS.setSpeechRate(1F);

    }



    /**
     * When the key has never been written, getString returns null, Gson's fromJson returns null
     * for it, and the check below turns that into an empty list.
     */
    public void loadMyVocabularyListInteger() {

        SharedPreferences sharedPreferences = getSharedPreferences("SharedPrefVocList",MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("vocabularyKey",null);
        Type type = new TypeToken<ArrayList<Integer>>() {}.getType();
        myVocabularyListIDs = gson.fromJson(json,type);

        if (myVocabularyListIDs==null){
            myVocabularyListIDs = new ArrayList<>();
        }

    }

    /**
     * Stores the ids as a JSON array, for example "[4,9]". apply() writes in the background and
     * returns at once.
     */
    public void saveMyVocabularylistInteger() {

        SharedPreferences sharedPreferences = getSharedPreferences("SharedPrefVocList",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(myVocabularyListIDs);
        editor.putString("vocabularyKey",json);
        editor.apply();

    }



    private boolean copyDatabase(Context context) {

        try {

            // Opening through the helper first creates the database file and its folder, so the
            // FileOutputStream below has a path to write to. Write-ahead logging is then disabled
            // on the helper's connection before the file is overwritten.
            dbHelper.getReadableDatabase();
            dbHelper.db.disableWriteAheadLogging();
            InputStream inputStream = context.getAssets().open("ECLDB12.db");
            String outFileName = context.getDatabasePath("ECLDB12.db").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns no more bytes; at end of stream it
            // returns -1.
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
        }
        return false;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads on recreation. Every item is saved, not
        // only those a search has left.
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

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.vocabulary_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Gives the keyboard a Done action instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters on every keystroke, so the list narrows as the user types.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });

        return true;
    }

    @Override
    public void onBackPressed() {

        // The activity is finished first; the ad, if already loaded, then appears over whatever
        // screen comes next.
        super.onBackPressed();

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
}
