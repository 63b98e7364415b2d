/*
 * Holds one entry of the "dams" array in the JSON response, with the same dam readings as DBModel
 * but named after the JSON keys. Each SerializedName annotation binds a field to its key, so
 * renaming a field is harmless, while changing an annotation string breaks parsing. All values
 * stay strings, and Gson leaves null any field whose key is absent.
 */
package com.garsavo.apps.andhradams.model;

import com.google.gson.annotations.SerializedName;

public class DamsDataString {

    /**
     * Only dam_name and frl are public; the other fields are reached through the accessors.
     */
    @SerializedName("dam_name") public String dam_name;
    @SerializedName("frl") public String frl;
    @SerializedName("gross_capacity") private String gross_capacity;
    @SerializedName("current_feet") private String current_feet;
    @SerializedName("current_holding") private String current_holding;
    @SerializedName("in_flow") private String in_flow;
    @SerializedName("out_flow") private String out_flow;
    @SerializedName("lastyear_feet") private String lastyear_feet;
    @SerializedName("lastyear_holding") private String lastyear_holding;
    @SerializedName("updated_date") private String updated_date;
    @SerializedName("lastyear_date") private String lastyear_date;

    /**
     * The arguments are assigned in declaration order. Since all eleven are strings, swapping two
     * still compiles and silently mixes the values, for example passing in_flow where out_flow
     * belongs.
     */
    public DamsDataString(String dam_name, String frl, String gross_capacity, String current_feet, String current_holding, String in_flow, String out_flow, String lastyear_feet, String lastyear_holding, String updated_date, String lastyear_date) {
        this.dam_name = dam_name;
        this.frl = frl;
        this.gross_capacity = gross_capacity;
        this.current_feet = current_feet;
        this.current_holding = current_holding;
        this.in_flow = in_flow;
        this.out_flow = out_flow;
        this.lastyear_feet = lastyear_feet;
        this.lastyear_holding = lastyear_holding;
        this.updated_date = updated_date;
        this.lastyear_date = lastyear_date;

    }

    /**
     * The getters return the raw JSON text unchanged; numeric values are not parsed here.
     */
    public String getCurrent_feet() {
        return current_feet;
    }

    public String getCurrent_holding() {
        return current_holding;
    }

    public String getDam_name() {
        return dam_name;
    }

    public String getFrl() {
        return frl;
    }

    public String getGross_capacity() {
        return gross_capacity;
    }

    public String getIn_flow() {
        return in_flow;
    }

    public String getLastyear_feet() {
        return lastyear_feet;
    }

    public String getLastyear_holding() {
        return lastyear_holding;
    }

    public String getOut_flow() {
        return out_flow;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    /**
     * The lowercase getlastyear_date and setlastyear_date read and write lastyear_date like the
     * other accessors.
     */
    public String getlastyear_date() {
        return lastyear_date;
    }

    /**
     * The setters overwrite without any check, so null or empty strings are stored as given.
     */
    public void setCurrent_feet(String current_feet) {
        this.current_feet = current_feet;
    }

    public void setCurrent_holding(String current_holding) {
        this.current_holding = current_holding;
    }

    public void setDam_name(String dam_name) {
        this.dam_name = dam_name;
    }

    public void setFrl(String frl) {
        this.frl = frl;
    }

    public void setGross_capacity(String gross_capacity) {
        this.gross_capacity = gross_capacity;
    }

    public void setIn_flow(String in_flow) {
        this.in_flow = in_flow;
    }

    public void setLastyear_feet(String lastyear_feet) {
        this.lastyear_feet = lastyear_feet;
    }

    public void setLastyear_holding(String lastyear_holding) {
        this.lastyear_holding = lastyear_holding;
    }

    public void setOut_flow(String out_flow) {
        this.out_flow = out_flow;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public void setlastyear_date(String lastyear_date) {
        this.lastyear_date = lastyear_date;
    }
}
