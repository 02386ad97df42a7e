/*
 * Drives the full test end to end: main menu, options screen, a listening part, a reading part,
 * then a result screen that also lists past runs, plus the full-test history reached from the main
 * screen's options menu. Each part is started from the intent the screen before it sent, and the
 * wrong questions of both parts are gathered into one list that the review screen must match. The
 * mark is the share of right answers over both parts together, in percent.
 */
package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;

public class FullTestTest extends AppTest {
    // Takes a full test of five times the step questions and returns its result.
    private FullTestResultSummary run(int questionsStep, String listeningAnswers, String readingAnswers, ArrayList<Question> wrong) {
        launch();
        FullTestOptions options = open(R.id.ecl_full_test, FullTestOptions.class);
        ((NumberPicker) options.findViewById(R.id.number_picker_q_n)).setValue(questionsStep);
        // The picker value is a step: step 4 gives 12 listening and 8 reading questions, and step
        // 20 gives 60 and 40, so each pattern's length must match that split or the counter
        // assertions fail.
        click(options, R.id.button_listening_test_start);
        FullListeningTest listening = next(options, FullListeningTest.class);
        assertEquals("Question :1/" + listeningAnswers.length(), text(listening, R.id.text_view_question_count));
        // A T in the pattern waits 31 seconds, past the question's time, and is counted as wrong.
        wrong.addAll(takeTest(listening, listeningAnswers, 30));
        FullReadingTest reading = next(listening, FullReadingTest.class);
        assertEquals("Question :1/" + readingAnswers.length(), text(reading, R.id.text_view_question_count));
        wrong.addAll(takeTest(reading, readingAnswers, 30));
        return next(reading, FullTestResultSummary.class);
    }

    private TestFullHistory openHistory() {
        // The options menu is inflated into a RoboMenu and its item is selected by calling the
        // handler directly.
        Menu menu = new RoboMenu(start);
        start.onCreateOptionsMenu(menu);
        start.onOptionsItemSelected(menu.findItem(R.id.full_test_history));
        return next(start, TestFullHistory.class);
    }

    @Test
    public void fullTestEndsWithTheMarkOverBothPartsAndAReviewOfBoth() {
        ArrayList<Question> wrong = new ArrayList<>();
        FullTestResultSummary result = run(4, "RWRRWRRRRWRR", "RRWRRTRR", wrong);
        // 9 of 12 listening and 6 of 8 reading questions right.
        assertEquals("75", text(result, R.id.text_view_summary_mark));
        // The result screen shows the history of runs, one row so far.
        assertEquals(1, rows(result));
        click(result, R.id.button_reviw_wrong_answers);
        assertReviewed(next(result, WrongFullListeningAnswar.class), wrong);

        TestFullHistory history = openHistory();
        assertEquals(1, rows(history));
        assertEquals("Average = 75", text(history, R.id.average));
        click(history, R.id.button__clear_full);
        // The screen stays open under the main screen; back on it, it shows the cleared history.
        waitFor(1);
        // The still-open screen's list is checked by its laid-out children; the reopened screen
        // below is checked through its adapter.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recycle_view)).getChildCount());
        assertEquals("Average = 0", text(history, R.id.average));
        history = openHistory();
        assertEquals(0, rows(history));
        assertEquals("Average = 0", text(history, R.id.average));
    }

    @Test
    public void rotationKeepsTheListeningPartAndTheResult() {
        launch();
        FullTestOptions options = open(R.id.ecl_full_test, FullTestOptions.class);
        // Left at its first value, the picker gives 12 listening and 8 reading questions.
        click(options, R.id.button_listening_test_start);
        FullListeningTest listening = next(options, FullListeningTest.class);
        ArrayList<Question> wrong = takeTest(listening, "W", 30);
        int question = shown(listening).getId();
        listening = rotate(listening);
        assertEquals(question, shown(listening).getId());
        assertEquals("Question :2/12", text(listening, R.id.text_view_question_count));
        wrong.addAll(takeTest(listening, "R".repeat(11), 30));
        FullReadingTest reading = next(listening, FullReadingTest.class);
        wrong.addAll(takeTest(reading, "R".repeat(8), 30));
        // One wrong answer of 20 gives 95; rotating the result must neither lose the mark nor add
        // a second history row.
        FullTestResultSummary result = rotate(next(reading, FullTestResultSummary.class));
        assertEquals("95", text(result, R.id.text_view_summary_mark));
        assertEquals(1, rows(result));
        click(result, R.id.button_reviw_wrong_answers);
        assertReviewed(next(result, WrongFullListeningAnswar.class), wrong);
    }

    @Test
    public void largestFullTestSplitsItsQuestionsAndCompletesWhateverTheAnswers() {
        ArrayList<Question> wrong = new ArrayList<>();
        FullTestResultSummary result = run(20, "R".repeat(60), "W".repeat(40), wrong);
        assertEquals("60", text(result, R.id.text_view_summary_mark));
        result = run(20, "W".repeat(60), "R".repeat(40), wrong);
        assertEquals("40", text(result, R.id.text_view_summary_mark));
        // Both runs are averaged: (60 + 40) / 2 = 50.
        assertEquals("50", text(result, R.id.average_marks));
        assertEquals(2, rows(openHistory()));
    }
}
