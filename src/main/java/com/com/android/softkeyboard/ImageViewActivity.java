/*
 * Opens the system content picker for any image type as soon as it is created, and on a successful
 * pick starts ImageCropActivity with the chosen URI as its data.
 */
package com.com.android.softkeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system for an image and hands the chosen one to ImageCropActivity.
 */
public class ImageViewActivity extends Activity {

    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent crop = new Intent(this, ImageCropActivity.class);
            crop.setData(data.getData());
            startActivity(crop);
        }
        // Finishes on every result, cancelled or not, so this step, which sets no content of its
        // own, never stays behind.
        finish();
    }
}
