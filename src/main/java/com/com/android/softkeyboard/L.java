/*
 * Static helpers write error-level entries to the Android log under one fixed tag.
 */
package com.com.android.softkeyboard;

import android.util.Log;

public class L {

  private static final String TAG = "ImageZoomCrop";

  public static void e(Throwable e) {
    Log.e(TAG, e.getMessage(), e);
  }

  public static void e(String msg) {
    Log.e(TAG, msg);
  }
}
