/*
 * Lets the user pick a category, product, brand and recycler code from lists fetched from the
 * server, then append items to a cart kept in shared preferences. onCreate restores any saved
 * list, wires the two buttons and calls getproductlist, which fills the category, product and
 * recycler spinners and attaches their listeners. Choosing a category resets the product and brand
 * picks and calls getbrand, which refills and shows or hides the brand spinner. The selection
 * fields are shared state: spinner listeners write them and the Add More handler validates and
 * reads them. Each accepted item rewrites the stored list and restarts the screen, while Continue
 * reads only the stored JSON.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIClient2;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.GetProductList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for building a cart of product items. The cart is kept as a JSON list under "product" in
 * the "Recycler" preferences, and Continue hands over to CartActivity2.
 */
public class Two extends AppCompatActivity {

    /**
     * sp_category, sp_product and sp_brand are bound only inside getproductlist's success
     * callback, so they stay null until the first product list arrives; sp_recycler is bound in
     * onCreate.
     */
    MaterialSpinner sp_category, sp_product,sp_brand,sp_recycler;
    EditText ed_brand, ed_qty;
    TextView txt_title;
    /**
     * Selection state written by the spinner listeners and read by the Add More handler;
     * product_name and brand_name are nulled on every category change so stale picks are not
     * saved.
     */
    String category, product_name, brand, recycle_code, qunatity,category_id,product_name_id,brand_name,brand_name_id;//for local data
    Button btn_cont, btn_addmore;
    ProgressDialog pDialog;
    APIInterface apiInterface;
    SharedPreferences preferences;
    LinearLayout llay_main;
    /**
     * Index of the chosen category in the response list, used by the product listener to find the
     * product id within that same category.
     */
    int cat_position;
    /**
     * product_status is "available" only while the chosen category has products, and Add More then
     * requires a product pick.
     */
    String customer_id,collector_id,product_status="",zip;
    /**
     * Replaced by the stored list in onCreate when one exists, so new items are appended after
     * earlier ones.
     */
    public List<ProductItem> cartItems = new ArrayList<>();
    private Gson gson;
    /**
     * A TypeToken keeps the element type ProductItem, which List.class alone loses to erasure, so
     * Gson can rebuild typed items.
     */
    private Type type = new TypeToken<List<ProductItem>>() {
    }.getType();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two);
        llay_main = findViewById(R.id.llay_main);
        gson = new Gson();
        preferences = getApplicationContext().getSharedPreferences("Recycler", MODE_PRIVATE);
        // Null when nothing has been stored yet; cartItems then stays the empty list created at
        // declaration.
        String json = preferences.getString("product", null);
        if (json != null) {
            cartItems = gson.fromJson(json, type);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Product Details");

        txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Enter Product Details");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);

        sp_recycler =  findViewById(R.id.sp_recycler);
        ed_brand = findViewById(R.id.ed_brand);
        ed_qty = findViewById(R.id.ed_qty);
        btn_cont = findViewById(R.id.btn_cont);
        btn_addmore = findViewById(R.id.btn_addmore);
        // Client used for the product list; getbrand builds its own interface from APIClient2.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Runs asynchronously, so the spinners get their items and listeners only after the
        // response arrives.
        getproductlist();
        // Applies before the server items exist; getproductlist selects index 0 again after
        // filling the recycler spinner.
        sp_recycler.setSelectedIndex(0);
        btn_addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qunatity = ed_qty.getText().toString();
                brand = ed_brand.getText().toString();
                // Checks run in order: quantity, category, recycler code, product (only when the
                // category has products), then brand (only while the brand spinner is visible);
                // the first failure shows a toast and nothing is saved.
                if (ed_qty.getText().toString() == null || ed_qty.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(Two.this, "Please enter Quantity", Toast.LENGTH_SHORT).show();
                }else if(category == null || category.equalsIgnoreCase("")){
                    Toast.makeText(Two.this, "Please select Category", Toast.LENGTH_SHORT).show();
                }else if (recycle_code == null || recycle_code.equalsIgnoreCase("")) {
                    Toast.makeText(Two.this, "Please select Recycler Code", Toast.LENGTH_SHORT).show();
                }else if(product_status.equalsIgnoreCase("available")&&product_name == null){
                    Toast.makeText(Two.this, "Please select Product Name", Toast.LENGTH_SHORT).show();
                }else if (sp_brand.getVisibility() == View.VISIBLE && (brand_name == null || brand_name.equalsIgnoreCase(""))) {
                    Toast.makeText(Two.this, "Please select BrandName", Toast.LENGTH_SHORT).show();
                } else {
                    ProductItem productItem = new ProductItem();
                    productItem.ed_brand = brand;
                    productItem.ed_qty = qunatity;
                    productItem.sp_category = category;
                    productItem.sp_category_id = category_id;
                    productItem.sp_category = category;
                    productItem.sp_category_id = category_id;
                    // Missing picks get fallback labels, e.g. a category whose brand list came
                    // back empty leaves brand_name null and stores "No Brand" with an empty id.
                    if(product_name==null){
                        productItem.sp_product = "No Product Name";
                    }else {
                        productItem.sp_product = product_name;
                    }
                    if(brand_name==null){
                        productItem.sp_brand = "No Brand";
                        productItem.sp_brand_id = "";
                    }
                    else {
                        productItem.sp_brand = brand_name;
                        productItem.sp_brand_id = brand_name_id;
                    }
                    cartItems.add(productItem);
                    ed_qty.setText("");
                    ed_brand.setText("");
                    Toast.makeText(Two.this, "Item Added successfully", Toast.LENGTH_SHORT).show();
                    // The whole list is serialized and replaces the previous value; apply()
                    // updates the in-memory preferences at once, so the read just below sees the
                    // new JSON.
                    String json = gson.toJson(cartItems);
                    preferences.edit().putString("product", json).apply();
                    String json1 = preferences.getString("product", null);
                    if (json != null) {
                        cartItems = gson.fromJson(json1, type);
                    }
                    Log.i("nnn","nnn"+new Gson().toJson(cartItems));
                    // restart this screen without animation so a fresh item can be entered
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // finish() then startActivity() with the same intent creates a new instance
                    // whose onCreate reloads the cart from preferences and starts with empty
                    // selections.
                    finish();
                    startActivity(intent);
                }

            }
        });

        btn_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue relies on the stored JSON rather than cartItems, so items saved by
                // earlier instances count.
                String json1 = preferences.getString("product", null);
                System.out.println("GGGGGGGGGGGGGGGGGG"+json1);
                // An empty stored list serializes as "[]", two characters, and fails this check;
                // any list with one item is far longer than five.
                if (json1 != null && json1.length() > 5) {
                    Intent i = new Intent(getBaseContext(), CartActivity2.class);
                    startActivity(i);
                    finish();
                } else {

                    Toast.makeText(Two.this, "Cart is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches categories, their products and the recycler codes; the progress dialog stays up
     * until either callback dismisses it.
     */
    private void getproductlist() {
        pDialog.show();

        Call<GetProductList> call = apiInterface.getproducts();
        call.enqueue(new Callback<GetProductList>() {
            @Override
            public void onResponse(Call<GetProductList> call, Response<GetProductList> response) {
                pDialog.dismiss();
                Log.i("rrrrr", "rrrr" + new Gson().toJson(response.body()));
                // Success is compared as text so a numeric or string 1 both pass; on any other
                // value or a null body the spinners stay empty.
                if (response.body() != null && (response.body().getSuccess() + "").equalsIgnoreCase("1")) {
                    ArrayList<String> list = new ArrayList<>();
                    // Names are added in response order so a spinner position maps straight back
                    // to the same index in getBottleCategory().
                    for (int i = 0; i < response.body().getBottleCategory().size(); i++) {
                        System.out.println("tesssssssssss" + response.body().getBottleCategory().get(i).getCategoryName());
                        list.add(response.body().getBottleCategory().get(i).getCategoryName());
                    }
                    sp_category = findViewById(R.id.sp_category);
                    sp_product = findViewById(R.id.sp_product);
                    sp_brand = findViewById(R.id.sp_brand);
                    sp_category.setItems(list);
                    sp_category.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                        @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                            category = item;
                            cat_position = position;
                            // The id comes from the captured response at the same position;
                            // getbrand then loads brands for that category id.
                            category_id = "" + response.body().getBottleCategory().get(position).getId();
                            getbrand(category_id);
                            Log.i("ccccc","ccccc"+category_id);
                            product_name_id = "";
                            // A product or brand picked under another category no longer applies.
                            product_name = null;
                            brand_name = null;
                            sp_product.setItems(response.body().getBottleCategory().get(position).getProductName());
                            // A category without products hides the product spinner and clears
                            // product_status, so Add More no longer asks for a product.
                            if (response.body().getBottleCategory().get(position).getProductName().size()==0) {
                                sp_product.setVisibility(View.GONE);
                                product_status = "";
                            }else{
                                sp_product.setVisibility(View.VISIBLE);
                                product_status = "available";
                                sp_product.setSelected(false);
                                sp_recycler.setSelected(false);
                                ed_qty.setText("");
                            }
                        }
                    });
                    sp_product.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                            product_name = item.toString();
                            // Looks up the product under cat_position, the category chosen last,
                            // so the position refers to the list the spinner was filled with.
                            product_name_id = "" +
                                    response.body().getBottleCategory().get(cat_position).getProductName().get(position).getId();
                                Log.i("ccccc","ccccc"+product_name_id);

                            }
                    });
                    sp_recycler.setItems(response.body().getRecycleCode());
                    sp_recycler.setSelectedIndex(0);
                    // Preset so the recycler check passes without the user touching the spinner;
                    // the listener below overwrites it on any pick.
                    recycle_code = "4923-myreturns recycler";
                    sp_recycler.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                            recycle_code = item.toString();
                        }
                    });
                }
            }

            // On failure the spinners keep no items and no listeners, so only quantity can be
            // typed.
            @Override
            public void onFailure(Call<GetProductList> call, Throwable t) {
                call.cancel();
                pDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed here; the toolbar home arrow closes the screen.
        if (id == R.id.action_settings) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the brand list for one category id through APIClient2; the response body is a JSON
     * array of brands.
     */
    public void getbrand(String cat_id) {
        APIInterface apiInterface = APIClient2.getClient().create(APIInterface.class);
        Call<ArrayList<BrandResponse>> call = apiInterface.getbrand(cat_id);
        call.enqueue(new Callback<ArrayList<BrandResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<BrandResponse>> call, Response<ArrayList<BrandResponse>> response) {
                if (response.isSuccessful()) {
                    // Dismisses the shared dialog that getproductlist shows, in case it is still
                    // up.
                    pDialog.dismiss();
                    ArrayList<BrandResponse> data = response.body();
                    Log.i("bbbbb","bbbbb"+new Gson().toJson(data));
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add((response.body().get(i).getBrandName()));
                    }
                    sp_brand.setItems(list);
                    sp_brand.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                            brand_name = item.toString();
                            // The listener captures data, so a position indexes the same brand
                            // list that filled the spinner.
                            brand_name_id = "" + data.get(position).getId();
                            Log.i("ccccc","ccccc"+product_name_id);

                        }
                    });
                   // Hiding the spinner on an empty list makes Add More skip the brand check,
                   // since that check tests visibility.
                   if(list.size()==0){
                       sp_brand.setVisibility(View.GONE);
                   }else {
                       sp_brand.setVisibility(View.VISIBLE);
                   }
                } else {
                    // On a non-2xx answer the brand spinner keeps its previous items and
                    // visibility.
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BrandResponse>> call, Throwable t) {
                t.printStackTrace();
                pDialog.dismiss();
            }
        });
    }
}
