package com.caldaren.ECL_Learning_English;

import android.os.Bundle;

/**
 * Practice of the questions the learner starred. FragmentStart opens it only when there are some.
 */
public class Mylist extends QuestionPractice {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPractice(dbHelper.getWrongQuestion(loadSavedIds()));
    }
}
