/*
 * A mutable holder that pairs a dam name with its highest inflow and outflow values and the update
 * date. All are strings that stay null until set.
 */
package com.garsavo.apps.andhradams.model;

public class InflowOutflowModel {

    String damName;
    String inflowHighest;
    String outflowHighest;
    String updatedDate;

    /**
     * The accessor names differ from the fields: getDamname reads damName and getUpdateddate reads
     * updatedDate.
     */
    public String getDamname() {
        return damName;
    }

    public String getInflow_highest() {
        return inflowHighest;
    }

    public String getOutflow_highest() {
        return outflowHighest;
    }

    public String getUpdateddate() {
        return updatedDate;
    }

    public void setDamname(String damName) {
        this.damName = damName;
    }

    public void setInflow_highest(String inflowHighest) {
        this.inflowHighest = inflowHighest;
    }

    public void setOutflow_highest(String outflowHighest) {
        this.outflowHighest = outflowHighest;
    }

    public void setUpdateddate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
