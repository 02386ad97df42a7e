package com.caldaren.ECL_Learning_English;

import android.os.Bundle;

/**
 * Practice of the questions that contain the word searched on the start screen.
 */
public class EclSearchActivity extends QuestionPractice {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPractice(dbHelper.getSearchedQuestion(getIntent().getStringExtra("WORDSEARCH")));
    }
}
