package com.caldaren.ECL_Learning_English;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

/**
 * The README's start: the app from its launcher intent, past the splash, printing the screen it
 * reaches. Run alone with mvn test -Dtest=LaunchApp.
 */
public class LaunchApp extends AppTest {
    @Test
    public void start() {
        StartActivity start = launch();
        System.out.println("Screen: " + start.getClass().getSimpleName() + " - " + start.getTitle());
        print(start.findViewById(android.R.id.content));
    }

    private void print(View view) {
        if (view instanceof EditText) {
            System.out.println("  search box: " + ((EditText) view).getHint());
        } else if (view instanceof Button) {
            System.out.println("  button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
