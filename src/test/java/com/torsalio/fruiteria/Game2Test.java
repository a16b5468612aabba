package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The game where levels 21-40 differ from levels 1-20: their layout and unlock screens. */
@RunWith(RobolectricTestRunner.class)
public class Game2Test {
    private static final String KEY = "com.torsalio.fruiteria.";

    @Before
    public void host() {
        Host.knowMedia();
        // Animation frames come only as the clock is advanced, so starting a level runs no game time.
        ShadowChoreographer.setPaused(true);
        // The title and intro screens set the shared players that info screens and levels use.
        Host.start(fruiteria.class);
        Host.start(Intro_activity.class);
        Host.pass(500);
        while (Host.nextStarted() != null) {
        }
    }

    @Test
    public void level21LayoutShowsSliderAdAndGlitterAndItsStopControlGivesUp() {
        prefs().edit().putInt(KEY + "levels_crossed", 20).commit();
        Activity level = play(21);
        ViewGroup screen = (ViewGroup) level.findViewById(R.id.level21_activity);
        assertNotNull(screen.findViewById(R.id.myslider));
        assertNotNull(screen.findViewById(R.id.adView));
        assertNotNull(screen.findViewById(R.id.glitter));

        Host.stopControl(screen).performClick();
        Intent again = Host.nextStarted();
        assertEquals(play_again_activity.class.getName(), again.getComponent().getClassName());
        assertEquals("0", again.getStringExtra("com.torsalio.fruiteria.SCORE"));
        assertEquals(21, ((Globals) level.getApplication()).getCurrentlevel());
    }

    @Test
    public void firstWinsOfMarathonLevels25_31_36OpenFruitUnlockedAnd40CheckForUpdates() {
        int[] levels = {25, 31, 36, 40};
        Class<?>[] unlock = {fruit_unlocked_activity.class, fruit_unlocked_activity.class,
                fruit_unlocked_activity.class, check_for_updates_activity.class};
        for (int i = 0; i < levels.length; i++) {
            int n = levels[i];
            // An earlier failed try of this marathon level left a score past any target.
            prefs().edit().clear().putInt(KEY + "levels_crossed", n - 1)
                    .putInt(KEY + "level" + n + "_attempts", 1)
                    .putInt(KEY + "level" + n + "_temp_score", 1000000).commit();
            play(n);
            Host.pass(4000);
            assertEquals(unlock[i].getName(), lastStarted());
            assertEquals(n, prefs().getInt(KEY + "levels_crossed", 0));
        }
    }

    /** Opens level n from its info screen's play button, as a player does. */
    private static Activity play(int n) {
        Intent info = new Intent(RuntimeEnvironment.getApplication(),
                Host.activityClass("com.torsalio.fruiteria.level" + n + "_info_activity"));
        Host.start(info).findViewById(R.id.play_button).performClick();
        Host.pass(2000);
        return Host.start(Host.nextStarted());
    }

    private static String lastStarted() {
        String last = null;
        for (Intent next = Host.nextStarted(); next != null; next = Host.nextStarted()) {
            last = next.getComponent().getClassName();
        }
        return last;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.torsalio.fruiteria", 0);
    }
}
