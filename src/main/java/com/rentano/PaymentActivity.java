/*
 * Collects a payment amount and an optional email address, then opens an external payment page in
 * the browser. onCreate looks up both input fields and pads the root view by the system bar
 * insets. The checkbox and the two buttons call the public handlers, which read those fields, so
 * onCreate must run first. GoButtonClick takes the account from the launching intent's "acc" extra
 * and requires an amount from 140 to 4900 inclusive. It then builds the page URL from the account,
 * the sum and an email.
 */
package com.rentano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class PaymentActivity extends AppCompatActivity {
    private EditText CashText, EmailText;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_payment);
        setTitle(R.string.pay_title);
        CashText = findViewById(R.id.editTextNumberSigned2);
        EmailText = findViewById(R.id.editTextTextEmailAddress);
        // Padding the root by the system bar insets keeps content out from under the bars that
        // edge-to-edge mode draws over. The insets are returned unchanged, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }


    /**
     * Shows the email field only while the box is checked. Hiding the field does not clear it, so
     * text typed earlier is still read by GoButtonClick.
     */
    public void onCheckboxClicked(View view) {
        EditText emailTextView = findViewById(R.id.editTextTextEmailAddress);
        CheckBox checkbox = (CheckBox) view;
        if (checkbox.isChecked()) {
            emailTextView.setVisibility(View.VISIBLE);
        } else {
            emailTextView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void CanselButtonClick(View view){
        finish();
    }


    @SuppressLint("NonConstantResourceId")
    public void GoButtonClick(View view){
        Intent intent = getIntent();
        String login = intent.getStringExtra("acc");
        String cash = CashText.getText().toString();
        String email = EmailText.getText().toString();

        // An empty amount shows no_empty and stops. Otherwise the amount must parse within
        // 140..4900, so "500" proceeds, while "139", "5000" or "12a" show no_range.
        if(CashText.getText().toString().isEmpty()){
            Toast.makeText(getApplicationContext(), R.string.no_empty, Toast.LENGTH_SHORT).show();
        }
        // Anything but a number of up to nine digits, such as "-" alone, gets the range message.
        else if (cash.matches("-?\\d{1,9}") && Integer.parseInt(cash)>=140 && Integer.parseInt(cash)<=4900) {
            // When no email is typed, a fixed default address is placed in the URL instead.
            if (EmailText.getText().toString().isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://payberry.ru/pay/1191?acc=" + login + "&sum=" + cash + "&email=payments@provider.example"));
                startActivity(browserIntent);
            } else {
                // the address is user input, so it is encoded to stay a single query value
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://payberry.ru/pay/1191?acc=" + login + "&sum=" + cash + "&email=" + Uri.encode(email)));
                startActivity(browserIntent);
            }
        }
    else Toast.makeText(getApplicationContext(), R.string.no_range, Toast.LENGTH_SHORT).show();

    }

}
