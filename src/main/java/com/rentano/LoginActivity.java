/*
 * Signs the subscriber in once and afterwards skips the form. onCreate checks the stored pair
 * first, LoginButtonClick sends the typed login and password through LoginService without
 * blocking, and a reply free of errors is saved and handed on through openMain.
 */
package com.rentano;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start. Asks the server for a session and uid, keeps them in the "Account" preferences that
 * logout clears, and opens MainActivity with them; with stored values it goes straight on.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String PREFS_FILE = "Account";
    private EditText LoginText, PasswordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sPref = getSharedPreferences(PREFS_FILE, MODE_PRIVATE);
        String session = sPref.getString("ses", null);
        String uid = sPref.getString("uid", null);
        // Both values must be present; if either is missing the form is shown, and a fresh login
        // stores both.
        if (session != null && uid != null) {
            openMain(session, uid);
            // Returning here skips inflating the form, since openMain has already finished this
            // activity.
            return;
        }
        setContentView(R.layout.activity_login);
        LoginText = findViewById(R.id.editTextLogin);
        PasswordText = findViewById(R.id.editTextPassword);
    }

    public void LoginButtonClick(View view) {
        ApiClient.getLoginService().getLoginData("login", LoginText.getText().toString(), PasswordText.getText().toString()).enqueue(new Callback<JsonLogin>() {
            @Override
            public void onResponse(Call<JsonLogin> call, Response<JsonLogin> response) {
                if (response.isSuccessful()) {
                    // A null error field marks success; the pair is saved before the main screen
                    // opens so the next start goes straight on, and apply writes it in the
                    // background.
                    if (response.body().getError() == null) {
                        getSharedPreferences(PREFS_FILE, MODE_PRIVATE).edit()
                                .putString("ses", response.body().getSes())
                                .putString("uid", response.body().getUid())
                                .apply();
                        openMain(response.body().getSes(), response.body().getUid());
                    } else {
                        // The server's own error text is shown, and the activity stays open with
                        // nothing stored.
                        Toast.makeText(getApplicationContext(), response.body().getError(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonLogin> call, Throwable t) {
                // Reached on a network failure or an unreadable reply; only a generic notice is
                // shown.
                Toast.makeText(getApplicationContext(), R.string.not_answer, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void openMain(String session, String uid) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ses", session);
        intent.putExtra("uid", uid);
        startActivity(intent);
        // Finishing removes the login screen, so Back from MainActivity does not return to it.
        finish();
    }
}
