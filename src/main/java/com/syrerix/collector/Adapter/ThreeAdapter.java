/*
 * Lists DepositHistory records with the item_three row layout, showing product, customer id,
 * quantity, category, deposit city and zip, and the customer's reward points. Each row's view more
 * link opens the ThreeOne activity with that row's record attached. The activity handed to the
 * constructor serves both as the intent context and to start it. The list is read on every bind
 * and is never copied.
 */
package com.syrerix.collector.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.collector.Activity.ThreeOne;
import com.syrerix.collector.R;
import com.syrerix.collector.model.DepositHistory;

import java.util.List;

public class ThreeAdapter extends RecyclerView.Adapter<ThreeAdapter.MyViewHolder> {

    private List<DepositHistory> statementList;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_cusid, txt_qty, txt_address, txt_cat, txt_viewmore,txt_points;
        public LinearLayout ln_statement_head;
        public ImageView im_bin;


        public MyViewHolder(View view) {
            super(view);
            txt_name = view. findViewById(R.id.txt_name);
            txt_cusid = view. findViewById(R.id.txt_cusid);
            txt_qty = view. findViewById(R.id.txt_qty);
            txt_cat = view. findViewById(R.id.txt_cat);
            txt_address= view. findViewById(R.id.txt_address);
            txt_viewmore= view. findViewById(R.id.txt_viewmore);
            txt_points = view.findViewById(R.id.txt_points);
            im_bin =view. findViewById(R.id.im_bin);

        }
    }


    /**
     * The activity must be non-null before any view more tap, because the click handler uses it
     * directly.
     */
    public ThreeAdapter(List<DepositHistory> statementList, Activity activity) {
        this.statementList = statementList;
        this.activity=activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_three, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_name.setText(statementList.get(position).getProductName());
                    // Every record needs both its customer details and its deposited location,
                    // used two lines below; if either is missing, binding throws.
                    holder.txt_cusid.setText(statementList.get(position).getCustomerDetails().getId() + "");
                    holder.txt_qty.setText(statementList.get(position).getQunatity());
                    holder.txt_cat.setText(statementList.get(position).getBottleCategory());
                    // City and zip are joined with a single space, so a city of Austin and a zip
                    // of 78701 give Austin 78701.
                    holder.txt_address.setText(statementList.get(position).getDepositedLocation().getCity() + " " + statementList.get(position).getDepositedLocation().getZip());
                    // Html.fromHtml colors only the label with #9ec54c, and the points value
                    // follows in the default color. So 120 points renders as Points : 120 with
                    // only the label tinted.
                    holder.txt_points.setText(Html.fromHtml("<font color='#9ec54c'> Points :</font> "+statementList.get(position).getCustomerDetails().getRewardPoints()));
                    // A new listener is set on every bind, replacing the one left by the row's
                    // previous record. It looks up the record at the position captured here.
                    holder.txt_viewmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(activity, ThreeOne.class);
                            // putExtra has overloads only for serializable or parcelable objects,
                            // so DepositHistory must be one of these for this to compile. The
                            // receiving activity must read it under the key MyClass.
                            intent.putExtra("MyClass", statementList.get(position));
                            activity.startActivity(intent);
                        }
                    });


    }


    @Override
    public int getItemCount() {

        return statementList.size();

    }




}
