/*
 * Checks the launcher activity: it starts as splash_screen showing "Loading...", and it asks for
 * the fruiteria title screen only once between 2.9 and 3.1 seconds of the main looper's clock have
 * passed.
 */
package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Before
    public void host() {
        Host.knowMedia();
    }

    @Test
    public void launcherShowsLoadingThenOpensTitleAfterThreeSeconds() {
        Activity splash = Host.start(Host.launcherIntent());
        assertEquals(splash_screen.class, splash.getClass());
        assertEquals("Loading...", ((TextView) splash.findViewById(R.id.loading)).getText().toString());

        // 2900 ms is just short of the wait, so nothing may have been started yet; the further 200
        // ms (3100 in all) must cross it.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(Host.nextStarted());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(fruiteria.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
