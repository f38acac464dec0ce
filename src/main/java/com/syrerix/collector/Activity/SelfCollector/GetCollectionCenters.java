/*
 * Maps a response with an integer success value and a list of CollectorDetail entries. The list
 * starts null and stays null when "collector_details" is absent, so check it before iterating.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCollectionCenters {

@SerializedName("success")
@Expose
private Integer success;
@SerializedName("collector_details")
@Expose
private List<CollectorDetail> collectorDetails = null;

public Integer getSuccess() {
return success;
}

public void setSuccess(Integer success) {
this.success = success;
}

public List<CollectorDetail> getCollectorDetails() {
return collectorDetails;
}

public void setCollectorDetails(List<CollectorDetail> collectorDetails) {
this.collectorDetails = collectorDetails;
}

}
