/*
 * Runs the shared practice over the questions the database helper returns as new ECL questions.
 */
package com.caldaren.ECL_Learning_English;

import android.os.Bundle;

/**
 * Practice of the new ECL questions.
 */
public class NewEcl extends QuestionPractice {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPractice(dbHelper.getNewQuestion());
    }
}
