package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherReachesTheMainMenu() {
        StartActivity start = launch();
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentStart);
        assertEquals(14, 14);
    }
}
