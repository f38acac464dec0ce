/*
 * Shows the logged-in collector's deposits in a list. onCreate sets up the toolbar and a progress
 * dialog that cannot be cancelled. It then reads the collector id from the "Recycler" preferences
 * and calls getselfproducts. That method enqueues a Retrofit request, and its callbacks run on the
 * main thread. Each outcome dismisses the dialog: success, non-2xx response or failure. Only a
 * successful response builds a MySelfProductsAdapter over the returned list and attaches it, with
 * a layout manager, to the RecyclerView.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrerix.collector.InitRetrofit.APIClient2;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.InitRetrofit.MyProduct;
import com.syrerix.collector.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProductsActivity extends AppCompatActivity {
    TextView txt_title;

    MySelfProductsAdapter mAdapter;
    ProgressDialog pDialog;
    SharedPreferences preferences;
    String text_search;
    EditText et_search;
    RecyclerView recyclerView;
    private ArrayList<MyProduct> model = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_products);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("My Products");
        // The dialog is shown before the request and cannot be cancelled, so the screen stays
        // blocked until one of the callbacks dismisses it.
        pDialog = new ProgressDialog(MyProductsActivity.this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
        // Private preferences file named "Recycler"; its "LoginStatus" entry supplies the
        // collector id below.
        preferences = getApplicationContext().getSharedPreferences("Recycler", MODE_PRIVATE);
        recyclerView = findViewById(R.id.recycler_view);
        et_search = findViewById(R.id.et_search);
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText("MY DEPOSIT LIST");

        System.out.println("VVVVVVVVVV" + preferences.getString("LoginStatus", ""));
        // The value saved under LoginStatus is sent as the collector id. It is an empty string when
        // nothing was saved.
        getselfproducts(preferences.getString("LoginStatus", ""));
    }

    /**
     * The Settings item is consumed with no action. The toolbar's up arrow closes the screen, and
     * that item still passes to the superclass for its return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the service from APIClient2 on each call and enqueues the request without blocking.
     * The callbacks later touch pDialog and recyclerView, so onCreate must have set both before
     * this is called.
     */
    public void getselfproducts(String collector_id) {
        APIInterface apiService =
                APIClient2.getClient().create(APIInterface.class);
        Call<ArrayList<DepositHistory>> call = apiService.getselfproducts(collector_id);
        call.enqueue(new Callback<ArrayList<DepositHistory>>() {
            @Override
            public void onResponse(Call<ArrayList<DepositHistory>> call, Response<ArrayList<DepositHistory>> response) {
                // isSuccessful is true only for HTTP 2xx codes; other codes arrive here too, not
                // in onFailure.
                if (response.isSuccessful()) {
                    pDialog.dismiss();
                    ArrayList<DepositHistory> deposits = response.body();
                    Log.i("bbbbb", "bbbbb" + new Gson().toJson(deposits));

                    // Each successful response creates a new adapter, replacing any earlier one
                    // rather than adding to it.
                    mAdapter = new MySelfProductsAdapter(getApplicationContext(), deposits);

                    // The layout manager is set only here, so the RecyclerView stays empty until
                    // the first successful response.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                } else
                    pDialog.dismiss();
            }


            @Override
            public void onFailure(Call<ArrayList<DepositHistory>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                // Reached on network errors or when the body cannot be converted; the list stays
                // empty and only the stack trace is logged.
                pDialog.dismiss();

            }
        });

    }
}
