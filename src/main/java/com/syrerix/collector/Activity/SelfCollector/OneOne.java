/*
 * Displays one scan result with fixed product details and a continue button that opens
 * HomeActivity. Every value is a literal in onCreate; nothing is read from the intent, preferences
 * or network. Each line is built with Html.fromHtml, so the label is coloured and the value after
 * it is plain text. The options handling matches MyProductsActivity: the up arrow closes the
 * screen and the Settings item is consumed.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrerix.collector.Activity.HomeActivity;
import com.syrerix.collector.R;

public class OneOne extends AppCompatActivity {
    TextView txt_productname,txt_brand,txt_category,txt_quantity,txt_recyc_code;
    Button bt_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_one);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Scan");
        txt_productname=findViewById(R.id.txt_productname);
        txt_brand=findViewById(R.id.txt_brand);
        txt_category=findViewById(R.id.txt_category);
        txt_quantity=findViewById(R.id.txt_quantity);
        bt_continue=findViewById(R.id.bt_continue);
        txt_recyc_code=findViewById(R.id.txt_recyc_code);

        // Text inside the font tag takes the colour #009fdf, and the text after the closing tag
        // keeps the view's default style.
        txt_productname.setText(Html.fromHtml("<font color='#009fdf'> Product Name:</font> Crystal Water Bottle"));
        txt_brand.setText(Html.fromHtml("<font color='#009fdf'> Brand:</font> Crystal "));
        txt_category.setText(Html.fromHtml("<font color='#009fdf'> Category:</font> Plastic"));
        txt_recyc_code.setText(Html.fromHtml("<font color='#009fdf'> Recycle Code:</font> PVC-Polyvinyl Chloride"));
        // The quantity is fixed text, so it always shows 4 whatever was scanned.
        txt_quantity.setText(Html.fromHtml("<font color='#009fdf'> Quantity:</font> 4"));

        // The listener only starts HomeActivity; it passes no extras with the intent.
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // HomeActivity is started without finishing this screen, so this screen stays on
                // the back stack beneath it.
                Intent i = new Intent(OneOne.this, HomeActivity.class);
                startActivity(i);

            }
        });

    }

    /**
     * Home (the up arrow) calls finish and then lets the superclass handle the item;
     * action_settings returns true with no other effect.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
