/*
 * Drives MainActivity through the base class's home() and checks what the home screen shows from
 * the server's answer: the subscriber's fields, the status line with its colour, and the service
 * list.
 */
package com.rentano;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInTest {

    @Test
    public void homeShowsTheSubscriber() throws Exception {
        MainActivity main = home().get();
        assertEquals("Иванов Иван Петрович", text(main, R.id.textViewFio));
        assertEquals("350.00 руб.", text(main, R.id.textViewBalance));
        assertEquals("Ростов-на-Дону, ул. Садовая д.12, кв.45", text(main, R.id.textAddress));
        assertEquals("№1042-17 от 12.03.2017г.", text(main, R.id.textViewContract));
        assertEquals("ivanov", text(main, R.id.textViewLogin));
        assertEquals("Активен", text(main, R.id.textViewRpay));
        assertEquals(Color.parseColor("#239602"), ((TextView) main.findViewById(R.id.textViewRpay)).getCurrentTextColor());
        assertEquals("\n- Домашний 50 до 31.12.2026", text(main, R.id.textServTitle));
    }

    @Test
    public void frozenSubscriberWithoutFlat() throws Exception {
        // A frozen_srv of "1" turns the status red with the switched-off text, and dropping
        // dopdata entry 3 removes the flat part, so the address ends at the house.
        server.state.getAsJsonObject("usr").addProperty("frozen_srv", "1");
        server.state.getAsJsonObject("usr").getAsJsonArray("dopdata").remove(3);
        MainActivity main = home().get();
        assertEquals("Ростов-на-Дону, ул. Садовая д.12", text(main, R.id.textAddress));
        assertEquals("Отключен", text(main, R.id.textViewRpay));
        assertEquals(Color.parseColor("#AF1919"), ((TextView) main.findViewById(R.id.textViewRpay)).getCurrentTextColor());
    }

    @Test
    public void pushIdentityIsTheUid() throws Exception {
        home();
        // The push identity set on OneSignal is the uid, 1042, that the session belongs to.
        assertEquals("1042", OneSignal.getUser().getExternalId());
    }
}
