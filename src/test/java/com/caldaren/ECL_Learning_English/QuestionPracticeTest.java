/*
 * Checks the practice screens that show one question at a time: search by word, learning by chosen
 * levels and categories, new questions, and the starred My Questions list. Each practice is run by
 * answering rightly and moving on until the screen finishes. The questions seen are then checked
 * against the database, either through the Question getters or, for columns Question does not
 * expose, through a direct read-only query.
 */
package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class QuestionPracticeTest extends AppTest {
    // Every question of a practice, answered rightly, moving on until the screen finishes.
    private ArrayList<Question> practiseAll(QuestionPractice practice) {
        ArrayList<Question> seen = new ArrayList<>();
        // A practice closes itself after its last question, so isFinishing marks the end of the
        // loop.
        while (!practice.isFinishing()) {
            seen.add(answer(practice, true));
            moveOn(practice);
        }
        return seen;
    }

    private String column(String sql, int id) {
        // Opens the database file read-only, beside the app's helper, to get one text column for
        // the row whose _id is the given id; the first column of the first row is returned.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(QuizDbHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }

    @Test
    public void searchPractisesOnlyTheQuestionsWithTheWord() {
        launch();
        ((EditText) start.findViewById(R.id.search_ECL_question)).setText("weather");
        ArrayList<Question> seen = practiseAll(open(R.id.search_icon_ECL_question, EclSearchActivity.class));
        assertEquals(3, seen.size());
        for (Question question : seen) {
            // The word may be in the question or in any option; lowercasing makes the match ignore
            // case.
            String all = question.getQuestion() + question.getOption1() + question.getOption2() + question.getOption3() + question.getOption4();
            assertTrue(all.toLowerCase().contains("weather"));
        }
    }

    @Test
    public void emptySearchBoxOnlyWarns() {
        launch();
        click(start, R.id.search_icon_ECL_question);
        assertEquals("Please Enter Any part of ECL Question", ShadowToast.getTextOfLatestToast());
        // No screen is started when the box is empty.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void learningPractisesTheChosenLevelAndCategory() {
        launch();
        LearningActivityOptions options = open(R.id.ecl_question, LearningActivityOptions.class);
        click(options, R.id.medium_level);
        click(options, R.id.grammar_category);
        // Clicking a choice toggles it: the second vocabulary click clears it again, leaving
        // Medium and Grammar only.
        click(options, R.id.vocabulary_category);
        click(options, R.id.vocabulary_category);
        assertTrue(options.findViewById(R.id.medium_level).isSelected());
        assertFalse(options.findViewById(R.id.vocabulary_category).isSelected());
        click(options, R.id.button_start_learning);
        // Starting hides the options panel and runs the practice in this same screen, which is why
        // practiseAll is given the options activity.
        assertEquals(View.GONE, options.findViewById(R.id.learning_options).getVisibility());
        ArrayList<Question> seen = practiseAll(options);
        assertEquals(5, seen.size());
        for (Question question : seen) {
            assertEquals("Medium", question.getDifficulty());
            assertEquals("Grammar", column("SELECT category FROM quiz_question WHERE _id = ?", question.getId()));
        }
    }

    @Test
    public void learningWithoutLevelOrCategoryWarns() {
        launch();
        LearningActivityOptions options = open(R.id.ecl_question, LearningActivityOptions.class);
        // A category without a level warns about the level first; clearing grammar and choosing
        // Hard then warns about the category.
        click(options, R.id.grammar_category);
        click(options, R.id.button_start_learning);
        assertEquals("Please Select Level(s)", ShadowToast.getTextOfLatestToast());
        click(options, R.id.grammar_category);
        click(options, R.id.hard_level);
        click(options, R.id.button_start_learning);
        assertEquals("Please Select Category(s)", ShadowToast.getTextOfLatestToast());
        // A refused start leaves the options panel visible.
        assertEquals(View.VISIBLE, options.findViewById(R.id.learning_options).getVisibility());
    }

    @Test
    public void newQuestionsAreOnlyTheNewRows() {
        launch();
        ArrayList<Question> seen = practiseAll(open(R.id.ecl_new_questions, NewEcl.class));
        assertEquals(12, seen.size());
        for (Question question : seen) {
            // Each of the 12 questions shown reads No in its new column.
            assertEquals("No", column("SELECT new FROM quiz_question WHERE _id = ?", question.getId()));
        }
    }

    @Test
    public void confirmMarksTheRightOptionGreenAndTheOthersRed() {
        launch();
        NewEcl practice = open(R.id.ecl_new_questions, NewEcl.class);
        // Confirming with no option chosen only warns.
        click(practice, R.id.button_confirm_next);
        assertEquals("Please choose an answer", ShadowToast.getTextOfLatestToast());
        Question question = answer(practice, false);
        RadioGroup group = practice.findViewById(R.id.radio_group);
        for (int i = 0; i < 4; i++) {
            int colour = ((RadioButton) group.getChildAt(i)).getCurrentTextColor();
            // After a confirmed answer the right option is coloured with the correctgreen resource
            // and the other three plain red, the chosen wrong one included.
            assertEquals(i + 1 == question.getAnswerNr() ? practice.getResources().getColor(R.color.correctgreen) : Color.RED, colour);
        }
    }

    @Test
    public void starredQuestionsMakeMyQuestions() {
        launch();
        click(start, R.id.my_ecl_question);
        assertEquals("No questions were added", latestDialogTitle());
        NewEcl practice = open(R.id.ecl_new_questions, NewEcl.class);
        ArrayList<Integer> starred = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The first and third questions are starred and the second is skipped, so the list
            // must hold those two ids in that order.
            if (i != 1) {
                click(practice, R.id.image_star);
                starred.add(shown(practice).getId());
            }
            answer(practice, true);
            moveOn(practice);
        }
        Mylist mylist = open(R.id.my_ecl_question, Mylist.class);
        ArrayList<Integer> listed = new ArrayList<>();
        for (Question question : practiseAll(mylist)) {
            listed.add(question.getId());
        }
        assertEquals(starred, listed);

        // Un-starring both empties the list again.
        Mylist again = open(R.id.my_ecl_question, Mylist.class);
        // The star on the first listed question takes it off; after moving on, the second is
        // un-starred the same way.
        click(again, R.id.image_star);
        answer(again, true);
        moveOn(again);
        click(again, R.id.image_star);
        // With no starred questions left, the main button opens the empty-list dialog again.
        click(start, R.id.my_ecl_question);
        assertEquals("No questions were added", latestDialogTitle());
    }
}
