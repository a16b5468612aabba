package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The map and its popups, reached as a player reaches it: launcher, title, intro,
 * then the intro's reply. The title and the intro set the players the map uses.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private static final String P = "com.torsalio.fruiteria.";
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private SharedPreferences settings;
    private Activity intro;
    private Intent mapIntent;

    @Before
    public void reachIntro() {
        Host.knowMedia();
        // The map's animation task runs on the main thread, so each step here sees it done.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        intro = Host.reachIntro();
        settings = intro.getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
    }

    /** Progress as a player has it; the reply on the intro opens the map. */
    private main_activity map(int levelsCrossed, String date) {
        settings.edit().putInt(P + "levels_crossed", levelsCrossed).putString(P + "date", date).commit();
        intro.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        mapIntent = Host.nextStarted();
        return visit();
    }

    /** Opens the map (again), as the screens after a level do. */
    private main_activity visit() {
        main_activity map = (main_activity) Host.start(mapIntent);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        while (Host.nextStarted() != null) {
        }
        return map;
    }

    /** Taps the button showing this text and lets a popup it opens finish growing. */
    private static void tap(View root, String text) {
        View view = Host.withText(root, text);
        assertNotNull(text, view);
        view.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private int boosters() {
        int sum = 0;
        for (int k = 1; k <= 6; k++) {
            sum += settings.getInt(P + "booster" + k + "_counts", 2);
        }
        return sum;
    }

    private static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void freshInstallShowsLevelOneAlone() {
        main_activity map = map(0, "null");
        ViewGroup levels = map.findViewById(R.id.activity_main_activity_scroll_layout);
        assertNotNull(Host.withText(levels, "1"));
        assertEquals(null, Host.withText(levels, "2"));
        assertEquals(null, Host.popup());
    }

    /** Buttons 1 to 40 and the star rows of the 39 crossed levels; each button opens its info screen. */
    @Test
    public void crossedLevelsShowStarsAndEachButtonOpensItsInfo() {
        int[] stars = {R.drawable.one_stars, R.drawable.two_stars, R.drawable.three_stars};
        for (int k = 1; k <= 39; k++) {
            settings.edit().putInt(P + "level" + k + "_stars", k % 3 + 1).commit();
        }
        main_activity map = map(39, TODAY);
        ViewGroup levels = map.findViewById(R.id.activity_main_activity_scroll_layout);
        int k = 1;
        for (int i = 0; i < levels.getChildCount(); i++) {
            if (Host.drawable(levels.getChildAt(i)) == stars[k % 3]) {
                k++;
            }
        }
        assertEquals(40, k);
        for (int n = 1; n <= 40; n++) {
            Host.withText(levels, String.valueOf(n)).performClick();
            assertEquals("com.torsalio.fruiteria.level" + n + "_info_activity", Host.nextClass());
        }
        assertEquals(null, Host.withText(levels, "41"));
    }

    /** Music, sound and vibration: each tap saves the setting and swaps its icon; music pauses and plays. */
    @Test
    public void togglesSaveTheirSettingAndSwapTheirIcons() {
        main_activity map = map(0, "null");
        MediaPlayer music = ((Globals) map.getApplication()).getMap_media_player();
        View musicButton = map.findViewById(R.id.pause_music_button);
        View soundButton = map.findViewById(R.id.pause_sound_button);
        View vibrateButton = map.findViewById(R.id.vibrate);
        assertTrue(music.isPlaying());
        assertEquals(R.drawable.vibrate_button, Host.drawable(vibrateButton));

        musicButton.performClick();
        soundButton.performClick();
        vibrateButton.performClick();
        assertTrue(settings.getBoolean(P + "back_music_pause", false));
        assertTrue(settings.getBoolean(P + "sound_pause", false));
        assertFalse(settings.getBoolean(P + "vibrator_on", true));
        assertFalse(music.isPlaying());
        assertEquals(R.drawable.background_music_button_pause, Host.drawable(musicButton));
        assertEquals(R.drawable.in_game_sound_button_pause, Host.drawable(soundButton));
        assertEquals(R.drawable.vibrate_button_pause, Host.drawable(vibrateButton));

        musicButton.performClick();
        soundButton.performClick();
        vibrateButton.performClick();
        assertFalse(settings.getBoolean(P + "back_music_pause", true));
        assertFalse(settings.getBoolean(P + "sound_pause", true));
        assertTrue(settings.getBoolean(P + "vibrator_on", false));
        assertTrue(music.isPlaying());
        assertEquals(R.drawable.background_music_button, Host.drawable(musicButton));
        assertEquals(R.drawable.in_game_sound_button, Host.drawable(soundButton));
        assertEquals(R.drawable.vibrate_button, Host.drawable(vibrateButton));
    }

    /** The first visit of a day adds two boosters; claim closes the popup; a second visit shows none. */
    @Test
    public void dailyBoostersOncePerDay() {
        int before = boosters();
        main_activity map = map(1, "2000-01-01");
        PopupWindow daily = Host.popup();
        assertTrue(daily.isShowing());
        assertEquals(before + 2, boosters());
        assertEquals(TODAY, settings.getString(P + "date", null));

        tap(daily.getContentView(), "Claim");
        assertFalse(daily.isShowing());
        visit();
        assertSame(daily, Host.popup());
        assertEquals(before + 2, boosters());
    }

    /** The rate-us popup comes at 6, 12, 30 and 40 levels crossed; later closes it. */
    @Test
    public void rateUsAtSixTwelveThirtyAndFortyAndLaterCloses() {
        map(6, TODAY);
        for (int at : new int[] {6, 12, 30, 40}) {
            if (at > 6) {
                settings.edit().putInt(P + "levels_crossed", at).commit();
                visit();
            }
            PopupWindow rate = Host.popup();
            assertTrue("at " + at, rate.isShowing());
            tap(rate.getContentView(), "Later");
            assertFalse("at " + at, rate.isShowing());
        }
        PopupWindow last = Host.popup();
        visit();
        assertSame(last, Host.popup());
    }

    /** Rate opens the store's page for this app, closes the popup and adds two boosters. */
    @Test
    public void rateOpensStorePage() {
        int before = boosters();
        map(6, TODAY);
        PopupWindow rate = Host.popup();
        tap(rate.getContentView(), "Rate");
        Intent store = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torsalio.fruiteria", store.getData().toString());
        assertFalse(rate.isShowing());
        assertEquals(before + 2, boosters());
        assertTrue(settings.getBoolean(P + "neverrate", false));
    }

    /** With no store app, rate says so and the popup stays. */
    @Test
    public void rateWithoutStoreAppSaysSo() {
        map(6, TODAY);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PopupWindow rate = Host.popup();
        tap(rate.getContentView(), "Rate");
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());
    }

    /** Never closes the popup, and the prompts at 12 and 30 do not come. */
    @Test
    public void neverRateSkipsTheNextPrompt() {
        map(6, TODAY);
        PopupWindow rate = Host.popup();
        tap(rate.getContentView(), "Never");
        assertFalse(rate.isShowing());
        settings.edit().putInt(P + "levels_crossed", 12).commit();
        visit();
        assertSame(rate, Host.popup());
        settings.edit().putInt(P + "levels_crossed", 30).commit();
        visit();
        assertSame(rate, Host.popup());
    }

    @Test
    public void creditsOpenAndClose() {
        main_activity map = map(0, "null");
        tap(map.findViewById(R.id.activity_main_activity), "Credits");
        PopupWindow credits = Host.popup();
        assertTrue(credits.isShowing());
        tap(credits.getContentView(), "Close");
        assertFalse(credits.isShowing());
    }

    /** Buy, exchange and invite open their screens; close closes the popup. */
    @Test
    public void boosterPurchasePopupOpensTradeScreens() {
        main_activity map = map(0, "null");
        tap(map.findViewById(R.id.activity_main_activity), "Boosters");
        PopupWindow purchase = Host.popup();
        assertTrue(purchase.isShowing());
        tap(purchase.getContentView(), "Buy boosters");
        assertEquals(in_app_purchase.class.getName(), Host.nextClass());
        tap(purchase.getContentView(), "Exchange stars");
        assertEquals(exchange_stars_activity.class.getName(), Host.nextClass());
        tap(purchase.getContentView(), "Invite friends");
        assertEquals(firebase_app_invites.class.getName(), Host.nextClass());
        tap(purchase.getContentView(), "Close");
        assertFalse(purchase.isShowing());
    }

    /** Buy and invite need a network: without one they show the internet popup, which OK closes. */
    @Test
    public void buyWithoutNetworkShowsInternetPopup() {
        main_activity map = map(0, "null");
        noNetwork();
        tap(map.findViewById(R.id.activity_main_activity), "Boosters");
        PopupWindow purchase = Host.popup();
        for (String action : new String[] {"Buy boosters", "Invite friends"}) {
            tap(purchase.getContentView(), action);
            assertEquals(action, null, Host.nextStarted());
            PopupWindow internet = Host.popup();
            assertNotSame(action, purchase, internet);
            assertTrue(action, internet.isShowing());
            tap(internet.getContentView(), "OK");
            assertFalse(action, internet.isShowing());
        }
    }
}
