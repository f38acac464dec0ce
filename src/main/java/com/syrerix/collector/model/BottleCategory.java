/*
 * Gson target for one category: an id, a name and its list of ProductName entries. A field keeps
 * its null default when the response omits its key.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BottleCategory {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("product_name")
    @Expose
    private List<ProductName> productName = null;

    public Integer getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ProductName> getProductName() {
        return productName;
    }

}
