/*
 * Gson model for the category nested in a scan reply, read through its name and type; the id is
 * parsed but never exposed.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BottleCategory {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("type")
    @Expose
    private String type;

    public String getCategoryName() {
        return categoryName;
    }

    public String getType() {
        return type;
    }

}
