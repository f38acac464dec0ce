/*
 * Gson target holding a city and a zip code as strings; Serializable, so it can travel in a Bundle
 * or Intent extra.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DepositedLocation implements Serializable {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zip")
    @Expose
    private String zip;

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

}
