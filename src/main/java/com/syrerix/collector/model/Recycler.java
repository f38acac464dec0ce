/*
 * Gson maps a recycler's name, email, mobile and zip onto this class, and maps the nested
 * "recycle_code" object onto a RecycleCode. Any key missing from the JSON leaves its field null,
 * and the getters return that null unchanged.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recycler {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("recycle_code")
    @Expose
    private RecycleCode recycleCode;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZip() {
        return zip;
    }

    public RecycleCode getRecycleCode() {
        return recycleCode;
    }

}
