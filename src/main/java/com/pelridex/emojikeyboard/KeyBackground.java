/*
 * Holds one named set of key background values, one for each key kind: normal keys, the space bar,
 * delete, enter and shift. Each value is a String with a plain getter and setter, and the fields
 * are also public, so callers can read or write them directly.
 */
package com.pelridex.emojikeyboard;

public class KeyBackground {
    public String name;
    public String normal;
    public String spacebar;
    public String delete;
    public String enter;
    public String shift;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getSpacebar() {
        return spacebar;
    }

    public void setSpacebar(String spacebar) {
        this.spacebar = spacebar;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public String getEnter() {
        return enter;
    }

    public void setEnter(String enter) {
        this.enter = enter;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }


}
