/*
 * Registers a new collector. onCreate wires the form and starts statelist, which fills the state
 * spinner from the server and records the chosen state's id. The sign-up button validates every
 * required field, then reads the device location and calls signUp, which sends the form, the
 * location and an optional picture as one multipart request. On success the full phone number is
 * stored with an unverified OTP flag in the "Recycler" preferences and OTPActivity is opened with
 * it; on failure the server message is shown. The static image helpers are also used by
 * EditMyProfileActivity.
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
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrerix.collector.Activity.SelfCollector.StateListResponse;
import com.syrerix.collector.GPStracker.GPSTracker;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.SignUpModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collector registration. On success the mobile is verified on OTPActivity.
 */
public class SignUpActivity extends AppCompatActivity {

    /**
     * Request code shared with EditMyProfileActivity: pickImage starts the picker with it and both
     * onActivityResult methods match on it.
     */
    public static final int PICK_IMAGE = 1;
    /**
     * Request code passed with the location permission prompt in checkLocationPermission.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    APIInterface apiInterface;
    ProgressDialog pDialog;
    SharedPreferences preferences;
    EditText ed_name, ed_email, ed_mobile, ed_password, ed_zip, ed_address, ed_address1;
    CountryCodePicker ccp;
    MaterialSpinner sp_state;
    ImageView iv_profilepic;
    Button btn_image, btn_signup;
    /**
     * Boxed so null means no state chosen yet; set only by the spinner listener and required
     * before sign-up.
     */
    Integer state_id;
    /**
     * Picked picture part; while null, the empty part is sent instead.
     */
    MultipartBody.Part image;
    /**
     * Filled as text by getCurrentLocation; they stay null until a location has been read.
     */
    String str_lat, str_long;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Sign Up");
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Same preferences file the OTP flag and phone number are written to on success.
        preferences = getApplicationContext().getSharedPreferences("Recycler", Context.MODE_PRIVATE);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);

        ed_name = findViewById(R.id.ed_name);
        ed_email = findViewById(R.id.ed_email);
        ed_mobile = findViewById(R.id.ed_mobile);
        ed_password = findViewById(R.id.ed_password);
        ed_zip = findViewById(R.id.ed_zip);
        ed_address = findViewById(R.id.ed_address);
        ed_address1 = findViewById(R.id.ed_address1);
        ccp = findViewById(R.id.ccp);
        sp_state = findViewById(R.id.sp_state);
        iv_profilepic = findViewById(R.id.iv_profilepic);
        btn_image = findViewById(R.id.btn_image);
        btn_signup = findViewById(R.id.btn_signup);

        btn_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(SignUpActivity.this);
            }
        });
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single & evaluates every check, so all empty fields show their errors at
                // once; && would stop at the first.
                boolean ok = required(ed_name, "Please Enter Name") & required(ed_mobile, "Please Enter Mobile Number")
                        & required(ed_password, "Please Enter Password") & required(ed_zip, "Please Enter Zip")
                        & required(ed_address, "Please Enter Address");
                // state_id is null until a spinner pick, including when the state list failed to
                // load.
                if (state_id == null) {
                    sp_state.setError("Please Select State");
                    ok = false;
                }
                // The email checks sit in front of ok, so an empty or invalid email blocks the
                // request even if every other field passed; the other field errors are still
                // shown.
                if (ed_email.getText().toString().length() == 0) {
                    ed_email.setError("Please Enter Email Id");
                } else if (!LoginActivity.validateEmail(ed_email.getText().toString())) {
                    ed_email.setError("Invalid Email Id");
                } else if (ok) {
                    // Location is read before signUp so the coordinates go into the request built
                    // there.
                    pDialog.show();
                    getCurrentLocation();
                    signUp();
                }
            }
        });
        // Runs asynchronously; a tap before it finishes finds no state chosen.
        statelist();
    }

    /**
     * Returns false and marks the field when it is empty; whitespace counts as filled.
     */
    private boolean required(EditText editText, String error) {
        if (editText.getText().toString().length() == 0) {
            editText.setError(error);
            return false;
        }
        return true;
    }

    private void statelist() {
        apiInterface.statelisting().enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, final Response<StateListResponse> response) {
                final StateListResponse res = response.body();
                // On any other reply or a failure the spinner stays empty, which keeps sign-up
                // blocked on the state error.
                if (res != null && (res.getSuccess() + "").equalsIgnoreCase("1")) {
                    sp_state.setItems(res.getStates());
                    sp_state.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<StateListResponse.State>() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, StateListResponse.State item) {
                            // Stores the server's id, not the list position; clearing the error
                            // lets a later tap pass.
                            state_id = item.getId();
                            sp_state.setError(null);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<StateListResponse> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void signUp() {
        // Country code and number are joined without a separator: code "1" and "5550100" give
        // "15550100"; the same string is sent, stored and passed to OTPActivity.
        final String mobile = ccp.getSelectedCountryCode() + ed_mobile.getText().toString();
        // Only the password is wrapped as a text/plain body; the role is fixed to "collector", the
        // picture falls back to the empty part, and the coordinates go as they stand, null if none
        // were read.
        Call<SignUpModel> call = apiInterface.doCreateUserWithField(ed_name.getText().toString(),
                ed_email.getText().toString(), mobile,
                RequestBody.create(MediaType.parse("text/plain"), ed_password.getText().toString()),
                ed_zip.getText().toString(), "collector", image != null ? image : emptyImage(),
                ed_address.getText().toString(), str_lat, str_long, state_id, ed_address1.getText().toString());
        call.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                pDialog.dismiss();
                Log.i("loggg", "logg" + new Gson().toJson(response.body()));
                final SignUpModel res = response.body();
                if (res == null) {
                    return;
                }
                // Success only when the value reads "1"; a missing value reads "null" and shows
                // the alert.
                if ((res.getSuccess() + "").equalsIgnoreCase("1")) {
                    // Two separate commits, each written synchronously before moving on, so
                    // OTPActivity can read the unverified flag and the number from this file.
                    preferences.edit().putString("OTPstatus", "Notverifed").commit();
                    preferences.edit().putString("phonenumber", mobile).commit();
                    Intent r = new Intent(SignUpActivity.this, OTPActivity.class);
                    r.putExtra("str_phno", mobile);
                    startActivity(r);
                    // Closing this screen keeps back navigation from returning to the filled form.
                    finish();
                } else {
                    // Alert with the server's message; the form stays filled for another try.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
                    builder.setTitle("Alert!");
                    builder.setMessage(res.getMessage()).setCancelable(false).setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                // Failure only clears the dialog; the form stays as it was.
                call.cancel();
                pDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other codes, cancelled picks and empty results are ignored; a failed read resets image
        // to null and leaves the old preview.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            image = imagePart(this, data.getData());
            if (image != null) {
                iv_profilepic.setImageURI(data.getData());
            }
        }
    }

    /** Opens the picker for a picture; the result comes back under PICK_IMAGE. */
    static void pickImage(AppCompatActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result goes to the given activity's onActivityResult, not to this class.
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    /** The picked picture as the "image" part, or null when it can't be read. */
    static MultipartBody.Part imagePart(Context context, Uri uri) {
        try {
            // Reads the whole content into memory in 8 KB chunks before building the part.
            InputStream in = context.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The resolver's MIME type is used when known, else image/jpeg; the file name is
            // always image.jpg whatever the type.
            String type = context.getContentResolver().getType(uri);
            return MultipartBody.Part.createFormData("image", "image.jpg",
                    RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), out.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The multipart calls need one part: an empty "image" when no picture was picked. */
    static MultipartBody.Part emptyImage() {
        return MultipartBody.Part.createFormData("image", "");
    }

    private void getCurrentLocation() {
        // On API 23 and up the permission is asked for when missing, but the request is
        // asynchronous and its answer is not awaited; the tracker is queried right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
        GPSTracker gps = new GPSTracker(SignUpActivity.this);
        // When the tracker reports no location source, the settings screen is opened and signUp
        // still goes ahead with the coordinates left as they were.
        if (gps.canGetLocation) {
            gps.getLocation();
            str_lat = String.valueOf(gps.latitude);
            str_long = String.valueOf(gps.longitude);
        } else {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public boolean checkLocationPermission() {
        // Returns true when fine location is already granted; otherwise shows the system prompt
        // with MY_PERMISSIONS_REQUEST_LOCATION and returns false at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        }
        return true;
    }
}
