/*
 * Lets the user enter a recycled item by hand: the category spinner fills the product spinner, and
 * the continue button checks the quantity and shows a summary dialog. Confirming the dialog saves
 * one Product to the local database on a background thread and closes the screen. The chosen
 * category and product live in the category and sproduct fields, which the spinner listeners
 * update and the dialog and save step read later.
 */
package com.syrerix.collector.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrerix.collector.App;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.database.entity.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductEntryActivity extends AppCompatActivity {
    MaterialSpinner sp_brand;
    MaterialSpinner sp_type;
    MaterialSpinner sp_product;
    MaterialSpinner sp_cost;
    MaterialSpinner sp_quantity;
    MaterialSpinner sp_category;
    EditText ed_qty,ed_brand;
    /**
     * Stays empty until a category is picked; the save step writes nothing while it is empty.
     */
    String category="";
    String sproduct="";
    /**
     * Default used when the quantity field is left blank; it is rewritten on each continue click.
     */
    String quantity="1";
    Button btn_cont;
    APIInterface apiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_entry);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Manual Entry");
        // The brand is later taken from ed_brand as typed, including empty text.
        ed_qty=findViewById(R.id.ed_qty);
        ed_brand=findViewById(R.id.ed_brand);
        sp_category=findViewById(R.id.sp_category);
        btn_cont=findViewById(R.id.btn_cont);
        sp_category.setItems("Food Waste","Paper","Plastics","Glass","Metal / Aluminium Cans","E-Waste");
        // The listener refers to sp_product, which is only looked up further down in onCreate;
        // this works because a selection can only happen after onCreate returns.
        sp_category.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String categorys) {
                category=categorys;
                // A product picked under another category no longer applies. For Food Waste and
                // Glass the product list is emptied and disabled.
                sproduct="";
                // Each category check is separate, and only one can match because the category
                // names differ.
                if (categorys.equalsIgnoreCase("Food Waste")){
                    sp_product.setItems("");
                    sp_product.setEnabled(false);
                }
                if (categorys.equalsIgnoreCase("Paper")){
                    sp_product.setItems("newspaper (kg)","cardboard (kg)","magazines (kg)","boxes/carton boxes (kg)","tetrapaks (unit) ","papers (kg)");
                    sp_product.setEnabled(true);

                }
                if (categorys.equalsIgnoreCase("Plastics")){
                    sp_product.setItems("PET - drink bottles","HDPE - bottles for milk, pails & detergent","PVC - food trays, cling film","LDPE - plastic bags & films","PP - utensils, containers, cups, plates, lids, etc","PS - polystyrene foams, cups, plates, etc","Others, food wrappers, packaging, any others plastics");
                    sp_product.setEnabled(true);
                }
                if (categorys.equalsIgnoreCase("Glass")){
                    sp_product.setItems("");
                    sp_product.setEnabled(false);
                }
                if (categorys.equalsIgnoreCase("Metal / Aluminium Cans")){
                    sp_product.setItems("drink cans","food cans","other cans");
                    sp_product.setEnabled(true);
                }
                if (categorys.equalsIgnoreCase("E-Waste")){
                    sp_product.setItems("any electrical","electronic waste");
                    sp_product.setEnabled(true);
                }
            }
        });

        btn_cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input counts as one item, so an empty field never fails the parse below.
                if (ed_qty.getText()==null||ed_qty.getText().toString().equalsIgnoreCase("")){
                    quantity="1";
                }else {
                    quantity=ed_qty.getText().toString();
                }
                // parseInt rejects text such as "2.5", "abc" or a number beyond int range; the
                // field then shows an error and no dialog opens.
                try {
                    Integer.parseInt(quantity);
                } catch (NumberFormatException e) {
                    ed_qty.setError("Invalid Quantity");
                    return;
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(ProductEntryActivity.this);
                alert.setTitle("Collected Product Details");
                // Points are built by string concatenation, appending a "0" to the quantity text,
                // so a quantity of "3" shows 30 points and "12" shows 120.
                alert.setMessage("Product Name: "+sproduct+"\n"+"Quantity: "+quantity+"\n"+"Category: "+category+"\n"+"Brand: "+ed_brand.getText().toString()+"\n"+"Points: "+quantity+"0");
                // Not cancelable, so the dialog only closes through its Done button.
                alert.setCancelable(false);
                alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int whichButton) {

                        // The database read and insert run on a new thread rather than on the UI
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The quantity is rebuilt from the field with the same
                                // blank-means-one rule as the click handler.
                                if (ed_qty.getText()==null||ed_qty.getText().toString().equalsIgnoreCase("")){
                                    quantity="1";
                                }else {
                                    quantity=ed_qty.getText().toString();
                                }
                                // With no category chosen nothing is stored and the screen stays
                                // open.
                                if (!category.equalsIgnoreCase("")&&category!=null){

                                    List<Product> productList = App.get().getDB().productDao().getAll();
                                    boolean isForceUpdate = App.get().isForceUpdate();
                                    List<Product> pr = new ArrayList<>();
                                    // The stored Product reuses its fields: name holds the
                                    // category, imageUrl the chosen product, price the quantity
                                    // and weight the brand text.
                                    Product product = new Product();
                                    product.setName(""+category);
                                    product.setImageUrl(""+sproduct);
                                    // The click handler has checked that the quantity is a whole
                                    // number within int range.
                                    product.setPrice(Integer.parseInt(quantity));
                                    product.setWeight(ed_brand.getText().toString());
                                    pr.add(product);
                                    // Inserted as a one-element list through insertAll.
                                    App.get().getDB().productDao().insertAll(pr);
                                    // Clears the application's force-update flag once the insert
                                    // has returned.
                                    App.get().setForceUpdate(false);
                                    dialog.dismiss();
                                    ProductEntryActivity.this.finish();
                                }

                            }
                        }).start();
                    }
                });
                final AlertDialog alert1 = alert.create();
                alert1.show();
            }
        });


        sp_brand=findViewById(R.id.sp_brand);
        sp_brand.setItems("", "", "", "", "");
        sp_brand.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            }
        });
        sp_type=findViewById(R.id.sp_type);
        sp_type.setItems("", "", "", "", "");
        sp_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            }
        });
        sp_product=findViewById(R.id.sp_product);
        // Placeholder entries until the category listener replaces them with that category's
        // products.
        sp_product.setItems("", "", "", "", "");
        sp_product.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String productname) {
                // Remembered for the summary and the saved Product; reset to empty whenever the
                // category changes.
                sproduct=productname;
            }
        });
        sp_cost=findViewById(R.id.sp_cost);
        sp_cost.setItems("PETE-Polyethylene Terephthalate","HDPE-High density Polyethylene","PVC-Polyvinyl Chloride","LDPE-Low density Polyethylene","PP-Polypropylene","PS-Polystyrene","Other");
        sp_cost.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            }
        });
        sp_quantity=findViewById(R.id.sp_quantity);
        sp_quantity.setItems("1", "2", "3", "4","5");
        sp_quantity.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the home (up) item is handled here; every item, home included, is also passed on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
