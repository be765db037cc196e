/*
 * Holds one saved custom keyboard: URL and camera background sources, font colour and style,
 * theme, and the images for the normal, space, shift, delete and enter keys. It also holds a file
 * path, a key-press sound and an integer ID, each with a getter and setter. Values are stored
 * exactly as given, with no checks or conversion.
 */
package com.pelridex.emojikeyboard;

public class SaveCustomKeyboard {

    /**
     * Stays 0 after the no-argument and eleven-argument constructors; only the twelve-argument
     * constructor or setID gives it a value.
     */
    int ID;

    /**
     * Neither constructor takes this value; it is set only through setCAMERA_BACKGROUND and is
     * null otherwise.
     */
    String CAMERA_BACKGROUND;

    String URL_BACKGROUND;
    String FONT_COLOR;
    String FONT_STYLE;
    String THEME;
    String NORMAL_PIC;
    String SPACEBAR_PIC;
    String SHIFT_PIC;
    String DELETE_PIC;
    String ENTER_PIC;
    String FILE_PATH;
    String KEY_PRESS_SOUND;

    /**
     * Package-private, so only classes in this package can create an empty record and fill it
     * through the setters.
     */
    SaveCustomKeyboard() {
    }

    /**
     * Takes the same values as the shorter constructor plus ID, which sits between FILE_PATH and
     * KEY_PRESS_SOUND in the argument order, so callers must keep that position.
     */
    public SaveCustomKeyboard(String URL_BACKGROUND, String FONT_COLOR, String FONT_STYLE, String THEME, String NORMAL_PIC, String SPACEBAR_PIC, String SHIFT_PIC, String DELETE_PIC, String ENTER_PIC, String FILE_PATH,  int ID,String KEY_PRESS_SOUND) {
        this.URL_BACKGROUND = URL_BACKGROUND;
        this.FONT_COLOR = FONT_COLOR;
        this.FONT_STYLE = FONT_STYLE;
        this.THEME = THEME;
        this.NORMAL_PIC = NORMAL_PIC;
        this.SPACEBAR_PIC = SPACEBAR_PIC;
        this.SHIFT_PIC = SHIFT_PIC;
        this.DELETE_PIC = DELETE_PIC;
        this.ENTER_PIC = ENTER_PIC;
        this.FILE_PATH = FILE_PATH;
        this.ID = ID;
        this.KEY_PRESS_SOUND = KEY_PRESS_SOUND;
    }

    /**
     * Same as the constructor above but without ID, so ID stays 0 and CAMERA_BACKGROUND stays
     * null.
     */
    public SaveCustomKeyboard(String URL_BACKGROUND, String FONT_COLOR, String FONT_STYLE, String THEME, String NORMAL_PIC, String SPACEBAR_PIC, String SHIFT_PIC, String DELETE_PIC, String ENTER_PIC, String FILE_PATH, String KEY_PRESS_SOUND) {
        this.URL_BACKGROUND = URL_BACKGROUND;
        this.FONT_COLOR = FONT_COLOR;
        this.FONT_STYLE = FONT_STYLE;
        this.THEME = THEME;
        this.NORMAL_PIC = NORMAL_PIC;
        this.SPACEBAR_PIC = SPACEBAR_PIC;
        this.SHIFT_PIC = SHIFT_PIC;
        this.DELETE_PIC = DELETE_PIC;
        this.ENTER_PIC = ENTER_PIC;
        this.FILE_PATH = FILE_PATH;

        this.KEY_PRESS_SOUND = KEY_PRESS_SOUND;
    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }

    public String getKEY_PRESS_SOUND() {
        return KEY_PRESS_SOUND;
    }

    public void setKEY_PRESS_SOUND(String KEY_PRESS_SOUND) {
        this.KEY_PRESS_SOUND = KEY_PRESS_SOUND;
    }



    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCAMERA_BACKGROUND() {
        return CAMERA_BACKGROUND;
    }

    public void setCAMERA_BACKGROUND(String CAMERA_BACKGROUND) {
        this.CAMERA_BACKGROUND = CAMERA_BACKGROUND;
    }

    public String getURL_BACKGROUND() {
        return URL_BACKGROUND;
    }

    public void setURL_BACKGROUND(String URL_BACKGROUND) {
        this.URL_BACKGROUND = URL_BACKGROUND;
    }

    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    public String getFONT_STYLE() {
        return FONT_STYLE;
    }

    public void setFONT_STYLE(String FONT_STYLE) {
        this.FONT_STYLE = FONT_STYLE;
    }

    public String getTHEME() {
        return THEME;
    }

    public void setTHEME(String THEME) {
        this.THEME = THEME;
    }

    public String getNORMAL_PIC() {
        return NORMAL_PIC;
    }

    public void setNORMAL_PIC(String NORMAL_PIC) {
        this.NORMAL_PIC = NORMAL_PIC;
    }

    public String getSPACEBAR_PIC() {
        return SPACEBAR_PIC;
    }

    public void setSPACEBAR_PIC(String SPACEBAR_PIC) {
        this.SPACEBAR_PIC = SPACEBAR_PIC;
    }

    public String getSHIFT_PIC() {
        return SHIFT_PIC;
    }

    public void setSHIFT_PIC(String SHIFT_PIC) {
        this.SHIFT_PIC = SHIFT_PIC;
    }

    public String getDELETE_PIC() {
        return DELETE_PIC;
    }

    public void setDELETE_PIC(String DELETE_PIC) {
        this.DELETE_PIC = DELETE_PIC;
    }

    public String getENTER_PIC() {
        return ENTER_PIC;
    }

    public void setENTER_PIC(String ENTER_PIC) {
        this.ENTER_PIC = ENTER_PIC;
    }
}
