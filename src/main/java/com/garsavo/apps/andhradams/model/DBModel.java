/*
 * A plain mutable holder for one dam's reading. It keeps the name, the fr value, capacity, current
 * and last-year levels and holdings, flows and dates, all as strings. There is no constructor, so
 * every field stays null until its setter runs.
 */
package com.garsavo.apps.andhradams.model;

public class DBModel {

    /**
     * The accessor names use underscores and differ from these field names; for example,
     * getCurrent_holdin reads currentHolding and getDam_name reads damName.
     */
    String damName;
    String fr;
    String grossCapacity;
    String currentFeet;
    String currentHolding;
    String inFlow;
    String outFlow;
    String lastyearFeet;
    String lastyearHolding;
    String updatedDate;
    String lastyearDate;

    /**
     * Values are returned exactly as stored, with no parsing or unit conversion, so callers that
     * need numbers must parse them.
     */
    public String getCurrent_feet() {
        return currentFeet;
    }

    public String getCurrent_holdin() {
        return currentHolding;
    }

    public String getDam_name() {
        return damName;
    }

    public String getFr() {
        return fr;
    }

    public String getGross_capacity() {
        return grossCapacity;
    }

    public String getIn_flow() {
        return inFlow;
    }

    public String getLastyear_date() {
        return lastyearDate;
    }

    public String getLastyear_feet() {
        return lastyearFeet;
    }

    public String getLastyear_holding() {
        return lastyearHolding;
    }

    public String getOut_flow() {
        return outFlow;
    }

    public String getUpdated_date() {
        return updatedDate;
    }

    /**
     * The setters accept any string, including null, and overwrite the field without checks.
     */
    public void setCurrent_feet(String currentFeet) {
        this.currentFeet = currentFeet;
    }

    public void setCurrent_holdin(String currentHolding) {
        this.currentHolding = currentHolding;
    }

    public void setDam_name(String damName) {
        this.damName = damName;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setGross_capacity(String grossCapacity) {
        this.grossCapacity = grossCapacity;
    }

    public void setIn_flow(String inFlow) {
        this.inFlow = inFlow;
    }

    public void setLastyear_date(String lastyearDate) {
        this.lastyearDate = lastyearDate;
    }

    public void setLastyear_feet(String lastyearFeet) {
        this.lastyearFeet = lastyearFeet;
    }

    public void setLastyear_holding(String lastyearHolding) {
        this.lastyearHolding = lastyearHolding;
    }

    public void setOut_flow(String outFlow) {
        this.outFlow = outFlow;
    }

    public void setUpdated_date(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
