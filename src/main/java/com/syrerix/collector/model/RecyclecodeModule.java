/*
 * Holds a parsed response with a numeric success flag and a list of RecycleCodeR entries read by
 * Gson.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecyclecodeModule {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Unlike the snake_case keys elsewhere, this key is camelCase, and Gson matches it exactly.
     */
    @SerializedName("recycleCode")
    @Expose
    private List<RecycleCodeR> recycleCode = null;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<RecycleCodeR> getRecycleCode() {
        return recycleCode;
    }

    public void setRecycleCode(List<RecycleCodeR> recycleCode) {
        this.recycleCode = recycleCode;
    }

}
