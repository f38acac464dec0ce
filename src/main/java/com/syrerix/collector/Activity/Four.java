/*
 * Reports screen that fetches the collector's counts and reward points once, when it is created.
 * It writes them into eight labels: four for quantity and four for points, each for week, month,
 * year and total. The request uses whatever HomeActivity.Userid holds, which the dashboard sets
 * when it is created. A button opens FourOne for the chart view.
 */
package com.syrerix.collector.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.CollectorreportsModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Four extends AppCompatActivity {
    TextView txt_qweek,txt_qmonth,txt_qyear,txt_qtotal,txt_pweek,txt_pmonth,txt_pyear,txt_ptotal;
    ProgressDialog pDialog;
    APIInterface apiInterface;
    Button btn_viewmore;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Reports");
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Non-cancelable, so the screen waits until a callback dismisses it.
        pDialog= new ProgressDialog(Four.this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        txt_qweek=findViewById(R.id.txt_qweek);
        txt_qmonth=findViewById(R.id.txt_qmonth);
        txt_qyear=findViewById(R.id.txt_qyear);
        txt_qtotal=findViewById(R.id.txt_qtotal);
        txt_pweek=findViewById(R.id.txt_pweek);
        txt_pmonth=findViewById(R.id.txt_pmonth);
        txt_pyear=findViewById(R.id.txt_pyear);
        txt_ptotal=findViewById(R.id.txt_ptotal);
        // Built once here and reused by getCollectorReport.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        btn_viewmore=findViewById(R.id.btn_viewmore);
        // Must come after the dialog, label and apiInterface setup above, because the request
        // shows the dialog at once and its reply writes to the labels.
        getCollectorReport();


        btn_viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Four.this, FourOne.class));
            }
        });


    }

    private void getCollectorReport()
    {
        pDialog.show();
        Call<CollectorreportsModule> call = apiInterface.getCollectorReport(HomeActivity.Userid);
        call.enqueue(new Callback<CollectorreportsModule>() {
            @Override
            public void onResponse(Call<CollectorreportsModule> call, Response<CollectorreportsModule> response) {
                // Dismissed first on every reply, including error codes and empty bodies.
                pDialog.dismiss();
                Log.i("ssssss","mmmmm"+new Gson().toJson(response.body()));

                CollectorreportsModule commanModel = response.body();
                // Prefixing "" turns the value into text, so a numeric 1 and a string "1" both
                // pass. Any other value, or no body, leaves the labels unchanged.
                if(commanModel != null && (""+commanModel.getSuccess()).equalsIgnoreCase("1")) {

                    System.out.println("tesssssssssss");
                    // Quantity figures come from getQuantity and point figures from
                    // getRewardPoints, each after a fixed caption. For example, a weekly count of
                    // 5 shows as "  WEEKLY: 5".
                    txt_qweek.setText("  WEEKLY: "+commanModel.getQuantity().getWeeklyCount());
                    txt_qmonth.setText("  MONTHLY: "+commanModel.getQuantity().getMonthlyCount());
                    txt_qyear.setText("  YEARLY: "+commanModel.getQuantity().getYearlyCount());
                    txt_qtotal.setText("  TOTAL: "+commanModel.getQuantity().getTotalCount());
                    txt_pweek.setText("  WEEKLY: "+commanModel.getRewardPoints().getWeeklyRewardPoints());
                    txt_pmonth.setText("  MONTHLY: "+commanModel.getRewardPoints().getMonthlyRewardPoints());
                    txt_pyear.setText("  YEARLY: "+commanModel.getRewardPoints().getYearlyRewardPoints());
                    txt_ptotal.setText("  TOTAL: "+commanModel.getRewardPoints().getTotalRewardPoints());
                }
            }

            @Override
            public void onFailure(Call<CollectorreportsModule> call, Throwable t) {
                // Cancels the call and closes the dialog; the labels keep their layout text.
                call.cancel();
                pDialog.dismiss();

            }
        });

    }
}
