/*
 * Lets the user choose a question count, a countdown value and a speech speed before a full test,
 * shows how the chosen count splits between listening and reading, and launches FullListeningTest
 * with those choices. Each picker holds a raw index that a formatter multiplies by five for
 * display. The start button applies the same factor before sending the values as string extras, so
 * the numbers shown and the numbers sent stay equal.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

/**
 * The views are looked up once in onCreate, and the listeners read them again when the user acts.
 */
public class FullTestOptions extends AppCompatActivity {
    NumberPicker questionNumberPicker;
    NumberPicker questionTimePicker;
    SeekBar seekBarListeningTest;
    TextView summaryProgressBarPercentage;
    TextView listeningQuestion;
    TextView readingQuestion;
    Button buttonListeningTestStart;
    Button buttonResetSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_test_options);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        questionNumberPicker = findViewById(R.id.number_picker_q_n);
        questionTimePicker = findViewById(R.id.number_picker_q_t);
        summaryProgressBarPercentage = findViewById(R.id.progress_persentage);
        listeningQuestion = findViewById(R.id.listening_questions);
        readingQuestion = findViewById(R.id.reading_questions);
        buttonListeningTestStart = findViewById(R.id.button_listening_test_start);
        buttonResetSeekBar = findViewById(R.id.seek_bar_reset);
        seekBarListeningTest = findViewById(R.id.seek_bar_test_speed);

        // Raw values 4 to 20 appear as 20 to 100 questions through the formatter below; the raw
        // value steps by one, so the displayed count steps by five.
        questionNumberPicker.setMaxValue(20);
        questionNumberPicker.setMinValue(4);
        NumberPicker.Formatter questionNumberFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Only the label changes and getValue still returns the raw index, so raw 7 shows
                // "35".
                return "" + value * 5;
            }
        };
        questionNumberPicker.setFormatter(questionNumberFormatter);

        // Raw values 6 to 18 appear as 30 to 90, and the start button sends that same product as
        // the countdown value.
        questionTimePicker.setMaxValue(18);
        questionTimePicker.setMinValue(6);
        NumberPicker.Formatter questionTimeFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return "" + value * 5;
            }
        };
        questionTimePicker.setFormatter(questionTimeFormatter);

        // seek bar reset
        buttonResetSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress fires onProgressChanged below when the value actually changes, so
                // the percentage label follows the reset.
                seekBarListeningTest.setProgress(50);
            }
        });
        // first start
        listeningQuestion.setText("Listening Questions : " + 12 + " ");
        // These match the picker's starting raw value of 4, its minimum: 4×3 = 12 listening and
        // 4×2 = 8 reading, the same split the listener below computes.
        readingQuestion.setText("Reading Questions : " + 8 + " ");

        // NumberPicker question number li value change
        questionNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                // Listening gets three fifths and reading two fifths of the displayed total
                // 5×newValue; raw 10 shows 50 questions, split 30 and 20.
                Integer listeningNumberOfQuestions = newValue * 3;
                Integer readingNumberOfQuestions = newValue * 2;
                listeningQuestion.setText("Listening Questions : " + listeningNumberOfQuestions.toString());
                readingQuestion.setText("Reading Questions : " + readingNumberOfQuestions.toString());
            }
        });
        // NumberPicker question time li value change
        questionTimePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });
        // seek bar li value change
        seekBarListeningTest.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for user drags and for programmatic changes such as the reset button,
                // so the label tracks the current progress.
                summaryProgressBarPercentage.setText(progress + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // listening test start
        buttonListeningTestStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullTestOptions.this, FullListeningTest.class);
                // The raw picker values are turned back into displayed numbers and sent as
                // strings, so the receiver must read them with getStringExtra and parse them; raw
                // time 12 is sent as "60" and raw count 8 as "40".
                String countDown = String.valueOf(
                        questionTimePicker.getValue() * 5);
                String numberOfQuestion = String.valueOf
                        (questionNumberPicker.getValue() * 5);
                String speechSpeed = String.valueOf(seekBarListeningTest.getProgress());
                intent.putExtra("COUNTERDOWN_VALUE_Full_Listening_Test", countDown);
                intent.putExtra("QUESTIONS_NUMBER_Full_Listening_Test", numberOfQuestion);
                intent.putExtra("speechSpeedListening", speechSpeed);
                startActivity(intent);
                // This must follow startActivity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }
}
