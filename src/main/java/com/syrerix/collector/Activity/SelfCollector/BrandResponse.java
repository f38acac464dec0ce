/*
 * Gson model of one brand entry, mapping the id and brand_name keys to read-only getters.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("brand_name")
    @Expose
    private String brandName;

    public Integer getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

}
