/*
 * Describes one deposit record in a report, filled by Gson from the annotated JSON keys. Its field
 * types match DepositHistory: recycle_code is untyped, image is text, and location and customer
 * are nested DepositedLocation and CustomerDetails objects. Unlike that class, it is not
 * Serializable and has the default public constructor. Each accessor reads or replaces one field
 * with no checks.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Report {

    /**
     * Typed as Object, so a numeric code comes back as a Double and a text code as a String; cast
     * only after an instanceof check.
     */
    @SerializedName("recycle_code")
    @Expose
    private Object recycleCode;
    /**
     * Kept as text exactly as the server sends it. A missing key leaves null, so parse it with a
     * null check before counting.
     */
    @SerializedName("qunatity")
    @Expose
    private String qunatity;
    /**
     * Held as the raw string from JSON with no format check, so sorting or comparing needs parsing
     * first.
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
     * Text only; if the key arrives as a JSON object, Gson fails the whole parse.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A JSON object here becomes a DepositedLocation; a missing or null key leaves this field
     * null.
     */
    @SerializedName("deposited_location")
    @Expose
    private DepositedLocation depositedLocation;
    @SerializedName("customer_details")
    @Expose
    private CustomerDetails customerDetails;

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public DepositedLocation getDepositedLocation() {
        return depositedLocation;
    }

    public void setDepositedLocation(DepositedLocation depositedLocation) {
        this.depositedLocation = depositedLocation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getRecycleCode() {
        return recycleCode;
    }

    public void setRecycleCode(Object recycleCode) {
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
