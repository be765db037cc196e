package com.pelridex.emojikeyboard.Adepter;

import java.util.List;

/**
 * One section of the Home list: a header title and the image paths shown under it.
 */
public class SectionDataModel {

    private String headerTitle;
    private List<String> allItemsInSection;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public List<String> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(List<String> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
