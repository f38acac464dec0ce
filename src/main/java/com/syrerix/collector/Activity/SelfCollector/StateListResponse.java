/*
 * Gson model of the state list reply: a success code and the states, each with an id and a name.
 */
package com.syrerix.collector.Activity.SelfCollector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateListResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("states")
    @Expose
    private List<State> states = null;

    public Integer getSuccess() {
        return success;
    }

    public List<State> getStates() {
        return states;
    }

    public static class State {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The state spinner shows this text.
         */
        @Override
        public String toString() {
            // Returns null for a state that has no name.
            return name;
        }

    }

}
