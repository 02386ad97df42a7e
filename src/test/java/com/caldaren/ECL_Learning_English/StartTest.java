/*
 * Checks that the launcher reaches the main screen, whose fragment holds two text boxes and ten
 * buttons, that the database file exists once it shows, and that the options menu opens the
 * full-test history.
 */
package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class StartTest extends AppTest {
    @Test
    public void launcherReachesTheMainMenu() {
        StartActivity start = launch();
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentStart);
        int[] counts = new int[2];
        count(start.findViewById(R.id.fragment_container), counts);
        assertEquals(2, counts[0]);
        assertEquals(10, counts[1]);
        assertTrue(context.getDatabasePath(QuizDbHelper.DB_NAME).exists());
    }

    private void count(View view, int[] counts) {
        // Walks the view tree depth first, counting EditTexts in counts[0] and Buttons in
        // counts[1]; other leaves count for nothing.
        if (view instanceof EditText) {
            counts[0]++;
        } else if (view instanceof Button) {
            counts[1]++;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count(((ViewGroup) view).getChildAt(i), counts);
            }
        }
    }

    @Test
    public void optionsMenuOpensTheFullTestHistory() {
        StartActivity start = launch();
        Menu menu = new RoboMenu(start);
        start.onCreateOptionsMenu(menu);
        // The handler must report the item as handled, and the next screen must be the history.
        assertTrue(start.onOptionsItemSelected(menu.findItem(R.id.full_test_history)));
        next(start, TestFullHistory.class);
    }
}
