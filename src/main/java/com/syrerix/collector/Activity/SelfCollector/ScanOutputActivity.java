/*
 * Shows the server's details for one scanned barcode and lets the user add it to a cart kept as
 * JSON in shared preferences. onCreate loads any saved cart, reads the code from the "value"
 * extra, shows a blocking progress dialog and calls getscanproduct. That method's callback fills
 * the views and the str_brand, str_category and str_productname fields. The add buttons build a
 * ProductItem from those fields and the view text, append it, save the list, and then either open
 * the cart screen or return to the scanner. showDialog and save send a single item with a customer
 * mobile number and report the server's answer in an alert.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.hbb20.CountryCodePicker;
import com.syrerix.collector.Activity.HomeActivity;
import com.syrerix.collector.InitRetrofit.APIClient2;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.majiajie.barcodereader.ScanActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanOutputActivity  extends AppCompatActivity {
    public static String Userid;
    Button btn_submit,btn_addmore;
    SharedPreferences preferences;
    /**
     * str_brand and str_category hold the server IDs as strings from the last lookup; they stay
     * null until the lookup callback sets them, so a button tap before then stores null IDs.
     */
    String id,str_brand,str_category, str_quantity;
    private LinearLayout llay_recycler;
    TextView txt_barcode, txt_manufacturer, txt_prductname, txt_size, txt_type,txt_category,txt_recycle,txt_title;
    private LinearLayout llay_inbox, llay_deposits, llay_scan,llay_manual_entry,llay_reports;
    String str_productname;
    ImageView iv_back;
    CountryCodePicker ccp;
    private Gson gson;
    TextView btn_cart;
    /**
     * Country dialing code as digits without "+"; it is preselected in the phone dialog and
     * updated on each picker change, and it must stay numeric because showDialog parses it with
     * Integer.parseInt.
     */
    String countryCodeAndroid = "60";
    /**
     * Maps integer keys to ZXing formats; SparseArray.put replaces an existing key, so key 4 ends
     * as CODE_128 after its second put.
     */
    private static final SparseArray<BarcodeFormat> ZXING_FORMAT = new SparseArray<>();
    static {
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

    // Barcode types passed to the scanner when scanning the next item
    int[] intArray = {8, 128, 2, 4, 4, 10, 14, 1024, 16, 6, 7, 9};
    ProgressDialog pDialog;



    /**
     * Replaced by the saved list in onCreate when the "product" preference exists, otherwise it
     * starts empty; every add appends here before the whole list is written back.
     */
    public List<ProductItem> cartItems = new ArrayList<ProductItem>();
    /**
     * Gson needs this TypeToken to rebuild the generic List<ProductItem> from JSON, since a plain
     * List class would lose the element type.
     */
    private Type type = new TypeToken<List<ProductItem>>() {
    }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_output);
        preferences = getApplicationContext().getSharedPreferences("Recycler", MODE_PRIVATE);

        btn_addmore = findViewById(R.id.btn_submit);

        txt_barcode = findViewById(R.id.txt_barcode);
        txt_manufacturer = findViewById(R.id.txt_manufacturer);
        txt_prductname = findViewById(R.id.txt_productname);
        txt_size = findViewById(R.id.txt_size);
        txt_type = findViewById(R.id.txt_type);
        txt_category = findViewById(R.id.txt_category);
        txt_recycle = findViewById(R.id.txt_recycle);
        btn_cart = findViewById(R.id.btn_cart);

        txt_title= findViewById(R.id.txt_title);
        txt_title.setText("Product Details");

        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);

        // Returns to HomeActivity, and finishAffinity finishes this activity and the ones below it
        // in the task, so the scan screens are not left on the back stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ScanOutputActivity.this, HomeActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });

        btn_submit = findViewById(R.id.btn_submit);
        gson = new Gson();
        preferences = getApplicationContext().getSharedPreferences("Recycler", MODE_PRIVATE);

        // A missing key yields null and keeps the empty list; otherwise the stored JSON is the
        // list written by the add buttons below.
        String json = preferences.getString("product", null);
        if (json != null) {
            cartItems =gson.fromJson(json, type);
        }





        // Barcode text that ScanSucceedFragment puts under "value".
        id = getIntent().getStringExtra("value");

        // Non-cancelable so the user waits for the lookup; every branch of getscanproduct's
        // callback dismisses it.
        pDialog = new ProgressDialog(ScanOutputActivity.this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
        getscanproduct(id);


        // Adds the shown product with quantity 1 to the cart, saves the cart, then opens
        // CartActivity2.
        btn_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read before the add; its null check further down decides whether cartItems is
                // reloaded from the just-saved JSON, so on a first-ever add the in-memory list is
                // kept as is.
                String json = preferences.getString("product", null);
                System.out.println("GGGGGGGGGGGGGGGGGG" + json);
                ProductItem sl=new ProductItem();
                sl.ed_brand = str_brand;
                sl.ed_qty = "1";
                sl.sp_category = txt_category.getText().toString();
                sl.sp_category_id = str_category;

                sl.sp_category = txt_category.getText().toString();
                sl.sp_category_id = str_category;
                // Empty text, for example before the lookup has filled the view or when the server
                // sent an empty name, gets a placeholder name.
                if (txt_prductname.getText().toString().equalsIgnoreCase("")){
                    sl.sp_product="No Product Name";
                }else{
                    sl.sp_product = txt_prductname.getText().toString();
                }
                // Without a brand name the brand ID is blanked too, so this item never pairs the
                // placeholder brand with an ID.
                if (txt_manufacturer.getText().toString().equalsIgnoreCase("")){
                    sl.sp_brand="No Brand";
                    sl.sp_brand_id = "";
                }else{
                    sl.sp_brand = txt_manufacturer.getText().toString();
                    sl.sp_brand_id = str_brand;
                }

                cartItems.add(sl);
                Toast.makeText(ScanOutputActivity.this, "Item Added successfully", Toast.LENGTH_SHORT).show();
                String json2 = gson.toJson(cartItems);

                // apply writes to disk in the background, but the in-memory preferences hold the
                // new value at once, so the read on the next line returns json2.
                preferences.edit().putString("product", json2).apply();
                String json3 = preferences.getString("product", null);
                if (json != null) {
                    cartItems = gson.fromJson(json3, type);
                }

                Log.i("nnn","nnn"+new Gson().toJson(cartItems));

                // An empty list serializes as "[]", so a length over 5 means at least one item was
                // written; one item already gives "[{...}]", well over 5 characters.
                if (json2!=null && json2.length()>5){

                    // finish removes this screen so going back from the cart does not return here.
                    Intent i = new Intent(getBaseContext(), CartActivity2.class);
                    startActivity(i);
                    finish();
                }else{
                    Toast.makeText(ScanOutputActivity.this, "Cart is empty", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Builds and saves the item the same way as btn_cart, but then closes this screen and
        // starts the scanner again with intArray; the next product screen comes from
        // ScanSucceedFragment starting a new ScanOutputActivity, not from a result delivered here.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProductItem sl=new ProductItem();
                sl.ed_brand = str_brand;
                sl.ed_qty = "1";
                sl.sp_category = txt_category.getText().toString();
                sl.sp_category_id = str_category;

                sl.sp_category = txt_category.getText().toString();
                sl.sp_category_id = str_category;
                if (txt_prductname.getText().toString().equalsIgnoreCase("")){
                    sl.sp_product="No Product Name";
                }else{
                    sl.sp_product = txt_prductname.getText().toString();
                }
                if (txt_manufacturer.getText().toString().equalsIgnoreCase("")){
                    sl.sp_brand="No Brand";
                    sl.sp_brand_id = "";
                }else{
                    sl.sp_brand = txt_manufacturer.getText().toString();
                    sl.sp_brand_id = str_brand;
                }

                cartItems.add(sl);
                Toast.makeText(ScanOutputActivity.this, "Item Added successfully", Toast.LENGTH_SHORT).show();
                String json = gson.toJson(cartItems);

                preferences.edit().putString("product", json).apply();
                String json2 = preferences.getString("product", null);
                if (json != null) {
                    cartItems = gson.fromJson(json2, type);
                }

                Log.i("nnn","nnn"+new Gson().toJson(cartItems));
                finish();
                ScanActivity.startActivityForResult(ScanOutputActivity.this, R.style.FullSercen,intArray,ScanSucceedFragment.class);
            }
        });

    }




    /**
     * Looks up the barcode on the server and fills the views from the first element of the
     * returned list only. An empty list means an unknown code: a toast is shown and the user is
     * sent home. An error reply or a failed request shows a toast and closes this screen.
     */
    public void getscanproduct(String scancode){


        APIInterface apiService = APIClient2.getClient().create(APIInterface.class);
        Call<ArrayList<SelfScanResponse>> call = apiService.getscanresponse(scancode);
        call.enqueue(new Callback<ArrayList<SelfScanResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<SelfScanResponse>> call, Response<ArrayList<SelfScanResponse>> response) {
                // isSuccessful is true for HTTP 2xx; any other status goes to the else branch,
                // which closes this screen.
                if (response.isSuccessful())
                {
                    pDialog.dismiss();
                    ArrayList<SelfScanResponse> dashboardResponse = response.body();
                    Log.i("bbbbb","bbbbb"+new Gson().toJson(dashboardResponse));
                    ArrayList<SelfScanResponse> s = new ArrayList<>();
                    if (dashboardResponse.size()!=0){
                        txt_barcode.setText(dashboardResponse.get(0).getBarcode());
                        txt_prductname.setText(dashboardResponse.get(0).getProductName());
                        txt_manufacturer.setText(dashboardResponse.get(0).getBottleBrand().getBrandName());
                        txt_category.setText(dashboardResponse.get(0).getBottleCategory().getCategoryName());
                        txt_size.setText(dashboardResponse.get(0).getBottleCategory().getType());
                        txt_type.setText(dashboardResponse.get(0).getMeasurementUnit());

                        // These IDs and the name feed the add buttons and save(); toString turns
                        // each server value into the string the items carry.
                        str_brand = dashboardResponse.get(0).getBtlBrandId().toString();
                        str_category = dashboardResponse.get(0).getBottleCategoryId().toString();
                        str_productname = dashboardResponse.get(0).getProductName().toString();
                        str_quantity = "1";
                    }else{
                        Toast.makeText(ScanOutputActivity.this, "Invalid Product Code", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ScanOutputActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }


                }
                else
                {
                    pDialog.dismiss();
                    Toast.makeText(ScanOutputActivity.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<ArrayList<SelfScanResponse>> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
                Toast.makeText(ScanOutputActivity.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Builds a non-cancelable dialog asking for a customer mobile number, with a country picker
     * preset to countryCodeAndroid. Submit with more than 2 characters calls save with "+", the
     * code and the digits, so "60" and "123456789" give "+60123456789". Shorter input shows a
     * toast and reopens the dialog. The current dialog is dismissed in both cases.
     */
    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert);

        TextView textDialog = dialog.findViewById(R.id.text_dialog);
        final EditText mobile_number = dialog.findViewById(R.id.otp_number);

        ccp = dialog.findViewById(R.id.ccp);
        ccp.setCountryForPhoneCode(Integer.parseInt(countryCodeAndroid));
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {

                countryCodeAndroid = ccp.getSelectedCountryCode();
                Log.d("Country Code",countryCodeAndroid);
            }
        });


        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mobile_number.getText().length() > 2) {
                    save("+"+countryCodeAndroid +mobile_number.getText().toString());
                }else {
                    showToast();

                }
                System.out.println("jjjjjjjjjjjj"+countryCodeAndroid +mobile_number.getText().toString());
                dialog.dismiss();
            }
        });

        Button closeButton = dialog.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();
            }
        });




        dialog.show();

    }


    /**
     * Runs for input of 2 characters or fewer; it opens a fresh dialog, and the caller then
     * dismisses the old one.
     */
    private void showToast() {
        Toast.makeText(ScanOutputActivity.this, "Please enter a valid Mobile Number", Toast.LENGTH_SHORT).show();
        showDialog(ScanOutputActivity.this);
    }

    /**
     * Posts one item with quantity 1, using the IDs and name from the last lookup and the given
     * mobile number. The collector ID comes from the "LoginStatus" preference, or "" when that key
     * is absent. The saved cartItems list is not part of this request.
     */
    public void save(String mobile_number) {

        CartQuery query= new CartQuery();
        query.setCollector_id(preferences.getString("LoginStatus", ""));
        query.setCustomer_mobile(mobile_number);


        List<Item> list=new ArrayList<>();
        Item val=new Item();
        val.setBrand(str_brand);
        val.setQuantity("1");
        val.setCat(str_category);
        val.setProduct_name(str_productname);
        list.add(val);

        query.setItem(list);
        Log.i("ffff","nnnn"+new Gson().toJson(query));




        APIInterface apiService = APIClient2.getClient().create(APIInterface.class);
        Call<CartREsponse> call = apiService.getcart(query);
        call.enqueue(new Callback<CartREsponse>() {
            @Override
            public void onResponse(Call<CartREsponse> call, Response<CartREsponse> response) {
                if (response.isSuccessful())
                {
                    pDialog.dismiss();
                    CartREsponse dashboardResponse = response.body();
                    Log.i("ffff","ssssss"+new Gson().toJson(dashboardResponse));

                    // A success value of 1 shows an alert whose button returns home and finishes
                    // the task's activities; any other value shows the server message and leaves
                    // this screen open.
                    if (dashboardResponse.getSuccess()==1){
                        AlertDialog.Builder builder;
                        // The Material alert theme is used from Lollipop on; older devices get the
                        // default dialog theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(ScanOutputActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ScanOutputActivity.this);
                        }
                        builder.setTitle("Success")
                                .setMessage("Item added Successfully")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(getApplication(), HomeActivity.class);
                                        startActivity(intent);
                                        finishAffinity();
                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }else{

                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(ScanOutputActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ScanOutputActivity.this);
                        }
                        builder.setTitle("Error")
                                .setMessage("Item Not Submitted"+"\n"+"\n"+dashboardResponse.getMessage())
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    }

                }
                else
                {
                    // A non-2xx reply, like a network failure below, only dismisses the progress
                    // dialog and shows the user no message.
                    pDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<CartREsponse> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });




    }

    /**
     * Empty override, so the system back key does nothing here and the user leaves through the
     * back arrow or the buttons.
     */
    public void onBackPressed() {

    }



}
