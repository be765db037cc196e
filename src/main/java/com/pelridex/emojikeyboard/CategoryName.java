package com.pelridex.emojikeyboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one category of the host's category catalogue: its name and the paths of its
 * images on the host.
 */
public class CategoryName {

    @SerializedName("name")
    public String name;

    @SerializedName("images")
    public List<String> images;

    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }
}
