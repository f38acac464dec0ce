package com.syrerix.collector.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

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

/**
 * Pie-chart variant that inflates the same R.layout.four layout as Four.
 */
public class FourOne extends AppCompatActivity {

    APIInterface apiInterface;
    PieView pieView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four);
        pieView =  (PieView) findViewById(R.id.pie_view);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        getproductlist();

    }

    private void getproductlist()
    {

        // Requests history for the fixed id "467" rather than HomeActivity.Userid.
        Call<CollectorreportsHistoryModule> call = apiInterface.getCollectorReportHistory("467");
        call.enqueue(new Callback<CollectorreportsHistoryModule>() {
            @Override
            public void onResponse(Call<CollectorreportsHistoryModule> call, Response<CollectorreportsHistoryModule> response) {
                Log.i("ssssss","mmmmm"+new Gson().toJson(response));

                CollectorreportsHistoryModule commanModel = response.body();
                // Only the success flag is read. The response content does not reach the chart.
                if((""+commanModel.getSuccess()).equalsIgnoreCase("1")) {

                    System.out.println("tesssssssssss");
                    set(pieView);
                }
            }

            @Override
            public void onFailure(Call<CollectorreportsHistoryModule> call, Throwable t) {
                // On failure the chart is never filled.
                call.cancel();

            }
        });

    }

    /**
     * Draws three fixed slices, 25 + 35 + 40 = 100, whatever the server returned.
     */
    private void set(PieView pieView) {
        ArrayList<PieHelper>  pieHelperArrayList= new ArrayList<>();
        pieHelperArrayList.add(new PieHelper(25f, Color.RED));
        pieHelperArrayList.add(new PieHelper(35f, Color.rgb(102, 204, 0)));
        pieHelperArrayList.add(new PieHelper(40f,  Color.rgb(0, 128, 255)));


        pieView.setDate(pieHelperArrayList);

        pieView.setOnPieClickListener(new PieView.OnPieClickListener() {
            @Override
            public void onPieClick(int position) {

            }
        });

        pieView.selectedPie(3);
    }


}
