/*
 * Opens each drawer section of MainActivity against the base class's server and checks the lists,
 * toasts, texts and activity restarts each one produces. Tests change server.state before or
 * during a run to steer the server's answers, and read the result either from the screen or back
 * from that state. Asynchronous answers are awaited with waitFor on a condition that marks their
 * arrival.
 */
package com.rentano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The drawer's sections of MainActivity, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest extends StandInTest {

    /**
     * Fires a menu item as a drawer tap would, without opening the drawer.
     */
    private static void open(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** A row of a list, created and bound by its adapter as RecyclerView does. */
    private static View row(MainActivity main, int list, int position) {
        RecyclerView recycler = main.findViewById(list);
        // Calling the adapter directly yields a bound row without a layout pass, so rows can be
        // read and clicked at any position.
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A credit entry gets the red wallet and a payment the green one, with the payment's comment
     * in the end_time view.
     */
    @Test
    public void paysShowWalletAndCategory() throws Exception {
        MainActivity main = home().get();
        open(main, R.id.nav_pays);
        assertTrue(shown(main, R.id.recyclerViewPays));
        View credit = row(main, R.id.recyclerViewPays, 0);
        assertEquals("Кредит", text(credit, R.id.service));
        assertEquals("300 руб.", text(credit, R.id.cash));
        assertEquals(R.drawable.wallet_red, shadowOf(((ImageView) credit.findViewById(R.id.wallet_img)).getDrawable()).getCreatedFromResId());
        View card = row(main, R.id.recyclerViewPays, 1);
        assertEquals("Платеж", text(card, R.id.service));
        assertEquals("Оплата картой", text(card, R.id.end_time));
        assertEquals(R.drawable.wallet_green, shadowOf(((ImageView) card.findViewById(R.id.wallet_img)).getDrawable()).getCreatedFromResId());
    }

    /**
     * The home button and the drawer item both show the services list, and the home button also
     * hides the subscriber's fields.
     */
    @Test
    public void tariffsFromDrawerAndHomeButton() throws Exception {
        MainActivity main = home().get();
        main.findViewById(R.id.buttonTarifs).performClick();
        assertTrue(shown(main, R.id.recyclerViewServices));
        assertEquals(View.GONE, main.findViewById(R.id.textViewFio).getVisibility());
        open(main, R.id.nav_tarifs);
        assertTrue(shown(main, R.id.recyclerViewServices));
        View service = row(main, R.id.recyclerViewServices, 0);
        assertEquals("Домашний 50 31.12.2026", text(service, R.id.textViewServiceTitle) + " " + text(service, R.id.textViewEndTime));
    }

    /**
     * Tapping a current service loads the choices; the server refuses the second one with a toast
     * and accepts the first, stores its id as next_id, and the activity is recreated.
     */
    @Test
    public void nextTariffIsRefusedOrSet() throws Exception {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        open(main, R.id.nav_tarifs);
        row(main, R.id.recyclerViewServices, 0).performClick();
        waitFor(() -> main.next_adapter_tarif != null);
        assertTrue(shown(main, R.id.recyclerViewNextServ));
        assertEquals("Домашний 100", text(row(main, R.id.recyclerViewNextServ, 0), R.id.textViewServiceName));
        row(main, R.id.recyclerViewNextServ, 1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Переход на тариф «Архивный 10» невозможен", ShadowToast.getTextOfLatestToast());
        row(main, R.id.recyclerViewNextServ, 0).performClick();
        // Waits for the second toast, since the first one stays the latest until the new answer
        // arrives.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Со следующего периода тариф «Домашний 100»", ShadowToast.getTextOfLatestToast());
        assertEquals("8", server.state.getAsJsonArray("services").get(0).getAsJsonObject().get("next_id").getAsString());
        assertNotSame(main, controller.get());
    }

    @Test
    public void creditTermsAndTaking() throws Exception {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        open(main, R.id.nav_credit);
        waitFor(() -> text(main, R.id.textView19).length() > 0);
        // Terms of 300 for 5 days with a commission of 15 give a repayment of 300 + 15 = 315 in
        // the offer text.
        assertEquals("Вы можете получить кредит в размере 300 руб. на 5 дн., при этом будет снята комиссия 15 руб.\n"
                + "Т.е. для погашения кредита вам необходимо будет пополнить счет на 315 руб.\n" + main.getString(R.string.credit_note),
                text(main, R.id.textView19));
        assertTrue(shown(main, R.id.buttonCredit));
        main.findViewById(R.id.buttonCredit).performClick();
        // Taking the credit recreates the activity; its balance goes from 350.00 to 650.00, up by
        // the 300 taken, and a second offer is refused as other_exists.
        waitFor(() -> controller.get() != main && text(controller.get(), R.id.textViewFio).length() > 0);
        assertEquals(main.getString(R.string.credit_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("650.00 руб.", text(controller.get(), R.id.textViewBalance));
        assertCreditRefused(controller.get(), R.string.other_exists);
    }

    @Test
    public void creditWithoutCommissionOrRefused() throws Exception {
        // A zero commission switches to the interest-free wording, without the repayment line.
        server.state.getAsJsonObject("credit").getAsJsonObject("terms").addProperty("commission", "0");
        MainActivity main = home().get();
        open(main, R.id.nav_credit);
        waitFor(() -> text(main, R.id.textView19).length() > 0);
        assertEquals("Вы можете получить безпроцентный кредит в размере 300 руб. на 5 дн.\n" + main.getString(R.string.credit_note),
                text(main, R.id.textView19));
        // Conditions pile up: with taken set the refusal is no_more, adding 90 unpaid days gives
        // many_nopay_days, and adding frozen_srv gives blocked, so each later reason outranks the
        // earlier ones. home(main.getIntent()) reopens with the same session each time.
        server.state.getAsJsonObject("credit").addProperty("taken", 1);
        assertCreditRefused(home(main.getIntent()).get(), R.string.no_more);
        server.state.getAsJsonObject("credit").addProperty("nopay_days", 90);
        assertCreditRefused(home(main.getIntent()).get(), R.string.many_nopay_days);
        server.state.getAsJsonObject("usr").addProperty("frozen_srv", "1");
        assertCreditRefused(home(main.getIntent()).get(), R.string.blocked);
    }

    @Test
    public void expiredSessionShowsTheServersError() throws Exception {
        MainActivity main = home().get();
        // Clearing server.sessions invalidates the session, so later requests fail with the
        // server's error, and a fresh activity's credit section must show that same text.
        server.sessions.clear();
        open(main, R.id.nav_message);
        row(main, R.id.recyclerViewServices, 0).performClick();
        main.findViewById(R.id.buttonCredit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String error = ShadowToast.getTextOfLatestToast();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        open(again, R.id.nav_credit);
        waitFor(() -> text(again, R.id.textView19).equals(error));
    }

    /**
     * Opens the credit section, waits for its text, and expects the given refusal with the take
     * button hidden.
     */
    private static void assertCreditRefused(MainActivity main, int reason) throws InterruptedException {
        open(main, R.id.nav_credit);
        waitFor(() -> text(main, R.id.textView19).length() > 0);
        assertEquals(main.getString(reason), text(main, R.id.textView19));
        assertEquals(View.GONE, main.findViewById(R.id.buttonCredit).getVisibility());
    }

    @Test
    public void messagesShowTextAndTime() throws Exception {
        MainActivity main = home().get();
        open(main, R.id.nav_message);
        // adapter_message is set once the messages arrive; the row shows short_time in the date
        // view and the text beside it.
        waitFor(() -> main.adapter_message != null);
        assertTrue(shown(main, R.id.recyclerViewMessages));
        View message = row(main, R.id.recyclerViewMessages, 0);
        assertEquals("15.12 10:30 Плановые работы 20.12 с 02:00 до 04:00", text(message, R.id.textViewDate) + " " + text(message, R.id.textViewMessage));
    }

    @Test
    public void payOpensPaymentWithLogin() throws Exception {
        MainActivity main = home().get();
        main.findViewById(R.id.buttonPay).performClick();
        open(main, R.id.nav_pay);
        // The home button and the drawer item each start PaymentActivity, and the started intents
        // come out in order, so the loop checks both, each carrying the subscriber's login as acc.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("ivanov", intent.getStringExtra("acc"));
        }
    }

    @Test
    public void logOutClearsAccount() throws Exception {
        MainActivity main = home().get();
        open(main, R.id.nav_logout);
        // Logout empties the Account preferences, starts LoginActivity and finishes, so the next
        // start shows the form.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Account", 0).getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        server.state.getAsJsonObject("usr").addProperty("fio", "Петров Петр");
        // SwipeRefreshLayout keeps its listener in the private mListener field; reflection fetches
        // it so onRefresh can be called as a pull would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_container))).onRefresh();
        // The reload recreates the activity, which then shows the name changed on the server.
        waitFor(() -> text(controller.get(), R.id.textViewFio).equals("Петров Петр"));
        assertNotSame(main, controller.get());
    }
}
