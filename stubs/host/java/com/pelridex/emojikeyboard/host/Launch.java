// Stand-in for the phone's launcher: starts the manifest's launcher activity under Robolectric, with
// the theme host serving on loopback, writes target/screen.png and prints the screen's visible texts.
package com.pelridex.emojikeyboard.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridex.emojikeyboard.CategoryUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        ThemeHost host = ThemeHost.start();
        CategoryUtility.CategoryWebHost = host.url();
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()));
        // The pattern takes the first activity whose intent-filter opens with the MAIN action, and
        // it does not check the LAUNCHER category or allow other attributes or elements before it,
        // while Android's launcher finds the entry activity by matching intents through the
        // package manager.
        Matcher launcher = Pattern.compile("<activity android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
                + "<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        launcher.find();
        pkg.find();
        String name = launcher.group(1).startsWith(".") ? pkg.group(1) + launcher.group(1) : launcher.group(1);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + "; screen written to " + png.getAbsolutePath());
        printTexts(screen);
        host.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
