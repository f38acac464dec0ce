/*
 * Describes one entry of the yearly reward list in CollectorreportsHistoryModule, built by Gson
 * from the annotated JSON keys. It shares its keys and layout with the mothly entry, with image
 * untyped, but its location and customer map to DepositedLocation__ and CustomerDetails__. Each
 * accessor reads or replaces one field with no checks or conversions.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YearlyRewardHistory {

    @SerializedName("recycle_code")
    @Expose
    private String recycleCode;
    /**
     * Kept as text, so a quantity sent as the number 3 is read back as "3", and a missing key
     * leaves null.
     */
    @SerializedName("qunatity")
    @Expose
    private String qunatity;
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
     * Object-typed: a JSON string stays a String, a number becomes a Double, an object becomes a
     * map, and null stays null, so check with instanceof before casting.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    /**
     * Nested JSON objects are built as DepositedLocation__, and changing this type changes what
     * getDepositedLocation returns to its callers.
     */
    @SerializedName("deposited_location")
    @Expose
    private DepositedLocation__ depositedLocation;
    /**
     * A missing or null customer_details key leaves this field null.
     */
    @SerializedName("customer_details")
    @Expose
    private CustomerDetails__ customerDetails;

    public CustomerDetails__ getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails__ customerDetails) {
        this.customerDetails = customerDetails;
    }

    public DepositedLocation__ getDepositedLocation() {
        return depositedLocation;
    }

    public void setDepositedLocation(DepositedLocation__ depositedLocation) {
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
