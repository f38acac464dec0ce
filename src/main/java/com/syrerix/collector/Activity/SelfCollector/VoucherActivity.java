/*
 * Deducts points for a phone number: the user enters points and a number, the country picker
 * supplies the dialing code, and reducepoints posts both through APIClient2. The submit button is
 * disabled while a request runs and re-enabled in both callbacks. A success value of 1 closes the
 * screen; any other result keeps it open for another try.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.syrerix.collector.InitRetrofit.APIClient2;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherActivity extends AppCompatActivity {

    Button btn_submit;
    EditText otp_number,et_points;
    /**
     * Default dialing code until the picker reports a change; it is sent with a leading "+", e.g.
     * "60" and "123456" become "+60123456".
     */
    String countryCodeAndroid = "60";
    CountryCodePicker ccp;
    /**
     * Rebuilt on each reducepoints call.
     */
    APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        btn_submit = findViewById(R.id.btn_submit);
        otp_number = findViewById(R.id.otp_number);
        et_points = findViewById(R.id.et_points);
        ccp =  findViewById(R.id.ccp);
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCodeAndroid = ccp.getSelectedCountryCode();
                Log.d("Country Code", countryCodeAndroid);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. Points are sent as entered text, without a
                // numeric check. The button stays disabled until the answer arrives.
                if(et_points.getText().length()>0&&otp_number.getText().length()>0) {
                    btn_submit.setEnabled(false);
                    // The points text is the first argument and the full number the second,
                    // matching the reducepoints parameter order.
                    reducepoints(et_points.getText().toString(),"+"+countryCodeAndroid+otp_number.getText().toString());
                }
                else{
                    Toast.makeText(VoucherActivity.this, "Mobile Number and Points should not be empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends points and number as given and handles the result on the main thread through
     * Retrofit's callback.
     */
    public void reducepoints(String points,String mob_number) {
        apiInterface = APIClient2.getClient().create(APIInterface.class);
        Call<DeviceTokenResponse> call = apiInterface.reducepoints(points,mob_number);
        call.enqueue(new Callback<DeviceTokenResponse>() {
            @Override
            public void onResponse(Call<DeviceTokenResponse> call, Response<DeviceTokenResponse> response) {
                // Re-enabled before the result is checked, so every answer, good or bad, allows
                // another submission.
                btn_submit.setEnabled(true);
                if (response.isSuccessful()) {
                    DeviceTokenResponse data = response.body();
                    Log.e("Success", new Gson().toJson(response.body()));
                    Log.i("key", "kkk" + data.getMessage());
                    Log.i("key", "kkk" + data.getSuccess());
                    System.out.println("RESPONSE" + data.getMessage());
                    // Any other success value keeps the screen open. A non-2xx response shows
                    // nothing.
                    if (data.getSuccess() == 1) {
                        Toast.makeText(VoucherActivity.this, "Points Deducted Successfully.", Toast.LENGTH_LONG).show();
                        finish();
                    }
                    else{
                        Toast.makeText(VoucherActivity.this, "Error. Please check available points", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeviceTokenResponse> call, Throwable t) {
                // On failure the screen stays open with the inputs intact, so the user can
                // resubmit.
                t.printStackTrace();
                btn_submit.setEnabled(true);
                Toast.makeText(VoucherActivity.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
