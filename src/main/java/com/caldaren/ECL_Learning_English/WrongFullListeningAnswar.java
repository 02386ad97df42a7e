package com.caldaren.ECL_Learning_English;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The review of a full test: the wrongly answered listening questions, then the reading ones,
 * each with its right answer.
 */
public class WrongFullListeningAnswar extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_answer);
        QuizDbHelper dbHelper = QuizDbHelper.getInstance(this);
        ArrayList<Question> wrong = new ArrayList<>();
        wrong.addAll(dbHelper.getMyListeningList(getIntent().getIntegerArrayListExtra("wrongListeningAnswer")));
        wrong.addAll(dbHelper.getWrongQuestion(getIntent().getIntegerArrayListExtra("Wrong_Reading_Answer")));
        WrongAnswerActivity.showReview(this, wrong);
    }
}
