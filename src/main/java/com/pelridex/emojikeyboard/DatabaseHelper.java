/*
 * Saves custom keyboard themes in one SQLite table, with one row per add_data call. get_data finds
 * the row whose file path matches and copies its columns into public static fields that the rest
 * of the app reads. It also fills DATA_IMAGE_PATH with six image paths in a fixed order and
 * bitmapIMAGES with their decoded bitmaps at the same indexes. getPrefrence is meant to run after
 * get_data, because it writes those static values into SharedPreferences files.
 */
package com.pelridex.emojikeyboard;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper{
    private static final int DB_VERSION=1;
    public static final String DB_NAME = "SAVE_CUSTOM_KEYBOARD_DATA.db";
    Context context;
    public static final String TABLE_NAME = "SAVE_CUSTOM_KEYBOARD";
    public static final String _ID = "id";
    public static final String Camera_Background="camera_background";
    public static final String Enter_Image="enter_image";
    public static final String Delete_Image="delte_image";
    public static final String Shift_Image="shift_image";
    public static final String Spacebar_Image="spacebar_image";
    public static final String Normal_Image="normal_image";
    public static final String Text_Style="text_style";
    public static final String Text_Color="text_color";
    public static final String Url_Background="url_background";
    public static final String File_path="file_path";
    public static final String Theme_Custom="theme_name";
    public static final String Key_Press="key_press";


    /**
     * These statics start as "" and keep the values of the last row that get_data matched, even
     * across later calls that match nothing.
     */
    public static String Background = "";
    public static String textCOLOR = "";
    public static String textSTYLE = "";
    public static String normalIMAGE = "";
    public static String spacebarIMAGE = "";
    public static String shiftIMAGE = "";
    public static String deleteIMAGE = "";
    public static String enterIMAGE = "";
    public static String themePATH="";
    public static String keyPRESS="";
    /**
     * Stays 0 until get_data reads a non-empty key press value.
     */
    public static  int KEY_PRESS_TONE=0;
    /**
     * Order set by get_data: normal, spacebar, shift, delete, enter, background.
     */
    public static List<String> DATA_IMAGE_PATH = new ArrayList<>();
    /**
     * Each index holds the decoded bitmap of the same index in DATA_IMAGE_PATH, or null when that
     * file could not be decoded.
     */
    public static List<Bitmap> bitmapIMAGES = new ArrayList<>();


    public DatabaseHelper(Context context) {
        super(context,DB_NAME, null,DB_VERSION);
        this.context = context;
    }


    // Here it creates table .
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The file_path column has no unique constraint, so the same path can be saved in several
        // rows.
        String CREATE_TABLE ="CREATE TABLE "+TABLE_NAME+"("+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+Url_Background+" TEXT,"+Text_Color+" TEXT,"+Text_Style+" TEXT,"+Theme_Custom+" TEXT,"+Normal_Image+" TEXT,"+Spacebar_Image+" TEXT,"+Shift_Image+" TEXT,"+Delete_Image+" TEXT,"+Enter_Image+" TEXT,"+Key_Press+" TEXT,"+File_path+" TEXT)";
        db.execSQL(CREATE_TABLE);

        Log.e("Table created", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@> Table create");
    }
    // Drops and recreates the table on upgrade.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade deletes every saved theme before the table is created again.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }
    // Add data in custom keyboard.

    public void add_data(SaveCustomKeyboard saveCustomKeyboard){
        // Every call inserts a new row, even if a row with the same file path already exists. The
        // database is closed once the insert is done.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Url_Background,saveCustomKeyboard.getURL_BACKGROUND());
        values.put(Text_Color,saveCustomKeyboard.getFONT_COLOR());
        values.put(Text_Style,saveCustomKeyboard.getFONT_STYLE());
        values.put(Theme_Custom,saveCustomKeyboard.getTHEME());
        values.put(Normal_Image,saveCustomKeyboard.getNORMAL_PIC());
        values.put(Spacebar_Image,saveCustomKeyboard.getSPACEBAR_PIC());
        values.put(Shift_Image,saveCustomKeyboard.getSHIFT_PIC());
        values.put(Delete_Image,saveCustomKeyboard.getDELETE_PIC());
        values.put(Enter_Image,saveCustomKeyboard.getENTER_PIC());
        values.put(File_path,saveCustomKeyboard.getFILE_PATH());
        values.put(Key_Press,saveCustomKeyboard.getKEY_PRESS_SOUND());
        db.insert(TABLE_NAME,null,values);
        db.close();
    }
    public String get_data(String  path) {
        // The lists are cleared first, so a path that matches nothing leaves both lists empty
        // while the string fields keep their old values.
        DATA_IMAGE_PATH.clear();
        bitmapIMAGES.clear();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor=null;
        try{
            String SQLQUERY="SELECT "+Url_Background+","+Text_Color+","+Text_Style+","+Normal_Image+","+Spacebar_Image+","+Shift_Image+","+Delete_Image+","+Enter_Image+","+Theme_Custom+","+Key_Press+" FROM "+TABLE_NAME+" WHERE "+File_path+"=?";
            // The path is bound as a parameter rather than joined into the SQL. The ""+path turns
            // a null argument into the text "null".
            cursor=db.rawQuery(SQLQUERY,new String[]{""+path});
            if(cursor.getCount()>0){
                // When duplicate paths exist, only the first row returned is read.
                cursor.moveToFirst();
                textCOLOR=cursor.getString(cursor.getColumnIndex(Text_Color));
                textSTYLE=cursor.getString(cursor.getColumnIndex(Text_Style));
                Background=cursor.getString(cursor.getColumnIndex(Url_Background));
                normalIMAGE=cursor.getString(cursor.getColumnIndex(Normal_Image));
                spacebarIMAGE=cursor.getString(cursor.getColumnIndex(Spacebar_Image));
                shiftIMAGE=cursor.getString(cursor.getColumnIndex(Shift_Image));
                deleteIMAGE=cursor.getString(cursor.getColumnIndex(Delete_Image));
                enterIMAGE=cursor.getString(cursor.getColumnIndex(Enter_Image));
                themePATH=cursor.getString(cursor.getColumnIndex(Theme_Custom));
                keyPRESS=cursor.getString(cursor.getColumnIndex(Key_Press));
                DATA_IMAGE_PATH.add(normalIMAGE);
                DATA_IMAGE_PATH.add(spacebarIMAGE);
                DATA_IMAGE_PATH.add(shiftIMAGE);
                DATA_IMAGE_PATH.add(deleteIMAGE);
                DATA_IMAGE_PATH.add(enterIMAGE);
                DATA_IMAGE_PATH.add(Background);
                // A non-numeric value throws NumberFormatException out of this method, after the
                // finally block closes the cursor.
                if(!keyPRESS.equals("")) {
                    KEY_PRESS_TONE=Integer.parseInt(keyPRESS);
                }
                // Decodes each of the six paths in order, so the indexes of bitmapIMAGES stay
                // aligned with DATA_IMAGE_PATH.
                for(String imagespath:DATA_IMAGE_PATH){
                    bitmapIMAGES.add(ImagepathToBitmap(imagespath));
                }
            }
        }
        finally {
            cursor.close();
        }
        // Returns the argument unchanged, whether or not a row matched.
        return path;

    }
    /**
     * Writes the current static values into nine preference files, each holding a single key.
     * commit writes each one synchronously before moving to the next.
     */
    public void getPrefrence(){

        SharedPreferences Text_color_pref = context.getSharedPreferences(
                "My_Text_color", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_text_color = Text_color_pref.edit();
        editor_text_color.putString("text_color", textCOLOR);
        editor_text_color.commit();

        SharedPreferences Text_style_pref = context.getSharedPreferences(
                "My_Text_style", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_text_style = Text_style_pref.edit();
        editor_text_style.putString("text_style", textSTYLE);
        editor_text_style.commit();

        SharedPreferences Key_Press_pref = context.getSharedPreferences(
                "My_Key_Press", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_key_press = Key_Press_pref.edit();
        editor_key_press.putString("key_press", keyPRESS);
        editor_key_press.commit();

        SharedPreferences Theme_normal_custom_pref = context.getSharedPreferences(
                "My_Theme_custom_normal", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_normal_custom = Theme_normal_custom_pref.edit();
        editor_normal_custom.putString("theme_custom_normal", normalIMAGE);
        editor_normal_custom.commit();

        SharedPreferences Theme_spacebar_custom_pref = context.getSharedPreferences(
                "My_Theme_custom_spacebar", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_spacebar_custom = Theme_spacebar_custom_pref.edit();
        editor_spacebar_custom.putString("theme_custom_spacebar", spacebarIMAGE);
        editor_spacebar_custom.commit();

        SharedPreferences Theme_shift_custom_pref = context.getSharedPreferences(
                "My_Theme_custom_shift", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_shift_custom = Theme_shift_custom_pref.edit();
        editor_shift_custom.putString("theme_custom_shift", shiftIMAGE);
        editor_shift_custom.commit();

        SharedPreferences Theme_enter_custom_pref = context.getSharedPreferences(
                "My_Theme_custom_enter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_enter_custom = Theme_enter_custom_pref.edit();
        editor_enter_custom.putString("theme_custom_enter", enterIMAGE);
        editor_enter_custom.commit();

        SharedPreferences Theme_delete_custom_pref = context.getSharedPreferences(
                "My_Theme_custom_delete", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_delete_custom = Theme_delete_custom_pref.edit();
        editor_delete_custom.putString("theme_custom_delete", deleteIMAGE);
        editor_delete_custom.commit();

        SharedPreferences Theme_Background = context.getSharedPreferences(
                "My_Theme_background", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_background = Theme_Background.edit();
        editor_background.putString("theme_background", Background);
        editor_background.commit();


        // Reads back the values just committed and appends the six paths again, since the list is
        // not cleared here. After a matching get_data, the list therefore holds twelve entries.
        DATA_IMAGE_PATH.add(Theme_normal_custom_pref.getString("theme_custom_normal",""));
        DATA_IMAGE_PATH.add(Theme_spacebar_custom_pref.getString("theme_custom_spacebar",""));
        DATA_IMAGE_PATH.add(Theme_shift_custom_pref.getString("theme_custom_shift",""));
        DATA_IMAGE_PATH.add(Theme_delete_custom_pref.getString("theme_custom_delete",""));
        DATA_IMAGE_PATH.add(Theme_enter_custom_pref.getString("theme_custom_enter",""));
        DATA_IMAGE_PATH.add(Theme_Background.getString("theme_background",""));

    }
    /**
     * Decodes the whole file with default options, at full size. It returns null when the file is
     * missing or cannot be decoded.
     */
    public Bitmap ImagepathToBitmap(String mCurrentPhotoPath){
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        Bitmap bitmapImage = BitmapFactory.decodeFile(mCurrentPhotoPath,bmOptions);
        return bitmapImage;
    }
}
