package com.caldaren.ECL_Learning_English;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The full test's options screen for the listening test alone: 10 to 40 questions like the
 * reading test, the seconds for each, and the speech speed.
 */
public class ListeningTestOptions extends FullTestOptions {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listeningQuestion.setVisibility(View.GONE);
        readingQuestion.setVisibility(View.GONE);
        questionNumberPicker.setMaxValue(8);
        questionNumberPicker.setMinValue(2);
        questionNumberPicker.setValue(2);
        buttonListeningTestStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ListeningTest reads all three as Strings.
                Intent intent = new Intent(ListeningTestOptions.this, ListeningTest.class);
                intent.putExtra("COUNTERDOWN_VALUE_Listening_Test", String.valueOf(questionTimePicker.getValue() * 5));
                intent.putExtra("QUESTIONS_NUMBER_Listening_Test", String.valueOf(questionNumberPicker.getValue() * 5));
                intent.putExtra("speechSpeed", String.valueOf(seekBarListeningTest.getProgress()));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
