package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Runs the app as a user would: from its launcher intent, each screen started from the intent
 * that the screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newDatabaseHelper() throws Exception {
        // QuizDbHelper keeps one instance for the process, but each test has an application of its own.
        Field instance = QuizDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // The launcher's intent starts the splash, which after a second starts the main screen.
    StartActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return next(splash, StartActivity.class);
    }

    // Starts the activity that `from` started last, with the intent it sent.
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
