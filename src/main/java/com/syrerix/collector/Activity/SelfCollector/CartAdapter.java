/*
 * Shows each cart entry as one row with product, category, brand and quantity, and lets the user
 * delete rows. It works on the list object it is given, so deletions change the caller's list as
 * well. After each delete, the whole remaining list is written back as JSON to the "Recycler"
 * preferences under "product", the key that CartActivity2 reads.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrerix.collector.R;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

    SharedPreferences preferences;


    String imageurl;
    Context context;

    /**
     * The list is not copied: the list passed in is the one that deletes modify.
     */
    private ArrayList<ProductItem> statementList;

    public CartAdapter(Context context, ArrayList<ProductItem> statementList) {
        this.statementList = statementList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final ProductItem statementItems = statementList.get(position);

        // Rows show the category and brand names; the ids held in other fields are what
        // CartActivity2 submits.
        holder.txt_product.setText("Product: " + statementItems.sp_product);

        holder.txt_cat.setText("Category: " + statementItems.sp_category);
        holder.txt_brand.setText("Brand: " + statementItems.sp_brand);
        holder.txt_qty.setText("Qty: " + statementItems.ed_qty);

        // Fetched on every bind; the delete listener uses it to save the list.
        preferences = context.getSharedPreferences("Recycler", Context.MODE_PRIVATE);

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured at bind time. notifyDataSetChanged rebinds every
                // row, so each listener is reset to its row's new index; for example, removing row
                // 0 of three makes the old row 1 bind as position 0.
                statementList.remove(position);
                notifyDataSetChanged();
                String hashMapString = new Gson().toJson(statementList);

                preferences.edit().putString("product", hashMapString).apply();


            }
        });


    }

    @Override
    public int getItemCount() {
        return statementList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ln_statement_head;
        public TextView txt_product, txt_cat, txt_brand, txt_qty;
        public ImageView im_bin, iv_delete;

        public MyViewHolder(View view) {
            super(view);
            txt_product = view.findViewById(R.id.txt_product);
            txt_cat = view.findViewById(R.id.txt_cat);
            txt_brand = view.findViewById(R.id.txt_brand);
            txt_qty = view.findViewById(R.id.txt_qty);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

}
