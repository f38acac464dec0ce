/*
 * Holds one collector entry decoded by Gson, with @SerializedName mapping JSON keys such as
 * collector_id and collector_zip onto the fields. @Expose matters only when the Gson instance
 * excludes fields that lack it; otherwise every field is read and written either way. All fields
 * use object types, so a key absent from the JSON leaves its field null rather than zero.
 */
package com.syrerix.collector.InitRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectorDetail {

    @SerializedName("collector_id")
    @Expose
    private Integer collectorId;
    @SerializedName("collector_name")
    @Expose
    private String collectorName;

    @SerializedName("collector_email")
    @Expose
    private String collectorEmail;
    @SerializedName("collector_zip")
    @Expose
    private String collectorZip;
    @SerializedName("collector_address")
    @Expose
    private String collectorAddress;
    /**
     * Coordinates arrive as strings and must be parsed before any numeric use.
     */
    @SerializedName("collector_latitude")
    @Expose
    private String collectorLatitude;
    @SerializedName("collector_longitude")
    @Expose
    private String collectorLongitude;
    /**
     * This is a boxed Double, so callers must check for null before unboxing; an absent distance
     * would otherwise throw on auto-unboxing.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the collector_mobile field declared below; Java lets an accessor come before its
     * field.
     */
    public String getCollector_mobile() {
        return collector_mobile;
    }

    public void setCollector_mobile(String collector_mobile) {
        this.collector_mobile = collector_mobile;
    }

    @SerializedName("collector_mobile")
    @Expose
    private String collector_mobile;

    public Integer getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(Integer collectorId) {
        this.collectorId = collectorId;
    }

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public String getCollectorEmail() {
        return collectorEmail;
    }

    public void setCollectorEmail(String collectorEmail) {
        this.collectorEmail = collectorEmail;
    }

    public String getCollectorZip() {
        return collectorZip;
    }

    public void setCollectorZip(String collectorZip) {
        this.collectorZip = collectorZip;
    }

    public String getCollectorAddress() {
        return collectorAddress;
    }

    public void setCollectorAddress(String collectorAddress) {
        this.collectorAddress = collectorAddress;
    }

    public String getCollectorLatitude() {
        return collectorLatitude;
    }

    public void setCollectorLatitude(String collectorLatitude) {
        this.collectorLatitude = collectorLatitude;
    }

    public String getCollectorLongitude() {
        return collectorLongitude;
    }

    public void setCollectorLongitude(String collectorLongitude) {
        this.collectorLongitude = collectorLongitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

}
