/*
 * Shows a subscriber's account screen behind a navigation drawer. onCreate reads the session token
 * and uid from the launching intent and loads the user's details, payments and services from the
 * server. It hands them to a UsrViewModel whose LiveData observers fill the text views and lists.
 * Drawer items and buttons switch which Layer is visible, and some branches fetch more data
 * (credit offer, messages, candidate next services) in the same way. A tariff change needs two
 * taps in order: tapping a current service sets my_old_tarif and loads candidates, then tapping a
 * candidate sends both ids.
 */
package com.rentano;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentano.json.Dopdatum;
import com.rentano.json.JsonHome;
import com.rentano.json.MResult;
import com.rentano.json.Pay;
import com.rentano.json.Service;
import com.rentano.json.tarifs.JsonNextService;
import com.rentano.json.tarifs.NResult;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    private Toolbar toolbar;
    /**
     * Name of the SharedPreferences file; logout empties all of its entries.
     */
    private static final String PREFS_FILE = "Account";
    private Button btcredit;

    /**
     * User details flattened in a fixed order: 0 full name, 1 balance, 2 city, 3 street, 4 house,
     * 5 room, 6 phone, 7 contract number, 8 contract date, 9 login, 10 frozen flag, 11
     * active-services text. The user observer reads the array by these indexes, so the order here
     * and in onResponse must stay in step.
     */
    private String[] user;
    public String fio;
    public String balance;
    /**
     * Account id from the launching intent, passed to OneSignal.login so push notifications are
     * tied to this account.
     */
    private String uid;
    /**
     * Id of the service the user last tapped in the tariff list. It is sent as the old service
     * when a next service is chosen, so it must be set before that second tap.
     */
    private String my_old_tarif;
    private String my_next_tarif;

    public PayAdapter adapter;
    public TarifAdapter adapter_tarif;
    public NextTarifAdapter next_adapter_tarif;
    public MessageAdapter adapter_message;

    List<Pay> pays = new ArrayList<>();
    List<Service> tarifs = new ArrayList<>();
    List<NResult> nexttarifs = new ArrayList<>();
    List<MResult> messages = new ArrayList<>();

    public RecyclerView recyclerView;
    public RecyclerView recyclerViewTarifs;
    public RecyclerView recyclerViewNextTarifs;
    public RecyclerView recyclerViewMessages;

    /**
     * Login from the user-details response, passed as the "acc" extra to PaymentActivity. It stays
     * null until that response arrives.
     */
    private String name;
    private UsrViewModel model;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ScrollView scrollViewMain;
    /**
     * Session token from the launching intent, sent with every API request this class makes.
     */
    private String session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setDistanceToTriggerSync(250);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

        scrollViewMain = findViewById(R.id.scrollView2);

        swipeRefreshLayout.setOnRefreshListener
                (new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Recreating re-runs onCreate with the same intent, which refetches all
                        // data. The spinner is stopped straight away, not when loading finishes.
                        MainActivity.this.recreate();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        scrollViewMain.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!v.canScrollVertically(1) && !swipeRefreshLayout.isRefreshing()) {
                // reached bottom
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // Pull-to-refresh is enabled only while the scroll view is at its very top and no refresh
        // is running, so pulling down mid-page scrolls instead of reloading.
        scrollViewMain.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == 0 && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });

        Intent intent = getIntent();
        session = intent.getStringExtra("ses");
        uid = intent.getStringExtra("uid");
        OneSignal.login(uid);

        // Loads the main user data with action "u_main". Retrofit delivers this callback on the
        // Android main thread, so it runs after onCreate returns and model, assigned further down,
        // is already set.
        ApiClient.getAbonentService().getUserDetails(session, "u_main").enqueue(new Callback<JsonHome>() {
            @Override
            public void onResponse(Call<JsonHome> call, Response<JsonHome> response) {
                // Only a successful result whose user has an id fills the screen. Otherwise the
                // views keep their layout defaults.
                if (response.isSuccessful() && response.body().getResult() != null && response.body().getResult().getUsr().getId() != null) {
                    // Local fio and balance shadow the public fields of the same names, so those
                    // fields are not updated here.
                    String fio = response.body().getResult().getUsr().getFio();
                    String balance = response.body().getResult().getUsr().getBalance().toString();
                    name = response.body().getResult().getUsr().getName();
                    String contract = response.body().getResult().getUsr().getContract();
                    String contract_time = response.body().getResult().getUsr().getContractDateAsText();
                    String frozen=response.body().getResult().getUsr().getFrozenSrv().toString();

                    // Address parts start empty, so an absent extra field yields an empty piece
                    // rather than null in the address text.
                    String adr_city="";
                    String adr_street="";
                    String adr_dom="";
                    String adr_kv="";
                    String adr_tel="";
                    // Extra fields are matched by name: city and street take the display text
                    // (getShow), while phone, house and room take the raw value. If a name appears
                    // twice, the later entry wins.
                    for (Dopdatum dopDatum : response.body().getResult().getUsr().getDopdata()) {
                        if(dopDatum.getName().equals("_adr_telefon")){
                            adr_tel=dopDatum.getValue();
                        }
                        if(dopDatum.getName().equals("_adr_city")){
                           adr_city=dopDatum.getShow();
                        }
                        if(dopDatum.getName().equals("_adr_street")){
                           adr_street=dopDatum.getShow();
                        }
                        if(dopDatum.getName().equals("_adr_house")){
                            adr_dom=dopDatum.getValue();
                        }
                        if(dopDatum.getName().equals("_adr_room")){
                            adr_kv=dopDatum.getValue();
                        }
                    }

                    // Adds one line per service, each starting with a newline. For example,
                    // services A ending X and B ending Y give "\n- A до X\n- B до Y".
                    String active_serv="";
                    for (Service value : response.body().getResult().getServices()) {
                        String titlename=value.getTitle();
                        String lastday=value.getHumanEndTime();
                        active_serv=active_serv+"\n- "+titlename+" до "+lastday;
                    }
                    pays = response.body().getResult().getPays();
                    tarifs = response.body().getResult().getServices();

                    // Element order must match the indexes read by the user observer.
                    user = new String[] {fio, balance, adr_city, adr_street, adr_dom, adr_kv, adr_tel, contract, contract_time, name, frozen, active_serv};
                    // Setting these LiveData values fires the observers registered below, which
                    // draw the header, the payments list and the services list.
                    model.getCurrentUsr().setValue(user);
                    model.getPays().setValue(pays);
                    model.getService().setValue(tarifs);
                }
            }

            @Override
            public void onFailure(Call<JsonHome> call, Throwable t) {
                // SocketTimeoutException is itself an IOException, so every I/O failure takes this
                // silent branch; other failures are printed to standard output.
                if (t instanceof SocketTimeoutException || t instanceof IOException) {
                    // timeouts and I/O errors are ignored
                } else {
                    if (call.isCanceled()) {
                        System.out.println("Call was cancelled forcefully");
                    } else {
                        System.out.println("Network Error :: " + t.getLocalizedMessage());
                    }
                }
            }
        });

        try {
            Thread.sleep(1000);
        } catch(InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        model = new ViewModelProvider(this).get(UsrViewModel.class);
        // Draws the account header from the user array. It reads indexes 0–5 and 7–11 directly, so
        // it needs the full twelve-element array built in onResponse.
        final Observer<String[]> userObserver = new Observer<String[]>() {
            @Override
            public void onChanged(@Nullable final String[] currentUsr) {
                TextView fio = findViewById(R.id.textViewFio);
                fio.setText(currentUsr[0]);

                TextView balance = findViewById(R.id.textViewBalance);
                balance.setText(currentUsr[1]+" "+getString(R.string.currency));

                TextView address = findViewById(R.id.textAddress);

                // The room is added only when non-empty. For example, city "C", street "S", house
                // "5" and room "12" give "C, S д.5, кв.12"; with an empty room the result is "C, S
                // д.5".
                if(!currentUsr[5].equals("")){
                    address.setText(currentUsr[2] + ", " + currentUsr[3] + " д." + currentUsr[4] + ", кв." + currentUsr[5]);
                }else{address.setText(currentUsr[2] + ", " + currentUsr[3] + " д." + currentUsr[4]);}

                TextView contract = findViewById(R.id.textViewContract);
                // For example, contract "123" with date "01.02.2020" shows "№123 от 01.02.2020г.".
                contract.setText("№"+currentUsr[7]+" от "+currentUsr[8]+"г.");

                TextView login = findViewById(R.id.textViewLogin);
                login.setText(currentUsr[9]);

                TextView rpay = findViewById(R.id.textViewRpay);
                // A frozen flag of exactly "1" shows the account as disconnected in red; any other
                // value shows it as active in green.
                if(currentUsr[10].equals("1")){
                    rpay.setText("Отключен");
                    rpay.setTextColor(Color.parseColor("#AF1919"));
                }else{
                    rpay.setTextColor(Color.parseColor("#239602"));
                    rpay.setText("Активен");
                }
                TextView activeservice = findViewById(R.id.textServTitle);
                activeservice.setText(currentUsr[11]);
            }
        };
        model.getCurrentUsr().observe(this, userObserver);

        // Each new payments list gets a fresh PayAdapter instead of updating the existing one.
        final Observer<List<Pay>> paysObserver = new Observer<List<Pay>>() {
            @Override
            public void onChanged(@Nullable final List<Pay> pays) {
                recyclerView=findViewById(R.id.recyclerViewPays);
                adapter = new PayAdapter(MainActivity.this, pays);
                recyclerView.setAdapter(adapter);
            }
        };
        model.getPays().observe(this, paysObserver);

        final Observer<List<Service>> servicesObserver = new Observer<List<Service>>() {
            @Override
            public void onChanged(@Nullable final List<Service> tarifs) {
                recyclerViewTarifs=findViewById(R.id.recyclerViewServices);

                // A tap on a current service switches to the set-tariff panel, remembers that
                // service as the one to replace, and loads the candidate replacements.
                final TarifAdapter.OnServiceClickListener onServiceClickListener = new TarifAdapter.OnServiceClickListener() {
                    @Override
                    public void onServiceClick(Service tarif, int position) {
                        Layer layerSetTarif = findViewById(R.id.layerSetTarif);
                        Layer layerTarifs = findViewById(R.id.layerTarifs);
                        layerSetTarif.setVisibility(View.VISIBLE);
                        layerTarifs.setVisibility(View.GONE);
                        toolbar.setTitle(R.string.set_service);
                        my_old_tarif=tarif.getId();
                        // Action "u_srv_select" returns the services the user may switch to. A
                        // non-empty result goes to the next-service LiveData, whose observer
                        // builds the candidate list.
                        ApiClient.getNextService().getNextServiceData(session,"u_srv_select").enqueue(new Callback<JsonNextService>() {
                            @Override
                            public void onResponse(Call<JsonNextService> call, Response<JsonNextService> response) {
                                // An HTTP error or a missing result list leaves the candidate list
                                // unchanged without any message; only a network failure shows a
                                // toast.
                                if (response.isSuccessful() && response.body().getNResult() != null) {
                                    nexttarifs=response.body().getNResult();
                                    model.getNextService().setValue(nexttarifs);
                                }
                            }
                            @Override
                            public void onFailure(Call<JsonNextService> call, Throwable t) {
                                Toast.makeText(getApplicationContext(), R.string.not_answer, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                };

                adapter_tarif = new TarifAdapter(MainActivity.this,tarifs,onServiceClickListener);
                recyclerViewTarifs.setAdapter(adapter_tarif);

            }
        };
        model.getService().observe(this, servicesObserver);

        final Observer<List<NResult>> nextservicesObserver = new Observer<List<NResult>>() {
            @Override
            public void onChanged(@Nullable final List<NResult> nexttarifs) {

                // A tap on a candidate sends the change request with the remembered old id and
                // this candidate's service id.
                final NextTarifAdapter.OnNServiceClickListener onNextServiceClickListener = new NextTarifAdapter.OnNServiceClickListener() {
                    @Override
                    public void onServiceClick(NResult nexttarif, int position) {
                        my_next_tarif=nexttarif.getServiceId();
                        System.out.println("-->"+my_old_tarif+"-->"+my_next_tarif);
                        // Action "u_srv_add" with mode "set_next" schedules the chosen service to
                        // follow the old one.
                        ApiClient.getChangeService().getChangeServiceData(session,"u_srv_add","set_next",my_old_tarif,my_next_tarif).enqueue(new Callback<JsonChange>() {
                            @Override
                            public void onResponse(Call<JsonChange> call, Response<JsonChange> response) {
                                if (response.isSuccessful()) {
                                    // An error of null means success: the server's confirmation
                                    // text is shown and the screen is recreated to reload the
                                    // services. Otherwise the server's error text is shown.
                                    if (response.body().getError() == null) {
                                        Toast.makeText(getApplicationContext(), response.body().getCResult().getOk(), Toast.LENGTH_LONG).show();
                                        MainActivity.this.recreate();
                                    }else{
                                        Toast.makeText(getApplicationContext(), response.body().getError(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<JsonChange> call, Throwable t) {
                                Toast.makeText(getApplicationContext(), R.string.not_answer, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                };

                // The list adapter is rebuilt on every new candidate list, together with a
                // listener that reads my_old_tarif only when tapped.
                recyclerViewNextTarifs=findViewById(R.id.recyclerViewNextServ);
                next_adapter_tarif = new NextTarifAdapter(MainActivity.this, nexttarifs, onNextServiceClickListener);
                recyclerViewNextTarifs.setAdapter(next_adapter_tarif);
            }
        };
        model.getNextService().observe(this, nextservicesObserver);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; this only sets the home title, and returning true lets the
        // empty options menu be shown.
        toolbar.setTitle(R.string.home_title);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // All six layers are looked up on each selection. Each panel branch shows one layer and
        // hides the other five, so adding a layer means hiding it in every branch.
        Layer layerHome = findViewById(R.id.layerHome);
        Layer layerTarifs = findViewById(R.id.layerTarifs);
        Layer layerCredit = findViewById(R.id.layerCredit);
        Layer layerPays = findViewById(R.id.layerPays);
        Layer layerSetTarif = findViewById(R.id.layerSetTarif);
        Layer layerMessages = findViewById(R.id.layerMessages);

        if (id == R.id.nav_home) {

            toolbar.setTitle(R.string.home_title);
            layerHome.setVisibility(View.VISIBLE);
            layerTarifs.setVisibility(View.GONE);
            layerCredit.setVisibility(View.GONE);
            layerPays.setVisibility(View.GONE);
            layerSetTarif.setVisibility(View.GONE);
            layerMessages.setVisibility(View.GONE);

            // Only the home panel re-enables pull-to-refresh; the other panels turn it off.
            swipeRefreshLayout.setEnabled(true);

        } else if (id == R.id.nav_tarifs) {
            toolbar.setTitle(R.string.menu_tarifs);
            layerTarifs.setVisibility(View.VISIBLE);
            layerHome.setVisibility(View.GONE);
            layerCredit.setVisibility(View.GONE);
            layerPays.setVisibility(View.GONE);
            layerSetTarif.setVisibility(View.GONE);
            layerMessages.setVisibility(View.GONE);

            swipeRefreshLayout.setEnabled(false);
        } else if (id == R.id.nav_pays) {
            toolbar.setTitle(R.string.menu_pays);
            layerHome.setVisibility(View.GONE);
            layerTarifs.setVisibility(View.GONE);
            layerCredit.setVisibility(View.GONE);
            layerPays.setVisibility(View.VISIBLE);
            layerSetTarif.setVisibility(View.GONE);
            layerMessages.setVisibility(View.GONE);

            swipeRefreshLayout.setEnabled(false);
        } else if (id == R.id.nav_credit) {

            swipeRefreshLayout.setEnabled(false);

            // A null third argument asks only for the credit offer or the reason none is
            // available. CreditButtonClick sends "1" to actually take the credit.
            ApiClient.getCreditService().getCreditData(session,"u_credit",null).enqueue(new Callback<JsonCredit>() {
                @Override
                public void onResponse(Call<JsonCredit> call, Response<JsonCredit> response) {

                    // Views are looked up inside the callback; btcredit is kept in a field and
                    // only its visibility changes here.
                    btcredit=findViewById(R.id.buttonCredit);
                    TextView mess_credit=findViewById(R.id.textView19);

                    if (response.isSuccessful()) {
                        if (response.body().getError() == null) {
                            // Four result codes mean no credit can be given: each shows its own
                            // string resource and hides the credit button. Any other result is
                            // treated as an offer.
                            if(response.body().getResult().equals("no_more")){
                                mess_credit.setText(R.string.no_more);
                                btcredit.setVisibility(View.GONE);
                            }else if(response.body().getResult().equals("other_exists")){
                                mess_credit.setText(R.string.other_exists);
                                btcredit.setVisibility(View.GONE);
                            }else if(response.body().getResult().equals("many_nopay_days")){
                                mess_credit.setText(R.string.many_nopay_days);
                                btcredit.setVisibility(View.GONE);
                            }else if(response.body().getResult().equals("blocked")){
                                mess_credit.setText(R.string.blocked);
                                btcredit.setVisibility(View.GONE);
                            }else{
                                // The commission is compared as text, so only exactly "0" selects
                                // the interest-free wording; a value such as "0.00" gets the
                                // commission wording.
                                if(!response.body().getCredit().getCommission().equals("0")){
                                    // Spells out the amount, term, commission and the full sum to
                                    // repay. For example, amount 100, days 5, commission 10 and
                                    // full amount 110 read as credit of 100 for 5 days, fee 10,
                                    // repay 110.
                                    String credit_text = "Вы можете получить кредит в размере "+response.body().getCredit().getAmt()+" "+getString(R.string.currency)+" на "+response.body().getCredit().getDays()+" дн., при этом будет снята комиссия "+response.body().getCredit().getCommission()+" "+getString(R.string.currency)+"\nТ.е. для погашения кредита вам необходимо будет пополнить счет на "+response.body().getCredit().getFullAmt()+" "+getString(R.string.currency)+"\n"+getString(R.string.credit_note);
                                    mess_credit.setText(credit_text);
                                    btcredit.setVisibility(View.VISIBLE);

                                }else{
                                    String credit_text = "Вы можете получить безпроцентный кредит в размере "+response.body().getCredit().getAmt()+" "+getString(R.string.currency)+" на "+response.body().getCredit().getDays()+" дн.\n"+getString(R.string.credit_note);
                                    mess_credit.setText(credit_text);
                                    btcredit.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            // The server's error text replaces the offer message, and the button
                            // is hidden.
                            mess_credit.setText(response.body().getError());
                            btcredit.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonCredit> call, Throwable t) {
                    // A network failure only logs; the credit panel keeps whatever text it had
                    // before.
                    Log.i("MAKS", "Нет ответа  от сервера!");
                }
            });


            // The panel switches right away, before the response; the message and button are
            // filled in when the response arrives.
            toolbar.setTitle(R.string.menu_credit);
            layerCredit.setVisibility(View.VISIBLE);
            layerHome.setVisibility(View.GONE);
            layerTarifs.setVisibility(View.GONE);
            layerPays.setVisibility(View.GONE);
            layerSetTarif.setVisibility(View.GONE);
            layerMessages.setVisibility(View.GONE);

        } else if (id == R.id.nav_pay) {

            // Payment runs in a separate activity, so the current panel stays as it is.
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("acc", name);
            startActivity(intent);

        } else if (id == R.id.nav_message) {
            toolbar.setTitle(R.string.menu_message);

            // Messages are fetched with action "u_message" each time this item is chosen. A
            // non-null list is posted to the messages LiveData.
            ApiClient.getMessageService().getMessageData(session, "u_message").enqueue(new Callback<JsonMessage>() {
                @Override
                public void onResponse(Call<JsonMessage> call, Response<JsonMessage> response) {
                    if (response.isSuccessful() && response.body().getMResult() != null) {
                        messages=response.body().getMResult();
                        model.getMessages().setValue(messages);
                    }
                }
                @Override
                public void onFailure(Call<JsonMessage> call, Throwable t) {
                    Toast.makeText(getApplicationContext(),R.string.not_answer,Toast.LENGTH_LONG).show();
                }
            });

            // Each posted list gets a fresh MessageAdapter on the messages RecyclerView.
            final Observer<List<MResult>> messagesObserver = new Observer<List<MResult>>() {
                @Override
                public void onChanged(@Nullable final List<MResult> messages) {
                    recyclerViewMessages=findViewById(R.id.recyclerViewMessages);
                    adapter_message = new MessageAdapter(MainActivity.this, messages);
                    recyclerViewMessages.setAdapter(adapter_message);
                }
            };
            model.getMessages().observe(this, messagesObserver);

            layerMessages.setVisibility(View.VISIBLE);
            layerHome.setVisibility(View.GONE);
            layerTarifs.setVisibility(View.GONE);
            layerCredit.setVisibility(View.GONE);
            layerPays.setVisibility(View.GONE);
            layerSetTarif.setVisibility(View.GONE);

            swipeRefreshLayout.setEnabled(false);

        } else if (id == R.id.nav_logout) {
            toolbar.setTitle(R.string.menu_logout);
            // Clearing the whole preferences file removes all saved account data before returning
            // to login.
            SharedPreferences sPref = getSharedPreferences(PREFS_FILE, MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.clear();
            ed.apply();

            // finish removes this screen, so Back from the login screen does not return to the
            // account.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        // Runs for every item, including those that start another activity.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Switches only from home to the tariffs panel and leaves the other layers as they are.
     * Pull-to-refresh is turned off as on the drawer's tariffs item.
     */
    public void TarifsButtonClick(View view) {
        Layer layerHome = findViewById(R.id.layerHome);
        Layer layerTarifs = findViewById(R.id.layerTarifs);
        layerTarifs.setVisibility(View.VISIBLE);
        layerHome.setVisibility(View.GONE);

        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Same as the drawer's pay item. name is null until the user details have loaded.
     */
    public void PayButtonClick(View view) {

        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("acc", name);
        startActivity(intent);

    }

    /**
     * Requests the credit itself. A successful HTTP response without an error shows the success
     * toast and recreates the screen to show the new balance; an error is shown as a toast.
     */
    public void CreditButtonClick(View view){
        // Third argument "1" confirms taking the credit, unlike the null sent by the offer query.
        ApiClient.getCreditService().getCreditData(session,"u_credit","1").enqueue(new Callback<JsonCredit>() {
            @Override
            public void onResponse(Call<JsonCredit> call, Response<JsonCredit> response) {
                if (response.isSuccessful()) {
                    if (response.body().getError() == null) {
                        Toast.makeText(getApplicationContext(),R.string.credit_ok,Toast.LENGTH_LONG).show();
                        MainActivity.this.recreate();
                    } else {
                        Toast.makeText(getApplicationContext(),response.body().getError(),Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonCredit> call, Throwable t) {
                Toast.makeText(getApplicationContext(),R.string.xez,Toast.LENGTH_LONG).show();
            }
        });
    }

}
