/*
 * Shows a fixed set of scanned-product details on a screen with a back arrow and a continue
 * button. The label text is written into the code rather than read from the launching intent, and
 * continue opens HomeActivity while clearing the activities beneath this one.
 */
package com.syrerix.collector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerix.collector.R;

public class OneOne extends AppCompatActivity {

    TextView txt_productname,txt_brand,txt_category,txt_quantity,txt_recyc_code;
    Button bt_continue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_one);
        TextView tv_title = findViewById(R.id.txt_title);
        tv_title.setText("Scanned Details");
        ImageView iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        txt_productname=findViewById(R.id.txt_productname);
        txt_brand=findViewById(R.id.txt_brand);
        txt_category=findViewById(R.id.txt_category);
        txt_quantity=findViewById(R.id.txt_quantity);
        bt_continue=findViewById(R.id.bt_continue);
        txt_recyc_code=findViewById(R.id.txt_recyc_code);
        // Each field is built from HTML so the label part renders in its own color and the value
        // follows in the default text color.
        txt_productname.setText(Html.fromHtml("<font color='#009fdf'> Product Name:</font> Crystal Water Bottle"));
        txt_brand.setText(Html.fromHtml("<font color='#009fdf'> Brand:</font> Crystal "));
        txt_category.setText(Html.fromHtml("<font color='#009fdf'> Category:</font> Plastic"));
        txt_recyc_code.setText(Html.fromHtml("<font color='#009fdf'> Recycle Code:</font> PVC-Polyvinyl Chloride"));
        txt_quantity.setText(Html.fromHtml("<font color='#009fdf'> Quantity:</font> 4"));
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(OneOne.this, HomeActivity.class);
                startActivity(i);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from HomeActivity does not return to this screen.
                finishAffinity();
            }
        });


    }
}
