/*
 * Base for the Robolectric tests, which run with a paused main looper. Before each test it resets
 * static state in DataBaseManager, Schedule and NotificationManager by reflection, starts a
 * ConferenceServer on a port the system chooses, and points CommonPlist's apiUrl at it; after each
 * test it stops the server. Helpers run the same data refresh the app runs, store a logged-in
 * account, and pump the main looper until a condition holds.
 */
package com.renviro;

import android.content.Context;

import com.renviro.Api.NotificationManager;
import com.renviro.Database.DataBaseManager;
import com.renviro.Services.AbstractQuery;
import com.renviro.Services.AffiliateQuery;
import com.renviro.Services.AttendeesQuery;
import com.renviro.Services.ConfInfoQuery;
import com.renviro.Services.ParticipantsQuery;
import com.renviro.Services.SessionQuery;
import com.renviro.Services.TravelAwardeesQuery;
import com.renviro.Util.CommonPlist;
import com.renviro.Util.PreferenceStore;
import com.renviro.Util.Schedule;
import com.renviro.stub.ConferenceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Base of the app's tests: a replacement server on a free port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected ConferenceServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // Each test is a fresh install: the process-wide singletons start anew.
        setStatic(DataBaseManager.class, "firstLaunch", true);
        setStatic(Schedule.class, "instance", null);
        setStatic(NotificationManager.class, "instance", null);
        // Port 0 asks the system for any free port; url() reports the one it chose.
        server = ConferenceServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // CommonPlist is not reset but changed in place; this happens before any query runs, so
        // every request in the test goes to the stub server.
        CommonPlist.getInstance(context).apiUrl = server.url();
    }

    /**
     * setAccessible allows private fields to be written; a wrong name throws NoSuchFieldException,
     * which fails the setup.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The data refresh that BaseActivity's refresh button runs. */
    protected void refresh() {
        // Each call starts its own asynchronous request; tests then wait for the results with
        // waitFor.
        AbstractQuery.retrieveAbstractsAsync(context);
        AffiliateQuery.retrieveAffiliatesAsync(context);
        TravelAwardeesQuery.retrieveTravelAwadeesAsync(context);
        SessionQuery.retrieveSessionsAsync(context);
        ParticipantsQuery.retrieveParticipantsAsync(context);
        AttendeesQuery.retrieveAttendeesAsync(context);
        ConfInfoQuery.retrieveInfoAsync(context);
        ConfInfoQuery.updateConfVersion(context);
    }

    /** Stores the server's first account as logged in, as a successful login does. */
    protected void login() {
        // Only preferences are written; no request is sent to the server.
        PreferenceStore.saveEmail(context, ACCOUNT_EMAIL);
        PreferenceStore.savePassword(context, ACCOUNT_PASSWORD);
        PreferenceStore.saveFirstName(context, "Ada");
        PreferenceStore.saveLastName(context, "Lovelace");
        PreferenceStore.saveAffId(context, ACCOUNT_AFF_ID);
    }

    protected static final String ACCOUNT_EMAIL = "ada@example.org";
    protected static final String ACCOUNT_PASSWORD = "secret1";
    protected static final int ACCOUNT_AFF_ID = 101;

    /** Runs the main looper until done holds, for at most ten seconds. */
    protected void waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time, ten seconds from the call.
        long end = System.currentTimeMillis() + 10000;
        boolean ready = false;
        // The condition is checked before each idle, so a condition that is already true ends the
        // loop at once, with only the final idle.
        while (!(ready = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                // The short sleep gives background threads, such as HTTP or download threads, time
                // to post their results to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more idle runs callbacks posted just before the condition became true, so assertions
        // after waitFor see them.
        shadowOf(getMainLooper()).idle();
        // ready holds the last check, so a condition first met at the deadline still passes.
        assertTrue("timed out", ready);
    }
}
