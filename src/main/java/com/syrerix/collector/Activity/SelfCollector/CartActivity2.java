/*
 * Shows the cart of scanned products, which is kept as JSON in the "Recycler" preferences under
 * "product", and submits it for a customer mobile number. onCreate reads that JSON into cartItems
 * and gives the same list to CartAdapter, whose delete button rewrites the stored JSON. Submit
 * opens showDialog, which builds "+" plus country code plus number and passes it to save. save
 * rereads the stored cart, turns each entry into an Item inside a CartQuery with the collector id
 * from "LoginStatus", and posts it through APIInterface.getcart. On success the stored cart is
 * removed and HomeActivity opens; the continue and back buttons return to the barcode scanner.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.syrerix.collector.InitRetrofit.MyProduct;
import com.syrerix.collector.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.majiajie.barcodereader.ScanActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity2 extends AppCompatActivity {

    RecyclerView recyclerView;
    CartAdapter mAdapter;

    CountryCodePicker ccp;
    EditText et_search;

    Button btn_cont, btn_submit;
    String text_search;
    SharedPreferences preferences;

    /**
     * Progress dialog shared by the submit paths: the Done button of EnterNumber_alert shows it,
     * and save and its callbacks dismiss it on every outcome.
     */
    ProgressDialog pDialog;
    private Gson gson;

    private ArrayList<MyProduct> model = new ArrayList<>();
    /**
     * Cart entries decoded from preferences. onCreate passes this same list object to CartAdapter,
     * so removals there change it too, until save replaces the field with a newly decoded list.
     */
    public ArrayList<ProductItem> cartItems = new ArrayList<>();

    /**
     * Gson cannot read a generic element type from a plain Class, so this TypeToken carries
     * List<ProductItem> for both decodes of the stored "product" JSON.
     */
    private Type type = new TypeToken<List<ProductItem>>() {
    }.getType();
    /**
     * Passed unchanged as the format argument to each ScanActivity.startActivityForResult call in
     * this class.
     */
    int[] intArray = new int[]{8, 128, 2, 4, 4, 10, 14, 1024, 16, 6, 7, 9};
    String customer_mobile;
    TextView txt_title;
    /**
     * Country calling code without the plus sign. showDialog parses it with Integer.parseInt to
     * preset the picker, and the number handed to save is built from it.
     */
    String countryCodeAndroid = "60";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cart");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);

        gson = new Gson();
        // CartAdapter uses the same file name and key, so the two read and write one stored cart.
        preferences = getApplicationContext().getSharedPreferences("Recycler", Context.MODE_PRIVATE);

        btn_cont = findViewById(R.id.btn_cont);
        btn_submit = findViewById(R.id.btn_submit);
        recyclerView = findViewById(R.id.recycler_view);
        et_search = findViewById(R.id.et_search);
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Cart List");
        System.out.println("VVVVVVVVVV" + preferences.getString("LoginStatus", ""));
        String json = preferences.getString("product", null);
        // With no stored cart, cartItems stays the empty list set at its declaration and the list
        // shows no rows.
        if (json != null) {
            this.cartItems = gson.fromJson(json, this.type);
        }
        Log.i("nnnnnnnnnnnn", "nnnnnnnnnnnn" + new Gson().toJson(cartItems));

        mAdapter = new CartAdapter(getApplicationContext(), cartItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        btn_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the cart and reopens the scanner with the same formats, using
                // ScanSucceedFragment as the result screen.
                finish();

                ScanActivity.startActivityForResult(CartActivity2.this, R.style.FullSercen, intArray, ScanSucceedFragment.class);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDialog(CartActivity2.this);
            }
        });
    }

    /**
     * Keyed lookup from integer format codes to ZXing BarcodeFormat values, filled once when the
     * class loads.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action.
            return true;
        }
        // The toolbar up arrow acts like the continue button: it reopens the scanner and closes
        // the cart, then still falls through to super.
        if (id == android.R.id.home) {


            ScanActivity.startActivityForResult(CartActivity2.this, R.style.FullSercen, intArray, ScanSucceedFragment.class);

            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Asks for a mobile number in a plain alert. Done with more than two characters only shows
     * pDialog; a shorter entry calls showToast, which opens the dialog from showDialog instead.
     */
    private void EnterNumber_alert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Deposit");
        builder.setMessage("Enter Customer Mobile Number");
        builder.setCancelable(false);

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);

        builder.setView(input);

        builder.setPositiveButton("Done",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        customer_mobile = input.getText().toString();

                        if (customer_mobile.length() > 2) {

                            pDialog.show();
                        } else {
                            showToast();
                        }

                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });


        builder.show();

    }

    /**
     * Invalid input leads back to the entry dialog, so the user stays in the number flow until a
     * valid number is entered or Close is pressed.
     */
    private void showToast() {
        Toast toast = Toast.makeText(CartActivity2.this, "Please enter a valid Mobile Number", Toast.LENGTH_SHORT);
        toast.show();
        showDialog(CartActivity2.this);
    }

    /**
     * Builds the number entry dialog from custom_alert. It cannot be cancelled by back or an
     * outside tap; only its submit or close button dismisses it.
     */
    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert);

        TextView text = dialog.findViewById(R.id.text_dialog);
        final EditText mobile_number = dialog.findViewById(R.id.otp_number);

        ccp = dialog.findViewById(R.id.ccp);
        // Starts the picker on the stored code, which is 60 on first use. parseInt throws if the
        // field holds anything other than digits.
        ccp.setCountryForPhoneCode(Integer.parseInt(countryCodeAndroid));

        // This keeps countryCodeAndroid in step with the picker. Because it is a field, the last
        // choice carries over to later dialogs, whose picker starts on it.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCodeAndroid = ccp.getSelectedCountryCode();
                Log.d("Country Code", countryCodeAndroid);
            }
        });

        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // More than two characters counts as valid. For example, code "60" and "123456789"
                // give "+60123456789" to save. The dialog is dismissed in both branches; in the
                // short case this happens after showToast has already opened a new one.
                if (mobile_number.getText().length() > 2) {
                    save("+" + countryCodeAndroid + mobile_number.getText().toString());
                } else {

                    showToast();
                }
                System.out.println("jjjjjjjjjjjj" + countryCodeAndroid + mobile_number.getText().toString());
                dialog.dismiss();
            }
        });

        Button btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Sends the stored cart for mobile_number. Rereading "product" picks up removals that
     * CartAdapter saved. It also replaces cartItems with a new list, so from then on the adapter
     * holds the old list object.
     */
    public void save(String mobile_number) {
        String json = preferences.getString("product", null);
        if (json != null) {
            this.cartItems = gson.fromJson(json, this.type);
        }
        CartQuery query = new CartQuery();
        // The collector id comes from the saved login value and is empty text if none was stored.
        query.setCollector_id(preferences.getString("LoginStatus", ""));
        query.setCustomer_mobile(mobile_number);

        List<Item> items = new ArrayList<Item>();
        // Each cart entry becomes one Item carrying the brand and category ids rather than their
        // display names, plus the quantity and product name.
        for (ProductItem productItem : cartItems) {

            Item item = new Item();
            item.setBrand(productItem.sp_brand_id);
            item.setQuantity(productItem.ed_qty);
            item.setCat(productItem.sp_category_id);
            item.setProduct_name(productItem.sp_product);
            items.add(item);
        }

        // An empty cart sends nothing and only shows a toast.
        if (items.size() > 0) {
            query.setItem(items);

            Log.i("ffff", "nnnn" + new Gson().toJson(query));

            // Retrofit delivers these callbacks on the Android main thread, which lets them show
            // dialogs and toasts directly.
            APIInterface apiInterface = APIClient2.getClient().create(APIInterface.class);
            apiInterface.getcart(query).enqueue(new Callback<CartREsponse>() {
                @Override
                public void onResponse(Call<CartREsponse> call, final Response<CartREsponse> response) {
                    // A response that is not successful closes the progress dialog and shows a
                    // toast.
                    if (response.isSuccessful()) {
                        pDialog.dismiss();
                        CartREsponse cartREsponse = response.body();
                        Log.i("ffff", "ssssss" + new Gson().toJson(cartREsponse));
                        // Only a success value of 1 counts as accepted; any other value shows the
                        // server message and keeps the cart.
                        if (cartREsponse.getSuccess() == 1) {


                            AlertDialog.Builder builder;
                            // Uses the Material alert theme on Lollipop and later, and the default
                            // dialog theme before that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                builder = new AlertDialog.Builder(CartActivity2.this, android.R.style.Theme_Material_Dialog_Alert);

                            } else {

                                builder = new AlertDialog.Builder(CartActivity2.this);
                            }
                            builder.setTitle("Success")
                                    .setMessage("Items added Successfully")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Clearing the stored key and the list together leaves
                                            // no cart for the next visit; then home opens and this
                                            // screen finishes.
                                            preferences.edit().remove("product").apply();
                                            cartItems.clear();

                                            Intent ourIntent = new Intent(getApplication(), HomeActivity.class);
                                            startActivity(ourIntent);
                                            finish();
                                        }
                                    })

                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();


                        } else {

                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                builder = new AlertDialog.Builder(CartActivity2.this, android.R.style.Theme_Material_Dialog_Alert);

                            } else {

                                builder = new AlertDialog.Builder(CartActivity2.this);
                            }
                            builder.setTitle("Error")
                                    .setMessage("Items Not Submitted" + "\n\n" + cartREsponse.getMessage())
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })

                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }

                    } else {
                        pDialog.dismiss();
                        Toast.makeText(CartActivity2.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CartREsponse> call, Throwable t) {
                    // A network failure closes the progress dialog with a toast, and the stored
                    // cart is kept.
                    t.printStackTrace();
                    pDialog.dismiss();
                    Toast.makeText(CartActivity2.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();

                }
            });

        } else
        {
            pDialog.dismiss();
            Toast.makeText(this, "No Products.", Toast.LENGTH_SHORT).show();
        }
    }
}
