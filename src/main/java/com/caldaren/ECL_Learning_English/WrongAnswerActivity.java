package com.caldaren.ECL_Learning_English;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The review of a reading test: each wrongly answered question with its right answer.
 */
public class WrongAnswerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_answer);
        showReview(this, QuizDbHelper.getInstance(this).getWrongQuestion(getIntent().getIntegerArrayListExtra("wrongAnswer")));
    }

    // Lists the questions in the activity's wrong_answers view, or "No wrong answers" for none.
    static void showReview(Activity activity, ArrayList<? extends Question> questions) {
        ArrayList<String> rows = new ArrayList<>();
        for (Question question : questions) {
            rows.add(question.getQuestion() + "\nRight answer: " + question.getAnswer());
        }
        ListView list = activity.findViewById(R.id.wrong_answers);
        list.setEmptyView(activity.findViewById(R.id.no_wrong_answers));
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }
}
