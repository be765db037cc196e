/*
 * Holds one theme entry: a resource id, a file path, an ad string and a more-themes flag, each
 * read and written through plain accessors, the flag's named isMoreThemes and setMoreThemes.
 */
package com.pelridex.emojikeyboard;

public class ThemeModel {

    int RId;
    String FilePath;
    String ad;
    boolean IsMoreThemes;

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public int getRId() {
        return RId;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public boolean isMoreThemes() {
        return IsMoreThemes;
    }

    public void setMoreThemes(boolean moreThemes) {
        IsMoreThemes = moreThemes;
    }
}
