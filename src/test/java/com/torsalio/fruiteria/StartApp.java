package com.torsalio.fruiteria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program as a device would: the launcher activity first, then each activity that the
 * app asks for, with the clock running, until a screen waits for the player. Each screen reached is
 * saved as target/screens/N_name.png. Left out of the plain test run; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws IOException {
        Host.knowMedia();
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = Host.launcherIntent();
        for (int n = 1; intent != null; n++) {
            Activity activity = Host.start(intent);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            save(activity, new File(screens, n + "_" + activity.getClass().getSimpleName() + ".png"));
            intent = Host.nextStarted();
        }
    }

    private static void save(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
