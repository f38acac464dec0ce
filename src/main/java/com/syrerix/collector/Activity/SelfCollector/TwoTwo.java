/*
 * Sends a single deposit for one item whose details arrive as intent extras, after the user enters
 * a phone number and zip code. onCreate reads the extras, tracks the dialing code from the country
 * picker and wires the submit button. The button checks both fields, shows the progress dialog and
 * calls depositbottle, which builds the request from the extras, the stored login status and the
 * two fields. A success value of "1" shows a dialog whose OK opens HomeActivity and closes this
 * task's activities.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.syrerix.collector.Activity.HomeActivity;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.DepositebottleModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects a phone number and zip code and submits a single deposit built from the intent extras.
 * On success it returns to HomeActivity.
 */
public class TwoTwo extends AppCompatActivity {

    EditText ed_phone,ed_zip;
    /**
     * Filled from intent extras in onCreate; depositbottle sends category_id, product_name_id,
     * brand, the recycle_code prefix and qunatity, while category and product_name are only
     * logged.
     */
    String category, product_name, brand, recycle_code, qunatity,category_id,product_name_id;//for local data
    APIInterface apiInterface;
    SharedPreferences preferences;
    /**
     * Dialing code used until the picker reports a change; it is prepended without a "+", e.g.
     * "91" and "12345" are sent as "9112345".
     */
    String countryCodeAndroid = "91";
    Context context;
    Button btn_Update;
    CountryCodePicker ccp;
    ProgressDialog pDialog;
    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_two);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Customer Details");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        preferences = getApplicationContext().getSharedPreferences("Recycler", Context.MODE_PRIVATE);
        // category_id and qunatity must be integer strings and recycle_code must be non-null.
        // Otherwise depositbottle() throws while building the request.
        category = getIntent().getStringExtra("category");
        category_id = getIntent().getStringExtra("category_id");
        product_name = getIntent().getStringExtra("product_name");
        product_name_id = getIntent().getStringExtra("product_name_id");
        brand = getIntent().getStringExtra("brand");
        recycle_code = getIntent().getStringExtra("recycle_code");
        qunatity = getIntent().getStringExtra("qunatity");

        Log.i("manueee","manueee"+category+product_name+brand+recycle_code+qunatity);
// phone number
        ed_phone = findViewById(R.id.ed_phone);
        ed_zip = findViewById(R.id.ed_zip);
        ccp = findViewById(R.id.ccp);
        // The callback fires only on a change, so the country the picker shows at start is not
        // read unless the user picks one.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCodeAndroid = ccp.getSelectedCountryCode();
                Log.d("Country Code", countryCodeAndroid);
            }
        });
        ed_phone.setText("");
        ed_zip.setText("");

        context = this;
        btn_Update = findViewById(R.id.btn_Update);
        btn_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only emptiness is checked; phone and zip are sent as typed with no format check.
                if (ed_phone.getText().toString() == null || ed_phone.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(TwoTwo.this, "Please enter Phone Number", Toast.LENGTH_SHORT).show();
                }
                else if (ed_zip.getText().toString() == null || ed_zip.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(TwoTwo.this, "Please enter Zip Code", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The dialog is dismissed in both callbacks of depositbottle().
                    pDialog.show();
                    depositbottle();
                }
            }
        });
    }

    private void depositbottle() {
        // Only the text before the first hyphen is sent, e.g. "12-abc" gives "12"; a code without
        // a hyphen is sent whole.
        String[] separated = recycle_code.split("-");
        // The "LoginStatus" preference must hold integer text, because it is parsed to an int
        // while the call is being built.
        Call<DepositebottleModule> call = apiInterface.depositbottle(countryCodeAndroid+
                ed_phone.getText().toString(),
                Integer.valueOf(preferences.getString("LoginStatus","")),
                Integer.parseInt(category_id),product_name_id,brand,separated[0],
                ed_zip.getText().toString(),Integer.parseInt(qunatity));
        call.enqueue(new Callback<DepositebottleModule>() {
            @Override
            public void onResponse(Call<DepositebottleModule> call, Response<DepositebottleModule> response) {
                pDialog.dismiss();
                Log.i("manueee","manueee"+new Gson().toJson(response.body()));
                // A null body or any success value other than "1" only dismisses the dialog and
                // leaves the user on the form.
                if(response.body() != null && (response.body().getSuccess()+"").equalsIgnoreCase("1")) {
                    new AlertDialog.Builder(TwoTwo.this)
                            .setTitle("")
                            .setMessage("Successfully Deposited")
                            .setCancelable(false)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent i = new Intent(TwoTwo.this, HomeActivity.class);
                                    startActivity(i);
                                    // finishAffinity() closes this task's activities, so Back from
                                    // HomeActivity does not return to the form.
                                    finishAffinity();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(Call<DepositebottleModule> call, Throwable t) {
                // Network or parse failures log the message and let the user retry with the same
                // inputs.
                Log.d("tag", "Error " + t.getMessage());
                pDialog.dismiss();
                Toast.makeText(TwoTwo.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same menu handling as the product screen: settings is consumed and home closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
