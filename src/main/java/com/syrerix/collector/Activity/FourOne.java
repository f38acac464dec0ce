/*
 * Chart screen that requests the collector's reward point history for HomeActivity.Userid once,
 * when it is created. When the reply carries success 1, it draws the history as a three-slice pie.
 * set turns the weekly, monthly and yearly points into percentages of their total before handing
 * them to the PieView. A reply without success leaves the chart empty with no message; only a
 * failed request shows a toast.
 */
package com.syrerix.collector.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.CollectorreportsHistoryModule;

import im.dacer.androidcharts.PieHelper;
import im.dacer.androidcharts.PieView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FourOne extends AppCompatActivity {

    APIInterface apiInterface;
    PieView pieView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four);
        pieView =  findViewById(R.id.pie_view);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        getCollectorReportHistory();

    }

    private void getCollectorReportHistory()
    {

        Call<CollectorreportsHistoryModule> call = apiInterface.getCollectorReportHistory(HomeActivity.Userid);
        call.enqueue(new Callback<CollectorreportsHistoryModule>() {
            @Override
            public void onResponse(Call<CollectorreportsHistoryModule> call, Response<CollectorreportsHistoryModule> response) {
                Log.i("ssssss","mmmmm"+new Gson().toJson(response));

                CollectorreportsHistoryModule commanModel = response.body();
                // Same success test as the reports screen: the value is turned into text and
                // compared with "1".
                if(commanModel != null && (""+commanModel.getSuccess()).equalsIgnoreCase("1")) {

                    System.out.println("tesssssssssss");
                    set(pieView, commanModel);
                }
            }

            @Override
            public void onFailure(Call<CollectorreportsHistoryModule> call, Throwable t) {
                // On failure the chart is never filled; a toast says the request failed.
                call.cancel();
                Toast.makeText(FourOne.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Draws the weekly, monthly and yearly reward points as slices, each as its percent of their sum.
     */
    private void set(PieView pieView, CollectorreportsHistoryModule report) {
        float week = report.getWeeklyRewardPoints(), month = report.getMothlyRewardPoints(), year = report.getYearlyRewardPoints();
        // The floor of 1 avoids dividing by zero, so all-zero points give three 0 slices. For
        // example, 20, 30 and 50 points give 20, 30 and 50 percent.
        float sum = Math.max(week + month + year, 1f);
        ArrayList<PieHelper>  pieHelperArrayList= new ArrayList<>();
        pieHelperArrayList.add(new PieHelper(week * 100 / sum, Color.RED));
        pieHelperArrayList.add(new PieHelper(month * 100 / sum, Color.rgb(102, 204, 0)));
        pieHelperArrayList.add(new PieHelper(year * 100 / sum,  Color.rgb(0, 128, 255)));


        // The slices are added in week, month, year order, coloured red, green and blue.
        pieView.setDate(pieHelperArrayList);

        pieView.setOnPieClickListener(new PieView.OnPieClickListener() {
            @Override
            public void onPieClick(int position) {

            }
        });

        pieView.selectedPie(3);
    }


}
