/*
 * Drives SoftKeyboard in Robolectric with native graphics, through the same steps the system
 * takes. reset clears every static the keyboard and theme screens share, then creates a TryIt
 * activity whose field receives the text. start binds a service to an editor and shows its window.
 * press and touch tap keys at their drawn positions, and drawn and keyColour read back pixels, so
 * the tests check the typed text, the shift and page state, the started screens, the completions
 * strip and the theme's colours, background and tone. Preferences are written through pref before
 * start, under the same files and keys the keyboard reads.
 */
package com.com.android.softkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.pelridex.emojikeyboard.DatabaseHelper;
import com.pelridex.emojikeyboard.Fragment.DownloadedThemeFragment;
import com.pelridex.emojikeyboard.Fragment.PrefrencesSetting;
import com.pelridex.emojikeyboard.KeyboardSettings;
import com.pelridex.emojikeyboard.R;
import com.pelridex.emojikeyboard.SavedThemes;
import com.pelridex.emojikeyboard.TryIt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keyboard as the phone runs it: the service starts input on an editor, its window gets the
 * token the system would give it and is shown (showWindow creates, starts and lays out the
 * views), and keys are pressed by touching the keyboard view where they are drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoftKeyboardTest {

    /** Records hide requests, which need a system connection that Robolectric lacks. */
    public static class HidingKeyboard extends SoftKeyboard {
        /**
         * How many times the keyboard asked to hide itself.
         */
        int hides;

        @Override
        public void requestHideSelf(int flags) {
            // Does not call the platform method, so the window stays and later touches still reach
            // the keyboard.
            hides++;
        }
    }

    private SoftKeyboard ime;
    private EditorInfo editorInfo;
    private ViewGroup strip;
    private TryIt tryIt;

    @Before
    public void reset() {
        LatinKeyboardView.iscaps = 0;
        SoftKeyboard.is_symbol = 0;
        // A fresh pool per test, so the tones recorded as played come only from that test.
        SoftKeyboard.soundPool = null;
        DownloadedThemeFragment.background = null;
        DatabaseHelper.bitmapIMAGES.clear();
        DatabaseHelper.textCOLOR = "";
        DatabaseHelper.textSTYLE = "";
        DatabaseHelper.KEY_PRESS_TONE = 0;
        // The activity that hosts the text field most tests type into.
        tryIt = Robolectric.setupActivity(TryIt.class);
    }

    private EditText tryItField() {
        return tryIt.findViewById(R.id.editText);
    }

    private <T extends SoftKeyboard> T start(Class<T> service, EditText editor) {
        // Creates the service and runs its onCreate, but shows no window.
        T kbd = Robolectric.setupService(service);
        ime = kbd;
        // what the system does to start the keyboard on an editor and show it
        editorInfo = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(editorInfo), editorInfo);
        // A window without a token cannot be shown, and Robolectric has no system to hand one
        // over, so it is set directly.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        ime.showWindow(true);
        // Runs the layout and other work that showing the window posted to the main looper.
        idle();
        // The first child of the candidates area is the LinearLayout that onCreateCandidatesView
        // returned.
        strip = (ViewGroup) ((ViewGroup) ime.getWindow().findViewById(android.R.id.candidatesArea)).getChildAt(0);
        return kbd;
    }

    private SoftKeyboard start(EditText editor) {
        return start(SoftKeyboard.class, editor);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Keyboard.Key key(Object codeOrText) {
        if (codeOrText instanceof Character) {
            // A char is turned into its int code so it equals the boxed codes[0]; for example 'q'
            // becomes 113. Strings are matched against key.text instead.
            codeOrText = (int) (Character) codeOrText;
        }
        for (Keyboard.Key key : SoftKeyboard.mInputView.getKeyboard().getKeys()) {
            if (codeOrText.equals(key.codes[0]) || codeOrText.equals(key.text)) {
                return key;
            }
        }
        // Only the page on screen is searched, so a key on another page must be reached by
        // switching pages first.
        throw new AssertionError("no key " + codeOrText + " on this page");
    }

    private static void touch(Object codeOrText, Duration held) {
        finger(MotionEvent.ACTION_DOWN, codeOrText);
        // Advancing the clock while the finger is down is what lets a long hold, such as two
        // seconds, count as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(held);
        finger(MotionEvent.ACTION_UP, codeOrText);
        idle();
    }

    /** A finger going down on, or up from, the middle of the key. */
    private static void finger(int action, Object codeOrText) {
        Keyboard.Key key = key(codeOrText);
        long t = SystemClock.uptimeMillis();
        // The point is the key's centre, in the keyboard's key coordinates.
        SoftKeyboard.mInputView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, key.x + key.width / 2f, key.y + key.height / 2f, 0));
    }

    private static void press(Object... keys) {
        for (Object k : keys) {
            // 50 ms is a plain tap, held too briefly to count as a long press.
            touch(k, Duration.ofMillis(50));
        }
    }

    private static Bitmap solid(int colour) {
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        return image;
    }

    private static Bitmap drawn() {
        View v = SoftKeyboard.mInputView;
        // The view must already be laid out, or there would be nothing to draw into.
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour inside the lower left corner of a key, away from its label. */
    private static int keyColour(Bitmap bitmap, int code) {
        Keyboard.Key k = key(code);
        // Key positions are relative to the view's padded area, so the padding is added. The point
        // sits 10 px inside the key's left and bottom edges.
        return bitmap.getPixel(SoftKeyboard.mInputView.getPaddingLeft() + k.x + 10, SoftKeyboard.mInputView.getPaddingTop() + k.y + k.height - 10);
    }

    private static void pref(String file, String key, Object value) {
        // The application's preferences, under the same file and key names that the keyboard
        // service reads.
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else {
            e.putString(key, (String) value);
        }
        e.commit();
    }

    @Test
    public void typingLettersShiftSpaceSymbolsEmojiDeleteAndEnterLandsTheText() {
        EditText field = tryItField();
        start(field);
        // Key popups are on by default when no popup setting has been saved.
        assertTrue(SoftKeyboard.mInputView.isPreviewEnabled());
        // with no other keyboard enabled the language key is hidden and leaves nothing over "?123"
        assertNull(key(-101).label);
        // sentence caps: the first letter and the one after ". " come out upper case
        press('h', 'i', '.', ' ', 'h');
        assertEquals("Hi. H", field.getText().toString());

        // -2 moves to the first symbols page, where '1' is typed.
        press(-2, '1');
        assertEquals(1, SoftKeyboard.is_symbol);
        assertEquals("ABC", key(-2).label.toString());
        // Shift on symbols switches to the second page, which has € (8364); shift again returns,
        // then '@' is typed and -2 goes back to letters.
        press(-1, 8364, -1, '@', -2);
        assertEquals(0, SoftKeyboard.is_symbol);
        // The key with code 10000 opens the page holding 😀 and closes it again. 'o' stays lower
        // case, since the text there is not at a sentence start.
        press(10000, "😀", 10000, 'o');
        assertEquals("Hi. H1€@😀o", field.getText().toString());
        // Two deletes remove 'o' and then the two-char 😀 as one code point. Code 10 is Enter, and
        // 'n' becomes upper case after the new line.
        press(-5, -5, 10, 'n', 'o');
        assertEquals("Hi. H1€@\nNo", field.getText().toString());
    }

    @Test
    public void shiftGivesOneCapitalThenCapsLock() {
        // With auto capitals off, only the shift key changes the case.
        pref("My_autocapital_Pref", "is_autoCapital", false);
        EditText field = tryItField();
        start(field);
        assertEquals(0, LatinKeyboardView.iscaps);
        // 'h' is typed in lower case, then one shift press gives a single capital.
        press('h', -1);
        assertEquals(1, LatinKeyboardView.iscaps);
        assertTrue(SoftKeyboard.mInputView.isShifted());
        // 'I' uses up the single capital, 'j' is lower case, and two shift presses from 0 reach
        // caps lock.
        press('i', 'j', -1, -1);
        assertEquals(2, LatinKeyboardView.iscaps);
        // 'A' and 'B' stay upper case under caps lock, one more shift wraps back to 0, and 'c' is
        // lower case.
        press('a', 'b', -1, 'c');
        assertEquals(0, LatinKeyboardView.iscaps);
        assertFalse(SoftKeyboard.mInputView.isShifted());
        assertEquals("hIjABc", field.getText().toString());
    }

    @Test
    public void enterPerformsTheEditorsAction() {
        EditText field = new EditText(tryIt);
        field.setSingleLine();
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        List<Integer> actions = new ArrayList<>();
        field.setOnEditorActionListener((v, action, event) -> actions.add(action));
        start(field);
        // On a single-line field with Done, Enter runs the action once instead of adding a line,
        // so the text stays "ok".
        press('o', 'k', 10);
        assertEquals("[" + EditorInfo.IME_ACTION_DONE + "]", actions.toString());
        assertEquals("ok", field.getText().toString());
    }

    @Test
    public void hideKeyHidesAndTopRowKeysOpenTheAppsScreens() {
        HidingKeyboard kbd = start(HidingKeyboard.class, tryItField());
        press(-3);
        assertEquals(1, kbd.hides);

        // Holding the same key for two seconds does not hide the keyboard again; instead it opens
        // PrefrencesSetting.
        touch(-3, Duration.ofSeconds(2));
        assertEquals(1, kbd.hides);
        assertStarted(PrefrencesSetting.class);
        // The keys coded 10001 and 10002 open the themes screen and the settings screen.
        press(10001);
        assertStarted(SavedThemes.class);
        press(10002);
        assertStarted(KeyboardSettings.class);
    }

    private static void assertStarted(Class<?> screen) {
        // Returns started activities in the order they were started, so each check takes the next
        // one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void stripShowsTheEditorsCompletionsAndATapCommitsOne() {
        List<CharSequence> committed = new ArrayList<>();
        EditText field = new EditText(tryIt) {
            @Override
            public void onCommitCompletion(CompletionInfo completion) {
                committed.add(completion.getText());
            }
        };
        start(field);
        // Calls the service directly, as the system does when the editor reports its completions.
        ime.onDisplayCompletions(new CompletionInfo[]{new CompletionInfo(1, 0, "hello"), new CompletionInfo(2, 1, "help")});
        assertEquals(2, strip.getChildCount());
        // The strip is measured only after the posted layout runs.
        idle();
        assertTrue(strip.isShown() && strip.getHeight() > 0);
        // The second word is "help", so tapping it passes that completion back to the editor.
        strip.getChildAt(1).performClick();
        assertEquals("[help]", committed.toString());
    }

    @Test
    public void settingsTurnOffCapitalsSuggestionsAndPopups() {
        pref("My_autocapital_Pref", "is_autoCapital", false);
        pref("MyPref", "is_chacked", false);
        pref("My_popup_Pref", "is_popup", false);
        EditText field = tryItField();
        start(field);
        assertFalse(SoftKeyboard.mInputView.isPreviewEnabled());
        // With auto capitals off, neither the first letter nor the one after ". " is capitalised.
        press('h', '.', ' ', 'i');
        assertEquals("h. i", field.getText().toString());
        ime.onDisplayCompletions(new CompletionInfo[]{new CompletionInfo(1, 0, "hello")});
        idle();
        assertEquals(0, strip.getChildCount());
        // An empty strip takes no room even though its area is kept visible.
        assertEquals(0, strip.getHeight());
    }

    @Test
    public void appliedDownloadedThemeShowsAtTheNextStart() throws Exception {
        // A yellow image written to the file that the theme_background setting below points to.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Theme_Backgrounds/blue_background");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            solid(Color.YELLOW).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start(tryItField());
        LatinKeyboardView plain = SoftKeyboard.mInputView;
        // The plain layout draws keys in the default key colour.
        assertEquals(tryIt.getColor(R.color.key_default), keyColour(drawn(), 'q'));

        // as ThemePriview and DownloadedThemeFragment save an applied theme
        pref("My_Download_theme_Pref", "Download_theme_state", true);
        pref("My_Theme_Pref", "themes_id", R.layout.theme_blue);
        pref("My_Theme_spacebar", "theme_spacebar", R.drawable.blue_key_spacebar);
        pref("My_Theme_Text_color", "theme_text_color", "#FFFFFF");
        pref("My_Theme_Background", "theme_background", image.getAbsolutePath());
        // Starting input again, as the next editor would, makes the keyboard notice the new theme
        // and replace its view.
        ime.onStartInputView(editorInfo, true);
        idle();
        assertNotSame(plain, SoftKeyboard.mInputView);
        assertEquals(tryIt.getColor(R.color.key_blue), keyColour(drawn(), 'q'));
        // the theme's background shows around the keys
        Keyboard.Key q = key('q');
        assertEquals(Color.YELLOW, drawn().getPixel(SoftKeyboard.mInputView.getPaddingLeft() + q.x + 1, SoftKeyboard.mInputView.getPaddingTop() + q.y + 1));
        // a draw keeps the background it found, so it does not make the view draw again
        Drawable background = SoftKeyboard.mInputView.getBackground();
        drawn();
        assertSame(background, SoftKeyboard.mInputView.getBackground());
        // draws with no key pressed play no tone; a pressed key plays it
        assertFalse(shadowOf(SoftKeyboard.soundPool).wasResourcePlayed(R.raw.touch_tone));
        // The finger stays down, so the key is drawn pressed.
        finger(MotionEvent.ACTION_DOWN, 'h');
        drawn();
        assertTrue(shadowOf(SoftKeyboard.soundPool).wasResourcePlayed(R.raw.touch_tone));
        finger(MotionEvent.ACTION_UP, 'h');
        // Lifting the finger types the key, capitalised because the field is empty.
        assertEquals("H", tryItField().getText().toString());
    }

    @Test
    public void appliedSavedThemeIsWhatTheKeyboardDraws() {
        // as SavedThemeFragment's apply leaves it: the flag, and DatabaseHelper.get_data's six images
        pref("My_Custom_theme_Pref", "Custom_theme_state", true);
        // Six solid images, one for each entry the saved theme supplies.
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA, Color.YELLOW};
        for (int c : colours) {
            DatabaseHelper.bitmapIMAGES.add(solid(c));
        }
        // a letter key's image, like the host's key styles, leaves a clear rim around the key
        Bitmap normal = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // A red square inset 4 px inside a clear 48 px image.
        new Canvas(normal).drawBitmap(solid(Color.RED), null, new Rect(4, 4, 44, 44), null);
        DatabaseHelper.bitmapIMAGES.set(0, normal);
        // The saved theme's own tone; the default tone must not play.
        DatabaseHelper.KEY_PRESS_TONE = R.raw.birds;
        start(tryItField());
        // Keeping 'q' pressed is what makes the drawing play the tone.
        finger(MotionEvent.ACTION_DOWN, 'q');
        // the first draw puts the theme's background on the view, the next one shows it
        drawn();
        Bitmap picture = drawn();
        // the saved theme's own tone plays for the pressed key
        assertTrue(shadowOf(SoftKeyboard.soundPool).wasResourcePlayed(R.raw.birds));
        assertFalse(shadowOf(SoftKeyboard.soundPool).wasResourcePlayed(R.raw.touch_tone));
        // Reading back the keys shows image 0 on letters, image 1 on the space bar and image 4 on
        // Enter.
        assertEquals(Color.RED, keyColour(picture, 'q'));
        assertEquals(Color.GREEN, keyColour(picture, ' '));
        assertEquals(Color.MAGENTA, keyColour(picture, 10));
        // Image 5 becomes the view's background.
        assertSame(DatabaseHelper.bitmapIMAGES.get(5), ((BitmapDrawable) SoftKeyboard.mInputView.getBackground()).getBitmap());
        Drawable background = SoftKeyboard.mInputView.getBackground();
        drawn();
        assertSame(background, SoftKeyboard.mInputView.getBackground());
        // and the background photo shows around the key images, not only at the edges
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // More than a tenth of the pixels must show the yellow background.
        assertTrue(Arrays.stream(pixels).filter(c -> c == Color.YELLOW).count() > pixels.length / 10);
    }
}
