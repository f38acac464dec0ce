/*
 * Gson target for a response with a success code and the list of DepositHistory entries, which is
 * null when its key is missing.
 */
package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepositHistoryModule {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("deposit_history")
    @Expose
    private List<DepositHistory> depositHistory = null;

    public Integer getSuccess() {
        return success;
    }

    public List<DepositHistory> getDepositHistory() {
        return depositHistory;
    }

}
