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
        ArrayList<Integer> listeningIds = getIntent().getIntegerArrayListExtra("wrongListeningAnswer");
        ArrayList<Integer> readingIds = getIntent().getIntegerArrayListExtra("Wrong_Reading_Answer");
        // Both queries select every row for an empty list, so an empty part is not asked.
        ArrayList<Question> wrong = new ArrayList<>();
        if (!listeningIds.isEmpty()) {
            wrong.addAll(dbHelper.getMyListeningList(listeningIds));
        }
        if (!readingIds.isEmpty()) {
            wrong.addAll(dbHelper.getWrongQuestion(readingIds));
        }
        WrongAnswerActivity.showReview(this, wrong);
    }
}
