/*
 * Runs a one-screen quiz loop over the list handed to startPractice. showNextQuestion fills the
 * views from the next entry, confirm checks the chosen option and colours the solution, and the
 * forward arrow or the last button moves on until the list runs out and onPracticeEnd runs.
 * questionCount and answered are the shared state that decides what each click does. Subclasses
 * hook in at fixed points: onQuestionShown after a question is drawn, onAnswered before the
 * solution is coloured, and onPracticeEnd at the end.
 */
package com.caldaren.ECL_Learning_English;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Practice of a list of questions, one at a time, on the layout of ListeningTest: confirm shows
 * the right option in green and the others in red, next moves on, and the star keeps the
 * question's id in the learner's saved list. Each screen hands its list to startPractice;
 * QuizActivity adds a timer, the score and the result.
 */
public abstract class QuestionPractice extends AppCompatActivity {
    /**
     * Created as the activity is constructed, so subclasses can use it in onCreate after calling
     * super.
     */
    QuizDbHelper dbHelper = QuizDbHelper.getInstance(this);
    TextView textViewQuestion;
    TextView textViewScore;
    TextView textViewQuestionCount;
    TextView textViewCountDown;
    TextView textViewDifficulty;
    RadioGroup rGroup;
    RadioButton rb1, rb2, rb3, rb4;
    Button buttonConfirmNext;
    ImageView imageViewForward;
    ImageView imageStar;
    /**
     * Captured before any recolouring, so each new question can restore the options' normal
     * colour.
     */
    private ColorStateList textColorDefault;
    ArrayList<? extends Question> questionList = new ArrayList<>();
    Question currentQuestion;
    /**
     * The number of questions shown so far, which is also the index of the next one. It equals the
     * list size once the last question is on screen.
     */
    int questionCount;
    /**
     * Tells the confirm button whether its click checks the answer or moves on.
     */
    boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        textViewQuestion = findViewById(R.id.text_view_question);
        textViewScore = findViewById(R.id.text_view_score);
        textViewQuestionCount = findViewById(R.id.text_view_question_count);
        textViewCountDown = findViewById(R.id.text_view_countdown);
        textViewDifficulty = findViewById(R.id.text_view_difficulty);
        rGroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);
        rb4 = findViewById(R.id.radio_button4);
        buttonConfirmNext = findViewById(R.id.button_confirm_next);
        imageViewForward = findViewById(R.id.image_view_forward_listening);
        imageStar = findViewById(R.id.image_star);
        textColorDefault = rb1.getTextColors();
        // Practice is untimed and unscored, and only listening speaks its questions.
        textViewScore.setVisibility(View.GONE);
        textViewCountDown.setVisibility(View.GONE);
        findViewById(R.id.speech_controls).setVisibility(View.GONE);

        buttonConfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an answer, a click can only come on the last question, because for earlier
                // ones the button is hidden. So this click ends the practice.
                if (answered) {
                    showNextQuestion();
                } else if (rGroup.getCheckedRadioButtonId() != View.NO_ID) {
                    checkAnswer();
                } else {
                    YoYo.with(Techniques.Swing).duration(500).playOn(rGroup);
                    Toast.makeText(QuestionPractice.this, "Please choose an answer", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageViewForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextQuestion();
            }
        });
        imageStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads, changes and writes back the whole list, so each tap toggles the current
                // id in or out.
                ArrayList<Integer> saved = loadSavedIds();
                // Integer.valueOf makes remove take the id itself, not a position.
                if (saved.remove(Integer.valueOf(currentQuestion.getId()))) {
                    imageStar.setImageResource(R.drawable.star_black);
                } else {
                    saved.add(currentQuestion.getId());
                    imageStar.setImageResource(R.drawable.star_blue);
                }
                // Stores the list as a JSON array such as [3,7]; apply writes it in the
                // background.
                getSharedPreferences(savedListFile(), MODE_PRIVATE).edit()
                        .putString(savedListKey(), new Gson().toJson(saved)).apply();
            }
        });
    }

    /**
     * LearningActivityOptions overrides this. Any layout used must contain every id that onCreate
     * looks up.
     */
    protected int layout() {
        return R.layout.activity_listening_test;
    }

    // The preferences file and key of the saved list that the star writes and FragmentStart reads.
    protected String savedListFile() {
        return "SharedPref3";
    }

    protected String savedListKey() {
        return "k1";
    }

    /**
     * An absent key gives null JSON, which Gson turns into null, so an empty list is returned
     * instead. Otherwise [3,7] becomes ids 3 and 7.
     */
    ArrayList<Integer> loadSavedIds() {
        String json = getSharedPreferences(savedListFile(), MODE_PRIVATE).getString(savedListKey(), null);
        ArrayList<Integer> ids = new Gson().fromJson(json, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        return ids == null ? new ArrayList<Integer>() : ids;
    }

    protected void startPractice(ArrayList<? extends Question> questions) {
        questionList = questions;
        questionCount = 0;
        // An empty list shows a message and hides the controls. Neither the hooks nor
        // onPracticeEnd run, so a timed subclass starts no timer.
        if (questions.isEmpty()) {
            textViewQuestion.setText("No questions found");
            rGroup.setVisibility(View.GONE);
            buttonConfirmNext.setVisibility(View.GONE);
            imageStar.setVisibility(View.GONE);
            return;
        }
        showNextQuestion();
    }

    void showNextQuestion() {
        // Past the last question, the practice ends instead of reading beyond the list.
        if (questionCount >= questionList.size()) {
            onPracticeEnd();
            return;
        }
        currentQuestion = questionList.get(questionCount);
        // Incremented before the counter text is set, so the first question reads Question :1/10
        // for a list of ten.
        questionCount++;
        rb1.setTextColor(textColorDefault);
        rb2.setTextColor(textColorDefault);
        rb3.setTextColor(textColorDefault);
        rb4.setTextColor(textColorDefault);
        // Clearing the check here lets a timed-out question read as having no option chosen.
        rGroup.clearCheck();
        textViewQuestion.setText(currentQuestion.getQuestion());
        rb1.setText(currentQuestion.getOption1());
        rb2.setText(currentQuestion.getOption2());
        rb3.setText(currentQuestion.getOption3());
        rb4.setText(currentQuestion.getOption4());
        textViewDifficulty.setText(currentQuestion.getDifficulty());
        textViewQuestionCount.setText("Question :" + questionCount + "/" + questionList.size());
        answered = false;
        buttonConfirmNext.setVisibility(View.VISIBLE);
        buttonConfirmNext.setText("Confirm");
        buttonConfirmNext.setBackgroundResource(R.drawable.button_confirm);
        imageViewForward.setVisibility(View.INVISIBLE);
        imageStar.setImageResource(loadSavedIds().contains(currentQuestion.getId())
                ? R.drawable.star_blue : R.drawable.star_black);
        // Called last so a subclass sees the fully drawn question; QuizActivity starts its timer
        // here.
        onQuestionShown();
    }

    void checkAnswer() {
        // Set first, so any later click moves on instead of checking again. The child index below
        // matches answerNr only while rb1 to rb4 are the group's first four children, in that
        // order.
        answered = true;
        // Nothing chosen (the time ran out) gives index -1, so answer 0, which is always wrong.
        int answerNr = rGroup.indexOfChild(findViewById(rGroup.getCheckedRadioButtonId())) + 1;
        onAnswered(answerNr == currentQuestion.getAnswerNr());
        showSolution();
    }

    private void showSolution() {
        RadioButton[] options = {rb1, rb2, rb3, rb4};
        for (RadioButton option : options) {
            option.setTextColor(Color.RED);
        }
        // Every option turns red, then the right one turns green; for example, answerNr 2 turns
        // rb2 green.
        options[currentQuestion.getAnswerNr() - 1].setTextColor(getResources().getColor(R.color.correctgreen));
        textViewQuestion.setVisibility(View.VISIBLE);
        // While questions remain, only the forward arrow is offered. On the last one the button
        // stays and shows lastButtonText, and its next click ends the practice.
        if (questionCount < questionList.size()) {
            buttonConfirmNext.setVisibility(View.INVISIBLE);
            imageViewForward.setVisibility(View.VISIBLE);
            buttonConfirmNext.setBackgroundResource(R.drawable.button_next);
        } else {
            buttonConfirmNext.setText(lastButtonText());
            buttonConfirmNext.setTextColor(Color.WHITE);
            buttonConfirmNext.setBackgroundResource(R.drawable.show_result_button_style);
        }
    }

    protected String lastButtonText() {
        return "Finish";
    }

    protected void onQuestionShown() {
    }

    protected void onAnswered(boolean correct) {
    }

    protected void onPracticeEnd() {
        // The default end closes the screen; QuizActivity also opens the result.
        finish();
    }
}
