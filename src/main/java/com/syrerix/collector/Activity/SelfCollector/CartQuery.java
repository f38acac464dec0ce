/*
 * Request body that CartActivity2.save sends through getcart: the collector id, the customer
 * mobile with its country code, and the list of items. Gson writes each field under its
 * @SerializedName key, and @Expose marks all four fields for a Gson instance set to honour it.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartQuery {

    @SerializedName("collector_id")
    @Expose
    private String collector_id;
    @SerializedName("customer_mobile")
    @Expose
    private String customer_mobile;

    /**
     * save does not set this field, so it stays null in those requests.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * Stays null until setItem is called; save calls it only when there is at least one item.
     */
    @SerializedName("item")
    @Expose
    private List<Item> item = null;

    public String getCollector_id() {
        return collector_id;
    }

    public void setCollector_id(String collector_id) {
        this.collector_id = collector_id;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public List<Item> getItem() {
        return item;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

}
