// Stand-in for the Testin report item: an action and its JSON data.
package com.testin.agent.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportItem {
    private String action;
    private Object data;

    public void setAction(String action) {
        this.action = action;
    }

    /** data is a JSONObject or a JSONArray. */
    public void setData(Object data) {
        this.data = data;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("data", data);
        } catch (JSONException e) {
            // the keys are fixed, so put never fails
        }
        return json;
    }
}
