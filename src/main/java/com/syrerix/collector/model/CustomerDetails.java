/*
 * Gson target for one customer record with id, name, email, mobile and reward points. It
 * implements Serializable, so it can be stored whole in a Bundle or Intent extra.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerDetails implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Reward points are kept as text, so any arithmetic on them needs a parse first.
     */
    @SerializedName("reward_points")
    @Expose
    private String rewardPoints;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRewardPoints() {
        return rewardPoints;
    }

}
