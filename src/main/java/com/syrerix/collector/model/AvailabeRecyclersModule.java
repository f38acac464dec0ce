/*
 * Gson target for a response carrying a success code and a list of Recycler entries; the list
 * stays null when its key is absent.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailabeRecyclersModule {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("recyclers")
    @Expose
    private List<Recycler> recyclers = null;

    public Integer getSuccess() {
        return success;
    }

    public List<Recycler> getRecyclers() {
        return recyclers;
    }

}
