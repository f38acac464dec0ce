/*
 * Gson target for a report response: a success code plus nested Quantity counts and RewardPoints
 * objects, each left null when the response omits it.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectorreportsModule {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("quantity")
    @Expose
    private Quantity quantity;
    @SerializedName("reward_points")
    @Expose
    private RewardPoints rewardPoints;

    public Integer getSuccess() {
        return success;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public RewardPoints getRewardPoints() {
        return rewardPoints;
    }

}
