/*
 * One entry to send, built with setters and serialized by Gson under the brand, quantity, cat and
 * product_name keys; quantity is held as text, and there are no getters.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("cat")
    @Expose
    private String cat;
    /**
     * The JSON key comes from the annotation, so the underscore in the field name does not affect
     * the output.
     */
    @SerializedName("product_name")
    @Expose
    private String product_name;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

}
