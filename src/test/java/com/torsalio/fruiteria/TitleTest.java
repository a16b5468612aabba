/*
 * Drives the title screen and the intro with the main looper's clock moved by hand. The first test
 * puts a saved game into the snapshot service before the title opens, then checks that the title
 * has copied it into the shared preferences and that play starts the intro once 2000 ms pass. The
 * second test walks the launcher, title and intro through Screens so that each screen is paused,
 * stopped and resumed in the same order as on a device. It then checks the intro's texts and the
 * media players in Globals, and follows the reply to the map and back to the title.
 */
package com.torsalio.fruiteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The title screen and the intro, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
    @Before
    public void host() {
        Host.knowMedia();
    }

    /**
     * Starts the launcher and moves the clock 3100 ms so that it asks for the title, then starts
     * the title; the last 100 ms let work the title posts to the main looper, such as the sign-in
     * client's onConnected, run before a test reads anything.
     */
    private static Activity title() {
        Host.start(Host.launcherIntent());
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        Activity title = Host.start(Host.nextStarted());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return title;
    }

    /** The saved game in the cloud fills the preferences once the client connects; play opens the intro. */
    @Test
    public void titleLoadsSavedGameAndPlayOpensIntro() {
        // This separate client only reaches the snapshot service, so the saved game is in place
        // before the title opens.
        GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
        Snapshot snapshot = Games.Snapshots.open(client, "Snapshot-0", true).await().getSnapshot();
        // The seven bytes are what the assertions below expect back: bytes 1 to 6 as booster1 to
        // booster6 counts, and the seventh, 7, as levels crossed.
        snapshot.getSnapshotContents().writeBytes(new byte[] {1, 2, 3, 4, 5, 6, 7});
        Games.Snapshots.commitAndClose(client, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();

        Activity title = title();
        SharedPreferences settings = title.getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
        for (int k = 1; k <= 6; k++) {
            assertEquals(k, settings.getInt("com.torsalio.fruiteria.booster" + k + "_counts", 0));
        }
        assertEquals(7, settings.getInt("com.torsalio.fruiteria.levels_crossed", 0));
        assertNotNull(title.findViewById(R.id.fruiteria_logo).getBackground());

        title.findViewById(R.id.play_button).performClick();
        // The clock moves 2000 ms so that any start delayed after the click has run before the
        // next started intent is read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(Intro_activity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /**
     * The bird greets, the reply opens the map, and the players that later screens use are in
     * Globals. The reply closes the intro, so back from the map comes to the title, whose play
     * works again.
     */
    @Test
    public void introReplyOpensMap() {
        // Screens keeps its own stack of opened screens, and back() below depends on that stack.
        Screens screens = new Screens();
        Activity intro = screens.reachIntro();

        assertEquals(intro.getString(R.string.bird_intro_dialogue),
                ((TextView) intro.findViewById(R.id.bird_intro_dialogue)).getText().toString());
        Button reply = intro.findViewById(R.id.play_button);
        assertEquals(intro.getString(R.string.bird_confirmation), reply.getText().toString());
        Globals g = (Globals) intro.getApplication();
        assertNotNull(g.getMap_media_player());
        assertNotNull(g.getPopup_media_player());
        assertNotNull(g.getButton_press_media_player());

        reply.performClick();
        // The map's start is read only after the clock has moved 2000 ms past the reply.
        Host.pass(2000);
        assertTrue(screens.open(Host.nextStarted()) instanceof main_activity);
        assertTrue(intro.isFinishing());
        // back() pops the map, then drops the intro because it is finishing, and restarts and
        // resumes the title under it.
        Activity title = screens.back();
        assertTrue(title instanceof fruiteria);
        // Play must still take clicks after the title has been stopped and brought back.
        assertTrue(title.findViewById(R.id.play_button).isClickable());
    }
}
