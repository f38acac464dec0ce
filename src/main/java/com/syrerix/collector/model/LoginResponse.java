/*
 * Gson target for the login reply: a success code, collector id, message and mobile number, each
 * null when its key is absent.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Declared as Integer, so a non-numeric collectorid in the JSON makes Gson fail the whole
     * parse.
     */
    @SerializedName("collectorid")
    @Expose
    private Integer collectorid;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public Integer getSuccess() {
        return success;
    }

    public Integer getCollectorid() {
        return collectorid;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

}
