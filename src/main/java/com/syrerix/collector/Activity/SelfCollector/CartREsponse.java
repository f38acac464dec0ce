/*
 * Reply body for the getcart call, read by Gson from the JSON keys in the annotations.
 * CartActivity2 treats a success value of 1 as accepted and otherwise shows message in its error
 * dialog. The submission id and reward points arrive as strings.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartREsponse {

    @SerializedName("submission_id")
    @Expose
    private String submission_id;
    @SerializedName("submission_reward_points")
    @Expose
    private String submission_reward_points;
    @SerializedName("success")
    @Expose
    private Integer success;

    @SerializedName("message")
    @Expose
    private String message;

    public String getSubmission_id() {
        return submission_id;
    }

    public void setSubmission_id(String submission_id) {
        this.submission_id = submission_id;
    }

    public String getSubmission_reward_points() {
        return submission_reward_points;
    }

    public void setSubmission_reward_points(String submission_reward_points) {
        this.submission_reward_points = submission_reward_points;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
