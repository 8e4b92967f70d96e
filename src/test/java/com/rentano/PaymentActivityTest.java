/*
 * Checks the payment screen's amount checks and the payment link it opens in a browser. Each test
 * gets its own activity, started with the subscriber's login in the acc extra.
 */
package com.rentano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class,
            new Intent().putExtra("acc", "ivanov")).setup().get();

    /**
     * Types the sum and presses Go, then returns the data of the started intent, or null when the
     * sum was refused and nothing started.
     */
    private String go(String sum) {
        ((EditText) pay.findViewById(R.id.editTextNumberSigned2)).setText(sum);
        pay.findViewById(R.id.buttonGo).performClick();
        Intent browser = shadowOf(pay).getNextStartedActivity();
        return browser == null ? null : browser.getDataString();
    }

    @Test
    public void amountOutsideRangeIsRefused() {
        // An empty field and a lone minus are refused with different messages, and 100 is refused
        // as out of range, while the next test shows 500 accepted.
        assertNull(go(""));
        assertEquals(pay.getString(R.string.no_empty), ShadowToast.getTextOfLatestToast());
        assertNull(go("-"));
        assertEquals(pay.getString(R.string.no_range), ShadowToast.getTextOfLatestToast());
        assertNull(go("100"));
        assertEquals(pay.getString(R.string.no_range), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payLinkCarriesLoginSumAndEmail() {
        // While the box is unchecked the link carries a default email; once it is checked, the
        // typed address is URL-encoded, so '+' and '@' become %2B and %40. Unchecking hides the
        // field again, and Cancel finishes.
        assertEquals("https://payberry.ru/pay/1191?acc=ivanov&sum=500&email=payments@provider.example", go("500"));
        View email = pay.findViewById(R.id.editTextTextEmailAddress);
        pay.findViewById(R.id.checkBoxEmail).performClick();
        assertEquals(View.VISIBLE, email.getVisibility());
        ((EditText) email).setText("a+b@mail.ru");
        assertEquals("https://payberry.ru/pay/1191?acc=ivanov&sum=500&email=a%2Bb%40mail.ru", go("500"));
        pay.findViewById(R.id.checkBoxEmail).performClick();
        assertEquals(View.GONE, email.getVisibility());
        pay.findViewById(R.id.buttonCancel).performClick();
        assertTrue(pay.isFinishing());
    }
}
