/*
 * Loads the current user's deposit history from the server and lists it in a RecyclerView.
 * onCreate prepares a non-cancelable progress dialog and the API interface before calling
 * getDepositHistory, which sends the request with the static HomeActivity.Userid and dismisses the
 * dialog in both callbacks. Entries are shown only when the body's success value reads "1".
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
import com.syrerix.collector.Adapter.ThreeAdapter;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.DepositHistory;
import com.syrerix.collector.model.DepositHistoryModule;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Three extends AppCompatActivity {
    RecyclerView recyclerView;
    ThreeAdapter mAdapter;
    ProgressDialog pDialog;
    APIInterface apiInterface;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three);
        TextView tv_title = findViewById(R.id.txt_title);
        tv_title.setText("Deposited Items");

        ImageView iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);

        recyclerView = findViewById(R.id.recycler_view);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Called last in onCreate because it needs pDialog, recyclerView and apiInterface already
        // set.
        getDepositHistory();
    }
    private void getDepositHistory() {
        pDialog.show();
        // HomeActivity.Userid is read when the request is built, so it must hold the user's id
        // before this screen opens.
        apiInterface.getDepositHistory(HomeActivity.Userid).enqueue(new Callback<DepositHistoryModule>() {
            @Override
            public void onResponse(Call<DepositHistoryModule> call, Response<DepositHistoryModule> response) {
                pDialog.dismiss();
                // Logs only the response body as JSON.
                Log.i("ssssss","mmmmm"+new Gson().toJson(response.body()));
                DepositHistoryModule module=response.body();
                // ""+ makes any success type comparable as text, and a null success gives "null";
                // a missing body or any value other than "1" leaves the list empty.
                if (module != null && (""+module.getSuccess()).equalsIgnoreCase("1")){
                    System.out.println("tesssssssssss");
                    List<DepositHistory> depositHistoryList=module.getDepositHistory();
                    // The adapter receives this activity as well as the list.
                    mAdapter = new ThreeAdapter(depositHistoryList,Three.this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                }
            }
            @Override
            public void onFailure(Call<DepositHistoryModule> call, Throwable t) {
                // Cancels the call and dismisses the dialog; the screen stays open with an empty
                // list.
                call.cancel();
                pDialog.dismiss();
            }
        });

    }

}
