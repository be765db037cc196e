/*
 * Holds shared strings: the share-app service URL, its base URL, and the JSON keys for each app's
 * id, name, URL and image.
 */
package com.pelridex.emojikeyboard;

public class AppConstant {
    public static String MainUrl = "http://apps.example/shareApp/service.php?data=shareApp";
    public static String TAG_ID = "appID";
    public static String TAG_Name = "appName";
    public static String TAG_Url = "appURL";
    public static String TAG_Image = "appImage";
    public static String BaseUrl = "http://apps.example/shareApp/";
}
