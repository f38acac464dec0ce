/*
 * Holds four point totals, weekly, monthly, yearly and overall, as Gson reads them from JSON into
 * text fields.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardPoints {

    /**
     * Key matching is case-sensitive, so the capital P in each key must match what the server
     * sends, or the field stays null.
     */
    @SerializedName("weekly_reward_Points")
    @Expose
    private String weeklyRewardPoints;
    @SerializedName("monthly_reward_Points")
    @Expose
    private String monthlyRewardPoints;
    @SerializedName("yearly_reward_Points")
    @Expose
    private String yearlyRewardPoints;
    /**
     * As text, totals need Integer.parseInt or similar before use. A JSON number is stored as its
     * text, so 12 arrives as "12".
     */
    @SerializedName("total_reward_Points")
    @Expose
    private String totalRewardPoints;

    public String getWeeklyRewardPoints() {
        return weeklyRewardPoints;
    }

    public void setWeeklyRewardPoints(String weeklyRewardPoints) {
        this.weeklyRewardPoints = weeklyRewardPoints;
    }

    public String getMonthlyRewardPoints() {
        return monthlyRewardPoints;
    }

    public void setMonthlyRewardPoints(String monthlyRewardPoints) {
        this.monthlyRewardPoints = monthlyRewardPoints;
    }

    public String getYearlyRewardPoints() {
        return yearlyRewardPoints;
    }

    public void setYearlyRewardPoints(String yearlyRewardPoints) {
        this.yearlyRewardPoints = yearlyRewardPoints;
    }

    public String getTotalRewardPoints() {
        return totalRewardPoints;
    }

    public void setTotalRewardPoints(String totalRewardPoints) {
        this.totalRewardPoints = totalRewardPoints;
    }

}
