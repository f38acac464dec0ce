/*
 * Verifies the collector's phone number with a one-time code. The number arrives in the "str_phno"
 * extra including its country code, and is split between the country picker and the editable
 * number field. Entering a PIN longer than four characters sends it with the current number. A
 * successful check clears "OTPstatus" and returns to a fresh login task. A resend can change the
 * number, and after a successful resend later checks use the new number. While the screen is
 * resumed, a local "otp" broadcast fills the PIN automatically, and Back does nothing.
 */
package com.syrerix.collector.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.countdown.OnCountdownFinish;
import com.syrerix.collector.model.OtpResponse;
import com.syrerix.collector.model.ReSendOtpModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity implements
        OnCountdownFinish {

    APIInterface apiInterface;
    ProgressDialog pDialog;
    Context context;
    TextView  txt_login;;
    EditText otp_number;
   TextView txt_resend;
    /**
     * Second argument sent to resendotp: left empty when the number is unchanged, otherwise the
     * edited number.
     */
    String ediited_number,str_phno;
    SharedPreferences preferences;
    TextView txt_countdown;

    private int SECONDS = 30;
    PinEntryEditText pinEntry;

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    CountryCodePicker ccp;
    /**
     * This starting value is replaced in onCreate by the code the picker finds in the passed
     * number.
     */
    String countryCodeAndroid="60";
    TextView txt_resendbtn;
    ImageView iv_edit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        context = this;
        Declarations();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ccp = findViewById(R.id.ccp);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        preferences = getApplicationContext().getSharedPreferences("Recycler", Context.MODE_PRIVATE);
        // Needs the starting intent to carry extras with "str_phno", as LoginActivity supplies.
        str_phno=getIntent().getExtras().getString("str_phno");
        txt_login=findViewById(R.id.txt_login);
        // The stored number starts with its country code
        ccp.setFullNumber(str_phno);
        countryCodeAndroid = ccp.getSelectedCountryCode();
        // The local part is what remains after the country code. For example, if the picker
        // selects "60" for "60123456789", the field shows "123456789".
        otp_number.setText(str_phno.substring(countryCodeAndroid.length()));
        // Keeps countryCodeAndroid matched to the picker, so a resend joins the chosen code with
        // the field text.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
               countryCodeAndroid = ccp.getSelectedCountryCode();
                Log.d("Country Code",countryCodeAndroid);
            }
        });
        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.show();
                // Sends the current number and the picker code joined to the field text; if they
                // are equal (ignoring case) resend_otp treats the number as unchanged.
                resend_otp(str_phno,countryCodeAndroid+otp_number.getText().toString());
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap toggles both together: the number field's editability and the picker's
                // visibility.
                if (otp_number.isEnabled()){
                    otp_number.setEnabled(false);
                    ccp.setVisibility(View.GONE);
                }else {
                    otp_number.setEnabled(true );
                    ccp.setVisibility(View.VISIBLE);
                }

            }
        });
        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pending-verification flag before going back; finishAffinity also
                // finishes the activities below this one in the task.
                preferences.edit().putString("OTPstatus", "").commit();
                Intent r = new Intent(OTPActivity.this, LoginActivity.class);
                startActivity(r);
                finishAffinity();
            }
        });

        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // Only codes longer than four characters are sent, so a four-digit entry just
                // shows "OTP Error".
                if (str.length() > 4) {
                    // Uses the current str_phno, which a successful resend may have replaced with
                    // an edited number.
                    otp(pinEntry.getText().toString(),str_phno);

                } else {

                    Toast.makeText(context, "OTP Error", Toast.LENGTH_SHORT).show();

                }
            }
        });
        txt_resendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog.show();
                // Passing the same number twice makes ediited_number empty, so the code is resent
                // to the current number; the old PIN is cleared.
                resend_otp(str_phno,str_phno);
                pinEntry.setText(null);

            }
        });
    }

    private void Declarations() {
        txt_resend=findViewById(R.id.txt_resend);
        txt_resendbtn=findViewById(R.id.txt_resendbtn);
        pinEntry = findViewById(R.id.txt_pin);
        otp_number = findViewById(R.id.otp_number);
        iv_edit = findViewById(R.id.iv_edit);

    }

    @Override
    public void onResume() {
        // Registered here and unregistered in onPause, so the PIN is only auto-filled while this
        // screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
    // Fills the PIN field from a received OTP message
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message is split on ':' and the trimmed third part becomes the PIN. For example
            // "Code: for you: 1234" gives "1234"; a message with fewer than two colons makes
            // arr[2] out of range.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                String[] arr=message.split(":");
                Toast.makeText(OTPActivity.this,"mm"+message,Toast.LENGTH_LONG).show();
                pinEntry.setText(arr[2].trim());
            }
        }
    };
    @Override
    public void onCountdownFinish() {
        // runOnUiThread lets the view changes run on the main thread, whichever thread delivers
        // the countdown callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txt_countdown.setText("ResendCode");
                txt_countdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
        return;
    }

    /**
     * The str_phno parameter hides the field of the same name. A null body turns into "", so it
     * falls to the "OTP is not valid" toast.
     */
    private void otp(String str_otp,String str_phno) {
        Call<OtpResponse> call = apiInterface.otp(str_phno,str_otp);
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, final Response<OtpResponse> response) {

                Log.d("TAG", response.code() + "" +response);
                Log.d("TAG", response.code() + "" +response);
                Log.i("loggg", "logg" + new Gson().toJson(response));
                final OtpResponse res = response.body();
                String success = res == null ? "" : res.getSuccess() + "";
                if (success.equals("1")) {
                    System.out.println("tesssssssssss");

                    AlertDialog.Builder builder = new AlertDialog.Builder(OTPActivity.this);
                    builder.setTitle("Alert!");

                    builder.setMessage(("Phone Number Verified Successfully")).setCancelable(false).setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                   // Clears "OTPstatus" and returns to login in a fresh task; the
                                   // dialog cannot be cancelled, so OK is the only way on.
                                   preferences.edit().putString("OTPstatus", "" + "").commit();

                                    Intent r = new Intent(OTPActivity.this, LoginActivity.class);
                                    startActivity(r);
                                    finishAffinity();
                                    dialog.dismiss();

                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();


                } else {
                    Toast.makeText(OTPActivity.this, "OTP is not valid", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(OTPActivity.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * The caller shows pDialog, and both callbacks here dismiss it. The numbers are compared
     * without case to decide whether an edited number is sent.
     */
    private void resend_otp(String originalPhone, String editdPhone) {

        System.out.println("mynumber"+originalPhone);
        System.out.println("edittednumber"+editdPhone);
        if (originalPhone.equalsIgnoreCase(editdPhone)){
       ediited_number ="";
        }
        else {
        ediited_number =editdPhone;
        }
        System.out.println("mynumber"+originalPhone);
        System.out.println("edittednumber"+editdPhone);

        Call<ReSendOtpModule> call = apiInterface.resendotp(originalPhone,ediited_number);
        call.enqueue(new Callback<ReSendOtpModule>() {
            @Override
            public void onResponse(Call<ReSendOtpModule> call, final Response<ReSendOtpModule> response) {
              pDialog.dismiss();
                Log.d("TAG", response.code() + "" +response);
                final ReSendOtpModule res = response.body();

                // On success the edited number replaces str_phno for later checks and is saved as
                // "phonenumber"; when unchanged, editdPhone is the original anyway.
                if (res != null && res.getSuccess() == 1) {
                    System.out.println("tesssssssssss");
                    str_phno = editdPhone;
                    preferences.edit().putString("phonenumber", editdPhone+"").commit();
                    Toast.makeText(OTPActivity.this,res.getMessage() , Toast.LENGTH_SHORT).show();

                } else {
                    // A null body shows the generic failure text, and any other reply shows the
                    // server's message.
                    Toast.makeText(OTPActivity.this, res == null ? "Request failed. Please try again" : res.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ReSendOtpModule> call, Throwable t) {
                call.cancel();
                pDialog.dismiss();
            }
        });
    }

    private void getproductlist() {
        // Sends a resend request with two empty numbers; success opens HomeActivity and any other
        // result returns to LoginActivity, finishing this screen either way.
        Call<ReSendOtpModule> call = apiInterface.resendotp("","");
        call.enqueue(new Callback<ReSendOtpModule>() {
            @Override
            public void onResponse(Call<ReSendOtpModule> call, final Response<ReSendOtpModule> response) {
                Log.d("TAG", response.code() + "" +response);
                final ReSendOtpModule res = response.body();
                String success = res.getSuccess() + "";

                if (success.equalsIgnoreCase("1")) {
                    System.out.println("tesssssssssss");

                    Toast.makeText(OTPActivity.this, "Verified Successfully" , Toast.LENGTH_SHORT).show();
                    Intent r = new Intent(OTPActivity.this, HomeActivity.class);
                    startActivity(r);
                    finish();
                } else {
                    Toast.makeText(OTPActivity.this, "OTP is not valid", Toast.LENGTH_SHORT).show();
                    Intent r = new Intent(OTPActivity.this, LoginActivity.class);
                    startActivity(r);
                    finish();
                }


            }

            @Override
            public void onFailure(Call<ReSendOtpModule> call, Throwable t) {
                call.cancel();
            }
        });

    }

}
