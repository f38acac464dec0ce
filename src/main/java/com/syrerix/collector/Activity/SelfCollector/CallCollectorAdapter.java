/*
 * Lists centres in a RecyclerView from statementList, the currently shown subset of all_list;
 * filter rebuilds that subset and redraws. Each bind fills the texts, formats the distance and
 * decides through isPartner whether the row gets a dial button.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syrerix.collector.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Deposit centre rows (name, address, zip, distance). Centres that are also in the partner list
 * get a call button that dials their mobile. The adapter keeps its own copies of both lists, as
 * the caller may hand it the same list twice and change it later.
 */
public class CallCollectorAdapter extends RecyclerView.Adapter<CallCollectorAdapter.MyViewHolder> {

    Context context;
    /**
     * Full set kept for filtering; never changed after construction.
     */
    private ArrayList<CollectorDetail> all_list = new ArrayList<>();
    /**
     * The rows on screen, in all_list order; getItemCount and binding read only this list.
     */
    private ArrayList<CollectorDetail> statementList = new ArrayList<>();
    private ArrayList<CollectorDetail> partner_list = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_address, txt_zip, txt_distance;
        public Button bt_call;

        public MyViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            txt_address = view.findViewById(R.id.txt_address);
            txt_zip = view.findViewById(R.id.txt_zip);
            txt_distance = view.findViewById(R.id.txt_distance);
            bt_call = view.findViewById(R.id.bt_call);
        }
    }

    /**
     * Both lists are iterated at once, so neither may be null; an empty partners list hides every
     * call button.
     */
    public CallCollectorAdapter(Context context, ArrayList<CollectorDetail> list, ArrayList<CollectorDetail> partners) {
        this.context = context;
        all_list.addAll(list);
        statementList.addAll(list);
        partner_list.addAll(partners);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collector, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CollectorDetail current = statementList.get(position);
        holder.txt_name.setText(current.getCollectorName());
        holder.txt_address.setText(current.getCollectorAddress());
        holder.txt_zip.setText(current.getCollectorZip());
        // Distance is optional; e.g. 3.14159 shows as "3.14 km", with the decimal mark of the
        // default locale.
        if (current.getDistance() != null) {
            holder.txt_distance.setText(String.format(Locale.getDefault(), "%.2f km", current.getDistance()));
        } else {
            // Cleared explicitly because a recycled view may still hold a previous row's text.
            holder.txt_distance.setText("");
        }
        // Visibility and the click listener are set on both branches so a recycled row never keeps
        // another centre's button.
        if (isPartner(current)) {
            holder.bt_call.setVisibility(View.VISIBLE);
            holder.bt_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call; the number is read at tap time from the centre this row was bound
                    // to.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + current.getCollector_mobile()));
                    context.startActivity(intent);
                }
            });
        } else {
            holder.bt_call.setVisibility(View.GONE);
            holder.bt_call.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return statementList.size();
    }

    /**
     * Keeps the centres whose name or address holds the (lower-cased) text; an empty text shows
     * them all again.
     */
    public void filter(String text) {
        statementList.clear();
        // text must not be null; an empty string restores every centre.
        if (text.length() == 0) {
            statementList.addAll(all_list);
        } else {
            for (CollectorDetail detail : all_list) {
                // Only the entries are lower-cased, not text, so text must already be lower case:
                // "park" matches "Central Park" but "Park" matches nothing. Null names or
                // addresses are skipped instead of throwing.
                if ((detail.getCollectorName() != null && detail.getCollectorName().toLowerCase(Locale.getDefault()).contains(text))
                        || (detail.getCollectorAddress() != null && detail.getCollectorAddress().toLowerCase(Locale.getDefault()).contains(text))) {
                    statementList.add(detail);
                }
            }
        }
        // Full refresh, since the kept rows may change anywhere in the list.
        notifyDataSetChanged();
    }

    private boolean isPartner(CollectorDetail detail) {
        for (CollectorDetail partner : partner_list) {
            // Same object, or equal non-null ids; a partner without an id matches only itself. The
            // scan is linear and runs on every bind.
            if (partner == detail || (partner.getCollectorId() != null && partner.getCollectorId().equals(detail.getCollectorId()))) {
                return true;
            }
        }
        return false;
    }
}
