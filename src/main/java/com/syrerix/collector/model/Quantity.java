/*
 * Gson target for the weekly, monthly, yearly and total counts nested in CollectorreportsModule.
 * All four are strings, so any arithmetic or comparison needs a parse first, and a missing key
 * gives null.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quantity {

    @SerializedName("weekly_count")
    @Expose
    private String weeklyCount;
    @SerializedName("monthly_count")
    @Expose
    private String monthlyCount;
    @SerializedName("yearly_count")
    @Expose
    private String yearlyCount;
    @SerializedName("total_count")
    @Expose
    private String totalCount;

    public String getWeeklyCount() {
        return weeklyCount;
    }

    public String getMonthlyCount() {
        return monthlyCount;
    }

    public String getYearlyCount() {
        return yearlyCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

}
