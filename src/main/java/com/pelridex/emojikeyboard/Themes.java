/*
 * Plain holder for one theme as read by Gson, whose SerializedName keys map the JSON fields
 * theme_background, theme_name and preview_images onto public fields; the getters and setters
 * expose the same fields with no checks.
 */
package com.pelridex.emojikeyboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Themes {


    @SerializedName("theme_background")
    public String theme_background;

    @SerializedName("theme_name")
    public String theme_name;

    /**
     * Stays null when the JSON has no preview_images key, since Gson then leaves the field at its
     * default.
     */
    @SerializedName("preview_images")
    public List<String> preview_images;

    public String getTheme_background() {
        return theme_background;
    }

    public void setTheme_background(String theme_background) {
        this.theme_background = theme_background;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public List<String> getPreview_images() {
        return preview_images;
    }

    public void setPreview_images(List<String> preview_images) {
        this.preview_images = preview_images;
    }
}
