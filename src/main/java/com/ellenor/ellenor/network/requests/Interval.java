/*
 * Represents a length of time as an int value plus a Unit, which Gson writes as value and unit.
 */
package com.ellenor.ellenor.network.requests;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class Interval {

    /**
     * Gson writes enum constants by name, so a Unit is sent as text such as HOURS.
     */
    public enum Unit {
        YEAR, MONTH, WEEKS, DAYS, HOURS, MINUTES, SECONDS, MILLIS;
    }

    /**
     * This is 0 until setValue is called.
     */
    @SerializedName("value")
    private int mValue;

    @SerializedName("unit")
    private Unit mUnit;

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }

    public Unit getUnit() {
        return mUnit;
    }

    public void setUnit(Unit unit) {
        mUnit = unit;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
