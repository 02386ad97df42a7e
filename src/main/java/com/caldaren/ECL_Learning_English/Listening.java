/*
 * Runs the shared practice with questions spoken aloud through text-to-speech. The question text
 * is hidden when each question appears and shown again with the solution, while play speaks it at
 * a rate taken from the seek bar. Stars go to a separate preferences file and key from the reading
 * list, and a subclass can swap the question source.
 */
package com.caldaren.ECL_Learning_English;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Listening practice: play reads the question aloud at the chosen speed, and its text shows only
 * once it is answered. The star keeps the question in the listening list.
 */
public class Listening extends QuestionPractice {
    TextToSpeech mTTS;
    private SeekBar mSeekBarSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class hides these controls, and listening turns them back on.
        findViewById(R.id.speech_controls).setVisibility(View.VISIBLE);
        mSeekBarSpeed = findViewById(R.id.seek_bar_speed);
        findViewById(R.id.seek_bar_listening_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 50 is the midpoint that play maps to the normal rate.
                mSeekBarSpeed.setProgress(50);
            }
        });
        mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Initialisation completes through this callback, and failures are only logged.
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTTS.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not supported");
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
            }
        });
        findViewById(R.id.image_view_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress 50 is the normal rate 1.0; the rate never falls below 0.1.
                mTTS.setSpeechRate(Math.max(0.1f, mSeekBarSpeed.getProgress() / 50f));
                // QUEUE_FLUSH drops any speech still playing, so a repeated tap restarts the
                // question.
                mTTS.speak(textViewQuestion.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        startPractice(listeningQuestions());
    }

    /**
     * MylisteningList overrides this to limit practice to starred questions.
     */
    protected ArrayList<ListeningQuestion> listeningQuestions() {
        return dbHelper.getAllListening();
    }

    @Override
    protected String savedListFile() {
        return ListeningTest.SHARE_PREFS;
    }

    @Override
    protected String savedListKey() {
        return "kLL";
    }

    @Override
    protected void onQuestionShown() {
        // INVISIBLE keeps the text's space in the layout, and showSolution makes it visible once
        // the answer is checked.
        textViewQuestion.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine created in onCreate.
        mTTS.shutdown();
    }
}
