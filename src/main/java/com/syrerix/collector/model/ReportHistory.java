/*
 * Describes one report period as Gson reads it. It holds recycler details, from and to dates as
 * text, a status string, a scheduled-date value of any JSON type, and the list of DepositedHistory
 * entries in that report.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportHistory {

    @SerializedName("recycler_details")
    @Expose
    private RecyclerDetails recyclerDetails;
    /**
     * Both dates are kept as raw strings, with no check that fromDate comes before toDate.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    @SerializedName("report_status")
    @Expose
    private String reportStatus;
    /**
     * Object-typed, so an absent or JSON null date leaves null, and a string date comes back as a
     * String that callers must cast.
     */
    @SerializedName("repot_sheduled_date")
    @Expose
    private Object repotSheduledDate;
    /**
     * Starts as null and stays null when the key is absent; an empty JSON array gives an empty
     * list instead.
     */
    @SerializedName("deposited_history")
    @Expose
    private List<DepositedHistory> depositedHistory = null;

    public RecyclerDetails getRecyclerDetails() {
        return recyclerDetails;
    }

    public void setRecyclerDetails(RecyclerDetails recyclerDetails) {
        this.recyclerDetails = recyclerDetails;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public Object getRepotSheduledDate() {
        return repotSheduledDate;
    }

    public void setRepotSheduledDate(Object repotSheduledDate) {
        this.repotSheduledDate = repotSheduledDate;
    }

    public List<DepositedHistory> getDepositedHistory() {
        return depositedHistory;
    }

    public void setDepositedHistory(List<DepositedHistory> depositedHistory) {
        this.depositedHistory = depositedHistory;
    }

}
