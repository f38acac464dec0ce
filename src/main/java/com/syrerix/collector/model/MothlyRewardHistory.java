/*
 * Describes one entry of the mothly reward list that CollectorreportsHistoryModule holds, built by
 * Gson from the annotated JSON keys. Its keys match the weekly and yearly entries. Here,
 * recycle_code is text, image is an untyped Object, and the location and customer map to
 * DepositedLocation_ and CustomerDetails_. Each accessor reads or replaces one field with no
 * checks.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MothlyRewardHistory {

    /**
     * A String field: a JSON number arrives as its text, but a JSON object or array here makes
     * Gson throw a JsonSyntaxException.
     */
    @SerializedName("recycle_code")
    @Expose
    private String recycleCode;
    @SerializedName("qunatity")
    @Expose
    private String qunatity;
    /**
     * The date and time stay as raw text; no parsing or time-zone handling happens in this class.
     */
    @SerializedName("deposited_datetime")
    @Expose
    private String depositedDatetime;
    @SerializedName("bottle_category")
    @Expose
    private String bottleCategory;
    @SerializedName("bottle_type")
    @Expose
    private String bottleType;
    @SerializedName("bottle_brand")
    @Expose
    private String bottleBrand;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Object-typed, so Gson keeps a JSON string as String, a number as Double, an object as a map,
     * and null as null; callers must check the type before use.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("deposited_location")
    @Expose
    private DepositedLocation_ depositedLocation;
    @SerializedName("customer_details")
    @Expose
    private CustomerDetails_ customerDetails;

    public CustomerDetails_ getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails_ customerDetails) {
        this.customerDetails = customerDetails;
    }

    public DepositedLocation_ getDepositedLocation() {
        return depositedLocation;
    }

    public void setDepositedLocation(DepositedLocation_ depositedLocation) {
        this.depositedLocation = depositedLocation;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRecycleCode() {
        return recycleCode;
    }

    public void setRecycleCode(String recycleCode) {
        this.recycleCode = recycleCode;
    }

    public String getBottleBrand() {
        return bottleBrand;
    }

    public void setBottleBrand(String bottleBrand) {
        this.bottleBrand = bottleBrand;
    }

    public String getBottleType() {
        return bottleType;
    }

    public void setBottleType(String bottleType) {
        this.bottleType = bottleType;
    }

    public String getBottleCategory() {
        return bottleCategory;
    }

    public void setBottleCategory(String bottleCategory) {
        this.bottleCategory = bottleCategory;
    }

    public String getQunatity() {
        return qunatity;
    }

    public void setQunatity(String qunatity) {
        this.qunatity = qunatity;
    }

    public String getDepositedDatetime() {
        return depositedDatetime;
    }

    public void setDepositedDatetime(String depositedDatetime) {
        this.depositedDatetime = depositedDatetime;
    }

}
