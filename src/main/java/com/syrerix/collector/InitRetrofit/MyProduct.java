/*
 * Holds one deposited-product record decoded by Gson, including nested collector details and a
 * deposited location that Gson builds from the matching JSON objects. Quantity, reward points and
 * deposit time stay strings exactly as sent. Any key absent from the JSON leaves its field null.
 */
package com.syrerix.collector.InitRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrerix.collector.model.DepositedLocation;

public class MyProduct {

    /**
     * Typed Object, as are product name, brand and type below, so Gson stores whatever JSON kind
     * arrives: a string becomes String, a number becomes Double, an object becomes a map, and null
     * stays null. A product_name of 5 is therefore held as 5.0, so callers must check the type or
     * use toString.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("product_name")
    @Expose
    private Object productName;
    @SerializedName("recycle_code")
    @Expose
    private String recycleCode;
    @SerializedName("bottle_brand")
    @Expose
    private Object bottleBrand;
    @SerializedName("bottle_type")
    @Expose
    private Object bottleType;
    @SerializedName("bottle_category")
    @Expose
    private String bottleCategory;
    /**
     * The key keeps the qunatity spelling so it matches the JSON, and the value is a string, not a
     * number.
     */
    @SerializedName("qunatity")
    @Expose
    private String qunatity;
    @SerializedName("deposited_datetime")
    @Expose
    private String depositedDatetime;
    /**
     * Gson fills this from the nested collector_details JSON object, and it stays null when that
     * key is missing.
     */
    @SerializedName("collector_details")
    @Expose
    private CollectorDetails collectorDetails;

    @SerializedName("deposited_location")
    @Expose
    private DepositedLocation depositedLocation;

    @SerializedName("reward_points")
    @Expose
    private String rewardPoints;

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }



    public String getRecycleCode() {
        return recycleCode;
    }

    public void setRecycleCode(String recycleCode) {
        this.recycleCode = recycleCode;
    }

    public Object getBottleBrand() {
        return bottleBrand;
    }

    public void setBottleBrand(Object bottleBrand) {
        this.bottleBrand = bottleBrand;
    }

    public Object getBottleType() {
        return bottleType;
    }

    public void setBottleType(Object bottleType) {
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

    public CollectorDetails getCollectorDetails() {
        return collectorDetails;
    }

    public void setCollectorDetails(CollectorDetails collectorDetails) {
        this.collectorDetails = collectorDetails;
    }

    public DepositedLocation getDepositedLocation() {
        return depositedLocation;
    }

    public void setDepositedLocation(DepositedLocation depositedLocation) {
        this.depositedLocation = depositedLocation;
    }

    public String getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

}
