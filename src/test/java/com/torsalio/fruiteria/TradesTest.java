/*
 * Checks both trade screens. The star tests reach the intro first, then overwrite the counts in
 * the preferences, because the title writes the saved game there on connecting. Only then do they
 * open the exchange on top of the intro. They check star costs, booster gains, the
 * not-enough-stars popup and play leading to the map. The invitation test starts
 * firebase_app_invites on its own, with no screens under it. It checks the intent that the screen
 * starts for a result, feeds back three sent ids and totals the boosters earned.
 */
package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The trades: yellow stars for boosters, and boosters for invitations sent. The
 * star exchange plays the intro's players, so the launcher, title and intro come first.
 */
@RunWith(RobolectricTestRunner.class)
public class TradesTest {
    /**
     * Prefix of every preference key these tests read and write.
     */
    private static final String P = "com.torsalio.fruiteria.";

    private Context app;
    private SharedPreferences settings;
    /**
     * JUnit makes a new instance for each test method, so each test gets its own empty stack of
     * screens.
     */
    private final Screens screens = new Screens();

    @Before
    public void host() {
        Host.knowMedia();
        // Frames come as the clock moves (see Host.pass): the exchange's play button pulses without
        // end, so a display that drew frames on its own would never let the main looper go idle.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE, so this is the same preferences file that the title test
        // reads.
        settings = app.getSharedPreferences("com.torsalio.fruiteria", 0);
    }

    @Test
    public void threeTradesTakeStarsAndAddBoostersAndPlayOpensMap() {
        screens.reachIntro();
        // booster3 is removed rather than set, so the exchange starts from an absent key for it.
        settings.edit().putInt(P + "yellow_star_counts", 320).putInt(P + "booster1_counts", 4)
                .remove(P + "booster3_counts").putInt(P + "booster5_counts", 0).commit();
        Activity exchange = screens.open(new Intent(app, exchange_stars_activity.class));
        TextView stars = exchange.findViewById(R.id.yellow_star_count);
        assertEquals("320", stars.getText().toString());

        // The three rates cost 50, 100 and 150 stars: 320 − 50 = 270, 270 − 100 = 170, 170 − 150 =
        // 20.
        exchangeButton(exchange, R.id.stars_exchange_rate1).performClick();
        assertEquals("270", stars.getText().toString());
        exchangeButton(exchange, R.id.stars_exchange_rate2).performClick();
        assertEquals("170", stars.getText().toString());
        exchangeButton(exchange, R.id.stars_exchange_rate3).performClick();
        assertEquals("20", stars.getText().toString());
        assertEquals(20, settings.getInt(P + "yellow_star_counts", -1));
        // Each trade here adds one to its booster: booster1 goes from 4 to 5 and booster5 from 0
        // to 1. booster3 ends at 3 even though its key was absent.
        assertEquals(5, settings.getInt(P + "booster1_counts", -1));
        assertEquals(3, settings.getInt(P + "booster3_counts", -1));
        assertEquals(1, settings.getInt(P + "booster5_counts", -1));

        exchange.findViewById(R.id.play_button).performClick();
        Host.pass(2000);
        assertEquals(main_activity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void tooFewStarsShowNotEnoughStarsPopupWhichCloses() {
        screens.reachIntro();
        // With no yellow_star_counts key stored, the exchange shows 50 stars.
        settings.edit().remove(P + "yellow_star_counts").putInt(P + "booster3_counts", 7).commit();
        Activity exchange = screens.open(new Intent(app, exchange_stars_activity.class));
        TextView stars = exchange.findViewById(R.id.yellow_star_count);
        assertEquals("50", stars.getText().toString());

        // Rate2 costs 100, more than 50, so the popup shows and neither the stars nor booster3's 7
        // change.
        exchangeButton(exchange, R.id.stars_exchange_rate2).performClick();
        Host.pass(500);
        PopupWindow popup = Host.popup();
        assertTrue(popup.isShowing());
        assertEquals("50", stars.getText().toString());
        assertEquals(7, settings.getInt(P + "booster3_counts", -1));

        // The popup lets taps through: a second try closes the first popup, and close the second.
        exchangeButton(exchange, R.id.stars_exchange_rate3).performClick();
        Host.pass(500);
        assertFalse(popup.isShowing());
        popup = Host.popup();
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        // The content view's last child is the popup's close button.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void inviteStartsInvitationAndEachSentOneEarnsTwoBoostersAndCancelOpensMap() {
        SharedPreferences.Editor editor = settings.edit();
        for (int b = 1; b <= 6; b++) {
            editor.putInt(P + "booster" + b + "_counts", 10);
        }
        editor.commit();
        // Started alone through Host, not through Screens, because this screen needs nothing from
        // the title or intro.
        Activity invites = Host.start(firebase_app_invites.class);
        // The first child of android.R.id.content is the layout's root; its second child (index 1)
        // starts the invite, and its third (index 2) cancels.
        ViewGroup screen = (ViewGroup) ((ViewGroup) invites.findViewById(android.R.id.content)).getChildAt(0);

        screen.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(invites).getNextStartedActivityForResult();
        assertEquals(firebase_app_invites.REQUEST_INVITE, started.requestCode);
        Set<String> texts = new HashSet<>();
        for (String key : started.intent.getExtras().keySet()) {
            // String.valueOf turns each extra, including the deep link Uri, into text so it can be
            // compared with the string resources.
            texts.add(String.valueOf(started.intent.getExtras().get(key)));
        }
        for (int text : new int[] {R.string.firebase_invitation_title, R.string.firebase_invitation_message,
                R.string.firebase_invitation_deep_link, R.string.firebase_invitation_cta}) {
            assertTrue(texts.contains(invites.getString(text)));
        }

        // Three sent ids should add 3 × 2 = 6 boosters to the 6 × 10 = 60 set above, 66 in all,
        // whichever counts receive them.
        shadowOf(invites).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(
                "com.google.android.gms.appinvite.RESULT_INVITATION_IDS", new String[] {"a", "b", "c"}));
        int boosters = 0;
        for (int b = 1; b <= 6; b++) {
            boosters += settings.getInt(P + "booster" + b + "_counts", 0);
        }
        assertEquals(6 * 10 + 3 * 2, boosters);

        screen.getChildAt(2).performClick();
        assertEquals(main_activity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** The button beside a rate text, whose android:onClick is that trade. */
    private static View exchangeButton(Activity exchange, int rate) {
        // Takes the rate text's parent and returns that parent's second child, so the layout must
        // keep the button right after the rate text.
        return ((ViewGroup) exchange.findViewById(rate).getParent()).getChildAt(1);
    }
}
