/*
 * Shows a list of DepositHistory records in a RecyclerView, one row per record inflated from
 * item_five, filling in product name, bottle brand and bottle category. The adapter keeps a
 * reference to the caller's list and reads it on every bind and count. A caller that edits that
 * list must notify the adapter before RecyclerView sees the change.
 */
package com.syrerix.collector.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.collector.R;
import com.syrerix.collector.model.DepositHistory;

import java.util.List;

public class FiveAdapter extends RecyclerView.Adapter<FiveAdapter.MyViewHolder> {

    private List<DepositHistory> statementList;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_cat , txt_brand;
        public LinearLayout ln_statement_head;
        public ImageView im_bin;


        public MyViewHolder(View view) {
            super(view);
            txt_name = view. findViewById(R.id.txt_name);
            txt_cat = view. findViewById(R.id.txt_cat);
            txt_brand= view. findViewById(R.id.txt_brand);
            im_bin =view. findViewById(R.id.im_bin);

        }
    }


    /**
     * The list is stored as given, not copied; a null list makes getItemCount throw.
     */
    public FiveAdapter(List<DepositHistory> statementList, Activity activity) {
        this.statementList = statementList;
        this.activity=activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches nothing yet: the parent only supplies layout parameters, and
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_five, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DepositHistory ac = statementList.get(position);
        holder.txt_name.setText(statementList.get(position).getProductName());
        // Appending an empty string turns the brand into a String whatever its type, so a null
        // brand shows as the text null.
        holder.txt_brand.setText(statementList.get(position).getBottleBrand() + "");
        holder.txt_cat.setText(statementList.get(position).getBottleCategory());


    }


    @Override
    public int getItemCount() {

        return statementList.size();

    }




}
