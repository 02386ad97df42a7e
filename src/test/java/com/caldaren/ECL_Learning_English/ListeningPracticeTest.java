/*
 * Checks the listening practice and the list built from its starred questions. The question text
 * is spoken through text-to-speech and stays hidden until an answer is confirmed; the test fires
 * the engine's init callback itself before anything is spoken. Starred question ids must come back
 * in My Listening in the order they were starred.
 */
package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Locale;

public class ListeningPracticeTest extends AppTest {
    @Test
    public void playSpeaksTheHiddenQuestionWhichAnswerReveals() {
        launch();
        Listening listening = open(R.id.ecl_listening, Listening.class);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The language is checked only after the init callback has reported SUCCESS.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, speech.getCurrentLanguage());
        assertEquals(View.INVISIBLE, listening.findViewById(R.id.text_view_question).getVisibility());
        click(listening, R.id.image_view_play);
        assertEquals(shown(listening).getQuestion(), speech.getLastSpokenText());
        answer(listening, true);
        assertEquals(View.VISIBLE, listening.findViewById(R.id.text_view_question).getVisibility());
        moveOn(listening);
        assertEquals(View.INVISIBLE, listening.findViewById(R.id.text_view_question).getVisibility());
        // Moving on hides the text again and advances the counter over the practice's 152
        // questions.
        assertEquals("Question :2/152", text(listening, R.id.text_view_question_count));
    }

    @Test
    public void starredQuestionsMakeMyListening() {
        launch();
        click(start, R.id.my_ecl_listening);
        assertEquals("No Listening questions were added", latestDialogTitle());
        Listening listening = open(R.id.ecl_listening, Listening.class);
        ArrayList<Integer> starred = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Only the second and fourth questions are starred, so the list must hold two ids.
            if (i % 2 == 1) {
                click(listening, R.id.image_star);
                starred.add(shown(listening).getId());
            }
            answer(listening, false);
            moveOn(listening);
        }
        MylisteningList mine = open(R.id.my_ecl_listening, MylisteningList.class);
        ArrayList<Integer> listed = new ArrayList<>();
        // The list screen finishes itself after its last question, which ends the loop.
        while (!mine.isFinishing()) {
            listed.add(answer(mine, true).getId());
            moveOn(mine);
        }
        assertEquals(starred, listed);
    }
}
