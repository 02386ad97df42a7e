package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Runs the app as a user would: from its launcher intent, each screen started from the intent
 * that the screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startTheApp() throws Exception {
        // Android starts the providers of the manifest with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        // QuizDbHelper keeps one instance for the process, but each test has an application of its own.
        Field instance = QuizDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    StartActivity start;

    // The launcher's intent starts the splash, which after a second starts the main screen.
    StartActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        start = next(splash, StartActivity.class);
        return start;
    }

    // Opens a screen with a button of the main menu.
    <T extends Activity> T open(int button, Class<T> type) {
        click(start, button);
        return next(start, type);
    }

    private HashMap<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    // Starts the activity that `from` started last, with the intent it sent.
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    // Recreates the screen from its saved state, as Android does when the device is rotated.
    @SuppressWarnings("unchecked")
    <T extends Activity> T rotate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) controllers.get(activity);
        T rotated = controller.recreate().get();
        controllers.put(rotated, controller);
        return rotated;
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The rows of a result or history screen's list of runs.
    int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The question on screen, found in the database by its text.
    Question shown(Activity activity) {
        String text = text(activity, R.id.text_view_question);
        ArrayList<Question> all = new ArrayList<Question>(QuizDbHelper.getInstance(context).getAllQuestion());
        all.addAll(QuizDbHelper.getInstance(context).getAllListening());
        for (Question question : all) {
            if (question.getQuestion().equals(text)) {
                return question;
            }
        }
        throw new AssertionError("Not in the database: " + text);
    }

    // Chooses the right option of the question on screen, or a wrong one, and confirms.
    Question answer(Activity activity, boolean right) {
        Question question = shown(activity);
        int option = right ? question.getAnswerNr() : question.getAnswerNr() % 4 + 1;
        ((RadioGroup) activity.findViewById(R.id.radio_group)).getChildAt(option - 1).performClick();
        click(activity, R.id.button_confirm_next);
        return question;
    }

    // The forward arrow after an answer, or the button after the last one.
    void moveOn(Activity activity) {
        boolean last = activity.findViewById(R.id.image_view_forward_listening).getVisibility() != View.VISIBLE;
        click(activity, last ? R.id.button_confirm_next : R.id.image_view_forward_listening);
    }

    String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    // The levels of the questions that the last takeTest was asked.
    ArrayList<String> levels = new ArrayList<>();

    // Answers each question of a timed test as the pattern says: R right, W wrong, T lets the
    // time run out. Returns the questions not answered rightly.
    ArrayList<Question> takeTest(Activity test, String pattern, int seconds) {
        ArrayList<Question> wrong = new ArrayList<>();
        levels.clear();
        for (char answer : pattern.toCharArray()) {
            Question question = shown(test);
            levels.add(question.getDifficulty());
            if (answer == 'T') {
                waitFor(seconds + 1);
            } else {
                answer(test, answer == 'R');
            }
            if (answer != 'R') {
                wrong.add(question);
            }
            moveOn(test);
        }
        return wrong;
    }

    // Asserts that the review on screen lists these questions with their right answers, and no others.
    void assertReviewed(Activity activity, ArrayList<Question> questions) {
        HashSet<String> expected = new HashSet<>();
        for (Question question : questions) {
            expected.add(question.getQuestion() + "\nRight answer: " + question.getAnswer());
        }
        ListView list = activity.findViewById(R.id.wrong_answers);
        HashSet<String> rows = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        assertEquals(questions.size(), list.getAdapter().getCount());
        assertEquals(expected, rows);
    }
}
