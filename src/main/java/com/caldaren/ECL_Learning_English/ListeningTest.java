/*
 * Runs a timed listening quiz in which each question's text stays hidden and is read aloud by
 * text-to-speech, the learner picks one of four options, and the level of the next question moves
 * with the previous answer. onCreate loads the questions from a database copied out of the app's
 * assets and starts the cycle of showNextAdaptiveQuestion, nextQuestionIndex, the countdown,
 * checkCorrectAnswer and showSolution. The level and correctness of the last answer travel between
 * those steps through SharedPreferences. Score, question count, drawn list positions and wrongly
 * answered ids live in fields and are carried across recreation in the saved Bundle. After the
 * chosen number of questions it opens ListeningResultSummary with a percentage mark; meanwhile a
 * star toggles question ids in a saved list and a native ad fills a frame.
 */
package com.caldaren.ECL_Learning_English;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class ListeningTest extends Activity {
    /**
     * One preferences file holds both the starred question id list, as Gson JSON under "kLL", and
     * the outcome of the last answered question that is used to pick the next level.
     */
    public static final String SHARE_PREFS = "SharedPrefMylisteningList";
    /**
     * Written by storeSharedDifficulty after each answer and read by loadSharedDifficulty. The
     * file outlives the activity, so a new test ignores it for its first question by passing its
     * own starting values.
     */
    public static final String KEY_CORRECT_ANSWER = "key_Correct_Answer2";
    public static final String KEY_CURRENT_QUESTION_DIFFICULTY = "keyCurrentQuestionDifficulty";
    /**
     * Level of the candidate most recently drawn by nextQuestionIndex; it is a field only because
     * the do-while condition there reads it.
     */
    String diff;
    /**
     * These Bundle keys are written in onSaveInstanceState and read back in onCreate when the
     * activity is recreated, for example on rotation.
     */
    private static final String KEY_SCORE = "keyScore";
    private static final String KEY_QUESTION_COUNT = "keyQuestionCount";
    private static final String KEY_MILLI_LEFT = "keyMilliLeft";
    private static final String KEY_ANSWERED = "keyAnswred";
    private static final String KEY_QUESTION_LIST = "keyQuestionList";// for rotation screen
    private static final String KEY_USED_QUESTION_INDEXES = "keyUsedQuestionIndexes";
    private static final String KEY_WRONG_ANSWER_LIST = "keyWrongAnswerList";
    private TextView textViewQuestion;
    private TextView textViewDifficultyLevels;
    private TextView textViewScore;
    private TextView textViewQuestionCount;
    private TextView textViewCountDown;
    private RadioGroup rGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    Button buttonConfirmNext;
    ImageView imageViewForward;
    private Button listeningSeekBarReset;
    ImageView imageViewPlay;
    private ColorStateList textColorDefault;
    private ColorStateList textColorDefaultCD;
    private int buttonBG;
    private ArrayList<ListeningQuestion> questionList;
    private int questionCount;
    private int questionCountTotal;
    private ListeningQuestion currentQuestion;
    private int score;
    private boolean answered;
    private long backPressTime;
    /**
     * Static, so it is shared by every instance of this activity. onCreate overwrites it from the
     * intent's seconds extra each time, so 30000 only stands until then; each new question resets
     * timeLeftInMilli to it.
     */
    private static long COUNTDOWN_IN_MILLI = 30000;
    /**
     * Remaining time of the current question, updated on every tick so it can be saved and the
     * timer restarted from that point after recreation.
     */
    private long timeLeftInMilli;
    private CountDownTimer countDownTimer;
    private SeekBar mSeekBarSpeed;
    /**
     * Obtained when the activity object is constructed, before onCreate runs.
     */
    QuizDbHelper dbHelper = QuizDbHelper.getInstance(this);
    /**
     * List positions already drawn, in order, so nextQuestionIndex never repeats a question. The
     * last entry is the current question's position, which the restore path in onCreate relies on.
     */
    ArrayList<Integer> usedQuestionIndexes = new ArrayList<>();
    private int listeningId1, listeningId2, listeningId3;
    /**
     * Ids of questions answered wrongly or left unanswered at timeout, handed to the result
     * screen.
     */
    ArrayList<Integer> wrongAnswerListeningList = new ArrayList<>();
    ImageView imageStarQuiz;
    /**
     * Starred question ids; replaced by loadMyListeningInteger before every read, so its value
     * between calls is not relied on.
     */
    ArrayList<Integer> myListening = new ArrayList<Integer>();
    TextToSpeech mTTSTest;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_test);

        // For Native Ad


        MobileAds.initialize(ListeningTest.this, "ca-app-pub-0000000000000000~0000000000");

        // Native ad: when one loads, it is inflated from the native ad layout, filled by
        // mapUnifiedNativeAdToLayout and placed in the frame.
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/1111111111")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        //show the ad
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_layout,null);
                        mapUnifiedNativeAdToLayout(unifiedNativeAd,adView);
                        FrameLayout frameLayout = findViewById(R.id.id_native_ad_listening_test);
                        // Clearing the frame first keeps only the newest ad in it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

        //Load Interstitial ad
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        textViewQuestion = findViewById(R.id.text_view_question);
        textViewCountDown = findViewById(R.id.text_view_countdown);
        textViewScore = findViewById(R.id.text_view_score);
        textViewQuestionCount = findViewById(R.id.text_view_question_count);
        textViewDifficultyLevels = findViewById(R.id.text_view_difficulty);
        buttonConfirmNext = findViewById(R.id.button_confirm_next);
        rGroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);
        rb4 = findViewById(R.id.radio_button4);
        imageViewForward = findViewById(R.id.image_view_forward_listening);
        imageStarQuiz = findViewById(R.id.image_star);
        imageViewPlay = findViewById(R.id.image_view_play);


        // Default colours are captured before any change, so showNextAdaptiveQuestion and
        // updateCountDownTimer can restore the options and the timer after they were painted red
        // or green.
        textColorDefault = rb1.getTextColors();
        buttonBG = buttonConfirmNext.getSolidColor();
        textColorDefaultCD = textViewCountDown.getTextColors();
        mSeekBarSpeed = findViewById(R.id.seek_bar_speed);
        listeningSeekBarReset = findViewById(R.id.seek_bar_listening_reset);
        // Progress 50 gives speech rate 1.0, since the play handler divides progress by 50.
        listeningSeekBarReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset the speech speed to its default value
                mSeekBarSpeed.setProgress(50);

            }
        });
        ///for repeated number of answer from database of listening master
        usedQuestionIndexes.clear();// this line to ensure there is no existing list before you create a new questions
        // Get count down time and question number from Intent
        Intent intent = getIntent();
        // All three extras must hold decimal strings; valueOf throws NumberFormatException on a
        // missing or non-numeric value. The countdown value is in seconds, e.g. "20" becomes 20000
        // ms.
        String countDownValue = intent.getStringExtra("COUNTERDOWN_VALUE_Listening_Test");
        String numberOfQuestions = intent.getStringExtra("QUESTIONS_NUMBER_Listening_Test");
        // the speech speed extra is parsed but not used
        Integer.valueOf(intent.getStringExtra("speechSpeed"));
        //Set count down time according to user choosing
        COUNTDOWN_IN_MILLI = Long.valueOf(countDownValue) * 1000;

        questionCountTotal = Integer.valueOf(numberOfQuestions);

        // The database file is looked up by name in the app's database folder and copied from
        // assets only when it is not there yet, so later launches reuse the copy.
        if (!getApplicationContext().getDatabasePath("ECLDB12.db").exists()) {
            copyDatabase(this);// کۆپی داتابەیس ەکە دەکات لەناو فۆڵدەری ئەندڕۆید
        }
        dbHelper.close();
        // create the first question
        if (savedInstanceState == null) {


            // questionList is the whole listening table; usedQuestionIndexes stores positions in
            // this list, not question ids.
            questionList = dbHelper.getAllListening();
            questionCountTotal = Integer.valueOf(numberOfQuestions);
            // The first question is chosen as if an Easy question had just been answered
            // correctly, so it is drawn from the Medium level while one is left.
            showNextAdaptiveQuestion(true, "Easy");


        } else {
            // On recreation the list and counters come back from the Bundle instead of the
            // database, and questionCount is not advanced, so the same question is shown again
            // rather than a new one.
            questionList = savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questionCountTotal = Integer.valueOf(numberOfQuestions);

            answered = savedInstanceState.getBoolean(KEY_ANSWERED);
            score = savedInstanceState.getInt(KEY_SCORE);
            questionCount = savedInstanceState.getInt(KEY_QUESTION_COUNT);
            timeLeftInMilli = savedInstanceState.getLong(KEY_MILLI_LEFT);
            usedQuestionIndexes = savedInstanceState.getIntegerArrayList(KEY_USED_QUESTION_INDEXES);
            wrongAnswerListeningList = savedInstanceState.getIntegerArrayList(KEY_WRONG_ANSWER_LIST);
            // The question is the one at the last position drawn, and the views are filled with it
            // again as showNextAdaptiveQuestion filled them.
            currentQuestion = questionList.get(usedQuestionIndexes.get(usedQuestionIndexes.size() - 1));
            textViewQuestion.setText(currentQuestion.getQuestion());
            // The text is set but kept invisible, since the learner must hear it through the play
            // button; showSolution reveals it.
            textViewQuestion.setVisibility(View.INVISIBLE);
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            textViewDifficultyLevels.setText(currentQuestion.getDifficulty());
            textViewQuestionCount.setText("Question :" + questionCount + "/" + questionCountTotal);
            textViewScore.setText("Scores : " + score);

            // An unanswered question resumes its countdown from the saved remaining time; an
            // answered one only redraws the frozen time and the coloured solution.
            if (!answered) {
                startCountDown();

            } else {
                updateCountDownTimer();
                showSolution();
            }
        }

        // Text To Speke

        mTTSTest = new TextToSpeech(ListeningTest.this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // If US English is missing or unsupported, only a log entry is made; the play
                    // handler still calls speak.
                    int result = mTTSTest.setLanguage(Locale.US);//اگر حەزت کرد لەجیاتی ئامەریکی بەریتانی حەوت بکات
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not supported");
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
            }
        });


        // end Text To Speach
        buttonConfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    // Confirming needs a checked option; otherwise the group shakes and a toast
                    // asks for one, leaving the question open.
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {

                        checkCorrectAnswer();
                    } else {
                        YoYo.with(Techniques.Swing)
                                .duration(500)
                                .playOn(rGroup);

                        Toast.makeText(ListeningTest.this, "Please choose an answer", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Once answered, the same button moves on. It is visible at that point only on
                    // the last question, where showSolution relabels it Show Result and this call
                    // reaches the finishing branch.
                    loadSharedDifficulty();

                }
            }
        });

        imageViewForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.FlipInX)
                        .duration(500)
                        .playOn(buttonConfirmNext);
                // The forward image is shown only after an answer, so the stored outcome read here
                // belongs to the question just answered.
                loadSharedDifficulty();

            }
        });


        //To toggle the current question in the saved list using imageStar
        imageStarQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ///////////////////To Load the saved question ids from SharedPreferences///////////////
                loadMyListeningInteger();

                // Toggles the current id: reloaded from preferences before the check and saved
                // right after; an id found is removed and the star turns black, otherwise it is
                // added and turns blue.
                int deleteIndex = 0;


                boolean questionExists = false;
                for (int j = 0; j < myListening.size(); j++) {
                    // If the id occurs more than once, deleteIndex ends at the last match.
                    if (myListening.get(j) == currentQuestion.getId()) {
                        questionExists = true;
                        deleteIndex = j;
                    }

                }
                // deleteIndex is an int, so remove takes it as a position in the list, not as a
                // stored id.
                if (questionExists) {
                    //remove from the saved list

                    myListening.remove(deleteIndex);
                    imageStarQuiz.setImageResource(R.drawable.star_black);
                } else {
                    //add to the saved list


                    myListening.add(currentQuestion.getId());
                    imageStarQuiz.setImageResource(R.drawable.star_blue);


                }


                ///////////////Save the list in shared preferences/////////////////////////////////	//

                saveMyListeningInteger();
            }
        });

        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rate is progress divided by 50: progress 50 gives 1.0 and 25 gives 0.5. Anything
                // below 5 is raised to the floor of 0.1, so a rate of 0 never reaches
                // setSpeechRate.
                float speechSpeed = (float) mSeekBarSpeed.getProgress() / 50;
                if (speechSpeed < 0.1) speechSpeed = 0.1f;
                mTTSTest.setSpeechRate(speechSpeed);

                String toSpeak = textViewQuestion.getText().toString();
                // QUEUE_FLUSH drops any speech still playing, so pressing play again restarts the
                // question instead of queuing it.
                mTTSTest.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
    }

    //To Load Listening from SharedPreferences
    public void loadMyListeningInteger() {

        SharedPreferences prefs = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("kLL", null);
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // Gson returns null when nothing was saved yet, hence the empty list made below.
        myListening = gson.fromJson(json, type);

        if (myListening == null) {
            myListening = new ArrayList<>();
        }

    }

    //To Save Listening to SharedPreferences
    private void saveMyListeningInteger() {

        SharedPreferences prefs = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();

        // The whole list is written back as one JSON string; apply saves it without blocking the
        // click.
        String json = gson.toJson(myListening);
        editor.putString("kLL", json);
        editor.apply();
    }

    private boolean copyDatabase(Context context) {
        try {
            // The helper's database is opened and its write-ahead logging turned off before the
            // file under it is overwritten.
            dbHelper.getReadableDatabase();
            dbHelper.db.disableWriteAheadLogging();

            //open a DB as input stream
            InputStream inputStream = context.getAssets().open("ECLDB12.db");

            //Open the empty db as the output stream
            // یەکەم : فۆڵد بۆ پارێزکردنی داتابەیس ەک دەدۆزیتەوە
            String outFileName = context.getDatabasePath("ECLDB12.db").getPath();
            //دووەم دروست کردنی فایل لەو فۆڵدەر هەمان ناو کە داتابەیسی بەناوە
            OutputStream outputStream = new FileOutputStream(outFileName);
            //3.Transfet bytes from inputfile to outputfile
            byte[] buffer = new byte[1024];
            // Bytes are copied in 1024-byte chunks; read returns -1 at the end of the asset, which
            // ends the loop.
            int length = inputStream.read(buffer);
            while (length > 0) {
                outputStream.write(buffer, 0, length);
                length = inputStream.read(buffer);
            }
            //4.Close the Streams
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

    /**
     * Records the level of the question just answered and whether it was right; these two values
     * are the only input loadSharedDifficulty passes on to the next level choice.
     */
    public void storeSharedDifficulty(boolean isCorrect, String difficulty) {

        SharedPreferences prefs = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_CURRENT_QUESTION_DIFFICULTY, difficulty);
        editor.putBoolean(KEY_CORRECT_ANSWER, isCorrect);
        editor.apply();
    }

    public void loadSharedDifficulty() {

        // Get title that stored in SharadPref
        SharedPreferences prefs = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
        // The defaults Easy and true apply only if nothing was ever stored, and then lead to a
        // Medium question.
        String difficulty = prefs.getString(KEY_CURRENT_QUESTION_DIFFICULTY, "Easy");


        // Get boolean that stored in SharadPref
        // default value of the boolean is true
        boolean isCorrect = prefs.getBoolean(KEY_CORRECT_ANSWER, true);


        showNextAdaptiveQuestion(isCorrect, difficulty);

    }

    /**
     * Draws a random unused list position, preferring the requested level, and records it in
     * usedQuestionIndexes. Example: five questions, used [0, 2], Hard at positions 1 and 4; the
     * scan finds 1 unused and Hard, so draws repeat until 1 comes up, position 4 never being
     * eligible.
     */
    private int nextQuestionIndex(String difficulty) {
        Random randomQuestionNumber = new Random();
        int questionIndex;
        // Once every question of the level has been used, any level is taken, as the loop below
        // would otherwise never end.
        boolean levelLeft = false;
        // Only positions 0 to size-2 are scanned, matching the random range below.
        for (int i = 0; i < questionList.size() - 1; i++) {
            if (!usedQuestionIndexes.contains(i) && questionList.get(i).getDifficulty().equals(difficulty)) {
                levelLeft = true;
            }
        }
        do {

            // nextInt(size - 1) yields 0 to size-2, so the list's last position is never drawn. At
            // least one unused position in that range must remain, so the question total must stay
            // below the list size.
            questionIndex = randomQuestionNumber.nextInt(questionList.size() - 1);
            //for repeated number of answer from database of listening master
            for (int i = 0; i < usedQuestionIndexes.size(); i++) {
                if (questionIndex == usedQuestionIndexes.get(i) || questionIndex == questionList.size() - 1) {
                    questionIndex = randomQuestionNumber.nextInt(questionList.size() - 1);
                    // Setting i to -1, which the loop's increment turns into 0, checks the new
                    // draw against every used position again.
                    i = -1;
                }
            }
            // When no unused question of the requested level is left, levelLeft is false and the
            // first unused draw is kept whatever its level.
            diff = questionList.get(questionIndex).getDifficulty();
        }
        while (levelLeft && !(diff.equals(difficulty)));
        //for repeated number of answer from database of listening master
        usedQuestionIndexes.add(questionIndex);

        return questionIndex;
    }

    //////////////////////////////start the function show next adaptive question//////////////////////////////
    private void showNextAdaptiveQuestion(boolean isCorrect, String difficulty) {

        // Every call first clears the previous answer's colours and selection.
        rb1.setTextColor(textColorDefault);
        rb2.setTextColor(textColorDefault);
        rb3.setTextColor(textColorDefault);
        rb4.setTextColor(textColorDefault);
        rGroup.clearCheck();

        if (questionCount < questionCountTotal) {
            //button not visable when shoeing solution
            buttonConfirmNext.setVisibility(View.VISIBLE);
            imageViewForward.setVisibility(View.INVISIBLE);

            // Easy goes to Medium when right and stays Easy when wrong; Medium goes to Hard or
            // back to Easy; Hard stays Hard or drops to Medium. The level passed in is that of the
            // question just answered, which can differ from the one requested when
            // nextQuestionIndex fell back. Any other string matches no case and currentQuestion
            // keeps the previous question.
            switch (difficulty) {

                case "Easy":
                    if (isCorrect) {
                        int questionIndex = nextQuestionIndex("Medium");
                        currentQuestion = questionList.get(questionIndex);


                    } else {
                        int questionIndex = nextQuestionIndex("Easy");
                        currentQuestion = questionList.get(questionIndex);
                    }
                    break;
                case "Medium":
                    if (isCorrect) {
                        int questionIndex = nextQuestionIndex("Hard");
                        currentQuestion = questionList.get(questionIndex);


                    } else {
                        int questionIndex = nextQuestionIndex("Easy");
                        currentQuestion = questionList.get(questionIndex);
                    }
                    break;
                case "Hard":
                    if (isCorrect) {
                        int questionIndex = nextQuestionIndex("Hard");
                        currentQuestion = questionList.get(questionIndex);
                    } else {
                        int questionIndex = nextQuestionIndex("Medium");
                        currentQuestion = questionList.get(questionIndex);

                    }
                    break;
            }


            /////////////////////////////////End random question///////////////////////////////////////////////
            textViewQuestion.setText(currentQuestion.getQuestion());
            textViewQuestion.setVisibility(View.INVISIBLE);
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());

            textViewDifficultyLevels.setText(currentQuestion.getDifficulty());

            // questionCount is raised after the question is chosen, so the label reads 1/10 for
            // the first of ten; a count equal to the total means the last question is showing.
            questionCount++;
            textViewQuestionCount.setText("Question :" + questionCount + "/" + questionCountTotal);
            answered = false;
            buttonConfirmNext.setBackgroundResource(R.drawable.button_confirm);


            // Each new question gets the full time; any earlier timer was cancelled when the
            // previous question was answered.
            timeLeftInMilli = COUNTDOWN_IN_MILLI;
            startCountDown();


            //////////////////To Load the saved question ids from SharedPreferences///////////////
            loadMyListeningInteger();

            // The star shows whether the new question's id is in the saved list.
            boolean questionExists = false;
            for (int j = 0; j < myListening.size(); j++) {
                if (myListening.get(j) == currentQuestion.getId()) {
                    questionExists = true;
                }

            }
            if (questionExists) {
                imageStarQuiz.setImageResource(R.drawable.star_blue);
            } else {
                imageStarQuiz.setImageResource(R.drawable.star_black);
            }
        } else {
            finishQuiz();

            // The mark is a whole percentage by integer division: 7 right out of 9 gives 700 / 9 =
            // 77. questionCountTotal must be above zero for this division.
            int finalScore = (score * 100) / questionCountTotal;
            Intent intent = new Intent(this, ListeningResultSummary.class);
            intent.putExtra("ListeningMark", finalScore);
            intent.putIntegerArrayListExtra("Wrong_Listening_Answer", wrongAnswerListeningList);
            intent.putExtra("Total_Question", questionCountTotal);


            // Speech is stopped before leaving so the question is not still being read over the
            // result screen.
            if (mTTSTest != null) {
                mTTSTest.stop();
                mTTSTest.shutdown();
            }

            startActivity(intent);
        }
    }


    private void startCountDown() {
        // Ticks every second from timeLeftInMilli, which is the full time for a new question or
        // the saved remainder after recreation.
        countDownTimer = new CountDownTimer(timeLeftInMilli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMilli = millisUntilFinished;
                updateCountDownTimer();
            }

            @Override
            public void onFinish() {
                timeLeftInMilli = 0;
                updateCountDownTimer();
                // At timeout the selection is checked as it stands. With nothing checked,
                // getCheckedRadioButtonId is -1, findViewById gives null, indexOfChild returns -1
                // and answerNr becomes 0, which matches no option 1 to 4, so it counts as wrong.
                checkCorrectAnswer();

            }
        }.start();
    }

    private void updateCountDownTimer() {
        // Example: 75500 ms is 75 whole seconds, shown as 01:15; from 9999 ms down the text turns
        // red and shows 00:09.
        int minutes = (int) (timeLeftInMilli / 1000) / 60;
        int seconds = (int) (timeLeftInMilli / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        textViewCountDown.setText(timeFormatted);

        if (timeLeftInMilli < 10000) {
            textViewCountDown.setTextColor(Color.RED);
        } else {
            textViewCountDown.setTextColor(textColorDefaultCD);
        }
    }

    /////////////////////// To chech the correction of answer////////////////////////////


    private void checkCorrectAnswer() {
        boolean correct;

        answered = true;
        // Cancelling first keeps onFinish from checking the same question a second time.
        countDownTimer.cancel();

        RadioButton rbSelected = findViewById(rGroup.getCheckedRadioButtonId());
        // The option number is the button's position among the group's children plus one, so it
        // follows the order of the buttons in the layout.
        int answerNr = rGroup.indexOfChild(rbSelected) + 1;

        if (answerNr == currentQuestion.getAnswerNr()) {
            correct = true;
            score++;

            textViewScore.setText("Scores : " + score);
            YoYo.with(Techniques.ZoomInUp)
                    .duration(500)
                    .playOn(textViewScore);
        } else {
            correct = false;
            wrongAnswerListeningList.add(currentQuestion.getId());


        }
        // The stored level is the answered question's own, not the one requested when it was
        // drawn.
        storeSharedDifficulty(correct, currentQuestion.getDifficulty());
        showSolution();

    }

    ////////////////////////To show the true answer of rbButton///////////////////////////////////////
    private void showSolution() {


        // Every option is painted red and the right one then repainted green; an answer number
        // outside 1 to 4 leaves all four red.
        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        // Revealing the question text lets the learner read what was heard.
        textViewQuestion.setVisibility(View.VISIBLE);


        switch (currentQuestion.getAnswerNr()) {

            case 1:
                rb1.setTextColor(getResources().getColor(R.color.correctgreen));

                break;

            case 2:
                rb2.setTextColor(getResources().getColor(R.color.correctgreen));

                break;

            case 3:
                rb3.setTextColor(getResources().getColor(R.color.correctgreen));

                break;

            case 4:
                rb4.setTextColor(getResources().getColor(R.color.correctgreen));

                break;


        }

        // Before the last question the confirm button is hidden and the forward image takes over.
        // On the last it stays visible as Show Result, whose click reaches the finishing branch of
        // showNextAdaptiveQuestion.
        if (questionCount < questionCountTotal) {
            //button not visable when shoeing solution
            buttonConfirmNext.setVisibility(View.INVISIBLE);
            imageViewForward.setVisibility(View.VISIBLE);
            buttonConfirmNext.setBackgroundResource(R.drawable.button_next);

        } else {
            buttonConfirmNext.setText("Show Result");
            buttonConfirmNext.setTextColor(Color.WHITE);
            buttonConfirmNext.setBackground(getResources().getDrawable(R.drawable.show_result_button_style));

        }

    }


    private void finishQuiz() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is null when this instance never started a timer, as after restoring an
        // answered question.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Speech is released here too when the test is left before its end.
        mTTSTest.shutdown();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //to avoid crashing after rotoation of the screen
        outState.putInt(KEY_SCORE, score);
        outState.putInt(KEY_QUESTION_COUNT, questionCount);
        outState.putLong(KEY_MILLI_LEFT, timeLeftInMilli);
        outState.putBoolean(KEY_ANSWERED, answered);
        // The question list goes into the Bundle whole, so a recreated activity keeps the same
        // order and the saved positions still point at the same questions.
        outState.putParcelableArrayList(KEY_QUESTION_LIST, questionList);
        // The positions drawn so far, the last of them the current question's, and the wrong answers.
        outState.putIntegerArrayList(KEY_USED_QUESTION_INDEXES, usedQuestionIndexes);
        outState.putIntegerArrayList(KEY_WRONG_ANSWER_LIST, wrongAnswerListeningList);
    }

    /**
     * Registers each asset view with the ad view, fills the headline and any optional asset
     * present, hides absent ones with GONE, and attaches the ad last. The ids must exist in the
     * native ad layout with the view types used in the casts, or a cast fails.
     */
    public void mapUnifiedNativeAdToLayout(UnifiedNativeAd adFromGoogle, UnifiedNativeAdView myAdView) {

        //set the media view
        myAdView.setMediaView(myAdView.findViewById(R.id.ad_media));

        //set other ad assets
        myAdView.setHeadlineView(myAdView.findViewById(R.id.ad_headline));
        myAdView.setBodyView(myAdView.findViewById(R.id.ad_body));
        myAdView.setCallToActionView(myAdView.findViewById(R.id.ad_call_to_action));
        myAdView.setIconView(myAdView.findViewById(R.id.ad_icon));
        myAdView.setStarRatingView(myAdView.findViewById(R.id.ad_rating));
        myAdView.setAdvertiserView(myAdView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be there.
        ((TextView) myAdView.getHeadlineView()).setText(adFromGoogle.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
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
            ((ImageView) myAdView.getIconView()).setImageDrawable(
                    adFromGoogle.getIcon().getDrawable());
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

        //associate the unifiednative adview with the Unifinedadview object
        myAdView.setNativeAd(adFromGoogle);
    }
}
