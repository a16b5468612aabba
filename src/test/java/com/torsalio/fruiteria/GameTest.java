package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The game, each level reached from its info screen as the map opens it, after the
 * launcher, title and intro have set up the players. The player has turned the music off, so a
 * lost level opens play-again as soon as its banner lands. Taps go to the left or right half of
 * the screen; play() stands in for a player who watches the falling things.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, wide enough for the six lanes
public class GameTest {
    private static final int FRAME = 20;
    private static final int[] LANE_ITEMS = {R.id.baditem_view1, R.id.baditem_view2, R.id.baditem_view3,
            R.id.baditem_view4, R.id.baditem_view5, R.id.baditem_view6};
    private static final int[] BOOSTERS = {0, R.id.booster1, R.id.booster2, R.id.booster3,
            R.id.booster4, R.id.booster5, R.id.booster6};

    private Globals g;
    private SharedPreferences settings;
    private final Screens screens = new Screens();
    private Activity game;
    /** Spike balls that have touched the slider during play(). */
    private int spikeTouches;

    @Before
    public void reachIntro() {
        Host.knowMedia();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        g = (Globals) RuntimeEnvironment.getApplication();
        settings = g.getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        settings.edit().putBoolean("com.torsalio.fruiteria.back_music_pause", true).commit();
        Host.reachIntro();
        while (Host.nextStarted() != null) {
        }
        // Two of each booster, as a new player has; the title may have copied fewer from the cloud.
        SharedPreferences.Editor editor = settings.edit();
        for (int k = 1; k <= 6; k++) {
            editor.putInt("com.torsalio.fruiteria.booster" + k + "_counts", 2);
        }
        editor.commit();
        // From here a frame comes each time the clock moves, as on a display: the game's clouds
        // ask for frames forever, so frames that advance the clock themselves would never end.
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the clock in 20 ms frames until the app opens a screen, for at most ms. */
    private static Intent frames(long ms) {
        for (long t = 0; t < ms; t += FRAME) {
            ShadowLooper.idleMainLooper(FRAME, TimeUnit.MILLISECONDS);
            Intent next = Host.nextStarted();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** The map's level button: the info screen, the player's booster taps, then play. */
    private Activity level(int n, int levelsCrossed, int... boosterTaps) {
        settings.edit().putInt("com.torsalio.fruiteria.levels_crossed", levelsCrossed).commit();
        Activity info = screens.open(
                new Intent(g, Host.activityClass("com.torsalio.fruiteria.level" + n + "_info_activity")));
        for (int k : boosterTaps) {
            info.findViewById(BOOSTERS[k]).performClick();
        }
        info.findViewById(R.id.play_button).performClick();
        Activity next = screens.open(frames(3000));
        if (next instanceof play_instruction_activity) {
            next.findViewById(R.id.entire_view).performClick();
            next = screens.open(Host.nextStarted());
        }
        assertEquals("com.torsalio.fruiteria.level" + n + "_activity", next.getClass().getName());
        game = next;
        return next;
    }

    private void tap(boolean right) {
        float x = right ? game.getResources().getDisplayMetrics().widthPixels - 20 : 20;
        long t = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 300, 0));
    }

    private static boolean looksLike(View view, int drawable) {
        return Host.drawable(view) == drawable;
    }

    private static final Predicate<View> ANYTHING_BUT_SPIKES = v -> true;
    private static final Predicate<View> NOTHING = v -> false;
    /** Catches all; before level 7's new-fruit screen only items 1-3 may fall. */
    private static final Predicate<View> FIRST_THREE_FRUITS = v -> {
        for (int later : new int[] {R.drawable.item4, R.drawable.item5, R.drawable.item6, R.drawable.item7,
                R.drawable.item8, R.drawable.item9, R.drawable.item10}) {
            assertFalse(looksLike(v, later));
        }
        return true;
    };

    /**
     * Runs the clock in 20 ms frames for up to ms, or until done, and returns the screen the app
     * opened (null if none). Without wanted the slider keeps still. With it the player sees where
     * each falling thing will cross the slider's row and taps toward the lane with the soonest
     * wanted things that no spike ball crosses on the way.
     */
    private Intent play(long ms, Predicate<View> wanted, BooleanSupplier done) {
        View slider = game.findViewById(R.id.myslider);
        ViewGroup screen = (ViewGroup) slider.getParent();
        float[] lanes = new float[6];
        for (int l = 0; l < 6; l++) {
            lanes[l] = game.findViewById(LANE_ITEMS[l]).getX();
        }
        float reach = 25 * game.getResources().getDisplayMetrics().density;
        Map<View, float[]> seen = new HashMap<>();
        Set<View> touching = new HashSet<>();
        long nextTap = 0;
        for (long t = 0; t < ms; t += FRAME) {
            ShadowLooper.idleMainLooper(FRAME, TimeUnit.MILLISECONDS);
            Intent next = Host.nextStarted();
            if (next != null || done.getAsBoolean()) {
                return next;
            }
            int at = laneOf(lanes, slider.getX());
            List<float[]>[] spikes = new List[6];
            float[] value = new float[6];
            Map<View, float[]> now = new HashMap<>();
            for (int i = 0; i < screen.getChildCount(); i++) {
                View v = screen.getChildAt(i);
                int l = laneOf(lanes, v.getX());
                if (v == slider || l < 0) {
                    continue;
                }
                spikes[l] = spikes[l] == null ? new ArrayList<>() : spikes[l];
                float y = v.getY(), dy = slider.getY() - y;
                boolean spike = looksLike(v, R.drawable.spikeball);
                if (spike && Math.abs(dy) < reach && Math.abs(v.getX() - slider.getX()) < reach) {
                    spikeTouches += touching.add(v) ? 1 : 0;
                } else {
                    touching.remove(v);
                }
                float[] before = seen.get(v);
                now.put(v, new float[] {y, before == null ? y : before[0]});
                if (before == null || y <= before[0] || dy < -reach) {
                    continue;
                }
                float speed = (y - before[0]) / FRAME;
                float speedup = Math.max(0, (y - 2 * before[0] + before[1]) / (FRAME * FRAME));
                float from = arrival(dy - reach, speed, speedup), to = arrival(dy + reach, speed, speedup);
                if (spike) {
                    spikes[l].add(new float[] {from - 80, to + 80});
                } else if (wanted != null && wanted.test(v) && v.getAlpha() > 0 && from < 2500) {
                    value[l] += 2 - from / 2500;
                }
            }
            seen = now;
            if (wanted == null || at < 0 || t < nextTap) {
                continue;
            }
            // Each tap moves one lane in 100 ms; a lane is safe if no spike ball crosses the row
            // while the slider passes it, or in the 0.7 s after it arrives there.
            int best = at;
            float bestValue = -Float.MAX_VALUE;
            for (int target = 0; target < 6; target++) {
                int steps = Math.abs(target - at);
                float conflict = Float.MAX_VALUE;
                for (int k = 0; k <= steps; k++) {
                    int l = at + Integer.signum(target - at) * k;
                    float in = k == 0 ? 0 : k * 120 - 100, out = k == steps ? steps * 120 + 700 : (k + 1) * 120;
                    for (float[] w : spikes[l] == null ? new ArrayList<float[]>() : spikes[l]) {
                        if (w[0] < out && w[1] > in) {
                            conflict = Math.min(conflict, Math.max(w[0], in));
                        }
                    }
                }
                float v = conflict == Float.MAX_VALUE ? value[target] : -1000 + conflict / 1000;
                if (v - steps * 0.01f > bestValue) {
                    bestValue = v - steps * 0.01f;
                    best = target;
                }
            }
            if (best != at) {
                tap(best > at);
                nextTap = t + 120;
            }
        }
        return null;
    }

    private static int laneOf(float[] lanes, float x) {
        for (int l = 0; l < 6; l++) {
            if (Math.abs(x - lanes[l]) < 1) {
                return l;
            }
        }
        return -1;
    }

    /** Milliseconds until a thing at speed (px/ms) and speedup (px/ms²) has fallen d px. */
    private static float arrival(float d, float speed, float speedup) {
        if (d <= 0) {
            return 0;
        }
        return speedup < 1e-6f ? d / speed : (float) ((Math.sqrt(speed * speed + 2 * speedup * d) - speed) / speedup);
    }

    private Intent play(long ms, Predicate<View> wanted) {
        return play(ms, wanted, () -> false);
    }

    private int shownScore() {
        String text = ((TextView) game.findViewById(R.id.score)).getText().toString();
        return Integer.parseInt(text.substring(text.indexOf(' ') + 1, text.indexOf('/')));
    }

    private int saved(String key) {
        return settings.getInt("com.torsalio.fruiteria." + key, -1);
    }

    private static String name(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private byte[] cloudSave() throws IOException {
        GoogleApiClient client = g.getGoogleApiClient();
        return Games.Snapshots.open(client, "Snapshot-0", true).await().getSnapshot().getSnapshotContents().readFully();
    }

    /** Taps move the slider one lane through its animators, within the six lanes the items use. */
    @Test
    public void tapsMoveTheSliderOneLaneWithinTheSixLanesOfTheFallingItems() {
        level(1, 0);
        View slider = game.findViewById(R.id.myslider);
        int[] fruit = {R.id.myitem1_view1, R.id.myitem1_view2, R.id.myitem1_view3, R.id.myitem1_view4,
                R.id.myitem1_view5, R.id.myitem1_view6};
        assertEquals(game.findViewById(fruit[0]).getX(), slider.getX(), 0);
        for (int k = 1; k <= 12; k++) {
            tap(k <= 6);
            play(200, null);
            int lane = k <= 6 ? Math.min(k, 5) : Math.max(0, 11 - k);
            assertEquals("tap " + k, game.findViewById(LANE_ITEMS[lane]).getX(), slider.getX(), 0);
            assertEquals("tap " + k, game.findViewById(fruit[lane]).getX(), slider.getX(), 0);
        }
    }

    /**
     * Timed target, first win: at the target the level saves its stars and levels_crossed 1 -> 2,
     * saves the cloud game and opens the unlock screen that follows level 2. A player who loses
     * tries again.
     */
    @Test
    public void timedTargetLevelWonFirstTimeSavesProgressAndOpensItsUnlockScreen() throws IOException {
        Intent next = null;
        for (int tries = 0; tries < 3 && !".fruit_unlocked_activity".equals(name(next)); tries++) {
            level(2, 1);
            next = play(130000, ANYTHING_BUT_SPIKES);
        }
        assertEquals(".fruit_unlocked_activity", name(next));
        assertEquals(2, saved("levels_crossed"));
        assertEquals(g.getScore_stars(), saved("level2_stars"));
        assertTrue(g.getScore_stars() >= 1);
        assertEquals(shownScore(), g.getCurrentscore());
        assertTrue(g.getCurrentscore() >= 10000);
        assertEquals(2, cloudSave()[6]);
    }

    /**
     * A timed level is lost to a spike ball (the heart, auto-chosen on level 2's info screen,
     * takes only the first) or to the end of its time, or given up with stop: each opens
     * play-again with the score and leaves the level in Globals; nothing is saved.
     */
    @Test
    public void aSpikeTheEndOfTimeAndStopEachOpenPlayAgainWithTheScore() {
        level(2, 1);
        Intent next = play(100000, null);
        assertEquals(2, spikeTouches);
        assertNotNull(showing(R.drawable.broken_heart, null));
        assertEquals(".play_again_activity", name(next));
        assertEquals(String.valueOf(shownScore()), next.getStringExtra("com.torsalio.fruiteria.SCORE"));
        assertEquals(2, g.getCurrentlevel());
        assertEquals(1, saved("levels_crossed"));

        level(2, 1);
        g.setCurrentlevel(0);
        long start = SystemClock.uptimeMillis();
        next = play(125000, NOTHING);
        assertEquals(".play_again_activity", name(next));
        assertTrue(SystemClock.uptimeMillis() - start >= 120000);
        assertEquals(String.valueOf(shownScore()), next.getStringExtra("com.torsalio.fruiteria.SCORE"));
        assertEquals(2, g.getCurrentlevel());

        level(1, 0);
        g.setCurrentlevel(0);
        assertNull(play(20000, ANYTHING_BUT_SPIKES, () -> shownScore() > 0));
        Host.stopControl(game.findViewById(R.id.level1_activity)).performClick();
        next = Host.nextStarted();
        assertEquals(".play_again_activity", name(next));
        assertTrue(game.isFinishing());
        assertEquals(String.valueOf(shownScore()), next.getStringExtra("com.torsalio.fruiteria.SCORE"));
        assertEquals(1, g.getCurrentlevel());
        assertEquals(0, saved("levels_crossed"));
        assertEquals(-1, saved("level1_stars"));
    }

    /** Hurdles: the end of the 90 s countdown loses nothing; the target wins, first time unlocking boosters. */
    @Test
    public void hurdlesLevelOutlastsItsCountdownUntilTheTarget() {
        Intent next = null;
        for (int tries = 0; tries < 3 && !".booster_unlocked_activity".equals(name(next)); tries++) {
            level(3, 2);
            next = play(100000, NOTHING);
            if (next == null) {
                next = play(400000, ANYTHING_BUT_SPIKES);
            }
        }
        assertEquals(".booster_unlocked_activity", name(next));
        assertEquals(3, saved("levels_crossed"));
    }

    /**
     * Star rush, replayed: the player waits for the red star, whose catch starts the yellow stars,
     * which fall again at once after a pause; the win adds those caught to the saved ones, keeps
     * levels_crossed and the better stars, and opens the score screen.
     */
    @Test
    public void starRushWinAddsTheCaughtYellowStars() {
        settings.edit().putInt("com.torsalio.fruiteria.yellow_star_counts", 70)
                .putInt("com.torsalio.fruiteria.level12_stars", 3).commit();
        Intent next = null;
        level12_activity rush = null;
        for (int tries = 0; tries < 3 && !".game_score".equals(name(next)); tries++) {
            rush = (level12_activity) level(12, 15, 1, 3);
            level12_activity shownRush = rush;
            next = play(75000, v -> looksLike(v, R.drawable.star_1) || looksLike(v, R.drawable.clock),
                    () -> shownRush.yellow_star_count != null);
            if (next == null && rush.yellow_star_count != null) {
                screens.away(1000);
                int bottom = g.getResources().getDisplayMetrics().heightPixels;
                BooleanSupplier falling = () -> Stream.of(shownRush.yellowstar_view1, shownRush.yellowstar_view2,
                        shownRush.yellowstar_view3, shownRush.yellowstar_view4, shownRush.yellowstar_view5,
                        shownRush.yellowstar_view6).anyMatch(v -> v.getY() > 0 && v.getY() < bottom);
                assertNull(play(12000, ANYTHING_BUT_SPIKES, falling));
                assertTrue(falling.getAsBoolean());
                next = play(300000, ANYTHING_BUT_SPIKES);
            }
        }
        assertEquals(".game_score", name(next));
        int caught = Integer.parseInt(rush.yellow_star_count.getText().toString());
        assertTrue(caught > 0);
        assertEquals(70 + caught, saved("yellow_star_counts"));
        assertEquals(15, saved("levels_crossed"));
        assertEquals(3, saved("level12_stars"));
    }

    /**
     * Marathon: a lost try keeps its score for the next, three lost tries start again from 0, and
     * a win saves stars by the tries lost and moves levels_crossed 3 -> 4; level 14 plays the same
     * way and moves 13 -> 14.
     */
    @Test
    public void marathonKeepsTheScoreOverThreeTriesAndItsWinOpensTheNextLevel() {
        settings.edit().putInt("com.torsalio.fruiteria.level4_attempts", 3)
                .putInt("com.torsalio.fruiteria.level4_temp_score", 12000).commit();
        level(4, 3);
        assertEquals(0, shownScore());
        assertEquals(0, saved("level4_attempts"));
        Intent next = play(20000, FIRST_THREE_FRUITS);
        if (next == null) {
            next = play(60000, null);
        }
        assertEquals(".play_again_activity", name(next));
        int kept = Integer.parseInt(next.getStringExtra("com.torsalio.fruiteria.SCORE"));
        assertEquals(kept, saved("level4_temp_score"));
        assertEquals(1, saved("level4_attempts"));
        int lost = 1;
        for (int tries = 0; tries < 6 && !".game_score".equals(name(next)); tries++) {
            lost = saved("level4_attempts") % 3;
            level(4, 3);
            if (tries == 0) {
                assertEquals(kept, shownScore());
            }
            next = play(400000, FIRST_THREE_FRUITS);
        }
        assertEquals(".game_score", name(next));
        assertEquals(4, saved("levels_crossed"));
        assertEquals(lost == 0 ? 3 : 2, saved("level4_stars"));
        assertEquals(0, saved("level4_attempts"));
        assertEquals(0, saved("level4_temp_score"));

        settings.edit().putInt("com.torsalio.fruiteria.level14_attempts", 1)
                .putInt("com.torsalio.fruiteria.level14_temp_score", 99000).commit();
        next = null;
        for (int tries = 0; tries < 3 && !".game_score".equals(name(next)); tries++) {
            level(14, 13);
            assertTrue(shownScore() >= 99000);
            next = play(100000, ANYTHING_BUT_SPIKES);
        }
        assertEquals(".game_score", name(next));
        assertEquals(14, saved("levels_crossed"));
        assertEquals(2, saved("level14_stars"));
    }

    /**
     * A player who leaves a level and comes back finds it as it was: the bars hidden, one score
     * with the points of this try (a marathon's carried score is not read again); and a countdown
     * that ran out meanwhile loses the level on return.
     */
    @Test
    public void aLevelLeftAndCameBackToKeepsItsScoreAndItsClock() {
        int score = 0;
        for (int tries = 0; tries < 3 && score <= 12000; tries++) {
            settings.edit().putInt("com.torsalio.fruiteria.level4_attempts", 1)
                    .putInt("com.torsalio.fruiteria.level4_temp_score", 12000).commit();
            level(4, 3);
            Intent lost = null;
            for (int t = 0; t < 30 && lost == null && shownScore() == 12000; t++) {
                lost = play(1000, FIRST_THREE_FRUITS);
            }
            score = lost == null ? shownScore() : 0;
        }
        assertTrue(score > 12000);
        screens.away(1000);
        assertNotEquals(0, game.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        int scores = 0;
        ViewGroup screen = (ViewGroup) game.findViewById(R.id.myslider).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            scores += screen.getChildAt(i).getId() == R.id.score ? 1 : 0;
        }
        assertEquals(1, scores);
        assertEquals(score, shownScore());

        level(2, 1);
        screens.away(125000);
        Intent next = frames(5000);
        assertEquals(".play_again_activity", name(next));
        assertTrue(game.isFinishing());
    }

    /**
     * Boosters chosen on the info screen act: the clock starts the time again, and after the
     * shield spike balls pass without harm. A player who misses one of them tries again.
     */
    @Test
    public void clockAndShieldAct() {
        boolean[] caught = new boolean[2];
        for (int tries = 0; tries < 5 && !(caught[0] && caught[1]); tries++) {
            settings.edit().putInt("com.torsalio.fruiteria.booster3_counts", 2)
                    .putInt("com.torsalio.fruiteria.booster6_counts", 2).commit();
            level(1, 3, 3, 6);
            int[] time = {countdown()};
            caught[0] = caught[1] = false;
            play(90000, v -> looksLike(v, R.drawable.clock) || looksLike(v, R.drawable.shield), () -> {
                caught[0] |= time[0] > 0 && countdown() > time[0];
                time[0] = countdown();
                caught[1] = showing(0, "Shield on!") != null;
                return caught[0] && caught[1];
            });
        }
        assertTrue(caught[0] && caught[1]);
        int touches = spikeTouches;
        assertNull(play(30000, null));
        assertTrue(spikeTouches > touches);
    }

    /** A view on the game screen with the given background, or text. */
    private View showing(int drawable, String text) {
        ViewGroup screen = (ViewGroup) game.findViewById(R.id.myslider).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            if (drawable != 0 ? looksLike(v, drawable)
                    : v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    private int countdown() {
        TextView time = game.findViewById(R.id.countdown);
        String text = time == null ? "" : time.getText().toString();
        return text.isEmpty() ? 0 : Integer.parseInt(text.substring(text.indexOf(' ') + 1));
    }
}
