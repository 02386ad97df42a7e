/*
 * Fills the listening result screen from the intent's extras, then lists the missed questions with
 * their right answers.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The result of a listening test: its mark and the wrongly answered questions with their right
 * answers.
 */
public class ListeningResultSummary extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_result_summary);
        // A missing extra shows 0. The mark is concatenated into text because setText with an int
        // looks up a resource id.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.text_view_summary_mark)).setText(intent.getIntExtra("ListeningMark", 0) + "");
        ((TextView) findViewById(R.id.total_questions)).setText("Questions : " + intent.getIntExtra("Total_Question", 0));
        // The wrong ids are looked up among the listening questions.
        WrongAnswerActivity.showReview(this, QuizDbHelper.getInstance(this).getMyListeningList(intent.getIntegerArrayListExtra("Wrong_Listening_Answer")));
    }
}
