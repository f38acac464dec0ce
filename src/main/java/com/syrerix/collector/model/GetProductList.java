/*
 * Holds a parsed product-list response: a numeric success flag plus a list of bottle categories
 * and a list of recycle codes, each filled by Gson from its JSON key.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProductList {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Starts as null and stays null when the key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("bottle_category")
    @Expose
    private List<BottleCategory> bottleCategory = null;
    @SerializedName("recycle_code")
    @Expose
    private List<RecycleCode> recycleCode = null;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<BottleCategory> getBottleCategory() {
        return bottleCategory;
    }

    public void setBottleCategory(List<BottleCategory> bottleCategory) {
        this.bottleCategory = bottleCategory;
    }

    public List<RecycleCode> getRecycleCode() {
        return recycleCode;
    }

    public void setRecycleCode(List<RecycleCode> recycleCode) {
        this.recycleCode = recycleCode;
    }

}
