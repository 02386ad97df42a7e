/*
 * Turns the practice loop into a timed, scored test. readTest sets the time per question and the
 * count, then a shuffled slice of all questions is practised. Each question gets its own
 * countdown, which checks the answer when it runs out. At the end a result screen is built from
 * the score and wrongAnswerList, and FullReadingTest reuses all this by overriding readTest and
 * showResult.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The reading test: the chosen number of quiz questions in random order, each timed like
 * ListeningTest's and shown instead of spoken. At the end ResultSummary gets the mark, the ids of
 * the wrong answers and the number of questions.
 */
public class QuizActivity extends QuestionPractice {
    /**
     * The time allowed for each question, in milliseconds. It must be set before the first
     * question is shown.
     */
    long countdownInMilli;
    /**
     * The requested number of questions; the test uses fewer when the database has fewer.
     */
    int questionCountTotal;
    int score;
    /**
     * Ids of the questions answered wrongly or left to time out.
     */
    ArrayList<Integer> wrongAnswerList = new ArrayList<>();
    private long timeLeftInMilli;
    private CountDownTimer countDownTimer;
    private ColorStateList textColorDefaultCD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textViewScore.setVisibility(View.VISIBLE);
        textViewCountDown.setVisibility(View.VISIBLE);
        textColorDefaultCD = textViewCountDown.getTextColors();
        // Must run before startPractice, whose first question starts a timer from
        // countdownInMilli.
        readTest(getIntent());
        ArrayList<Question> questions = dbHelper.getAllQuestion();
        Collections.shuffle(questions);
        // Keeps the first questionCountTotal of the shuffled list: 20 of 50 gives 20, and asking
        // for 60 of 50 gives all 50.
        startPractice(new ArrayList<>(questions.subList(0, Math.min(questionCountTotal, questions.size()))));
    }

    // The seconds for each question and the number of questions, as ReadingTestOptions sends them.
    protected void readTest(Intent intent) {
        countdownInMilli = Long.parseLong(intent.getStringExtra("COUNTERDOWN_VALUE_Reading_Test")) * 1000;
        questionCountTotal = Integer.parseInt(intent.getStringExtra("QUESTIONS_NUMBER_Reading_Test"));
    }

    @Override
    protected void onQuestionShown() {
        timeLeftInMilli = countdownInMilli;
        // A new timer for each question, ticking every second. The previous one was cancelled in
        // onAnswered.
        countDownTimer = new CountDownTimer(timeLeftInMilli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMilli = millisUntilFinished;
                updateCountDown();
            }

            @Override
            public void onFinish() {
                // An unanswered question counts as wrong.
                timeLeftInMilli = 0;
                updateCountDown();
                checkAnswer();
            }
        }.start();
    }

    private void updateCountDown() {
        // For example, 75000 ms is 75 s and shows as 01:15; under ten seconds the text turns red.
        int seconds = (int) (timeLeftInMilli / 1000);
        textViewCountDown.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        if (timeLeftInMilli < 10000) {
            textViewCountDown.setTextColor(Color.RED);
        } else {
            textViewCountDown.setTextColor(textColorDefaultCD);
        }
    }

    @Override
    protected void onAnswered(boolean correct) {
        // Stops this question's timer so its onFinish cannot check the answer a second time.
        countDownTimer.cancel();
        if (correct) {
            score++;
            textViewScore.setText("Scores : " + score);
        } else {
            wrongAnswerList.add(currentQuestion.getId());
        }
    }

    @Override
    protected String lastButtonText() {
        return "Show Result";
    }

    @Override
    protected void onPracticeEnd() {
        // Finishing first means back from the result screen does not return to the finished test.
        finish();
        showResult();
    }

    protected void showResult() {
        Intent intent = new Intent(this, ResultSummary.class);
        // A whole percentage that rounds down: 7 right of 10 gives 70.
        intent.putExtra("mark", score * 100 / questionList.size());
        intent.putIntegerArrayListExtra("Wrong_Answer", wrongAnswerList);
        intent.putExtra("Total_Question", questionList.size());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no question was ever shown. Cancelling stops a running timer from checking
        // answers after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
