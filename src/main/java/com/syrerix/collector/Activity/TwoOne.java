/*
 * Shows scanned product details received as intent extras and forwards them to the next step.
 * onCreate reads seven string extras and displays five of them in colored-label TextViews, and the
 * continue button passes all seven, including the two ids that are not shown, on to TwoTwo under
 * the same keys.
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

public class TwoOne extends AppCompatActivity {
    TextView txt_productname,txt_brand,txt_category,txt_quantity,txt_recyc_code;
    Button bt_continue;
    /**
     * Held as fields so the continue listener can forward them after onCreate returns.
     */
    String category,category_id,product_name,product_name_id,brand,recycle_code,qunatity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_one);
        TextView tv_title = findViewById(R.id.txt_title);
        tv_title.setText("Scanned Details");
        ImageView iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        Intent intent = getIntent();

        // getStringExtra returns null for a missing key, and the string concatenation below then
        // shows the word "null".
        category = intent.getStringExtra("category");
        category_id = intent.getStringExtra("category_id");
        product_name = intent.getStringExtra("product_name");
        product_name_id = intent.getStringExtra("product_name_id");
        brand = intent.getStringExtra("brand");
        recycle_code = intent.getStringExtra("recycle_code");
        // The key is spelled "qunatity", here and when forwarding, so senders and TwoTwo must use
        // that exact spelling.
        qunatity = intent.getStringExtra("qunatity");
        txt_category=findViewById(R.id.txt_category);
        txt_brand=findViewById(R.id.txt_brand);
        txt_productname=findViewById(R.id.txt_productname);
        txt_recyc_code=findViewById(R.id.txt_recyc_code);
        txt_quantity=findViewById(R.id.txt_quantity);
        bt_continue=findViewById(R.id.bt_continue);
        txt_category.setText(Html.fromHtml("<font color='#009fdf'> Category :</font> "+category));
        txt_brand.setText(Html.fromHtml("<font color='#009fdf'> Brand :</font> "+brand+" "));
        txt_productname.setText(Html.fromHtml("<font color='#009fdf'> Product Name :</font> "+product_name));
        txt_recyc_code.setText(Html.fromHtml("<font color='#009fdf'> Recycler Code :</font> "+recycle_code));
        txt_quantity.setText(Html.fromHtml("<font color='#009fdf'> Quantity :</font> "+qunatity));
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBaseContext serves as the intent's context; the keys match those read above,
                // so TwoTwo receives the values unchanged.
                Intent i = new Intent(getBaseContext(), TwoTwo.class);
                i.putExtra("category",category);
                i.putExtra("category_id",category_id);
                i.putExtra("product_name",product_name);
                i.putExtra("product_name_id",product_name_id);
                i.putExtra("brand",brand);
                i.putExtra("recycle_code",recycle_code);
                i.putExtra("qunatity",qunatity);
                // This activity is not finished, so back from TwoTwo returns to this screen.
                startActivity(i);
            }
        });


    }
}
