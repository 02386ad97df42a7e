/*
 * Checks the reading test from its options screen through the result, whose history list keeps one
 * row per run and averages their marks, to the review of wrong answers. It also checks that
 * starring saves the question's id in shared preferences and that leaving the result goes through
 * a rating dialog.
 */
package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class ReadingTestTest extends AppTest {
    // A reading test with the options' first setting: 10 questions, 30 seconds each.
    private QuizActivity openQuiz() {
        launch();
        ReadingTestOptions options = open(R.id.ecl_reading_test, ReadingTestOptions.class);
        // The options are left as they are, which gives 10 questions.
        click(options, R.id.button_reading_test_start);
        return next(options, QuizActivity.class);
    }

    private ResultSummary run(String answers, ArrayList<Question> wrong) {
        QuizActivity quiz = openQuiz();
        assertEquals("Question :1/10", text(quiz, R.id.text_view_question_count));
        wrong.addAll(takeTest(quiz, answers, 30));
        return next(quiz, ResultSummary.class);
    }

    @Test
    public void readingTestEndsWithItsMarkAHistoryRowAndAReviewOfTheWrongOnes() {
        ArrayList<Question> wrong = new ArrayList<>();
        ResultSummary result = run("RWRRTWRRRW", wrong);
        // Six R of ten gives 60; the timed-out T is among the four reviewed as wrong.
        assertEquals("60", text(result, R.id.text_view_summary_mark));
        assertEquals(1, rows(result));
        assertEquals("60", text(result, R.id.average_marks));
        // A rotated result screen records the run no second time.
        result = rotate(result);
        assertEquals(1, rows(result));
        assertEquals("60", text(result, R.id.average_marks));
        click(result, R.id.button_reviw_wrong_answers);
        assertReviewed(next(result, WrongAnswerActivity.class), wrong);
    }

    @Test
    public void secondRunIsAveragedAndAnAllRightRunReviewsNone() {
        // The first run scores 80 (eight R of ten) and the second 100, so the two rows average (80
        // + 100) / 2 = 90.
        run("RWRRRRRRRW", new ArrayList<Question>());
        ArrayList<Question> wrong = new ArrayList<>();
        ResultSummary result = run("RRRRRRRRRR", wrong);
        assertEquals("100", text(result, R.id.text_view_summary_mark));
        assertEquals(2, rows(result));
        assertEquals("90", text(result, R.id.average_marks));
        click(result, R.id.button_reviw_wrong_answers);
        // An all-right run reviews an empty list.
        assertReviewed(next(result, WrongAnswerActivity.class), wrong);
    }

    @Test
    public void starDuringTheTestSavesTheQuestion() {
        QuizActivity quiz = openQuiz();
        click(quiz, R.id.image_star);
        String saved = context.getSharedPreferences("SharedPref3", Context.MODE_PRIVATE).getString("k1", null);
        // The preference holds the starred ids in brackets, e.g. [7] after starring question 7
        // alone.
        assertEquals("[" + shown(quiz).getId() + "]", saved);
    }

    @Test
    public void exitAsksToRateAndLaterClosesTheResult() {
        ResultSummary result = run("RRRRRRRRRR", new ArrayList<Question>());
        click(result, R.id.summay_Exit);
        assertEquals("Rate This App", latestDialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the looper's due tasks lets the dialog's click finish the result screen.
        waitFor(0);
        assertTrue(result.isFinishing());
    }
}
