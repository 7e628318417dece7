/*
 * Test helper that starts MainActivity from the package's launch intent, then advances the main
 * looper and redraws the window so the UI settles. launch starts the shared TwitterApiServer
 * first, page switches the pager and finds the fragment by its pager tag, and tap and click idle
 * the looper after acting so posted work runs before the test checks results.
 */
package jp.co.veltator.facepick;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import twitterapi.TwitterApiServer;

/** Starts the app as its launcher does and drives it as a user would. */
final class App {

    /**
     * Static, so one server is shared by every launch after the first startApi call.
     */
    static TwitterApiServer api;

    private App() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The Twitter API stand-in runs for the whole run, so every launch's news fetch reaches it. */
    static void startApi() {
        if (api == null) {
            try {
                // A start failure becomes an AssertionError so the calling test fails at once.
                api = TwitterApiServer.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    static ActivityController<MainActivity> launch() {
        startApi();
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // setup() takes the activity through creation to a resumed, visible state before the
        // frames settle it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        frames(controller.get());
        return controller;
    }

    /** Lets time pass and draws the window once a frame, so scrolls and animations settle. */
    static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Forty 16 ms steps move the looper clock 640 ms, drawing onto a 1 by 1 bitmap after each.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of idling plus a 20 ms real sleep, about ten seconds, before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Shows the page at the position and returns its fragment. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity activity, int position) {
        activity.mPager.setCurrentItem(position, false);
        frames(activity);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>";
        // findFragmentByTag gives null if no fragment has that tag.
        return (T) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row each time, detached from the
        // one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
