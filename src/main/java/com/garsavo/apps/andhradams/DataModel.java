/*
 * Holds one dam reading as plain strings: level in feet, level holding, gross capacity, inflow,
 * outflow and updated date. The setters and getters store and return the values with no parsing or
 * checks. CustomAdapter reads only the level in feet and the updated date.
 */
package com.garsavo.apps.andhradams;

public class DataModel {
    /**
     * All values are kept as text, so any caller that needs a number must parse it.
     */
    String levelFeet;
    String levelHolding;
    String grossCapacity;
    String inflow;
    String outflow;
    String updatedDate;

    public String getGrosscapacity() {
        return grossCapacity;
    }

    public String getInflow() {
        return inflow;
    }

    public String getLevelfeet() {
        return levelFeet;
    }

    public String getLevelholding() {
        return levelHolding;
    }

    public String getOutflow() {
        return outflow;
    }

    public String getUpdateddate() {
        return updatedDate;
    }

    public void setGrosscapacity(String grossCapacity) {
        this.grossCapacity = grossCapacity;
    }

    public void setInflow(String inflow) {
        this.inflow = inflow;
    }

    public void setLevelfeet(String levelFeet) {
        this.levelFeet = levelFeet;
    }

    public void setLevelholding(String levelHolding) {
        this.levelHolding = levelHolding;
    }

    public void setOutflow(String outflow) {
        this.outflow = outflow;
    }

    public void setUpdateddate(String updatedDate) {

        this.updatedDate = updatedDate;
    }


}
