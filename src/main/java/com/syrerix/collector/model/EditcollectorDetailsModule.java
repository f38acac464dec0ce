/*
 * Gson target for the reply to a collector profile edit, carrying a success code and the stored
 * profile values. Each field is filled from the JSON key named in its SerializedName, so the Java
 * names may differ from the keys, as collectorId does from collector_id. A key missing from the
 * response leaves its field null.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditcollectorDetailsModule {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * collector_id is read as a string here, while LoginResponse reads collectorid as an Integer.
     */
    @SerializedName("collector_id")
    @Expose
    private String collectorId;
    @SerializedName("collector_name")
    @Expose
    private String collectorName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getSuccess() {
        return success;
    }

    public String getCollectorId() {
        return collectorId;
    }

    public String getCollectorName() {
        return collectorName;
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

    public String getImage() {
        return image;
    }

}
