/*
 * Shows a list of Recycler records in a RecyclerView using the item_six row layout, writing each
 * record's name, email, mobile, recycle code name and zip into five text views. The adapter reads
 * straight from the list it was given, so changes to that list appear only after the adapter is
 * notified.
 */
package com.syrerix.collector.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.collector.R;
import com.syrerix.collector.model.Recycler;

import java.util.List;

public class SixListAdapter extends RecyclerView.Adapter<SixListAdapter.MyViewHolder> {

    private List<Recycler> statementList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name,txt_email,txt_mobile,txt_address,txt_id;
        public LinearLayout ln_statement_head;



        public MyViewHolder(View view) {
            super(view);
            txt_name = view. findViewById(R.id.txt_name);
            txt_email = view. findViewById(R.id.txt_email);
            txt_mobile = view. findViewById(R.id.txt_mobile);
            txt_id = view. findViewById(R.id.txt_id);
            txt_address= view. findViewById(R.id.txt_address);

        }
    }



    /**
     * Keeps the caller's list itself; the list must not be null, since getItemCount reads its
     * size.
     */
    public SixListAdapter(List<Recycler> statementList) {
        this.statementList = statementList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_six, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Recycler ac = statementList.get(position);
        holder.txt_name.setText(ac.getName());
        holder.txt_email.setText(ac.getEmail());
        holder.txt_mobile.setText(ac.getMobile());
        // The record's recycle code must be non-null or this line throws; appending an empty
        // string turns the code name into text, so a null name shows as null.
        holder.txt_id.setText(ac.getRecycleCode().getCodeName() + "");
        // The zip code is what fills the address view.
        holder.txt_address.setText(ac.getZip());


    }


    @Override
    public int getItemCount() {

        return statementList.size();

    }




}
