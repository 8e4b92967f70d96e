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
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The launcher with the login form filled in and sent. */
    static LoginActivity submit(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextLogin)).setText("ivanov");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    /** Logs in through the launcher and returns the intent it starts. */
    static Intent logIn() throws InterruptedException {
        LoginActivity login = submit("secret7");
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    static ActivityController<MainActivity> home() throws InterruptedException {
        return home(logIn());
    }

    /** MainActivity started with the launcher's intent, once home shows the server's data. */
    static ActivityController<MainActivity> home(Intent start) throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start).setup();
        waitFor(() -> text(main.get(), R.id.textViewFio).length() > 0);
        return main;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
