/*
 * A single JUnit method drives this code. The server starts on a free port and points twitter4j at
 * itself before the activity is built, so the first timeline fetch reaches it. setup() takes the
 * activity to resumed and visible, after which the decor view has its size and is drawn frame by
 * frame. The server stops only after the PNG is written; an exception on the way leaves it
 * running.
 */
package jp.co.veltator.facepick;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import twitterapi.TwitterApiServer;

/**
 * The app's start in Robolectric, its host here; not a test, and it asserts nothing. It serves the
 * Twitter API stand-in on loopback, creates MainActivity from the launcher's intent, lets the main
 * looper run, and writes a PNG of the window to target/main-screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TwitterApiServer api = TwitterApiServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View window = activity.getWindow().getDecorView();
        // The size is read once, after setup. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Each pass is one frame: the pager and the tab strip settle as they do on a screen.
        for (int i = 0; i < 60; i++) {
            // idleFor advances the main looper's clock and runs the tasks that fall due. The sleep
            // gives real background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // The bitmap is cleared to transparent so that nothing from the previous frame shows
            // through.
            bitmap.eraseColor(0);
            window.draw(new Canvas(bitmap));
        }
        // The path is relative to the working directory. The target folder must already exist, or
        // this throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        api.stop();
    }
}
