/*
 * Mutable record for one keyboard theme: an id, a name, five int values for the space, shift,
 * enter, delete and normal keys, a background Drawable and a text colour held as a String. Each
 * getter returns its field as stored and each setter overwrites it with no check, so unset ints
 * read 0 and unset references read null.
 */
package com.pelridex.emojikeyboard;

import android.graphics.drawable.Drawable;

public class ThemesName {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    int TEMES_ID;
    String THEMES_name;
    int THMES_SPACEBAR;
    int THMES_SHIFT;
    int THMES_ENTER;
    int THMES_DELETE;
    int THMES_NORMAL;
    /**
     * Unlike the key fields, the background is held as a Drawable object rather than an int.
     */
    Drawable THMES_BACKGROUND;
    /**
     * Stored as a String, so any conversion to a colour value is up to the caller.
     */
    String THEMES_TEXT_COLOR;

    public Drawable getTHMES_BACKGROUND() {
        return THMES_BACKGROUND;
    }

    public void setTHMES_BACKGROUND(Drawable THMES_BACKGROUND) {
        this.THMES_BACKGROUND = THMES_BACKGROUND;
    }

    public String getTHEMES_TEXT_COLOR() {
        return THEMES_TEXT_COLOR;
    }

    public void setTHEMES_TEXT_COLOR(String THEMES_TEXT_COLOR) {
        this.THEMES_TEXT_COLOR = THEMES_TEXT_COLOR;
    }

    public int getTHMES_NORMAL() {
        return THMES_NORMAL;
    }

    public void setTHMES_NORMAL(int THMES_NORMAL) {
        this.THMES_NORMAL = THMES_NORMAL;
    }

    public int getTEMES_ID() {
        return TEMES_ID;
    }

    public void setTEMES_ID(int TEMES_ID) {
        this.TEMES_ID = TEMES_ID;
    }

    public String getTHEMES_name() {
        return THEMES_name;
    }

    public void setTHEMES_name(String THEMES_name) {
        this.THEMES_name = THEMES_name;
    }

    public int getTHMES_SPACEBAR() {
        return THMES_SPACEBAR;
    }

    public void setTHMES_SPACEBAR(int THMES_SPACEBAR) {
        this.THMES_SPACEBAR = THMES_SPACEBAR;
    }

    public int getTHMES_SHIFT() {
        return THMES_SHIFT;
    }

    public void setTHMES_SHIFT(int THMES_SHIFT) {
        this.THMES_SHIFT = THMES_SHIFT;
    }

    public int getTHMES_ENTER() {
        return THMES_ENTER;
    }

    public void setTHMES_ENTER(int THMES_ENTER) {
        this.THMES_ENTER = THMES_ENTER;
    }

    public int getTHMES_DELETE() {
        return THMES_DELETE;
    }

    public void setTHMES_DELETE(int THMES_DELETE) {
        this.THMES_DELETE = THMES_DELETE;
    }
}
