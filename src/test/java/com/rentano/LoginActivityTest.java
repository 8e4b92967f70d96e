/*
 * Checks LoginActivity against the server: a good login is saved to the "Account" preferences and
 * opens MainActivity, a wrong password only raises the server's toast, and a saved pair skips the
 * form.
 */
package com.rentano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInTest {

    /**
     * Reads the same preferences file that LoginActivity writes, so the test sees what the
     * activity stored.
     */
    private static SharedPreferences account() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Account", Context.MODE_PRIVATE);
    }

    @Test
    public void logInStoresSessionAndOpensMain() throws Exception {
        Intent intent = logIn();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1042", intent.getStringExtra("uid"));
        // The stored session must equal the one handed to MainActivity, whatever value the server
        // issued.
        assertEquals(intent.getStringExtra("ses"), account().getString("ses", null));
        assertEquals("1042", account().getString("uid", null));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity activity = submit("wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Неверный логин или пароль", ShadowToast.getTextOfLatestToast());
        // No next activity and no finishing: the refused user stays on the form, and no session is
        // stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(account().getString("ses", null));
    }

    @Test
    public void storedAccountGoesStraightOn() {
        // commit writes synchronously, so the pair is present before onCreate reads it during
        // setup.
        account().edit().putString("ses", "s1").putString("uid", "1042").commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s1", intent.getStringExtra("ses"));
        assertEquals("1042", intent.getStringExtra("uid"));
    }
}
