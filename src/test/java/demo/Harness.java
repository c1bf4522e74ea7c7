/*
 * Before each test, sets up one LocalServer shared across tests and points the SDK base URL and
 * Config.gameUrlRoot at it. It also installs WanxinPlatform and clears static state that the app
 * and engine classes keep between tests. Helpers open the app through consent, wait for the
 * engine, and advance the main looper either until a condition holds or through simulated time.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.torritor.sy.sdk.core.http.WebRequestFactory;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.conch.LayaConch5;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app under Robolectric against the local CDN and SDK server, as a person opens it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    /**
     * Static, so the server is created once per JVM; reset() runs before each test so requests
     * from earlier tests do not count.
     */
    static LocalServer server;

    @Before
    public void setUpApp() throws IOException {
        if (server == null) {
            server = new LocalServer(new File("stubs/cdn"));
        }
        server.reset();
        // Set as a system property before any activity starts, so SDK requests go to this server's
        // /api/ path.
        System.setProperty(WebRequestFactory.BASE_URL_PROPERTY, server.url() + "/api/");
        Config.gameUrlRoot = server.url() + "/cdn";
        Config.platform = new WanxinPlatform();
        // The PlatformParam fields are static and filled during startup, so they are nulled to
        // keep one test's platform out of the next.
        PlatformParam.platformId = null;
        PlatformParam.platformParam = null;
        PlatformParam.channelPlatformKey = null;
        ConchJNI.scripts.clear();
        ExportJavaFunction.callbacks.clear();
        LayaConch5.last = null;
    }

    /**
     * Builds the launcher activity and agrees on the consent screen.
     */
    static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The consent dialog can appear after asynchronous work, so the test waits for it before
        // clicking its positive button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return controller;
    }

    static MainActivity start() {
        MainActivity activity = open().get();
        // LayaConch5.last becomes non-null once the engine is created, which marks a finished
        // start.
        waitFor(() -> LayaConch5.last != null);
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread's clock run on, as time passes, until done or the seconds are up.
     */
    static boolean pass(int seconds, BooleanSupplier done) {
        // Each step advances the looper clock by 100 ms and sleeps 10 ms of real time, so
        // seconds*10 steps cover that many simulated seconds; pass(30, ...) allows 300 steps.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
        return done.getAsBoolean();
    }

    static void waitFor(BooleanSupplier done) {
        // Unlike pass, this waits in real time: for at most 20 seconds it runs only the looper
        // tasks already due, without moving the clock, then fails with an AssertionError.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wraps the interruption so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }
}
