/*
 * Holds one deposit record as Gson builds it from the server's JSON, with each field bound to the
 * JSON key in its @SerializedName. @Expose keeps every field when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Nested BottleCategory and BottleBrand objects carry the
 * category and brand names that MySelfProductsAdapter shows. Fields typed Object take whatever
 * JSON value arrives, so callers must check the runtime type before casting. Boxed types let a
 * missing or null key stay null, and the adapter tests for that before display.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositHistory {

/**
 * Integer rather than int, so an absent or null "id" leaves null instead of 0.
 */
@SerializedName("id")
@Expose
private Integer id;
/**
 * Kept as text, unlike collectorId; the adapter shows it as the customer number when there is no
 * submission id.
 */
@SerializedName("customer_id")
@Expose
private String customerId;
@SerializedName("collector_id")
@Expose
private Integer collectorId;
@SerializedName("category")
@Expose
private Integer category;
@SerializedName("brand")
@Expose
private String brand;
/**
 * With Object, Gson stores a JSON string as String, any number as Double, an object as a map and
 * null as null. Callers must check the type before casting.
 */
@SerializedName("type")
@Expose
private Object type;
@SerializedName("recycle_code")
@Expose
private Object recycleCode;
/**
 * Gson matches key text exactly, so this field is filled only from a JSON property spelled
 * "qunatity"; changing the key string here would leave it null.
 */
@SerializedName("qunatity")
@Expose
private Integer qunatity;
@SerializedName("reward_points")
@Expose
private Integer rewardPoints;
@SerializedName("image")
@Expose
private Object image;
@SerializedName("zip")
@Expose
private Integer zip;
@SerializedName("created_by")
@Expose
private Object createdBy;
@SerializedName("updated_by")
@Expose
private Object updatedBy;
/**
 * Read as text, so a value sent as "0" or "1" stays a string; compare it as a string, not as a
 * boolean.
 */
@SerializedName("is_deleted")
@Expose
private String isDeleted;
@SerializedName("report_id")
@Expose
private Integer reportId;
@SerializedName("report_date")
@Expose
private Object reportDate;
/**
 * The timestamp is kept as the raw string from the JSON and is not parsed.
 */
@SerializedName("created_at")
@Expose
private String createdAt;
@SerializedName("updated_at")
@Expose
private String updatedAt;
/**
 * Null when the JSON has no "bottle_category" object; the adapter checks both this and its
 * category name before use.
 */
@SerializedName("bottle_category")
@Expose
private BottleCategory bottleCategory;
@SerializedName("bottle_brand")
@Expose
private BottleBrand bottleBrand;
@SerializedName("product_name")
@Expose
private String productName;

    public String getSubmission_id() {
        return submission_id;
    }

    public void setSubmission_id(String submission_id) {
        this.submission_id = submission_id;
    }

    /**
     * When non-null and non-empty, the adapter shows this instead of the customer number. For
     * example, "S-12" shows the submission row, while null or "" shows customerId.
     */
    @SerializedName("submission_id")
@Expose
private String submission_id;

    public Integer getSub_id() {
        return sub_id;
    }

    public void setSub_id(Integer sub_id) {
        this.sub_id = sub_id;
    }

    /**
     * Mapped from "sub_id" as an Integer; none of the shown screens read it.
     */
    @SerializedName("sub_id")
    @Expose
    private Integer sub_id;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    /**
* No args constructor for use in serialization
* 
*/
public DepositHistory() {
}

public Integer getId() {
return id;
}

public void setId(Integer id) {
this.id = id;
}

public String getCustomerId() {
return customerId;
}

public void setCustomerId(String customerId) {
this.customerId = customerId;
}

public Integer getCollectorId() {
return collectorId;
}

public void setCollectorId(Integer collectorId) {
this.collectorId = collectorId;
}

public Integer getCategory() {
return category;
}

public void setCategory(Integer category) {
this.category = category;
}

public String getBrand() {
return brand;
}

public void setBrand(String brand) {
this.brand = brand;
}

public Object getType() {
return type;
}

public void setType(Object type) {
this.type = type;
}

public Object getRecycleCode() {
return recycleCode;
}

public void setRecycleCode(Object recycleCode) {
this.recycleCode = recycleCode;
}

public Integer getQunatity() {
return qunatity;
}

public void setQunatity(Integer qunatity) {
this.qunatity = qunatity;
}

public Integer getRewardPoints() {
return rewardPoints;
}

public void setRewardPoints(Integer rewardPoints) {
this.rewardPoints = rewardPoints;
}

public Object getImage() {
return image;
}

public void setImage(Object image) {
this.image = image;
}

public Integer getZip() {
return zip;
}

public void setZip(Integer zip) {
this.zip = zip;
}

public Object getCreatedBy() {
return createdBy;
}

public void setCreatedBy(Object createdBy) {
this.createdBy = createdBy;
}

public Object getUpdatedBy() {
return updatedBy;
}

public void setUpdatedBy(Object updatedBy) {
this.updatedBy = updatedBy;
}

public String getIsDeleted() {
return isDeleted;
}

public void setIsDeleted(String isDeleted) {
this.isDeleted = isDeleted;
}

public Integer getReportId() {
return reportId;
}

public void setReportId(Integer reportId) {
this.reportId = reportId;
}

public Object getReportDate() {
return reportDate;
}

public void setReportDate(Object reportDate) {
this.reportDate = reportDate;
}

public String getCreatedAt() {
return createdAt;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

public String getUpdatedAt() {
return updatedAt;
}

public void setUpdatedAt(String updatedAt) {
this.updatedAt = updatedAt;
}

public BottleCategory getBottleCategory() {
return bottleCategory;
}

public void setBottleCategory(BottleCategory bottleCategory) {
this.bottleCategory = bottleCategory;
}

public BottleBrand getBottleBrand() {
return bottleBrand;
}

public void setBottleBrand(BottleBrand bottleBrand) {
this.bottleBrand = bottleBrand;
}

}
