/*
 * Holds one parsed JSON response with a numeric success flag and three parallel reward sections,
 * weekly, mothly and yearly. Each section pairs a list of history entries with a points total.
 * Gson fills the private fields by reflection through the @SerializedName keys and does not call
 * the getters or setters. No field depends on another, so the accessors may be called in any
 * order.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only silences tools that flag the accessors as unused; it has no effect at run time.
 */
@SuppressWarnings("unused")
public class CollectorreportsHistoryModule {

    /**
     * Boxed, so a response without a success key leaves null here, and unboxing that null to int
     * throws a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("weekly_reward_history")
    @Expose
    private List<WeeklyRewardHistory> weeklyRewardHistory = null;
    @SerializedName("weekly_reward_points")
    @Expose
    private Integer weeklyRewardPoints;
    /**
     * The key is matched character for character, so it must stay mothly_reward_history for this
     * list to be filled.
     */
    @SerializedName("mothly_reward_history")
    @Expose
    private List<MothlyRewardHistory> mothlyRewardHistory = null;
    @SerializedName("mothly_reward_points")
    @Expose
    private Integer mothlyRewardPoints;
    @SerializedName("yearly_reward_history")
    @Expose
    private List<YearlyRewardHistory> yearlyRewardHistory = null;
    @SerializedName("yearly_reward_points")
    @Expose
    private Integer yearlyRewardPoints;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<WeeklyRewardHistory> getWeeklyRewardHistory() {
        return weeklyRewardHistory;
    }

    public void setWeeklyRewardHistory(List<WeeklyRewardHistory> weeklyRewardHistory) {
        this.weeklyRewardHistory = weeklyRewardHistory;
    }

    public Integer getWeeklyRewardPoints() {
        return weeklyRewardPoints;
    }

    public void setWeeklyRewardPoints(Integer weeklyRewardPoints) {
        this.weeklyRewardPoints = weeklyRewardPoints;
    }

    public List<MothlyRewardHistory> getMothlyRewardHistory() {
        return mothlyRewardHistory;
    }

    public void setMothlyRewardHistory(List<MothlyRewardHistory> mothlyRewardHistory) {
        this.mothlyRewardHistory = mothlyRewardHistory;
    }

    public Integer getMothlyRewardPoints() {
        return mothlyRewardPoints;
    }

    public void setMothlyRewardPoints(Integer mothlyRewardPoints) {
        this.mothlyRewardPoints = mothlyRewardPoints;
    }

    public List<YearlyRewardHistory> getYearlyRewardHistory() {
        return yearlyRewardHistory;
    }

    public void setYearlyRewardHistory(List<YearlyRewardHistory> yearlyRewardHistory) {
        this.yearlyRewardHistory = yearlyRewardHistory;
    }

    public Integer getYearlyRewardPoints() {
        return yearlyRewardPoints;
    }

    public void setYearlyRewardPoints(Integer yearlyRewardPoints) {
        this.yearlyRewardPoints = yearlyRewardPoints;
    }

}
