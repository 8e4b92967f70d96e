package com.rentano;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stub.BillingServer;

/** Starts the billing stand-in for each test and points the app's base-URL setting at it. */
abstract class StandInTest {
    BillingServer server;

    @Before
    public void startServer() throws Exception {
        server = new BillingServer(0);
        System.setProperty("rentano.api", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, as the app's callbacks arrive from the server. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs in through the launcher and returns the intent it starts. */
    static Intent logIn(String login, String password) throws InterruptedException {
        LoginActivity login_activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login_activity.findViewById(R.id.editTextLogin)).setText(login);
        ((EditText) login_activity.findViewById(R.id.editTextPassword)).setText(password);
        login_activity.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> login_activity.isFinishing());
        return shadowOf(login_activity).getNextStartedActivity();
    }

    /** MainActivity started as the launcher starts it, once home shows the server's data. */
    static ActivityController<MainActivity> home() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn("ivanov", "secret7")).setup();
        waitFor(() -> text(main.get(), R.id.textViewFio).length() > 0);
        return main;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
