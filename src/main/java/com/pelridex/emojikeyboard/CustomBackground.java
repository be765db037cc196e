/*
 * Gson model for a JSON object whose "Custom_background" string array fills this list, exposed
 * through a plain getter and setter.
 */
package com.pelridex.emojikeyboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomBackground {
    @SerializedName("Custom_background")
    public List<String> Custom_background;

    public List<String> getCustom_background() {
        return Custom_background;
    }

    public void setCustom_background(List<String> custom_background) {
        Custom_background = custom_background;
    }
}
