/*
 * Starts a ReportsServer and publishes its address in the reports.server property before any
 * activity runs, then walks the chain of started activities one at a time. Each step builds and
 * sets up the activity, draws its decor view into a bitmap of the same size and writes it as a
 * PNG. It then idles the main looper so queued work can start the next activity, and the walk ends
 * when none was started.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import reports.ReportsServer;

/**
 * Runs the app in its host, Robolectric: starts the manifest's launcher activity, lets the main
 * looper run, follows each activity the app starts, and saves a PNG of each screen it reaches
 * under target/screens. Run: mvn -B -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        ReportsServer server = new ReportsServer(0);
        System.setProperty("reports.server", server.address());
        File screens = new File("target/screens");
        screens.mkdirs();
        String appPackage = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(appPackage);
        for (int step = 1; intent != null; step++) {
            // The intent names its target by class name; asSubclass throws if the class is not an
            // Activity, which Robolectric needs in order to build it.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            View decor = activity.getWindow().getDecorView();
            // createBitmap throws for a zero width or height, so a decor view that was never laid
            // out stops the run.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The step number comes first so the files sort in visiting order: step 2 on a class X
            // gives 2-X.png.
            File png = new File(screens, step + "-" + screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + step + ": " + screen.getName() + " -> " + png);
            shadowOf(Looper.getMainLooper()).idle();
            // Only one started activity is followed: a screen that starts none ends the walk, and
            // the others from a screen that starts several are not visited.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }
}
