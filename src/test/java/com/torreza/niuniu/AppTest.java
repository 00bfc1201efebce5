/*
 * Base for Robolectric tests that drive the app as a user would: each test starts from the
 * launcher, types into fields, clicks, drags and follows started activities while a StubServer
 * answers the app's HTTP calls. Because ApiEngine runs requests on an io thread and delivers
 * answers on the main looper, waitFor alternates between idling the looper and sleeping. The
 * server is static, so one instance serves every test and only its data is reloaded between tests.
 */
package com.torreza.niuniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lucky.fly.R;
import com.torreza.niuniu.ui.activity.ActivityLogin;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app from its launcher against the server stand-in, which holds stubs/server/data.json
 * afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        // The first test starts the server; later tests reload the data file, so rows added by an
        // earlier test do not carry over.
        if (server == null) {
            server = new StubServer("stubs/server/data.json");
            server.start();
        } else {
            server.load("stubs/server/data.json");
        }
    }

    /**
     * Lets the main looper run, its clock going on with real time so that frames pass, until the
     * condition holds, as answers come from the io thread.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 5 seconds of wall clock; each round idles 10 ms of looper time, then
        // sleeps 10 ms of real time so the io thread can answer.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(String text) throws InterruptedException {
        // Only the latest Toast is compared, so a match followed by another Toast is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that the launcher's intent starts. */
    protected static ActivityLogin launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lucky.fly");
        // Asserts that the manifest makes ActivityLogin the launcher before building it with the
        // launch intent.
        assertEquals(ActivityLogin.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityLogin.class, intent).setup().get();
    }

    /** Starts the activity that "from" started last, which must be of the given class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A finger drag of dy pixels over the view, down, move and up. */
    protected static void drag(View view, float dy) {
        // The touch is fixed at x 50 and starts at y 200; a negative dy moves the finger up, so
        // -300 ends at y -100. Events are 50 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
        // Idling lets any work posted by the gesture run before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        // Idling delivers the click's posted effects, such as fragment transactions or started
        // requests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the launcher as the data file's first user and returns the main screen. */
    protected static <T extends Activity> T login(Class<T> main) throws InterruptedException {
        ActivityLogin login = launch();
        type(login, R.id.text_phone, "13800000001");
        type(login, R.id.text_password, "123456");
        click(login.findViewById(R.id.btn_login));
        // ActivityLogin finishes only on a successful login, so this waits out the network round
        // trip.
        waitFor(login::isFinishing);
        return follow(login, main);
    }
}
