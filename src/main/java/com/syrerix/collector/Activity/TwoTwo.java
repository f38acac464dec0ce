/*
 * Collects a customer's phone number and zip code for a deposit whose category, product, brand,
 * recycle code and quantity arrive as intent extras, then sends everything to the server through
 * the Retrofit APIInterface. onCreate reads the extras and wires the back arrow, the country
 * picker and the update button. The button checks both fields, shows the progress dialog and calls
 * depositbottle, whose callbacks dismiss that dialog. The countryCodeAndroid field is written by
 * the picker listener and read when the request is built.
 */
package com.syrerix.collector.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.syrerix.collector.model.DepositebottleModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoTwo extends AppCompatActivity
{
    EditText ed_phone,ed_zip;
    ProgressDialog pDialog;
    APIInterface apiInterface;
    SharedPreferences preferences;
    Button btn_Update;
    Context context;
    String category,category_id,product_name,product_name_id,brand,recycle_code,qunatity;
    CountryCodePicker ccp;
    /**
     * Used when the user never touches the picker. The selected code is prefixed to the phone
     * number with no separator, so "91" and "9876543210" are sent as "919876543210".
     */
    String countryCodeAndroid="91";
    ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_two);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The "LoginStatus" entry of this preferences file is sent as the second request argument,
        // so it must hold a decimal integer, because depositbottle parses it with Integer.valueOf.
        preferences = getApplicationContext().getSharedPreferences("Recycler", MODE_PRIVATE);

        TextView txt_title=findViewById(R.id.txt_title);
        txt_title.setText("Customer Details");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // All extras are read as strings. category_id and qunatity must be numeric because
        // depositbottle parses them as ints, and recycle_code must be present because it is split
        // there.
        category=getIntent().getStringExtra("category");
        category_id=getIntent().getStringExtra("category_id");
        product_name=getIntent().getStringExtra("product_name");
        product_name_id=getIntent().getStringExtra("product_name_id");
        brand=getIntent().getStringExtra("brand");
        recycle_code=getIntent().getStringExtra("recycle_code");
        qunatity=getIntent().getStringExtra("qunatity");

        Log.i("manueee","manueee"+category+product_name+brand+recycle_code+qunatity);

        ed_phone=findViewById(R.id.ed_phone);
        ed_zip=findViewById(R.id.ed_zip);
        ccp = findViewById(R.id.ccp);

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected()
            {
                // Stored only for the next request; a request already in flight keeps the code it
                // was built with.
                countryCodeAndroid=ccp.getSelectedCountryCode();
                Log.d("Country Code", countryCodeAndroid);
            }
        });

        ed_phone.setText("");
        ed_zip.setText("");
        context = TwoTwo.this;
        btn_Update=findViewById(R.id.btn_Update);
        btn_Update.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // EditText text is never null after toString, so the real test is emptiness, and
                // whitespace-only input passes. The phone is checked first, so with both fields
                // empty only the phone message appears.
                if (ed_phone.getText().toString() != null && !ed_phone.getText().toString().equalsIgnoreCase(""))
                {
                    if (ed_zip.getText().toString() != null && !ed_zip.getText().toString().equalsIgnoreCase("")) {
                        // The dialog is non-cancelable and covers the button, so the user cannot
                        // send a second deposit while this one is pending. Each callback dismisses
                        // it.
                        pDialog.show();
                        depositbottle();
                    } else {
                        Toast.makeText(TwoTwo.this, "Please enter Zip Code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TwoTwo.this, "Please enter Phone Number", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void depositbottle()
    {

        // Only the part of the recycle code before the first dash is sent
        String[] parts = recycle_code.split("-");
        Log.i("request","reqqq"+countryCodeAndroid+ed_phone.getText().toString()+","+HomeActivity.Userid+","+category_id+","+product_name_id+","+brand+","+parts[0]+","+ed_zip.getText().toString()+","+qunatity);
        // Arguments go in the positional order of APIInterface.depositbottle, so they must be
        // reordered together with that interface. For example, recycle_code "PET-1" sends "PET",
        // and a code with no dash is sent whole.
        apiInterface.depositbottle(countryCodeAndroid+ed_phone.getText().toString(),Integer.valueOf(preferences.getString("LoginStatus", "")),Integer.parseInt(category_id),product_name_id,brand,parts[0],ed_zip.getText().toString(),Integer.parseInt(qunatity))
                .enqueue(new Callback<DepositebottleModule>()
                {

                    @Override
                    public void onResponse(Call<DepositebottleModule> call, Response<DepositebottleModule> response)
                    {
                        pDialog.dismiss();
                        Log.i("manueee","manueee"+new Gson().toJson(response.body()));
                        // Concatenating with "" lets the comparison work whether getSuccess yields
                        // a number or a string. Any other result, including an empty body, only
                        // closes the progress dialog and leaves the fields filled.
                        if (response.body() != null && (response.body().getSuccess() + "").equalsIgnoreCase("1"))
                        {

                            new AlertDialog.Builder(TwoTwo.this)
                                    .setTitle("")
                                    .setMessage("Successfully Deposited")
                                    .setCancelable(false)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            Intent in = new Intent(TwoTwo.this, HomeActivity.class);
                                            startActivity(in);
                                            // finishAffinity closes this activity and those
                                            // beneath it in the task, so pressing back from the
                                            // new HomeActivity cannot return to the finished
                                            // deposit flow.
                                            finishAffinity();
                                        }
                                    })
                                    .show();

                        }
                    }


                    @Override
                    public void onFailure(Call<DepositebottleModule> call, Throwable t)
                    {
                        // On failure a toast tells the user, and the fields stay filled so the
                        // user can retry.
                        Log.d("tag", "Error " + t.getMessage());
                        pDialog.dismiss();
                        Toast.makeText(TwoTwo.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
