/*
 * Fetches the list of available recyclers from the server and shows it in a RecyclerView. onCreate
 * sets up a non-cancelable progress dialog and the API interface, then calls getAvailableRecycler,
 * which shows the dialog, runs the request asynchronously and dismisses the dialog in both the
 * success and failure callbacks. The list is only filled when the response body reports success as
 * "1".
 */
package com.syrerix.collector.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrerix.collector.Adapter.SixListAdapter;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.AvailabeRecyclersModule;
import com.syrerix.collector.model.Recycler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Six extends AppCompatActivity {
    RecyclerView recyclerView;
    SixListAdapter mAdapter;
    ProgressDialog pDialog;
    APIInterface apiInterface;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.six);
        TextView tv_title = findViewById(R.id.txt_title);
        tv_title.setText("Available Recycler");

        ImageView iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        // Not cancelable, so the screen is blocked until a request callback dismisses it.
        pDialog.setCancelable(false);

        recyclerView = findViewById(R.id.recycler_view);
        // Must be set before getAvailableRecycler runs, since the request is made through it.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        getAvailableRecycler();
    }
    private void getAvailableRecycler() {
        pDialog.show();
        apiInterface.getAvailableRecycler().enqueue(new Callback<AvailabeRecyclersModule>() {
            @Override
            public void onResponse(Call<AvailabeRecyclersModule> call, Response<AvailabeRecyclersModule> response) {
                pDialog.dismiss();
                // Logs the whole Retrofit Response serialized with Gson, not just the body.
                Log.i("ssssss","mmmmm"+new Gson().toJson(response));
                AvailabeRecyclersModule module=response.body();
                // ""+ turns getSuccess into text whatever its type, and a null success becomes
                // "null", which fails the match; a null body, an error status or any other success
                // value leaves the list empty with no message.
                if (module != null && (""+module.getSuccess()).equalsIgnoreCase("1")){
                    System.out.println("tesssssssssss");
                    List<Recycler> recyclerList=module.getRecyclers();
                    mAdapter = new SixListAdapter(recyclerList);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    // The layout manager, animator and adapter are attached only on success, so
                    // until then the RecyclerView has no adapter.
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                }
            }
            @Override
            public void onFailure(Call<AvailabeRecyclersModule> call, Throwable t) {
                // Cancels the failed call; no error is shown to the user.
                call.cancel();
                pDialog.dismiss();
            }
        });

    }

}
