/*
 * Robolectric test that starts the local backend, builds the app's launcher activity through its
 * full setup, and gives it time to load. It then draws the window's decor view into a bitmap and
 * saves it as start.png. The backend is stopped in finally even when a step fails.
 */
package com.mivano.bajieloan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import server.Backend;

/**
 * The app's start (the host's part): starts the stand-in backend, launches the activity that the
 * manifest's MAIN/LAUNCHER intent names, lets it load and writes its first screen to
 * target/screens/start.png. Run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // The launch intent comes from the package manager, so the test follows whichever
            // activity the manifest declares as launcher.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup runs the activity through create, start and resume and makes it visible, so
            // the decor view has a size.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Gives network replies and posted work time to finish before the screen is drawn.
            Waits.run(3000);
            View decor = activity.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size; the native graphics mode lets
            // draw render real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The screens.dir system property can replace the output folder; mkdirs creates it if
            // it is missing.
            File dir = new File(System.getProperty("screens.dir", "target/screens"));
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, "start.png"))) {
                // PNG is lossless, so the quality argument has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            Backend.stop();
        }
    }
}
