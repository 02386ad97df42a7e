/*
 * Runs the listening part of a timed full test: questions from the database helper are drawn one
 * at a time, and each question's text stays hidden while text-to-speech reads it aloud. Each
 * answer must be picked before a countdown ends. checkCorrectAnswer writes each result and level
 * to shared preferences, and loadSharedDifficulty reads them back so that showNextAdaptiveQuestion
 * can pick the next level through nextQuestionIndex. The fields answered, questionCount, score,
 * timeLeftInMilli and usedQuestionIndexes carry the test's state between these steps and through
 * onSaveInstanceState. When questionCount has reached questionCountTotal, the next move finishes
 * the activity and starts FullReadingTest with the score, the wrong answer ids and the counts. A
 * star toggles the current question's id in a saved personal list, and a native ad fills a frame.
 */
package com.caldaren.ECL_Learning_English;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class FullListeningTest extends Activity {

    /**
     * Bundle keys under which onSaveInstanceState stores the test's state and onCreate reads it
     * back when the activity is recreated.
     */
    private static final String KEY_SCORE = "keyScore";
    private static final String KEY_QUESTION_COUNT = "keyQuestionCount";
    private static final String KEY_MILLI_LEFT = "keyMilliLeft";
    private static final String KEY_ANSWERED = "keyAnswred";
    private static final String KEY_QUESTION_LIST = "keyQuestionList";
    private static final String KEY_USED_QUESTION_INDEXES = "keyUsedQuestionIndexes";
    private static final String KEY_WRONG_ANSWER_LIST = "keyWrongAnswerList";


    /**
     * False while the current question is open and its timer runs, and true once
     * checkCorrectAnswer has run. It decides whether the confirm button checks an answer or moves
     * on, and whether a restored screen restarts the timer or shows the solution.
     */
    private boolean answered;

    //  SHARED PREFERENCES FOR STORE List Of Question answer for adaptive Quiz difficulty
    public static final String SHARE_PREFS = "SharedPrefMylisteningList";
    /**
     * Preference keys for the level and result of the last answered question.
     * storeSharedDifficulty writes them and loadSharedDifficulty reads them to pick the next
     * level.
     */
    public static final String KEY_CURRENT_QUESTION_DIFFICULTY = "keyCurrentQuestionDifficulty";
    public static final String KEY_CORRECT_ANSWER = "key_Correct_Answer2";

    // Ads
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private TextView textViewQuestion;
    private TextView textViewScore;
    private TextView textViewQuestionCount;
    private TextView textViewDifficultyLevels;
    private TextView textViewCountDown;
    private RadioGroup rGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    Button buttonConfirmNext;
    ImageView imageViewForward;
    ImageView imageStarQuiz;
    ImageView imageViewPlay;
    private Button listeningSeekBarReset;
    /**
     * Set in onCreate to the intent's seconds times 1000, so 30 seconds gives 30000. Because the
     * field is static, the value is shared by every instance of this class in the process.
     */
    private static long COUNTDOWN_IN_MILLI = 30000;

    /**
     * Colors are read from the views before any recoloring, so a new question can put the options
     * and the countdown back to their default look.
     */
    private ColorStateList textColorDefault;
    private int buttonBG;
    private ColorStateList textColorDefaultCD;

    /**
     * Level of the last question drawn by nextQuestionIndex, which compares it there against the
     * requested level.
     */
    String diff;

    /**
     * Every listening question from the database. usedQuestionIndexes holds positions in this
     * list, so its order must stay the same for the whole test, which is why onSaveInstanceState
     * saves it whole.
     */
    private ArrayList<ListeningQuestion> questionList;
    /**
     * Number of questions shown so far. It counts up as each question is displayed, so it already
     * includes the open one, and once it reaches questionCountTotal the next move ends the
     * listening part.
     */
    private int questionCount;
    private int questionCountTotal;
    private ListeningQuestion currentQuestion;

    private int score;

    private CountDownTimer countDownTimer;
    /**
     * Time left on the open question in milliseconds. Each tick updates it, and it is used to
     * restart the timer after recreation.
     */
    private long timeLeftInMilli;

    // Database variable
    QuizDbHelper dbHelper = QuizDbHelper.getInstance(this);
    private TextToSpeech mTTSFullListeningTest;

    /**
     * Positions in questionList already drawn, in draw order, so the last entry is the open
     * question. nextQuestionIndex skips these positions.
     */
    ArrayList<Integer> usedQuestionIndexes = new ArrayList<>();
    //Save the id of question in list for can be display in quiz section
    ArrayList<Integer> wrongAnswerListeningList = new ArrayList<Integer>();

    private SeekBar mSeekBarSpeed;

    //TO Dispplay my selection question
    private static final String K_LL = "kLL";
    /**
     * Ids of starred questions, kept in preferences as JSON under K_LL. The list is reloaded
     * before each use, so it matches the stored copy.
     */
    ArrayList<Integer> myListening = new ArrayList<>();

    /**
     * Sets up the ads, views and listeners and reads the test settings from the intent. It then
     * makes sure the database file exists and either starts with a fresh question or rebuilds the
     * open one from the saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_listening_test);
        //Init Ads
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000001");
        // Each native ad that loads is inflated into a new view and replaces whatever the frame
        // holds, since removeAllViews runs before addView.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_layout, null);
                mapUnifiedNativeAdToLayout(unifiedNativeAd, adView);
                FrameLayout frameLayout = findViewById(R.id.id_native_ad_full_listening_test);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        //Ads object
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Interstitial ***********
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

        textColorDefault = rb1.getTextColors();
        buttonBG = buttonConfirmNext.getSolidColor();
        textColorDefaultCD = textViewCountDown.getTextColors();

        mSeekBarSpeed = findViewById(R.id.seek_bar_speed);
        listeningSeekBarReset = findViewById(R.id.seek_bar_listening_reset);
        listeningSeekBarReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bar's progress changes here, because the play listener takes its speech
                // rate from the intent value.
                mSeekBarSpeed.setProgress(50);
            }
        });
        usedQuestionIndexes.clear();

        // get the value of counterdown from the launching intent
        final Intent intent = getIntent();
        String countDownValue = intent.getStringExtra("COUNTERDOWN_VALUE_Full_Listening_Test");
        // Only three fifths of the requested total are listening questions, using integer
        // division: 20 gives 12, and 7 gives 21 / 5 = 4. Integer.valueOf throws
        // NumberFormatException if the extra is missing or not a number.
        Integer numberOfQuestions = Integer.valueOf(intent.getStringExtra("QUESTIONS_NUMBER_Full_Listening_Test")) * 3 / 5;
        Integer speechSpeedProgress = Integer.valueOf(intent.getStringExtra("speechSpeedListening"));
        // Change the value of counter down typed by user from seconds to milliseconds
        COUNTDOWN_IN_MILLI = Long.valueOf(countDownValue) * 1_000;
        // Change the number of question from user to integer variable
        questionCountTotal = numberOfQuestions;

        //check if the application by itself have database
        File database = getApplicationContext().getDatabasePath("ECLDB12.db");
        // The file must exist before getAllListening reads the questions below, so the copy runs
        // first when the file is absent.
        if (database.exists() == false) {
            copyDatabase(this);
        }

        if (savedInstanceState == null) {
            questionList = dbHelper.getAllListening();
            questionCountTotal = numberOfQuestions;
            // A fresh test starts as if an Easy question had been answered correctly, so the first
            // question drawn is Medium while any Medium question is left.
            showNextAdaptiveQuestion(true, "Easy");

        } else {
            // After recreation the same list comes back, so the saved positions still point at the
            // same questions. questionCount is not advanced here because the open question is
            // shown again rather than a new one.
            questionList = savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questionCountTotal = numberOfQuestions;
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
            textViewQuestion.setVisibility(View.INVISIBLE);
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            textViewDifficultyLevels.setText(currentQuestion.getDifficulty());
            textViewQuestionCount.setText("Question :" + questionCount + "/" + questionCountTotal);
            textViewScore.setText("Scores : " + score);
            // An open question resumes its timer from the saved time left. An answered one shows
            // the frozen time and the solution instead.
            if (answered == false) {
                startCountDown();
            } else {
                updateCountDownTimer();
                showSolution();
            }

        }


        // The engine starts asynchronously. onInit sets US English and only logs an error if the
        // language or the engine is unavailable.
        mTTSFullListeningTest = new TextToSpeech(FullListeningTest.this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTTSFullListeningTest.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not supported");
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
            }
        });

        buttonConfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the question is open, the button checks the choice and refuses to go on
                // without one. Once the question is answered, the button moves on using the level
                // and result that checkCorrectAnswer stored.
                if (answered == false) {
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        checkCorrectAnswer();
                    } else {
                        YoYo.with(Techniques.Swing)
                                .duration(500)
                                .playOn(rGroup);
                        Toast.makeText(FullListeningTest.this, "Please choose an answer", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loadSharedDifficulty();

                }

            }
        });

        // Forward Listener ********* ********* ********* ********* ********* *********
        imageViewForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.FlipInX)
                        .duration(500)
                        .playOn(buttonConfirmNext);
                // showSolution makes this arrow visible after an answer and
                // showNextAdaptiveQuestion hides it again. A click moves on the same way the
                // confirm button does once a question is answered.
                loadSharedDifficulty();
            }
        });

        // Star Listener ********* ********* ********* ********* ********* *********
        imageStarQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reloaded first, so the toggle works on the stored copy.
                loadMyListeningInteger();


                boolean questionExists = false;
                int deleteIndex = 0;
                // If the id appears more than once, deleteIndex ends at its last position, and
                // only that one entry is removed.
                for (int i = 0; i < myListening.size(); i++) {
                    if (myListening.get(i) == currentQuestion.getId()) {
                        deleteIndex = i;
                        questionExists = true;

                    }
                }
                if (questionExists == true) {
                    myListening.remove(deleteIndex);
                    imageStarQuiz.setImageResource(R.drawable.star_black);
                } else {
                    // Blue marks a starred question and black an unstarred one, the same colors
                    // showNextAdaptiveQuestion uses.
                    myListening.add(currentQuestion.getId());
                    imageStarQuiz.setImageResource(R.drawable.star_blue);

                }
                saveMyListeningInteger();


            }
        });


        // Button Speech ********* ********* ********* ********* ********* *********
        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress 50 gives a rate of 1.0, the engine's normal speed, and 100 gives 2.0.
                // Progress below 5 would give a rate under 0.1, so it is raised to 0.1 and
                // progress 0 still speaks, only slowly.
                float speechSpeed = (float) speechSpeedProgress / 50;
                if (speechSpeed < 0.1) {
                    speechSpeed = 0.1f;
                }
                mTTSFullListeningTest.setSpeechRate(speechSpeed);
                String toSpeak = textViewQuestion.getText().toString();
                // QUEUE_FLUSH drops any speech still playing, so repeated taps restart the text
                // instead of queuing it. The text is read even while its view is invisible.
                mTTSFullListeningTest.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
    }

    // TO Display my selection list
    public void loadMyListeningInteger() {
        SharedPreferences prefs = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(K_LL, null);
        // The TypeToken keeps the element type, so Gson builds Integer elements instead of its
        // default number type.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        myListening = gson.fromJson(json, type);
        // The key is absent the first time, so Gson gets null and returns null, and the list then
        // starts empty.
        if (myListening == null) {
            myListening = new ArrayList<>();
        }
    }

    /**
     * Writes the whole list as one JSON string under K_LL, replacing the previous one.
     */
    private void saveMyListeningInteger() {
        SharedPreferences prefs = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(myListening);
        editor.putString(K_LL, json);

        editor.apply();
    }

    // Copy database method
    private boolean copyDatabase(Context context) {
        try {
            dbHelper.getReadableDatabase();
            dbHelper.db.disableWriteAheadLogging();
            InputStream inputStream = context.getAssets().open("ECLDB12.db");
            String outFileName = context.getDatabasePath("ECLDB12.db").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the asset, which stops the loop. Each pass writes only
            // the bytes just read, so a last short block of 300 bytes writes 300 of the buffer's
            // 1024.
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
            // The failure is also reported as false, which the caller ignores.
            return false;
        }
    }


    /**
     * Overwrites the single saved level and result, so only the last answered question decides the
     * next level.
     */
    public void storeSharedDifficulty(boolean correct, String difficulty) {
        SharedPreferences.Editor editor = this.getSharedPreferences(SHARE_PREFS, MODE_PRIVATE).edit();
        editor.putString(KEY_CURRENT_QUESTION_DIFFICULTY, difficulty);
        editor.putBoolean(KEY_CORRECT_ANSWER, correct);
        editor.apply();
    }

    /**
     * The defaults, Easy and correct, apply when nothing has been stored yet, and they lead to a
     * Medium question.
     */
    public void loadSharedDifficulty() {
        SharedPreferences prefs = this.getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);
        String difficulty = prefs.getString(KEY_CURRENT_QUESTION_DIFFICULTY, "Easy");
        boolean correctAnswer = prefs.getBoolean(KEY_CORRECT_ANSWER, true);
        showNextAdaptiveQuestion(correctAnswer, difficulty);
    }

    // Picks a random unused question index until one of the requested difficulty is found
    private int nextQuestionIndex(String difficulty) {
        Random randomQuestionNumber = new Random();
        int questionIndex;
        // Once every question of the level has been used, any level is taken, as the loop below
        // would otherwise never end.
        boolean levelLeft = false;
        // levelLeft becomes true if some unused position from 0 to size - 2 holds the requested
        // level. The scan stops before the last position, matching the draw range below.
        for (int i = 0; i < questionList.size() - 1; i++) {
            if (!usedQuestionIndexes.contains(i) && questionList.get(i).getDifficulty().equals(difficulty)) {
                levelLeft = true;
            }
        }

        do {
            // nextInt(size - 1) draws from 0 to size - 2, so with 50 questions positions 0 to 48
            // can be drawn. Drawing needs at least one unused position in that range.
            questionIndex = randomQuestionNumber.nextInt(questionList.size() - 1);

            for (int i = 0; i < usedQuestionIndexes.size(); i++) {
                // On a clash the index is redrawn and i is set to -1, so the loop increment
                // restarts the scan at 0. The new index is then checked against every used index
                // again, not just the remaining ones.
                if (questionIndex == usedQuestionIndexes.get(i) || questionIndex == questionList.size() - 1) {
                    questionIndex = randomQuestionNumber.nextInt(questionList.size() - 1);
                    i = -1;
                }
            }
            // While levelLeft holds, a drawn position of the wrong level is dropped without being
            // recorded, and the whole draw starts over.
            diff = questionList.get(questionIndex).getDifficulty();
        } while (levelLeft && !diff.equals(difficulty));

        // Only the accepted position is recorded. That keeps it from being drawn again and makes
        // it the last entry, which onCreate uses to restore the open question.
        usedQuestionIndexes.add(questionIndex);
        return questionIndex;
    }

    /**
     * isCorrect tells whether the previous answer was right, and difficulty is the previous
     * question's level. Easy moves to Medium on a correct answer and stays Easy on a wrong one.
     * Medium moves to Hard or drops to Easy. Hard stays Hard or drops to Medium.
     */
    private void showNextAdaptiveQuestion(boolean isCorrect, String difficulty) {
        // Colors and the checked option are reset first, so neither the previous solution's
        // coloring nor its choice carries over.
        rb1.setTextColor(textColorDefault);
        rb2.setTextColor(textColorDefault);
        rb3.setTextColor(textColorDefault);
        rb4.setTextColor(textColorDefault);
        rGroup.clearCheck();
        if (questionCount < questionCountTotal) {
            buttonConfirmNext.setVisibility(View.VISIBLE);
            imageViewForward.setVisibility(View.INVISIBLE);
            // If difficulty matches none of the three cases, no question is drawn and
            // currentQuestion keeps its previous value.
            switch (difficulty) {
                case "Easy":
                    if (isCorrect == true) {
                        int questionIndex = nextQuestionIndex("Medium");
                        currentQuestion = questionList.get(questionIndex);
                    } else {
                        int questionIndex = nextQuestionIndex("Easy");
                        currentQuestion = questionList.get(questionIndex);
                    }
                    break;

                case "Medium":
                    if (isCorrect == true) {
                        int questionIndex = nextQuestionIndex("Hard");
                        currentQuestion = questionList.get(questionIndex);
                    } else {
                        int questionIndex = nextQuestionIndex("Easy");
                        currentQuestion = questionList.get(questionIndex);
                    }
                    break;
                case "Hard":
                    if (isCorrect == true) {
                        int questionIndex = nextQuestionIndex("Hard");
                        currentQuestion = questionList.get(questionIndex);
                    } else {
                        int questionIndex = nextQuestionIndex("Medium");
                        currentQuestion = questionList.get(questionIndex);
                    }
                    break;

            }
            // The text is filled in but kept hidden because the question is listened to.
            // showSolution reveals it.
            textViewQuestion.setText(currentQuestion.getQuestion());
            textViewQuestion.setVisibility(View.INVISIBLE);
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            textViewDifficultyLevels.setText(currentQuestion.getDifficulty());


            // The count goes up after the question is chosen, so the first question shows as 1 of
            // the total.
            questionCount++;

            textViewQuestionCount.setText("Question :" + questionCount + "/" + questionCountTotal);
            answered = false;
            buttonConfirmNext.setBackgroundResource(R.drawable.button_confirm);

            // Each new question gets the full time again.
            timeLeftInMilli = COUNTDOWN_IN_MILLI;
            startCountDown();

            // Display if the question in your list ********  ********  ********  ********  ********
            loadMyListeningInteger();
            // The star's color is set from the saved list each time, so it shows whether this
            // question's id is already saved.
            boolean exist = false;
            for (int i = 0; i < myListening.size(); i++) {
                if (myListening.get(i) == currentQuestion.getId()) {
                    exist = true;
                }
            }
            if (exist == true) {
                imageStarQuiz.setImageResource(R.drawable.star_blue);
            } else {
                imageStarQuiz.setImageResource(R.drawable.star_black);
            }

        } else {
            // With every question shown, the activity is finished and the reading part is started,
            // with the listening results in the intent.
            finishQuiz();
            // get the value of counterdown from the launching intent
            final Intent intent = getIntent();
            // The original settings are passed on unchanged, so the reading part gets the full
            // question number, not the three-fifths share.
            String countDownValue = intent.getStringExtra("COUNTERDOWN_VALUE_Full_Listening_Test");
            String questionNumberOrigin = intent.getStringExtra("QUESTIONS_NUMBER_Full_Listening_Test");

            String listeningScore = String.valueOf(score);
            String listeningQuestionCount = String.valueOf(questionCount);

            Intent fullReadingIntent = new Intent(this, FullReadingTest.class);
            fullReadingIntent.putExtra("ListeningScore", listeningScore);
            fullReadingIntent.putExtra("FullCountdounValue", countDownValue);
            fullReadingIntent.putExtra("NumberOfQuestionOrigin", questionNumberOrigin);
            fullReadingIntent.putIntegerArrayListExtra("Wrong_Listening_Answer", wrongAnswerListeningList);
            // The total is sent as an int, while the other values go as strings.
            fullReadingIntent.putExtra("Total_Question", questionCountTotal);
            fullReadingIntent.putExtra("questionCount", listeningQuestionCount);
            startActivity(fullReadingIntent);
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
            // TTS is released when moving on to the reading part, and in onDestroy when the test
            // is left before.
            if (mTTSFullListeningTest != null) {
                mTTSFullListeningTest.stop();
                mTTSFullListeningTest.shutdown();
            }

        }
    }

    private void startCountDown() {
        // Ticks every second counting down from timeLeftInMilli, so a restored timer continues
        // from the saved time rather than the full time.
        countDownTimer = new CountDownTimer(timeLeftInMilli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMilli = millisUntilFinished;
                updateCountDownTimer();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answer is checked as it stands. With no option chosen it
                // is compared as answer 0, and the solution is shown.
                timeLeftInMilli = 0;
                updateCountDownTimer();
                checkCorrectAnswer();

            }
        }.start();
    }

    private void updateCountDownTimer() {
        // For 75000 ms this is 75 s, or 1 minute and 15 seconds, shown as 01:15.
        int minutes = (int) ((timeLeftInMilli / 1000) / 60);
        int seconds = (int) ((timeLeftInMilli / 1000) % 60);

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        textViewCountDown.setText(timeFormatted);
        // The time turns red under ten seconds. Otherwise the color read at start is put back,
        // which undoes the red for a new question.
        if (timeLeftInMilli < 10000) {
            textViewCountDown.setTextColor(Color.RED);
        } else {
            textViewCountDown.setTextColor(textColorDefaultCD);
        }

    }

    private void checkCorrectAnswer() {
        answered = true;

        // Cancelling here keeps onFinish from checking the same question a second time after a
        // manual confirm.
        countDownTimer.cancel();

        // With nothing checked the id is -1, findViewById gives null and indexOfChild gives -1, so
        // answerNr is 0. Otherwise answerNr is the child position plus one, which holds only while
        // the four buttons are rGroup's first children, in order.
        RadioButton rbSelected = findViewById(rGroup.getCheckedRadioButtonId());
        int answerNr = rGroup.indexOfChild(rbSelected) + 1;


        boolean correct = true;

        if (answerNr == currentQuestion.getAnswerNr()) {
            score++;
            textViewScore.setText("Scores : " + score);
            YoYo.with(Techniques.ZoomInUp)
                    .duration(500)
                    .playOn(textViewScore);

        } else {
            correct = false;
            // Ids are collected, not list positions, and the list goes to FullReadingTest at the
            // end.
            wrongAnswerListeningList.add(currentQuestion.getId());
        }
        // Saves the level and result of the question just answered. loadSharedDifficulty reads them
        // back when moving on. apply() updates the in-memory preferences at once, so that read
        // sees them.
        storeSharedDifficulty(correct, currentQuestion.getDifficulty());

        showSolution();
    }

    private void showSolution() {
        // All options turn red first, then only the correct one turns green, so the wrong options
        // stay red.
        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);

        // Reveal the listening text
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

        // Mid-test, the forward arrow replaces the button. On the last question the button stays
        // and leads to the reading part through loadSharedDifficulty.
        if (questionCount < questionCountTotal) {
            buttonConfirmNext.setVisibility(View.INVISIBLE);
            imageViewForward.setVisibility(View.VISIBLE);
            buttonConfirmNext.setBackgroundResource(R.drawable.button_next);
        } else {

            buttonConfirmNext.setText(" ---  Reading Part ---");
            buttonConfirmNext.setTextColor(Color.WHITE);
            Drawable d = getResources().getDrawable(R.drawable.show_result_button_style);
            buttonConfirmNext.setBackground(d);


        }
    }

    private void finishQuiz() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so onFinish cannot run checkCorrectAnswer after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mTTSFullListeningTest.shutdown();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity, for example after a rotation, resumes the same
        // question with the same score and time left.
        outState.putInt(KEY_SCORE, score);
        outState.putInt(KEY_QUESTION_COUNT, questionCount);
        outState.putLong(KEY_MILLI_LEFT, timeLeftInMilli);
        outState.putBoolean(KEY_ANSWERED, answered);
        outState.putParcelableArrayList(KEY_QUESTION_LIST, questionList);
        // The positions drawn so far, the last of them the current question's, and the wrong answers.
        outState.putIntegerArrayList(KEY_USED_QUESTION_INDEXES, usedQuestionIndexes);
        outState.putIntegerArrayList(KEY_WRONG_ANSWER_LIST, wrongAnswerListeningList);
    }

    /**
     * Binds each asset view in the inflated layout, fills the ones the ad supplies and hides the
     * ones it lacks. It expects native_ad_layout to contain every id looked up here.
     */
    public void mapUnifiedNativeAdToLayout(UnifiedNativeAd adNative, UnifiedNativeAdView adView) {


        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(adNative.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (adNative.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(adNative.getBody());
        }

        if (adNative.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(adNative.getCallToAction());
        }

        if (adNative.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    adNative.getIcon().getDrawable());
        }

        // The rating arrives as a Double and is converted to the float that RatingBar takes.
        if (adNative.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(adNative.getStarRating().floatValue());
        }

        if (adNative.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(adNative.getAdvertiser());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(adNative);
    }

}
