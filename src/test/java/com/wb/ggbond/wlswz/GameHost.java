/*
 * Base class for the game tests. Before each test it clears the singletons, starts StandInServer,
 * installs a WeChat package, launches GameActivity and waits for WXAgent's API object, then
 * empties the record. Robolectric shadows replace ADManager's and PayManager's native methods with
 * entries added to the shared game list, which expect compares and empties. Tests with background
 * work poll through waitFor, and deliverWeChatAnswer and refusingExit reproduce what Android does
 * when WeChat answers and when the app exits.
 */
package com.wb.ggbond.wlswz;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lanreLio.PayManager;
import com.norneVio.ADManager;
import com.ralbeFen.WeChat.WXAgent;
import com.ralbeFen.WeChat.WeChatPayApi;
import com.tencent.mm.sdk.openapi.WeChatApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The host's part: Android launching the game with the stand-in server running; records what the game engine receives. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
    /**
     * The list is synchronized because entries can be added by threads other than the test thread,
     * such as WeChat payment work, while the test reads the list.
     */
    public static final List<String> game = Collections.synchronizedList(new ArrayList<String>());

    @Implements(ADManager.class)
    public static class ShadowADManager {
        /**
         * Each implementation replaces the static native method with the same signature, turning
         * the call into one recorded string.
         */
        @Implementation
        protected static void nativeSetADStatus(String adKey, int status) {
            game.add("status " + adKey + "=" + status);
        }

        @Implementation
        protected static void nativeOpenADResult(String adKey, int result) {
            game.add("open " + adKey + "=" + result);
        }
    }

    @Implements(PayManager.class)
    public static class ShadowPayManager {
        @Implementation
        protected static void nativeOnPayFinish(int payType, int payId, int payResult, String reason) {
            game.add("pay " + payType + "/" + payId + "=" + payResult + " " + reason);
        }

        @Implementation
        protected static void nativeOnConfirmExitGame() {
            game.add("exit");
        }
    }

    protected GameActivity activity;

    @Before
    public void launch() throws Exception {
        // Setting each class's static mInstance to null makes getInstance build a fresh object, so
        // no state carries over from the previous test.
        for (Class<?> c : new Class<?>[]{ADManager.class, PayManager.class, WXAgent.class, WeChatPayApi.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        StandInServer.start();
        // Registers a package under WeChat's name so the installed check finds it; WXAgentTest
        // removes it again to test the missing case.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WeChatApp.PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // setup() runs create, start and resume, so GameActivity.onCreate initialises both
        // managers.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // WXAgent's init finishes in the background, and waiting here lets each test start from an
        // inited agent.
        waitFor(() -> WXAgent.getInstance().getIWXAPI() != null);
        // Events from the launch are dropped, so each test's expect sees only its own.
        game.clear();
    }

    /** Runs the main looper until the condition holds; background work gets up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idle plus a 10 ms sleep, which gives background threads about ten
        // seconds.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Asserts what the game engine received since the last check. */
    public static void expect(String... events) {
        // Compared as a list, so both the order and the number of events must match.
        org.junit.Assert.assertEquals(java.util.Arrays.asList(events), new ArrayList<String>(game));
        game.clear();
    }

    /** Android's part when WeChat answers: starts the entry activity WeChat asked for, with its answer. */
    public static void deliverWeChatAnswer() throws Exception {
        android.content.Intent[] started = new android.content.Intent[1];
        // Robolectric records startActivity calls instead of launching them; the request can come
        // from another thread, so this waits until one has been recorded.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The class comes from the intent's component, so whichever entry activity the agent
        // targeted is built and created with that intent.
        Class<? extends android.app.Activity> entry = Class.forName(started[0].getComponent().getClassName()).asSubclass(android.app.Activity.class);
        Robolectric.buildActivity(entry, started[0]).create();
        idle();
    }

    /** Runs the action with System.exit refused (it would end the test JVM); returns the asked exit status, or null. */
    public static Integer refusingExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            action.run();
            idle();
            return null;
        } catch (RuntimeException e) {
            // The refusal can reach here wrapped in other exceptions, so the cause chain is
            // searched for it.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof NoExit.Refused) {
                    return ((NoExit.Refused) t).status;
                }
            }
            // Any other exception is passed on to the test.
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static class NoExit extends SecurityManager {
        static class Refused extends SecurityException {
            final int status;

            Refused(int status) {
                this.status = status;
            }
        }

        /**
         * Every other permission is allowed, so only exiting is blocked while this manager is
         * installed.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new Refused(status);
        }
    }

    /**
     * Runs every task on the main looper that is due now, without moving the clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
