/*
 * Lets a user request a password reset by either email or phone number, one at a time: typing in
 * one field disables the other, and the submit handler sends whichever field is still enabled.
 * Phone numbers get the country code kept from the picker in front of them, and an email must pass
 * validateEmail first. A valid entry shows the blocking progress dialog. Forgotmailid then sends
 * the request through Retrofit and, when a reply is parsed, shows the server message in an alert.
 * Every reply path dismisses the progress dialog, so it must be shown before Forgotmailid is
 * called.
 */
package com.syrerix.collector.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.UpdateCustomer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswardActivity extends AppCompatActivity {
    TextView txt_title;
    ImageView iv_back;
    Button bt_submit;
    EditText et_emailid, et_phonenumber;
    /**
     * Matched against the whole string by validateEmail. It allows a local part of letters, digits
     * and the listed symbols, with optional dot-separated parts, then an @, one or more domain
     * labels each followed by a dot, and a final label.
     */
    String EMAIL_PATTERN = "^[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?$";
    ProgressDialog pDialog;
    CountryCodePicker ccp;
    /**
     * Country code sent in front of the phone number; it keeps this default until the picker's
     * change listener fires.
     */
    String countryCodeAndroid = "61";
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passward);
        // Non-cancelable, so the screen stays blocked while a request runs until one of the
        // callbacks dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Forgot Password");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ccp = findViewById(R.id.ccp);
        bt_submit = findViewById(R.id.bt_submit);
        et_emailid = findViewById(R.id.et_emailid);
        et_phonenumber = findViewById(R.id.et_phonenumber);
        et_emailid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any text in the email field disables the phone field, and clearing it enables it
                // again; the submit handler relies on this to tell which field to send.
                if (et_emailid.getText().length() == 0) {
                    et_phonenumber.setEnabled(true);
                } else {
                    et_phonenumber.setEnabled(false);
                }

            }
        });
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // The stored code is replaced only when this listener fires; until then the
                // default above is sent.
                countryCodeAndroid = ccp.getSelectedCountryCode();
                Log.d("Country Code", countryCodeAndroid);
            }
        });
        et_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the email watcher, so the user can fill only one of the two fields at a
                // time.
                if (et_phonenumber.getText().length() == 0) {
                    et_emailid.setEnabled(true);
                } else {
                    et_emailid.setEnabled(false);
                }

            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both fields are empty, a toast is shown; otherwise the enabled field decides
                // the branch, and phone is checked first.
                if (et_emailid.getText().length() > 0 || et_phonenumber.getText().length() > 0) {
                    if (et_phonenumber.isEnabled()) {
                        // A phone number needs more than two characters. For example, code "61"
                        // and "4123" are sent as "614123", with an empty email.
                        if (et_phonenumber.getText().length() > 2) {
                            System.out.println("BBBBBBBBB"+et_phonenumber.getText().toString());
                            pDialog.show();
                            from = "This Phone Number is not registered";
                            Forgotmailid("",countryCodeAndroid+et_phonenumber.getText().toString());
                        } else {
                            et_phonenumber.setError("Invalid Mobile Number");
                        }
                    } else if (et_emailid.isEnabled()) {
                        // An email is sent, with an empty phone string, only after validateEmail
                        // accepts it; otherwise the field shows an error and no request is made.
                        if (validateEmail(et_emailid.getText().toString())) {
                            System.out.println("BBBBBBBBB"+et_emailid.getText().toString());
                            pDialog.show();
                            from = "This Email Id is not registered";
                            Forgotmailid( et_emailid.getText().toString(),"");
                        } else {
                            et_emailid.setError("Invalid Email Id");
                        }
                    }
                } else {

                    Toast.makeText(ForgotPasswardActivity.this, "Field cannot be empty", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }
    /**
     * Sends one of email or phone and the other as an empty string. Retrofit on Android runs these
     * callbacks on the main thread, so they can touch views and dialogs.
     */
    public void Forgotmailid(String email, String phone) {

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<UpdateCustomer> call = apiInterface.forgotmailid(email,phone);

        call.enqueue(new Callback<UpdateCustomer>() {
            @Override
            public void onResponse(Call<UpdateCustomer> call, Response<UpdateCustomer> response) {

                if (response.isSuccessful()) {
                    final UpdateCustomer loginResponse = response.body();
                    pDialog.dismiss();
                    Log.e("Success", new Gson().toJson(response.body()));
                    Log.i("key","kkk"+loginResponse.getMessage());
                    Log.i("key","kkk"+loginResponse.getSuccess());
                    System.out.println("RESPONSE"+loginResponse.getMessage());
                    // Success code 1: pressing Ok closes the alert and also finishes this screen.
                    // Any other code shows the server message and leaves the form open for another
                    // try.
                    if (loginResponse.getSuccess()==1) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswardActivity.this);
                        builder.setTitle("Alert!");
                        builder.setMessage(loginResponse.getMessage())
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        finish();
                                        dialog.dismiss();
                                    }
                                });

                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswardActivity.this);
                        builder.setTitle("Alert!");
                        builder.setMessage(loginResponse.getMessage())
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        dialog.dismiss();

                                    }
                                });

                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else
                {
                    // A reply that is not 2xx only closes the progress dialog; no message is
                    // shown.
                    pDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<UpdateCustomer> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();

                // A network or parse failure also just closes the dialog after the stack trace is
                // printed.
                pDialog.dismiss();
            }
        });

    }


    public final boolean validateEmail(String target) {
        if (target != null && target.length() > 1) {

            Pattern bb = Pattern.compile(EMAIL_PATTERN);
            Matcher b = bb.matcher(target);
            boolean bc = b.matches();
            return bc;

        } else if (target.length() == 0) {

            return false;
        }

        return false;

    }

}
