package com.caldaren.ECL_Learning_English;

import android.content.Intent;

import java.util.ArrayList;

/**
 * The reading part of the full test, after FullListeningTest: the rest of the test's questions,
 * timed like the listening part. At the end FullTestResultSummary gets the mark over both parts,
 * the wrong answers of each part and the number of questions of the whole test.
 */
public class FullReadingTest extends QuizActivity {
    private int listeningScore;
    private int questionNumberOrigin;
    private ArrayList<Integer> wrongListeningAnswers;

    @Override
    protected void readTest(Intent intent) {
        countdownInMilli = Long.parseLong(intent.getStringExtra("FullCountdounValue")) * 1000;
        questionNumberOrigin = Integer.parseInt(intent.getStringExtra("NumberOfQuestionOrigin"));
        listeningScore = Integer.parseInt(intent.getStringExtra("ListeningScore"));
        wrongListeningAnswers = intent.getIntegerArrayListExtra("Wrong_Listening_Answer");
        // The listening part had 3/5 of the questions; this part has the other 2/5.
        questionCountTotal = questionNumberOrigin - intent.getIntExtra("Total_Question", 0);
    }

    @Override
    protected void showResult() {
        Intent intent = new Intent(this, FullTestResultSummary.class);
        intent.putExtra("mark", (listeningScore + score) * 100 / questionNumberOrigin);
        intent.putIntegerArrayListExtra("Wrong_Listening_Answer", wrongListeningAnswers);
        intent.putIntegerArrayListExtra("Wrong_Reading_Answer", wrongAnswerList);
        intent.putExtra("Total_Question", questionNumberOrigin);
        startActivity(intent);
    }
}
