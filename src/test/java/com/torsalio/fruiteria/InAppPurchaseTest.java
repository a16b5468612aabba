/*
 * Reaches the purchase screen the way a player does, with booster 1 saved at 0 so that tapping it
 * on level 1's info screen opens the purchase popup, and "Buy boosters" there starts
 * in_app_purchase. The tests then tap the six buy buttons and read the saved counts back from
 * shared preferences: without payment nothing changes, and with Billing.service swapped for one
 * that always answers paid each button adds one. Billing.service is static state shared across
 * tests, so the paid test puts the old service back when it ends.
 */
package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The in-app purchase screen, reached as a player reaches it: launcher, title, intro,
 * map, level 1's info screen, a booster at 0, then "Buy boosters" in the purchase popup.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseTest {
    /**
     * Slot 0 is a placeholder so that BUY[k] is booster k's button.
     */
    private static final int[] BUY = {0, R.id.buy_booster1, R.id.buy_booster2, R.id.buy_booster3,
            R.id.buy_booster4, R.id.buy_booster5, R.id.buy_booster6};

    private SharedPreferences settings;
    private Activity shop;

    @Before
    public void reachShop() {
        Host.knowMedia();
        Activity intro = Host.reachIntro();

        settings = RuntimeEnvironment.getApplication().getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit()
                .putInt("com.torsalio.fruiteria.levels_crossed", 1)
                .putString("com.torsalio.fruiteria.date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        for (int k = 1; k <= 6; k++) {
            // Booster k starts at k, and booster 1 at 0. Distinct counts let the asserts tell
            // which booster changed, and the 0 is what makes the booster tap offer the purchase
            // popup.
            editor.putInt("com.torsalio.fruiteria.booster" + k + "_counts", k == 1 ? 0 : k);
        }
        editor.commit();
        // Drains the intents that are already queued, so the next nextStarted call returns the one
        // the play tap asks for.
        while (Host.nextStarted() != null) {
        }
        intro.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity map = Host.start(Host.nextStarted());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        while (Host.nextStarted() != null) {
        }

        ViewGroup levels = map.findViewById(R.id.activity_main_activity_scroll_layout);
        Host.withText(levels, "1").performClick();
        Activity info = Host.start(Host.nextStarted());
        info.findViewById(R.id.booster1).performClick();
        ViewGroup purchase = (ViewGroup) Host.popup().getContentView();
        Host.withText(purchase, "Buy boosters").performClick();
        shop = Host.start(Host.nextStarted());
        assertEquals(in_app_purchase.class, shop.getClass());
    }

    private int count(int k) {
        // The default of 2 never applies here, because the setup writes all six keys.
        return settings.getInt("com.torsalio.fruiteria.booster" + k + "_counts", 2);
    }

    @Test
    public void unpaidBuyChangesNoCount() {
        for (int k = 1; k <= 6; k++) {
            shop.findViewById(BUY[k]).performClick();
        }
        for (int k = 1; k <= 6; k++) {
            assertEquals(k == 1 ? 0 : k, count(k));
        }
    }

    /** Only a test may make the billing stand-in answer paid: each buy adds one to its own booster. */
    @Test
    public void paidBuyAddsOneToThatBooster() {
        Billing unpaid = Billing.service;
        Billing.service = new Billing() {
            @Override
            public boolean purchase(Activity activity, String productId) {
                return true;
            }
        };
        try {
            for (int k = 1; k <= 6; k++) {
                shop.findViewById(BUY[k]).performClick();
                for (int j = 1; j <= 6; j++) {
                    int start = j == 1 ? 0 : j;
                    // After buy k, boosters 1..k have each gained one. For k = 3: booster 1 goes
                    // from 0 to 1, booster 3 from 3 to 4, and booster 4 stays at 4.
                    assertEquals("buy " + k + ", booster " + j, j <= k ? start + 1 : start, count(j));
                }
            }
        } finally {
            // Restores the unpaid service, so later tests don't see purchases succeed.
            Billing.service = unpaid;
        }
    }

    @Test
    public void backOpensMap() {
        ViewGroup screen = (ViewGroup) shop.findViewById(R.id.buy_booster1).getParent();
        // The back control is taken to be the last child of the view that holds the buy buttons.
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        assertEquals(main_activity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
