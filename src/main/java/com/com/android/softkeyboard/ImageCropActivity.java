/*
 * Lets the user cut a keyboard-shaped piece out of a picked image and hands it to the keyboard
 * editor. onCreate decodes the image at the intent's data URI into source and shows it. If nothing
 * could be decoded, the activity closes before the Done button gets its listener, so crop always
 * has an image to work on. crop cuts the largest centred 720:448 rectangle and writes it as a PNG.
 * It then records the file's path in real_path and starts Edit_Keyboard with the same path under
 * BG_IMG_PATH before finishing.
 */
package com.com.android.softkeyboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelridex.emojikeyboard.CategoryUtility;
import com.pelridex.emojikeyboard.Edit_Keyboard;
import com.pelridex.emojikeyboard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked image; Done crops its centre to the keyboard's proportions, saves it in the
 * cache dir and opens the editor with it as the background.
 */
public class ImageCropActivity extends Activity {

    /**
     * The saved crop, read by Edit_Keyboard's save.
     */
    public static String real_path = "";
    /**
     * Edit_Keyboard renders the background at 720 x 448.
     */
    public static final int KEYBOARD_WIDTH = 720, KEYBOARD_HEIGHT = 448;
    /**
     * The decoded full image; it is non-null whenever crop can run.
     */
    Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            source = BitmapFactory.decodeStream(in);
            ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(source);
        } catch (IOException e) {
            L.e(e);
        }
        if (source == null) {
            L.e("No image to crop: " + getIntent().getData());
            finish();
            return;
        }
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    void crop() {
        // Takes the widest width whose 720:448 height still fits, and truncating integer division
        // keeps that height within the source. For example, 2000x500 gives min(2000, 500*720/448 =
        // 803) = 803, a height of 803*448/720 = 499 and an offset of (598, 0). A 1000x1000 image
        // gives 1000x622 at (0, 189).
        int width = Math.min(source.getWidth(), source.getHeight() * KEYBOARD_WIDTH / KEYBOARD_HEIGHT);
        int height = width * KEYBOARD_HEIGHT / KEYBOARD_WIDTH;
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // The time stamp gives each crop its own file, so an earlier crop is not overwritten.
        File file = new File(CategoryUtility.getCacheDir(this), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            L.e(e);
            // On a failed write the activity stays open and the editor is not started.
            return;
        }
        real_path = file.getAbsolutePath();
        Intent intent = new Intent(this, Edit_Keyboard.class);
        intent.putExtra("BG_IMG_PATH", real_path);
        startActivity(intent);
        finish();
    }
}
