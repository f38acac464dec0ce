/*
 * Sign-in screen for a collector account, which skips straight to HomeActivity when the shared
 * preferences file "Recycler" already holds a non-empty "LoginStatus". Otherwise the Sign In
 * button checks the email and password fields, shows the progress dialog, reads the location and
 * sends the credentials asynchronously through the Retrofit `sign` call. A success stores the
 * returned collector id as "LoginStatus" and opens the home screen. A failure shows the server's
 * message in an alert, and the unverified-mobile message sends the user on to OTPActivity with the
 * mobile number. Separate links open the forgot-password and sign-up screens.
 */
package com.syrerix.collector.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrerix.collector.GPStracker.GPSTracker;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.LoginResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Built from APIClient in onCreate before any listener can call signIn, so it is set whenever
     * a request is made.
     */
    APIInterface apiInterface;
    /**
     * Shown just before a sign-in request and dismissed in every branch of both signIn callbacks,
     * so the screen is never left blocked.
     */
    ProgressDialog pDialog;
    Button btn_signin;
    TextView txt_signup, forgot;
    private EditText ed_email, ed_password;
    static String EMAIL_PATTERN =
            "^[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@"
                    + "(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-z0-9])?\\.)+[a-zA-Z0-9]" +
                    "(?:[a-zA-Z0-9-]*[a-zA-Z0-9])?$";
    /**
     * The email and password are copied from the fields on each click before signIn reads them;
     * the latitude and longitude strings are filled by getCurrentLocation.
     */
    private String str_email, str_password, str_lat, str_long;
    private double latitude;
    private double longitude;
    Context context;
    SharedPreferences preferences;
    /**
     * Request code passed with the fine-location permission request in checkLocationPermission.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        init();
        context = this;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // OTPActivity opens the same "Recycler" preferences file, where "LoginStatus", "OTPstatus"
        // and "phonenumber" are kept.
        preferences = getApplicationContext().getSharedPreferences("Recycler", Context.MODE_PRIVATE);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        // Any non-empty stored value counts as logged in; finish drops this screen so Back from
        // home does not return to it.
        if (preferences.getString("LoginStatus", "").length() > 0) {
            startActivity(new Intent(getApplication(), HomeActivity.class));
            finish();
        }

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent Reg = new Intent(getApplicationContext(), ForgotPasswardActivity.class);
                startActivity(Reg);
            }
        });
        txt_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });

        btn_signin.setText("Sign In");
        // With no transformation method the label is shown exactly as set, instead of being
        // changed by the button style (for example to upper case).
        btn_signin.setTransformationMethod(null);

        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_email = ed_email.getText().toString();
                str_password = ed_password.getText().toString();

                // These first checks only put error markers on the fields and never stop the
                // click; the combined length check below decides whether a request is sent. For
                // example, a valid email with an empty password marks the password field and sends
                // nothing.
                if (ed_email.getText().toString() == null || ed_email.getText().toString().equalsIgnoreCase("")) {
                    ed_email.setError("Please Enter Email Id");
                } else {
                    if (!validateEmail(ed_email.getText().toString())) {
                        ed_email.setError("Invalid Email Id");
                    }
                }
                if (ed_password.getText().toString() == null || ed_password.getText().toString().equalsIgnoreCase("")) {
                    ed_password.setError("Please Enter Password");
                }

                if (ed_email.getText().toString().length() != 0 && ed_password.getText().toString().length() != 0) {
                    if (validateEmail(ed_email.getText().toString())) {
                        // The dialog goes up before the location read and the request, and signIn
                        // is still called even if getCurrentLocation opens the location settings.
                        pDialog.show();
                        getCurrentLocation();
                        signIn();
                    } else {
                        ed_email.setError("Invalid Email Id");
                    }
                }
            }
        });

    }

    /**
     * Enqueues the call, so the method returns at once; Retrofit on Android runs these callbacks
     * on the main thread, which lets them touch views and dialogs directly.
     */
    private void signIn() {


        Call<LoginResponse> call = apiInterface.sign(str_email, str_password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> response) {
                // A missing body covers an empty reply and non-success HTTP codes, which Retrofit
                // returns with a null body.
                if (response.body() == null) {
                    pDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.out.println("response" + response.body().getSuccess());
                pDialog.dismiss();
                Log.d("TAG", response.code() + "" + response);
                Log.i("loggg", "logg" + new Gson().toJson(response));
                final LoginResponse res = response.body();
                // Appending "" turns the success value into text whatever its type, so both 1 and
                // "1" pass the comparison.
                String success = res.getSuccess() + "";
                if (success.equalsIgnoreCase("1")) {

                    // commit writes synchronously, so the stored id is already saved when
                    // HomeActivity starts and on the next launch the check in onCreate skips this
                    // screen.
                    preferences.edit().putString("LoginStatus", res.getCollectorid() + "").commit();
                    System.out.println("tesssssssssss");

                    Intent r = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(r);
                    finish();
                } else {

                    // The alert cannot be cancelled, so only its OK button closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle("Alert!");
                    builder.setMessage((res.getMessage())).setCancelable(false).setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The redirect hangs on this exact message text, compared
                                    // without case; any other message only closes the dialog.
                                    if (res.getMessage().equalsIgnoreCase("Your mobile number is not verified. Please verify")) {

                                        Bundle bundle = new Bundle();
                                        // OTPActivity reads "str_phno" from the extras in its
                                        // onCreate; the same number is also saved under
                                        // "phonenumber", and "OTPstatus" is marked unverified.
                                        bundle.putString("str_phno", res.getMobile());
                                        preferences.edit().putString("OTPstatus", "Notverifed").commit();
                                        preferences.edit().putString("phonenumber", res.getMobile() + "").commit();
                                        Intent r = new Intent(LoginActivity.this, OTPActivity.class);
                                        r.putExtras(bundle);
                                        startActivity(r);
                                        finish();
                                    }
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Reached on network or conversion errors, where there is no response body to
                // read.
                call.cancel();
                pDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Must run before the listeners are set in onCreate, because they use these view fields.
     */
    private void init() {

        txt_signup = findViewById(R.id.btn_signup);
        btn_signin = findViewById(R.id.btn_signin);
        ed_email = findViewById(R.id.ed_email);
        ed_password = findViewById(R.id.ed_password);
        forgot = findViewById(R.id.forgot);
    }

    /**
     * On API 23 and above a permission request is started first; that request returns at once, and
     * the GPSTracker read below runs within the same call.
     */
    private void getCurrentLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
        GPSTracker gps = new GPSTracker(LoginActivity.this);
        // check if GPS enabled
        if (gps.canGetLocation) {
            gps.getLocation();
            latitude = gps.getLatitude(); // returns latitude
            longitude = gps.getLongitude(); //returns longitude
            str_lat = String.valueOf(gps.latitude);
            str_long = String.valueOf(gps.longitude);


        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }


    /**
     * Returns true only when fine location is already granted; otherwise it requests it under
     * MY_PERMISSIONS_REQUEST_LOCATION and returns false, with the same request in both rationale
     * branches.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Asking user if explanation is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }




    public static boolean validateEmail(String nameString) {
        if (nameString != null) {
            if (nameString.length() > 1) {

                Pattern pattern = Pattern.compile(EMAIL_PATTERN);
                Matcher matcher = pattern.matcher(nameString);
                return matcher.matches();
            }
            if (nameString.length() == 0) {
                return false;
            }
        }
        return false;
    }


}
