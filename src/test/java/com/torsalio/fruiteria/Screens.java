package com.torsalio.fruiteria;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens that a test opens, one over the other as the system shows them. */
final class Screens {
    private ActivityController<? extends Activity> shown;

    /** Opens the intent's screen as the system does: the one shown is paused first and stopped after. */
    Activity open(Intent intent) {
        ActivityController<? extends Activity> left = shown;
        if (left != null) {
            left.pause();
        }
        shown = Robolectric.buildActivity(Host.activityClass(intent.getComponent().getClassName()), intent).setup();
        if (left != null) {
            left.stop();
        }
        return shown.get();
    }

    /**
     * Launcher, title, then the intro's own start, a frame at a time, with what they start used
     * up. The title copies the saved game into the preferences once it connects, so a test
     * writes its counts after this.
     */
    Activity reachIntro() {
        open(Host.launcherIntent());
        Host.pass(3100);
        open(Host.nextStarted()).findViewById(R.id.play_button).performClick();
        Host.pass(2000);
        Activity intro = open(Host.nextStarted());
        Host.pass(100);
        while (Host.nextStarted() != null) {
        }
        return intro;
    }
}
