/*
 * Loads the deposit history for HomeActivity.Userid as soon as the screen is created and lists it
 * in a RecyclerView through FiveAdapter. getDepositHistory shows the blocking dialog itself and
 * each callback dismisses it. The list's layout manager, animator and adapter are all attached
 * inside the success branch, so a failed or unsuccessful reply leaves the list empty with no
 * message.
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
import com.syrerix.collector.Adapter.FiveAdapter;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.DepositHistoryModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inbox: the deposit history of the collector held in HomeActivity.Userid, one row per deposit.
 */
public class Five extends AppCompatActivity {
    /**
     * Has no layout manager or adapter until a successful reply arrives.
     */
    RecyclerView recyclerView;
    FiveAdapter mAdapter;
    ProgressDialog pDialog;
    APIInterface apiInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.five);
        TextView tv_title = findViewById(R.id.txt_title);
        tv_title.setText("Inbox");
        ImageView iv_back = findViewById(R.id.iv_back);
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
        // Runs on each creation, so recreating the activity requests the history again.
        getDepositHistory();
    }

    private void getDepositHistory() {
        pDialog.show();
        apiInterface.getDepositHistory(HomeActivity.Userid).enqueue(new Callback<DepositHistoryModule>() {
            @Override
            public void onResponse(Call<DepositHistoryModule> call, Response<DepositHistoryModule> response) {
                pDialog.dismiss();
                Log.i("ssssss", "mmmmm" + new Gson().toJson(response.body()));
                DepositHistoryModule module = response.body();
                // Needs both a body and a success value reading "1"; a null success gives "null"
                // and is skipped without error.
                if (module != null && ("" + module.getSuccess()).equalsIgnoreCase("1")) {
                    // A new adapter is built for each successful reply rather than updating an old
                    // one.
                    mAdapter = new FiveAdapter(module.getDepositHistory(), Five.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(Call<DepositHistoryModule> call, Throwable t) {
                // The dialog goes away and the list stays empty; no error is shown.
                call.cancel();
                pDialog.dismiss();
            }
        });
    }
}
