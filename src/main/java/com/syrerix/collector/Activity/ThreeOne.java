/*
 * Shows the details of a single deposit passed in by the launching intent. onCreate reads a
 * serialized DepositHistory under the key "MyClass" and writes customer, location, product and
 * reward-point values into labelled TextViews.
 */
package com.syrerix.collector.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerix.collector.Adapter.ThreeAdapter;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.DepositHistory;

public class ThreeOne extends AppCompatActivity {
    TextView txt_name,txt_email,txt_location,txt_phone,txt_pname,txt_pbrand,txt_pqty,txt_rpoint;
    APIInterface apiInterface;
    private DepositHistory depositHistory;
    RecyclerView recyclerView;
    ThreeAdapter mAdapter;
    ImageView iv_back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_one);
        TextView tv_title = findViewById(R.id.txt_title);
        tv_title.setText("View Details");
        ImageView iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is required: if it is absent the cast yields null and the first getter below
        // fails; getCustomerDetails and getDepositedLocation must also return objects.
        depositHistory = (DepositHistory) getIntent().getSerializableExtra("MyClass");
         txt_name=findViewById(R.id.txt_name);
         txt_email=findViewById(R.id.txt_email);
        txt_phone=findViewById(R.id.txt_phone);
        txt_location=findViewById(R.id.txt_location);
        txt_pname=findViewById(R.id.txt_pname);
        txt_pbrand=findViewById(R.id.txt_pbrand);
        txt_pqty=findViewById(R.id.txt_pqty);
        txt_rpoint=findViewById(R.id.txt_rpoint);
        // Each value is appended to an HTML fragment so the label prefix is colored; a null field
        // prints as "null".
        txt_name.setText(Html.fromHtml("<font color='#009fdf'> Name :</font> "+depositHistory.getCustomerDetails().getName()));
        txt_email.setText(Html.fromHtml("<font color='#009fdf'> Email :</font> "+depositHistory.getCustomerDetails().getEmail()));
        txt_phone.setText(Html.fromHtml("<font color='#009fdf'> Phone :</font> "+depositHistory.getCustomerDetails().getMobile()));
        // Location joins the city and zip with a single space.
        txt_location.setText(Html.fromHtml("<font color='#009fdf'> Location :</font> "+depositHistory.getDepositedLocation().getCity()+" "+depositHistory.getDepositedLocation().getZip()));
        txt_pname.setText(Html.fromHtml("<font color='#009fdf'> Product Name :</font> "+depositHistory.getProductName()));
        txt_pbrand.setText(Html.fromHtml("<font color='#009fdf'> Product Brand :</font> "+depositHistory.getBottleBrand()));
        txt_pqty.setText(Html.fromHtml("<font color='#009fdf'> Product Quantity :</font> "+depositHistory.getQunatity()));
        // Reward points are read from the customer details object rather than from the deposit
        // itself.
        txt_rpoint.setText(Html.fromHtml("<font color='#009fdf'> Reward Points :</font> "+depositHistory.getCustomerDetails().getRewardPoints()));

    }
}
