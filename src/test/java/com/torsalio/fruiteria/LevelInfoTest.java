package com.torsalio.fruiteria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The screens before a level, each reached as a player
 * reaches it: launcher, title, intro, map, then the level button. The title screen and the intro
 * set the players these screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelInfoTest {
    private static final List<Integer> HURDLES = Arrays.asList(3, 8, 13, 19, 24, 29, 35, 38);
    private static final List<Integer> MARATHON = Arrays.asList(4, 9, 14, 20, 25, 30, 31, 36, 39, 40);

    private Globals g;
    private SharedPreferences settings;
    private Activity intro;
    /** The info screen shown last, kept so the walk can close each one as a player leaves it. */
    private ActivityController<? extends Activity> shown;

    @Before
    public void reachIntro() {
        Host.knowMedia();
        // The cloud save runs on the main thread, so a test sees it done once play is tapped.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        intro = Host.reachIntro();
        while (Host.nextStarted() != null) {
        }
        g = (Globals) RuntimeEnvironment.getApplication();
        settings = g.getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
    }

    /** Progress and booster counts as a player has them; today's boosters already claimed. */
    private Activity map(int levelsCrossed, int count) {
        SharedPreferences.Editor editor = settings.edit()
                .putInt("com.torsalio.fruiteria.levels_crossed", levelsCrossed)
                .putString("com.torsalio.fruiteria.date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (int k = 1; k <= 6; k++) {
            editor.putInt("com.torsalio.fruiteria.booster" + k + "_counts", count);
        }
        editor.commit();
        intro.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity map = Host.start(Host.nextStarted());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        while (Host.nextStarted() != null) {
        }
        return map;
    }

    /** Taps the map's level button n and starts the screen it asks for. */
    private Activity info(Activity map, int n) {
        ViewGroup levels = map.findViewById(R.id.activity_main_activity_scroll_layout);
        Host.withText(levels, String.valueOf(n)).performClick();
        Intent intent = Host.nextStarted();
        assertEquals("com.torsalio.fruiteria.level" + n + "_info_activity", intent.getComponent().getClassName());
        shown = Robolectric.buildActivity(Host.activityClass(intent.getComponent().getClassName()), intent).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return shown.get();
    }

    private boolean flag(int k) {
        switch (k) {
            case 1: return g.getBooster1();
            case 2: return g.getBooster2();
            case 3: return g.getBooster3();
            case 4: return g.getBooster4();
            case 5: return g.getBooster5();
            default: return g.getBooster6();
        }
    }

    private int count(int k) {
        return settings.getInt("com.torsalio.fruiteria.booster" + k + "_counts", 2);
    }

    private static final int[] BOOSTERS = {0, R.id.booster1, R.id.booster2, R.id.booster3,
            R.id.booster4, R.id.booster5, R.id.booster6};
    private static final int[] COUNT_VIEWS = {0, R.id.booster1_count_view, R.id.booster2_count_view,
            R.id.booster3_count_view, R.id.booster4_count_view, R.id.booster5_count_view, R.id.booster6_count_view};

    /**
     * Every level button opens its own info screen with its kind and target; each of its boosters
     * selects and deselects under its own Globals flag and saved count; play opens that level.
     */
    @Test
    public void eachInfoScreenShowsItsKindTogglesItsBoostersAndPlayOpensItsLevel() {
        Activity map = map(40, 50);
        for (int n = 1; n <= 40; n++) {
            Activity info = info(map, n);
            String title = ((TextView) info.findViewById(R.id.timelevel)).getText().toString();
            boolean dimmed = HURDLES.contains(n) || MARATHON.contains(n);
            String kind = HURDLES.contains(n) ? info.getString(R.string.hurdles_level)
                    : MARATHON.contains(n) ? info.getString(R.string.marathon_level) : "Timed Level";
            assertEquals("level " + n, kind, title);
            assertTrue("level " + n, ((TextView) info.findViewById(R.id.target)).getText().toString()
                    .matches("\\d{1,3}(,\\d{3})+"));
            assertEquals("level " + n, !dimmed, info.findViewById(R.id.booster3).isClickable());

            for (int k = 1; k <= 6; k++) {
                if (k == 3 && dimmed) {
                    continue;
                }
                boolean selected = flag(k);
                int saved = count(k);
                for (int tap = 1; tap <= 2; tap++) {
                    info.findViewById(BOOSTERS[k]).performClick();
                    boolean now = tap == 1 ? !selected : selected;
                    int expected = tap == 2 ? saved : now ? saved - 1 : saved + 1;
                    assertEquals("level " + n + " booster " + k, now, flag(k));
                    assertEquals("level " + n + " booster " + k, expected, count(k));
                    assertEquals("level " + n + " booster " + k, String.valueOf(expected),
                            ((TextView) info.findViewById(COUNT_VIEWS[k])).getText().toString());
                }
            }

            info.findViewById(R.id.play_button).performClick();
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            assertEquals(n == 1 ? play_instruction_activity.class.getName()
                    : "com.torsalio.fruiteria.level" + n + "_activity", Host.nextClass());
            shown.pause().stop().destroy();
        }
    }

    /** Play saves the six counts (a selected booster already spent) and levels crossed. */
    @Test
    public void playSavesTheCloudGame() throws IOException {
        Activity info = info(map(3, 4), 1);
        info.findViewById(R.id.booster2).performClick();
        info.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        GoogleApiClient client = new GoogleApiClient.Builder(g).build();
        byte[] saved = Games.Snapshots.open(client, "Snapshot-0", false).await()
                .getSnapshot().getSnapshotContents().readFully();
        assertArrayEquals(new byte[] {4, 3, 4, 4, 4, 4, 3}, saved);
    }

    /**
     * Back from the level, the info screen keeps the booster that it chose by itself and its
     * count, hides the bars again and lets play start the level again; the boosters still locked
     * go to the cloud save with their stored counts.
     */
    @Test
    public void backFromTheLevelKeepsTheChosenBoosterAndPlayWorksAgain() throws IOException {
        Activity info = info(map(2, 4), 3);
        assertTrue(flag(1));
        assertEquals(3, count(1));
        info.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(level3_activity.class.getName(), Host.nextClass());

        shown.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(flag(1));
        assertEquals(3, count(1));
        assertNotEquals(0, info.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        assertTrue(info.findViewById(R.id.play_button).isClickable());
        byte[] saved = Games.Snapshots.open(new GoogleApiClient.Builder(g).build(), "Snapshot-0", false).await()
                .getSnapshot().getSnapshotContents().readFully();
        assertArrayEquals(new byte[] {3, 4, 4, 4, 4, 4, 2}, saved);

        info.finish();
        shown.pause().stop().destroy();
        assertEquals(3, count(1));
    }

    /** Leaving an info screen without playing gives back the boosters that it and the player chose. */
    @Test
    public void backWithoutPlayingGivesTheChosenBoostersBack() {
        Activity info = info(map(40, 4), 34);
        info.findViewById(R.id.booster2).performClick();
        assertTrue(flag(1) && flag(2) && flag(4));
        assertEquals(3, count(4));

        info.finish();
        shown.pause().stop().destroy();
        for (int k = 1; k <= 6; k++) {
            assertFalse("booster " + k, flag(k));
            assertEquals("booster " + k, 4, count(k));
        }
    }

    /** Boosters 4-6 stay locked below 3 levels crossed: a tap explains it and changes nothing. */
    @Test
    public void lockedBoosterShowsQuestionPopupWhichCloses() {
        Activity info = info(map(2, 2), 3);
        int before = count(4);
        info.findViewById(R.id.booster4).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        PopupWindow question = Host.popup();
        assertTrue(question.isShowing());
        assertFalse(g.getBooster4());
        assertEquals(before, count(4));
        Host.withText(question.getContentView(), "OK").performClick();
        assertFalse(question.isShowing());
    }

    /** A booster at 0 shows "+" and offers the purchase popup: buy, exchange, invite, close. */
    @Test
    public void boosterAtZeroOffersThePurchasePopup() {
        Activity info = info(map(1, 0), 1);
        assertEquals("+", ((TextView) info.findViewById(R.id.booster1_count_view)).getText().toString());
        info.findViewById(R.id.booster1).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        PopupWindow purchase = Host.popup();
        assertTrue(purchase.isShowing());
        assertFalse(g.getBooster1());
        assertEquals(0, count(1));
        Host.withText(purchase.getContentView(), "Buy boosters").performClick();
        assertEquals(in_app_purchase.class.getName(), Host.nextClass());
        Host.withText(purchase.getContentView(), "Exchange stars").performClick();
        assertEquals(exchange_stars_activity.class.getName(), Host.nextClass());
        Host.withText(purchase.getContentView(), "Invite friends").performClick();
        assertEquals(firebase_app_invites.class.getName(), Host.nextClass());
        Host.withText(purchase.getContentView(), "Close").performClick();
        assertFalse(purchase.isShowing());
    }

    /** Buying and inviting need a network; without one the internet popup says so and closes. */
    @Test
    public void withoutNetworkBuyAndInviteShowTheInternetPopup() {
        Activity info = info(map(1, 0), 1);
        info.findViewById(R.id.booster1).performClick();
        PopupWindow purchase = Host.popup();
        shadowOf((ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        for (String choice : new String[] {"Buy boosters", "Invite friends"}) {
            Host.withText(purchase.getContentView(), choice).performClick();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            PopupWindow internet = Host.popup();
            assertNotSame(purchase, internet);
            assertTrue(internet.isShowing());
            assertEquals(null, Host.nextClass());
            Host.withText(internet.getContentView(), "OK").performClick();
            assertFalse(internet.isShowing());
        }
    }

    /** Level 1's play shows the instructions; a tap anywhere on them opens level 1. */
    @Test
    public void playInstructionsTapAnywhereOpensLevel1() {
        Activity info = info(map(0, 2), 1);
        info.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity instructions = Host.start(Host.nextStarted());
        assertNotNull(instructions.findViewById(R.id.tap_instructions));

        long now = SystemClock.uptimeMillis();
        instructions.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        instructions.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(level1_activity.class.getName(), Host.nextClass());
    }
}
