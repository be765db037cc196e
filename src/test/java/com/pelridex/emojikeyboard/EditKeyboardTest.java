/*
 * Robolectric tests that open Edit_Keyboard, move between its tabs by clicking the toolbar images
 * and tap items in each tab's RecyclerView. They then check the static fields the fragments and
 * helpers keep, and the files the save writes under the app's cache directory. Because that static
 * state outlives a single test, setUp empties it first. The usual order of calls is open, then tab
 * clicks and taps, then saveAs. The photo tests follow the editor through ImageViewActivity and
 * ImageCropActivity and back into a new editor.
 */
package com.pelridex.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.com.android.softkeyboard.CustomKeyboardView;
import com.com.android.softkeyboard.ImageCropActivity;
import com.com.android.softkeyboard.ImageViewActivity;
import com.pelridex.emojikeyboard.Fragment.FirstFragment;
import com.pelridex.emojikeyboard.Fragment.FontColorFragment;
import com.pelridex.emojikeyboard.Fragment.FontStyleFragment;
import com.pelridex.emojikeyboard.Fragment.SoundFragment;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The keyboard editor as Home opens it: its four tabs, saving a custom theme, leaving it, and a
 * cropped photo as the background. Only the save needs real pixels (NATIVE graphics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditKeyboardTest {

    /**
     * The app cache directory from CategoryUtility; the saved theme files and the test photos are
     * written under it, and crop results are expected directly in it.
     */
    private File cache;

    @Before
    public void setUp() throws Exception {
        // The fragments and DatabaseHelper keep their choices in static fields that survive
        // between tests, so each is reset to empty, zero or null here to stop one test's picks
        // from leaking into the next.
        Phone.serveThemes();
        cache = CategoryUtility.getCacheDir(RuntimeEnvironment.getApplication());
        FirstFragment.drawable = null;
        FirstFragment.bitmap = null;
        FirstFragment.BG_PIC = "";
        FontColorFragment.keybgBitmap.clear();
        FontColorFragment.TEXT_COLOR = "";
        FontColorFragment.image1 = FontColorFragment.image2 = FontColorFragment.image3 = null;
        FontColorFragment.image4 = FontColorFragment.image5 = null;
        FontStyleFragment.real_font_path = "";
        SoundFragment.key_press_tones = 0;
        SoundFragment.key_press_str = "";
        ImageCropActivity.real_path = "";
        DatabaseHelper.Background = DatabaseHelper.textSTYLE = DatabaseHelper.normalIMAGE = DatabaseHelper.themePATH = "";
        DatabaseHelper.KEY_PRESS_TONE = 0;
    }

    /**
     * setup() drives the activity to resumed, but the tab fragment may not yet sit in
     * frame_layout, so this polls until one does before handing the editor back.
     */
    private static Edit_Keyboard open(Intent intent) throws Exception {
        Edit_Keyboard editor = Robolectric.buildActivity(Edit_Keyboard.class, intent).setup().get();
        Phone.until(() -> tab(editor) != null);
        return editor;
    }

    /**
     * Returns the framework (not support-library) fragment now in frame_layout, or null before the
     * first tab is attached.
     */
    private static android.app.Fragment tab(Activity editor) {
        return editor.getFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Waits until the list has its items and lays out, then taps the item's view. */
    private static void tap(View root, int list, int position, int item) throws Exception {
        RecyclerView recycler = (RecyclerView) root.findViewById(list);
        // The adapter is set and filled later, so this waits until it holds more than position
        // items; otherwise scrolling to the position would have nothing to reach.
        Phone.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        // Scrolling first makes the list bind a view holder for positions off screen, which the
        // next wait needs.
        recycler.scrollToPosition(position);
        Phone.until(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(item).performClick();
    }

    /**
     * Assumes the adapter is already set; callers only use it after a tab switch has been waited
     * on.
     */
    private static int count(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    private static Bitmap read(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Writes a solid red ARGB_8888 PNG of the given size and returns the same file, so callers
     * control exact pixel sizes and colour.
     */
    private static File png(File file, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Colours within JPEG's loss of each other. */
    private static boolean near(int expected, int actual) {
        // Sums the absolute red, green and blue differences and ignores alpha; for example
        // 0xFF0000 against 0xE61005 gives 25 + 16 + 5 = 46, which counts as near.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 60;
    }

    private static void assertNear(int expected, int actual) {
        // The failure message shows both colours in hex so a miss can be read off directly.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), near(expected, actual));
    }

    /**
     * Relies on the dialog opened by Done being the latest one; an empty name is passed through
     * unchanged, which the count-naming test uses.
     */
    private static void saveAs(Edit_Keyboard editor, String name) {
        editor.findViewById(R.id.Done).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.theme_name)).setText(name);
        dialog.findViewById(R.id.save).performClick();
    }

    @Test
    public void opensOnTheBackgroundTabWithTheHostsBackgrounds() throws Exception {
        Edit_Keyboard editor = open(new Intent());
        assertTrue(tab(editor) instanceof FirstFragment);
        View view = tab(editor).getView();
        RecyclerView custom = (RecyclerView) view.findViewById(R.id.recycler_view_custom_background);
        Phone.until(() -> custom.getAdapter() != null);
        // The custom background list holds four items and the gallery list one, and the preview
        // keyboard is the disabled view stored in FirstFragment.
        assertEquals(4, custom.getAdapter().getItemCount());
        assertEquals(1, count(view, R.id.recycler_view_background));
        assertSame(FirstFragment.mKeyboardView, view.findViewById(R.id.keyboardview));
        assertFalse(FirstFragment.mKeyboardView.isEnabled());
        assertNotNull(FirstFragment.bitmap);
    }

    @Test
    public void eachTabSwapsInItsFragmentWithItsPreviewAndChoices() throws Exception {
        Edit_Keyboard editor = open(new Intent());

        editor.findViewById(R.id.img_font_color).performClick();
        Phone.until(() -> tab(editor) instanceof FontColorFragment);
        View colour = tab(editor).getView();
        RecyclerView keys = (RecyclerView) colour.findViewById(R.id.recycler_view_key_background);
        Phone.until(() -> keys.getAdapter() != null);
        assertEquals(3, keys.getAdapter().getItemCount());
        assertSame(FontColorFragment.mKeyboardView, colour.findViewById(R.id.keyboardview));
        ColorSeekBar slider = (ColorSeekBar) colour.findViewById(R.id.colorSlider);
        Phone.until(() -> slider.getWidth() > 0);
        // A single ACTION_DOWN at the slider's centre picks a colour; masking off alpha gives an
        // uppercase #RRGGBB string, for example 0xFF00FF80 becomes "#00FF80", which must match
        // both the static field and the code_color preference.
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, slider.getHeight() / 2f, 0));
        String picked = String.format("#%06X", 0xFFFFFF & slider.getColor());
        assertEquals(picked, FontColorFragment.TEXT_COLOR);
        assertEquals(picked, editor.getSharedPreferences("MyPref", 0).getString("code_color", ""));
        // The centre of the slider must not read as black, so the pick is a real colour and not an
        // empty default.
        assertNotEquals("#000000", picked);
        assertEquals("Text Colour", ((TextView) editor.findViewById(R.id.name_textview)).getText());

        editor.findViewById(R.id.img_font_style).performClick();
        Phone.until(() -> tab(editor) instanceof FontStyleFragment);
        assertEquals(13, count(tab(editor).getView(), R.id.card_recycler_view));
        assertSame(FontStyleFragment.mKeyboardView, tab(editor).getView().findViewById(R.id.keyboardview));

        editor.findViewById(R.id.sound).performClick();
        Phone.until(() -> tab(editor) instanceof SoundFragment);
        assertEquals(21, count(tab(editor).getView(), R.id.soundL_recycler_view));
        assertSame(SoundFragment.mKeyboardView, tab(editor).getView().findViewById(R.id.keyboardview));

        // Going back to the gallery tab swaps FirstFragment in again.
        editor.findViewById(R.id.img_gallery).performClick();
        Phone.until(() -> tab(editor) instanceof FirstFragment);
    }

    /**
     * NATIVE graphics are needed here because the test reads real pixels back from the saved JPEG
     * and PNG files.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingANamedThemeWritesItsFilesAndRowAndShowsItInSavedThemes() throws Exception {
        Edit_Keyboard editor = open(new Intent());
        // Position 1 of the custom backgrounds resolves to bg_2.png, and the preview keyboard's
        // background becomes that same drawable.
        tap(tab(editor).getView(), R.id.recycler_view_custom_background, 1, R.id.image_item);
        Phone.until(() -> FirstFragment.BG_PIC.endsWith("/keyboard_emoji/custom/bg_2.png"));
        assertSame(FirstFragment.drawable, FirstFragment.mKeyboardView.getBackground());
        // A pixel of the chosen background is kept to compare against the saved preview and
        // Background.png later.
        int background = ((BitmapDrawable) FirstFragment.drawable).getBitmap().getPixel(90, 56);

        editor.findViewById(R.id.img_font_color).performClick();
        Phone.until(() -> tab(editor) instanceof FontColorFragment);
        tap(tab(editor).getView(), R.id.recycler_view_key_background, 0, R.id.image_item);
        FontColorFragment colour = (FontColorFragment) tab(editor);
        // Key images load in the background, so this waits for all five bitmaps and for the
        // fragment's running flag to return to 0 before checking the shift and spacebar drawables.
        Phone.until(() -> FontColorFragment.keybgBitmap.size() == 5 && colour.is_task_running == 0);
        assertEquals("Blue", FontColorFragment.THEME_NAME);
        assertSame(FontColorFragment.image3, ((BitmapDrawable) CustomKeyboardView.shift).getBitmap());
        assertSame(FontColorFragment.image2, ((BitmapDrawable) CustomKeyboardView.spacebar).getBitmap());

        editor.findViewById(R.id.img_font_style).performClick();
        Phone.until(() -> tab(editor) instanceof FontStyleFragment);
        // Font card 9 maps to Pacifico and sound item 2 to the birds tone; both are stored in the
        // fragments' static fields.
        tap(tab(editor).getView(), R.id.card_recycler_view, 9, R.id.tv_app_name);
        assertEquals("fonts/Pacifico.ttf", FontStyleFragment.real_font_path);

        editor.findViewById(R.id.sound).performClick();
        Phone.until(() -> tab(editor) instanceof SoundFragment);
        tap(tab(editor).getView(), R.id.soundL_recycler_view, 2, R.id.image_sound_item);
        assertEquals(R.raw.birds, SoundFragment.key_press_tones);

        saveAs(editor, "Blue");

        // The preview is named after the theme, while the key images go to Custom_0; the first
        // custom save in a fresh cache uses index 0 whatever the name.
        File preview = new File(cache, "CustomizeTheme/Blue.jpg");
        Bitmap saved = read(preview);
        // JPEG is lossy, so preview pixels are compared with near rather than exactly.
        assertNear(background, saved.getPixel(180, 0));
        // the background shows around the key images, not only along the top edge
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        assertTrue(Arrays.stream(pixels).filter(c -> near(background, c)).count() > pixels.length / 10);
        // A pixel near the preview's top-left is compared with the centre of image1, the normal
        // key image, so the keys are drawn into the preview.
        assertNear(FontColorFragment.image1.getPixel(24, 24), saved.getPixel(8, 40));
        File folder = new File(cache, "CustomizeSavedThemes/Custom_0");
        // Each of the four key images is saved 48 px wide and the spacebar 120 px; Background.png
        // is 720 px wide and, being lossless PNG, matches the sampled colour exactly.
        for (String name : new String[]{"norml", "shift", "delete", "enter"}) {
            assertEquals(name, 48, read(new File(folder, name + ".png")).getWidth());
        }
        assertEquals(120, read(new File(folder, "spacebar.png")).getWidth());
        Bitmap back = read(new File(folder, "Background.png"));
        assertEquals(720, back.getWidth());
        assertEquals(background, back.getPixel(360, 224));

        // get_data looks up the row by the preview's path and fills DatabaseHelper's static
        // fields, which are checked against the saved folder's files.
        new DatabaseHelper(editor).get_data(preview.getPath());
        assertEquals(new File(folder, "Background.png").getPath(), DatabaseHelper.Background);
        assertEquals("fonts/Pacifico.ttf", DatabaseHelper.textSTYLE);
        assertEquals(R.raw.birds, DatabaseHelper.KEY_PRESS_TONE);
        assertEquals(new File(folder, "norml.png").getPath(), DatabaseHelper.normalIMAGE);
        assertEquals(folder.getPath(), DatabaseHelper.themePATH);

        // The save ends by starting SavedThemes with costemize_theme set to 1, which opens its
        // second tab; that list shows two items, the customize tile and the new theme.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedThemes.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("costemize_theme", 0));
        SavedThemes saved_themes = Robolectric.buildActivity(SavedThemes.class, next).setup().get();
        assertEquals(1, ((ViewPager) saved_themes.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = (RecyclerView) saved_themes.findViewById(R.id.recycler_view_themesC);
        Phone.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A finger down on the key, a draw as the phone would do, and the finger up. */
    private static void press(KeyboardView preview, int code) {
        for (Keyboard.Key key : preview.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                long t = SystemClock.uptimeMillis();
                preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                // The draw targets an offscreen bitmap of the view's size, so the preview must
                // already have a width, which is why the caller waits for layout first.
                preview.draw(new Canvas(Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888)));
                preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, key.x + key.width / 2f, key.y + key.height / 2f, 0));
            }
        }
    }

    @Test
    public void thePreviewsShiftLastsOneKeyAndEachKeysTonePlayerIsReleased() throws Exception {
        // Gives every media source a 100 ms duration with no preparation delay, so the shadow
        // players created for key tones can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Edit_Keyboard editor = open(new Intent());
        editor.findViewById(R.id.sound).performClick();
        Phone.until(() -> tab(editor) instanceof SoundFragment);
        tap(tab(editor).getView(), R.id.soundL_recycler_view, 2, R.id.image_sound_item);
        KeyboardView preview = SoundFragment.mKeyboardView;
        Phone.until(() -> preview.getWidth() > 0);
        // -1 is Keyboard.KEYCODE_SHIFT; pressing it sets iscaps to 1 and starts the tone player
        // stored in mediaPlayer.
        press(preview, -1);
        assertEquals(1, (int) ReflectionHelpers.getField(preview, "iscaps"));
        MediaPlayer first = ReflectionHelpers.getField(preview, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        // The next letter press clears iscaps back to 0, and the player started for shift must
        // have reached END, meaning it was released.
        press(preview, 'q');
        assertEquals(0, (int) ReflectionHelpers.getField(preview, "iscaps"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void savingWithNoNameNamesItByTheCount() throws Exception {
        Edit_Keyboard editor = open(new Intent());
        // With file_count at 3, an unnamed save is written as Custom_3.jpg and the count rises to
        // 4.
        editor.getSharedPreferences("MyPref", 0).edit().putInt("file_count", 3).commit();
        saveAs(editor, "");
        assertTrue(new File(cache, "CustomizeTheme/Custom_3.jpg").isFile());
        assertEquals(4, editor.getSharedPreferences("MyPref", 0).getInt("file_count", 0));
        assertEquals(SavedThemes.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksAndConfirmOpensHome() throws Exception {
        Edit_Keyboard editor = open(new Intent());
        // A back press needs both the down and the up event; the dialog it opens must leave the
        // editor running and start nothing until conform is clicked.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        dialog.findViewById(R.id.conform).performClick();
        assertEquals(Home.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedAndCroppedPhotoBecomesTheBackground() throws Exception {
        Edit_Keyboard editor = open(new Intent());
        // Item 0 of the gallery list starts ImageViewActivity, which in turn asks for a picture
        // with ACTION_GET_CONTENT.
        tap(tab(editor).getView(), R.id.recycler_view_background, 0, R.id.image_item);
        Intent toPicker = shadowOf(editor).getNextStartedActivity();
        ImageViewActivity picker = Robolectric.buildActivity(ImageViewActivity.class, toPicker).setup().get();
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());

        // A 1000 by 500 red PNG stands as the picked file and is returned through the shadow's
        // result.
        File png = png(new File(cache, "photo.png"), 1000, 500);
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent toCrop = shadowOf(picker).getNextStartedActivity();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.crop_done).performClick();

        File cropped = new File(ImageCropActivity.real_path);
        assertEquals(cache.getPath(), cropped.getParent());
        Bitmap result = read(cropped);
        // The crop keeps the 720:448 keyboard ratio and the full 500 px height, so the width comes
        // out near 500 × 720 / 448 ≈ 803.6.
        assertEquals(720f / 448f, result.getWidth() / (float) result.getHeight(), 0.01f);
        assertEquals(500, result.getHeight(), 1);

        // The crop activity hands the file back through BG_IMG_PATH; a new editor opened with that
        // intent shows it on the first tab.
        Intent back = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageCropActivity.real_path, back.getStringExtra("BG_IMG_PATH"));
        Edit_Keyboard again = open(back);
        assertTrue(tab(again) instanceof FirstFragment);
        assertEquals(ImageCropActivity.real_path, FirstFragment.BG_PIC);
        assertEquals(result.getWidth(), ((BitmapDrawable) FirstFragment.drawable).getBitmap().getWidth());
        assertSame(FirstFragment.drawable, FirstFragment.mKeyboardView.getBackground());
    }

    @Test
    public void aBackgroundChosenAfterThePhotoStaysWhenItsTabIsShownAgain() throws Exception {
        File photo = png(new File(cache, "crop.png"), 720, 448);
        // The photo arrives through the intent extra, then a custom background replaces it;
        // switching tabs and back must keep bg_2.png and not reload the photo from the intent.
        Edit_Keyboard editor = open(new Intent().putExtra("BG_IMG_PATH", photo.getPath()));
        assertEquals(photo.getPath(), FirstFragment.BG_PIC);
        tap(tab(editor).getView(), R.id.recycler_view_custom_background, 1, R.id.image_item);
        Phone.until(() -> FirstFragment.BG_PIC.endsWith("/keyboard_emoji/custom/bg_2.png"));
        editor.findViewById(R.id.img_font_color).performClick();
        Phone.until(() -> tab(editor) instanceof FontColorFragment);
        editor.findViewById(R.id.img_gallery).performClick();
        Phone.until(() -> tab(editor) instanceof FirstFragment);
        assertTrue(FirstFragment.BG_PIC.endsWith("/keyboard_emoji/custom/bg_2.png"));
        assertSame(FirstFragment.drawable, FirstFragment.mKeyboardView.getBackground());
    }

    @Test
    public void aCancelledPickOrAPhotoThatCannotBeReadOpensNothing() throws Exception {
        ImageViewActivity picker = Robolectric.buildActivity(ImageViewActivity.class).setup().get();
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Clearing the started activities first means the later null check sees only what the
        // cancelled result started.
        shadowOf(picker).clearNextStartedActivities();
        shadowOf(picker).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertTrue(picker.isFinishing());

        // The URI points at a file that does not exist, so crop_done must start nothing, leave
        // real_path empty and log under the ImageZoomCrop tag.
        Uri gone = Uri.fromFile(new File(cache, "gone.png"));
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, new Intent().setData(gone)).setup().get();
        crop.findViewById(R.id.crop_done).performClick();
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertEquals("", ImageCropActivity.real_path);
        assertFalse(ShadowLog.getLogsForTag("ImageZoomCrop").isEmpty());
    }
}
