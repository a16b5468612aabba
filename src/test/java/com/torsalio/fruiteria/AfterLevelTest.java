package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The screens a level opens when it ends. They are opened by intent with the
 * state a level leaves in Globals and the extra it puts; the players they use come from the title
 * screen and the intro, reached from the launcher first.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterLevelTest {
    private final Screens screens = new Screens();
    private Globals g;

    @Before
    public void reachIntro() {
        Host.knowMedia();
        // Frames come as the clock moves (see Host.pass): these screens animate without end, so a
        // display that drew frames on its own would never let the main looper go idle.
        ShadowChoreographer.setPaused(true);
        g = (Globals) screens.reachIntro().getApplication();
    }

    @Test
    public void gameScoreShowsScoreAndStarsAndPlayOpensMap() {
        g.setCurrentscore(1234);
        g.setScore_stars(2);
        Activity score = screens.open(new Intent(g, game_score.class));
        Host.pass(2000);

        assertEquals("1234", ((TextView) score.findViewById(R.id.level_score)).getText().toString());
        assertEquals(1f, score.findViewById(R.id.star1_score).getAlpha(), 0f);
        assertEquals(1f, score.findViewById(R.id.star2_score).getAlpha(), 0f);
        assertEquals(0f, score.findViewById(R.id.star3_score).getAlpha(), 0f);

        score.findViewById(R.id.play_button).performClick();
        Host.pass(2000);
        assertEquals(main_activity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void playAgainShowsScoreAndBackOpensMap() {
        g.setCurrentlevel(3);
        Activity again = screens.open(new Intent(g, play_again_activity.class)
                .putExtra("com.torsalio.fruiteria.SCORE", Integer.toString(87)));
        Host.pass(2000);
        assertEquals("87", ((TextView) again.findViewById(R.id.level_score)).getText().toString());

        again.findViewById(R.id.back_button).performClick();
        // A tap on next during the slide to the map starts nothing.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            again.findViewById(R.id.next_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        Host.pass(2000);
        assertEquals(main_activity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertNull(Host.nextStarted());
    }

    @Test
    public void playAgainNextReopensInfoOfCurrentLevelForEveryLevel() {
        for (int level = 1; level <= 40; level++) {
            g.setCurrentlevel(level);
            Activity again = screens.open(new Intent(g, play_again_activity.class)
                    .putExtra("com.torsalio.fruiteria.SCORE", "0"));
            again.findViewById(R.id.next_button).performClick();
            Host.pass(2000);
            assertEquals(getClass().getPackage().getName() + ".level" + level + "_info_activity",
                    Host.nextStarted().getComponent().getClassName());
            assertNull(Host.nextStarted());
        }
    }

    @Test
    public void unlockScreensShowTheirMessageAndPlayOpensGameScore() {
        Class<?>[] unlockScreens = {fruit_unlocked_activity.class, booster_unlocked_activity.class,
                star_rush_unlocked_activity.class, check_for_updates_activity.class};
        int[] messages = {R.string.fruit_unlocked, R.string.booster_unlocked,
                R.string.star_rush_unlocked, R.string.check_for_updates};
        for (int i = 0; i < unlockScreens.length; i++) {
            Activity unlock = screens.open(new Intent(g, unlockScreens[i]));
            Host.pass(2000);
            assertEquals(g.getString(messages[i]),
                    ((TextView) unlock.findViewById(R.id.bird_intro_dialogue)).getText().toString());

            unlock.findViewById(R.id.play_button).performClick();
            Host.pass(2000);
            assertEquals(game_score.class.getName(), Host.nextStarted().getComponent().getClassName());
            assertTrue(unlock.isFinishing());
        }
    }
}
