/*
 * Describes one entry of the weekly reward list in CollectorreportsHistoryModule, built by Gson
 * from the annotated JSON keys. It shares its keys with the mothly and yearly entries. Here, image
 * is text, and the location and customer map to DepositedLocation and CustomerDetails, the same
 * nested types that Report uses. Each accessor reads or replaces one field with no checks.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeeklyRewardHistory {

    /**
     * Text here, unlike the Object-typed code in Report and DepositHistory. A JSON object or array
     * at this key makes Gson throw a JsonSyntaxException, while a number is kept as its digits.
     */
    @SerializedName("recycle_code")
    @Expose
    private String recycleCode;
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
     * Accepts a JSON string or null only, unlike the mothly and yearly entries, which accept any
     * JSON type for image.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("deposited_location")
    @Expose
    private DepositedLocation depositedLocation;
    /**
     * A missing or null customer_details key leaves this null, so check before reading nested
     * values.
     */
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
