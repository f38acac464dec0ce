package com.syrerix.collector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecycleCode {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("code_name")
    @Expose
    private String codeName;

    public String getCodeName() {
        return codeName;
    }

    /**
     * The spinner in Two shows this text and hands it back as the chosen recycle code.
     */
    @Override
    public String toString() {
        return codeName;
    }

}
