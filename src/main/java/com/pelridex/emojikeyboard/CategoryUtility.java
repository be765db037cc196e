/*
 * Holds the theme server host, JSON paths that are appended to that host, and a helper that picks
 * a directory for cached files.
 */
package com.pelridex.emojikeyboard;

import android.content.Context;

import java.io.File;

public class CategoryUtility {
    public static String CategoryWebHost="http://www.themes.example";
    public static String CategoryImagesURL="/keyboard_emoji/category.json";
    public static String ThemesImagesURL="/keyboard_emoji/themes.json";
    public static String CustomBackgroundURL="/keyboard_emoji/custom_background_images.json";
    public static String KeyBackgroundUrl="/keyboard_emoji/key_background_theme.json";
    /**
     * Returns the app's external files directory when one is available, and otherwise the internal
     * files directory.
     */
    public static File getCacheDir(Context con) {
        return con.getExternalFilesDir(null) == null ? con.getFilesDir() : con.getExternalFilesDir(null);
    }
}
