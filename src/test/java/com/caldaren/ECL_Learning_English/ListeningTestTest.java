/*
 * Checks the adaptive listening test: its length from the picker, the level of each next question
 * given the last answer, the final mark, and the review of wrong answers, also across a rotation.
 */
package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.NumberPicker;

import org.junit.Test;

import java.util.ArrayList;

public class ListeningTestTest extends AppTest {
    private ListeningTest open(int questionsStep) {
        launch();
        ListeningTestOptions options = open(R.id.ecl_litening_test, ListeningTestOptions.class);
        ((NumberPicker) options.findViewById(R.id.number_picker_q_n)).setValue(questionsStep);
        click(options, R.id.button_listening_test_start);
        return next(options, ListeningTest.class);
    }

    // The level that ListeningTest asks after a question of this level answered so.
    private String nextLevel(String level, boolean right) {
        // Mirrors the rule the test asserts: a right answer moves up one level and a wrong one
        // down one, capped at Easy and Hard; a timed-out question counts as wrong.
        switch (level) {
            case "Easy":
                return right ? "Medium" : "Easy";
            case "Medium":
                return right ? "Hard" : "Easy";
            default:
                return right ? "Hard" : "Medium";
        }
    }

    @Test
    public void tenQuestionTestEndsWithItsMarkAndAReviewOfTheWrongOnes() {
        ListeningTest test = open(2);
        assertEquals("Question :1/10", text(test, R.id.text_view_question_count));
        String answers = "RWRRTWRRRW";
        ArrayList<Question> wrong = takeTest(test, answers, 30);
        // Traced for this pattern: Medium, Hard, Medium, Hard, Hard, Medium, Easy, Medium, Hard,
        // Hard.
        assertEquals("Medium", levels.get(0));
        for (int i = 1; i < answers.length(); i++) {
            assertEquals(nextLevel(levels.get(i - 1), answers.charAt(i - 1) == 'R'), levels.get(i));
        }
        ListeningResultSummary result = next(test, ListeningResultSummary.class);
        // Six R of ten gives 60; the T is marked as a wrong answer.
        assertEquals("60", text(result, R.id.text_view_summary_mark));
        assertReviewed(result, wrong);
    }

    @Test
    public void rotationKeepsTheQuestionAndTheWrongAnswers() {
        ListeningTest test = open(2);
        ArrayList<Question> wrong = takeTest(test, "W", 30);
        int question = shown(test).getId();
        test = rotate(test);
        assertEquals(question, shown(test).getId());
        // The restored question keeps its text hidden, as an unanswered one should.
        assertEquals(View.INVISIBLE, test.findViewById(R.id.text_view_question).getVisibility());
        assertEquals("Question :2/10", text(test, R.id.text_view_question_count));
        wrong.addAll(takeTest(test, "RRRRRRRRR", 30));
        ListeningResultSummary result = next(test, ListeningResultSummary.class);
        assertEquals("90", text(result, R.id.text_view_summary_mark));
        assertReviewed(result, wrong);
    }

    @Test
    public void largestTestCompletesWhateverTheAnswers() {
        ListeningTest test = open(8);
        takeTest(test, "R".repeat(40), 30);
        ListeningResultSummary result = next(test, ListeningResultSummary.class);
        assertEquals("100", text(result, R.id.text_view_summary_mark));
        // With no wrong answers the review list is empty and a notice is shown instead.
        assertReviewed(result, new ArrayList<Question>());
        assertEquals(View.VISIBLE, result.findViewById(R.id.no_wrong_answers).getVisibility());

        test = open(8);
        takeTest(test, "W".repeat(40), 30);
        assertEquals("0", text(next(test, ListeningResultSummary.class), R.id.text_view_summary_mark));
    }
}
