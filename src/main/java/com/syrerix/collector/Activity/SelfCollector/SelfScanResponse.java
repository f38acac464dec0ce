/*
 * Gson model of the product found for a scanned barcode: its name, unit, brand and category ids,
 * and the brand and category objects nested under bottle_brand and bottle_category. All values are
 * boxed or objects, so any key missing from the JSON reads back as null.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelfScanResponse {

    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("btl_brand_id")
    @Expose
    private Integer btlBrandId;
    @SerializedName("bottle_category_id")
    @Expose
    private Integer bottleCategoryId;
    @SerializedName("measurement_unit")
    @Expose
    private String measurementUnit;
    /**
     * Parsed as a nested BottleBrand; it and btlBrandId come from separate keys and are not
     * checked against each other.
     */
    @SerializedName("bottle_brand")
    @Expose
    private BottleBrand bottleBrand;
    @SerializedName("bottle_category")
    @Expose
    private BottleCategory bottleCategory;

    public String getBarcode() {
        return barcode;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getBtlBrandId() {
        return btlBrandId;
    }

    public Integer getBottleCategoryId() {
        return bottleCategoryId;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public BottleBrand getBottleBrand() {
        return bottleBrand;
    }

    public BottleCategory getBottleCategory() {
        return bottleCategory;
    }

}
