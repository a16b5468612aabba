package com.torsalio.fruiteria;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The screens that a test opens, one over the other as the system shows them. */
final class Screens {
    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    /** Opens the intent's screen as the system does: the one shown is paused first and stopped after. */
    Activity open(Intent intent) {
        ActivityController<? extends Activity> left = opened.peek();
        if (left != null) {
            left.pause();
        }
        opened.push(Robolectric.buildActivity(Host.activityClass(intent.getComponent().getClassName()), intent).setup());
        if (left != null) {
            left.stop();
        }
        return opened.peek().get();
    }

    /** The player leaves the app for ms and comes back to the screen shown. */
    void away(long ms) {
        opened.peek().pause().stop();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        opened.peek().restart().start().resume();
    }

    /** Back: the shown screen closes, and the one under it that has not finished comes back. */
    Activity back() {
        opened.pop().pause().stop().destroy();
        while (opened.peek().get().isFinishing()) {
            opened.pop().destroy();
        }
        return opened.peek().restart().start().resume().get();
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
