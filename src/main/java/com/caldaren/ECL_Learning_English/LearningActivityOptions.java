/*
 * Shows level and category buttons that switch between selected and unselected on each tap. Start
 * asks the database for the questions that match the selected texts and, if any come back, hides
 * the options panel and runs the inherited practice on the same screen. Each view's selected state
 * is the only record of the choice, and chosen reads it back when start is tapped.
 */
package com.caldaren.ECL_Learning_English;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/**
 * The learner chooses levels and categories, each button toggled on and off; start practises the
 * questions of those levels and categories in place of the options.
 */
public class LearningActivityOptions extends QuestionPractice {
    // QuizDbHelper.getCustomQuestion swings these when no level or no category is chosen.
    public static View easyLevel, mediumLevel, hardLevel;
    public static View vocabularyCategory, grammarCategory, idiomCategory, propositionCategory;

    /**
     * QuestionPractice.onCreate looks up all its practice views in this layout, so it must hold
     * them alongside the options panel.
     */
    @Override
    protected int layout() {
        return R.layout.activity_learning_options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        easyLevel = findViewById(R.id.easy_level);
        mediumLevel = findViewById(R.id.medium_level);
        hardLevel = findViewById(R.id.hard_level);
        vocabularyCategory = findViewById(R.id.vocabulary_category);
        grammarCategory = findViewById(R.id.grammar_category);
        idiomCategory = findViewById(R.id.idiom_category);
        propositionCategory = findViewById(R.id.proposition_category);
        // Kept in button order, so chosen lists the selections in a fixed order.
        final View[] levels = {easyLevel, mediumLevel, hardLevel};
        final View[] categories = {vocabularyCategory, grammarCategory, idiomCategory, propositionCategory};
        // One listener serves all seven buttons, and flipping the view's selected state is the
        // whole toggle.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        };
        for (View level : levels) {
            level.setOnClickListener(toggle);
        }
        for (View category : categories) {
            category.setOnClickListener(toggle);
        }
        findViewById(R.id.button_start_learning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button's word is the value of the difficulty or category column.
                ArrayList<Question> questions = dbHelper.getCustomQuestion(chosen(levels), chosen(categories));
                // An empty result leaves the options on screen so the learner can change the
                // choice.
                if (!questions.isEmpty()) {
                    findViewById(R.id.learning_options).setVisibility(View.GONE);
                    findViewById(R.id.practice).setVisibility(View.VISIBLE);
                    startPractice(questions);
                }
            }
        });
    }

    /**
     * Collects the text of each selected button in array order, so with only the first and third
     * level selected it returns those two texts. Every view passed must be a Button, or the cast
     * fails.
     */
    static ArrayList<String> chosen(View[] buttons) {
        ArrayList<String> values = new ArrayList<>();
        for (View button : buttons) {
            if (button.isSelected()) {
                values.add(((Button) button).getText().toString());
            }
        }
        return values;
    }
}
