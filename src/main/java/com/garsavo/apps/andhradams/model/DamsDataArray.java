package com.garsavo.apps.andhradams.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The Gson target for the response body; its "dams" array fills the list below.
 */
public class DamsDataArray {

    @SerializedName("dams")
    public List<DamsDataString> damsDataStrings;

    public ArrayList<DamsDataString> getDamsDataStrings() {
        // The cast assumes an ArrayList, which Gson creates for a List field by default.
        return (ArrayList<DamsDataString>) damsDataStrings;
    }

    public void setDamsDataStrings(List<DamsDataString> damsDataStrings) {
        this.damsDataStrings = damsDataStrings;
    }
}
