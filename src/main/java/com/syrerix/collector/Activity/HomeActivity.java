/*
 * Collector dashboard. When it is created, it reads the stored login id into the static Userid,
 * which the report screens use for their requests, and it wires six tiles to the scanner and to
 * other screens. The scan tile starts the barcode reader, passing intArray and
 * ScanSucceedFragment. The options menu opens the profile, the password change screen or a privacy
 * page, or logs out by deleting the stored id and clearing the task.
 */
package com.syrerix.collector.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.syrerix.collector.Activity.SelfCollector.CallCollectorActivity;
import com.syrerix.collector.Activity.SelfCollector.MyProductsActivity;
import com.syrerix.collector.Activity.SelfCollector.ScanSucceedFragment;
import com.syrerix.collector.Activity.SelfCollector.Two;
import com.syrerix.collector.Activity.SelfCollector.VoucherActivity;
import com.syrerix.collector.R;

import me.majiajie.barcodereader.ScanActivity;

public class HomeActivity extends AppCompatActivity {

   private LinearLayout llay_scan, llay_manual_entry, llay_deposits, llay_reports, llay_inbox, llay_recycler;

   SharedPreferences preferences;

   /**
    * Static, so other activities read it directly. It is null when no login is stored, and it is
    * refreshed only when this activity is created.
    */
   public static String Userid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText("COLLECTOR DASHBOARD");

        // init must run before the listeners below are attached, because they go on the views it
        // looks up.
        init();
        preferences  = getApplicationContext().getSharedPreferences("Recycler",
                MODE_PRIVATE);
        // The LoginStatus entry in the "Recycler" preferences holds the user id; the logout menu
        // case removes it.
        Userid = preferences.getString("LoginStatus",null);

        Log.i("uuuu","uuuu"+ Userid);
        llay_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the scanner the R.style.FullSercen theme, the format codes in intArray
                // and ScanSucceedFragment.
                ScanActivity.startActivityForResult(HomeActivity.this, R.style.FullSercen,intArray, ScanSucceedFragment.class);
            }
        });
        llay_manual_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(HomeActivity.this, Two.class);
                startActivity(in);
            }
        });
        llay_deposits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(HomeActivity.this, MyProductsActivity.class);
                startActivity(in);
            }
        });
        llay_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(HomeActivity.this, CallCollectorActivity.class);
                startActivity(in);
            }
        });
        llay_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(HomeActivity.this, Five.class);
                startActivity(in);
            }
        });
        llay_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(HomeActivity.this, VoucherActivity.class);
                startActivity(in);
            }
        });
    }

    private void init() {
        llay_scan = findViewById(R.id.llay_scan);
        llay_manual_entry = findViewById(R.id.llay_manual_entry);
        llay_deposits = findViewById(R.id.llay_deposits);
        llay_reports = findViewById(R.id.llay_reports);
        llay_inbox = findViewById(R.id.llay_inbox);
        llay_recycler = findViewById(R.id.llay_recycler);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_profile:
                Intent intent1=new Intent(HomeActivity.this,MyProfileActivity.class);
                        startActivity(intent1);
                        return true;
            case R.id.action_change:
                Intent intent2=new Intent(HomeActivity.this,ChangePasswordActivity.class);
                startActivity(intent2);
                return true;
            case R.id.action_settings3:
                // Opens the privacy policy address in whichever app handles ACTION_VIEW for it.
                Intent intent3=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.collector-app.example/privacy-policy"));
                startActivity(intent3);
                return true;
            case R.id.action_logout:
                // The id is removed first, so the next dashboard start reads null. finishAffinity
                // then closes this activity and any below it in the task, so Back cannot return to
                // the dashboard.
                preferences.edit().remove("LoginStatus").apply();
                Intent intent4=new Intent(HomeActivity.this,LoginActivity.class);
                startActivity(intent4);
                finishAffinity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Filled once by the static block when the class loads, keyed by integer format code.
     */
    private static final SparseArray<BarcodeFormat> ZXING_FORMAT = new SparseArray<>();

    // Barcode types handed to the scanner
    int[] intArray = new int[]{8, 128, 2, 4, 4, 10, 14, 1024, 16, 6, 7, 9};

    static {
        // To ZXing format mapping
        ZXING_FORMAT.put(0, BarcodeFormat.AZTEC);
        ZXING_FORMAT.put(8, BarcodeFormat.CODABAR);
        ZXING_FORMAT.put(2, BarcodeFormat.CODE_39);
        ZXING_FORMAT.put(4, BarcodeFormat.CODE_93);
        ZXING_FORMAT.put(4, BarcodeFormat.CODE_128);
        ZXING_FORMAT.put(16, BarcodeFormat.DATA_MATRIX);
        ZXING_FORMAT.put(6, BarcodeFormat.EAN_8);
        ZXING_FORMAT.put(7, BarcodeFormat.EAN_13);
        ZXING_FORMAT.put(128, BarcodeFormat.ITF);
        ZXING_FORMAT.put(9, BarcodeFormat.MAXICODE);
        ZXING_FORMAT.put(10, BarcodeFormat.PDF_417);
        ZXING_FORMAT.put(11, BarcodeFormat.QR_CODE);
        ZXING_FORMAT.put(12, BarcodeFormat.RSS_14);

        ZXING_FORMAT.put(13, BarcodeFormat.RSS_EXPANDED);
        ZXING_FORMAT.put(14, BarcodeFormat.UPC_A);
        ZXING_FORMAT.put(1024, BarcodeFormat.UPC_E);


    }
}
