/*
 * Binds DepositHistory records to rows inflated from myproducts_item in a RecyclerView. Row count
 * and binding both read statementList, the list handed to the constructor. filter_arr holds a copy
 * made at construction. Every branch in onBindViewHolder sets text or visibility on each view it
 * handles, so a recycled row never keeps a previous deposit's values. Missing fields show as empty
 * text, except a missing product name, which shows "No Product Name".
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.collector.R;

import java.util.ArrayList;

public class MySelfProductsAdapter extends RecyclerView.Adapter<MySelfProductsAdapter.MyViewHolder>
{
    Context context;
    String imageurl;
    /**
     * Filled once in the constructor; binding and item count do not read it.
     */
    private ArrayList<DepositHistory> filter_arr = new ArrayList<>();
    private ArrayList<DepositHistory> statementList;
    /**
     * Looks up the row's views once per inflated row, so later binds reuse the references without
     * searching the view tree.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txt_prdname,txt_category,txt_quantity,txt_location,txt_points,txt_reward,txt_mobile;
        public ImageView im_bin;
        public LinearLayout ln_statement_head;
        public TextView label_submission,txt_submission,customer_number;

        public MyViewHolder(View view)
        {
            super(view);
            txt_prdname = view.findViewById(R.id.txt_prdname);
            txt_category = view.findViewById(R.id.txt_category);
            txt_quantity = view.findViewById(R.id.txt_quantity);
            txt_location = view.findViewById(R.id.txt_location);
            im_bin = view.findViewById(R.id.im_bin);
            txt_points = view.findViewById(R.id.txt_points);
            txt_reward = view.findViewById(R.id.txt_reward);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            label_submission = view.findViewById(R.id.label_submission);
            txt_submission = view.findViewById(R.id.txt_submission);
            customer_number = view.findViewById(R.id.customer_number);
        }

    }

    /**
     * deposits must be non-null: it is kept by reference and also copied. Later changes to it
     * reach the bound rows but not filter_arr.
     */
    public MySelfProductsAdapter(Context context, ArrayList<DepositHistory> deposits)
    {
        this.statementList = deposits;
        this.context=context;
        filter_arr.addAll(statementList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myproducts_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // position is always between 0 and getItemCount() - 1, which is the size of this same
        // list.
        DepositHistory current=statementList.get(position);

        // String.valueOf turns 12 into "12". Passing the int directly would make setText look up a
        // string resource with that id.
        if(current.getRewardPoints()!=null) {
            holder.txt_reward.setText(String.valueOf(current.getRewardPoints()));
        }
        else
            holder.txt_reward.setText("");

        // A submission id replaces the customer number when present
        if(current.getSubmission_id()!=null && !current.getSubmission_id().equalsIgnoreCase(""))
        {
            holder.txt_submission.setVisibility(View.VISIBLE);
            holder.label_submission.setVisibility(View.VISIBLE);

            // GONE, not INVISIBLE, so the hidden customer-number views take no space in the row.
            holder.txt_mobile.setVisibility(View.GONE);
            holder.customer_number.setVisibility(View.GONE);
            holder.txt_submission.setText(current.getSubmission_id());
        }
        else
        {
            holder.txt_submission.setVisibility(View.GONE);
            holder.label_submission.setVisibility(View.GONE);

            holder.txt_mobile.setVisibility(View.VISIBLE);
            holder.customer_number.setVisibility(View.VISIBLE);
            // With no submission id, the row falls back to the customer id from the record.
            holder.txt_mobile.setText(current.getCustomerId());
        }

        if(current.getProductName()!=null) {
            holder.txt_prdname.setText(current.getProductName().toString());
        }
        else
            holder.txt_prdname.setText("No Product Name");

        if(current.getQunatity()!=null) {
            // Converted to text for the same reason as the reward points, so a quantity of 4 shows
            // "4" and is not read as a resource id.
            holder.txt_quantity.setText(current.getQunatity().toString());
        }
        else {
            holder.txt_quantity.setText("");

        }

        // Both the nested object and its name are checked, so a record without "bottle_category",
        // or with a null name, shows an empty category.
        if(current.getBottleCategory()!=null && current.getBottleCategory().getCategoryName()!=null)
            holder.txt_category.setText(current.getBottleCategory().getCategoryName());
        else
            holder.txt_category.setText("");


        // The brand name is shown in the txt_location view; a missing brand object or null name
        // gives empty text.
        if(current.getBottleBrand()!=null) {

            if(current.getBottleBrand().getBrandName()!=null)
            holder.txt_location.setText(current.getBottleBrand().getBrandName().toString());
            else
                holder.txt_location.setText("");
        }
        else
            holder.txt_location.setText("");

        }

    @Override
    public int getItemCount() {
        // Counts statementList, matching the list that onBindViewHolder indexes.
        return statementList.size();
    }

}
