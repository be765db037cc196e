/*
 * Runs the keyboard as an input method service. onInitializeInterface builds the four pages once,
 * and onCreateInputView inflates the applied theme's layout around them. Each onStartInputView
 * re-inflates the view if the applied theme changed, reloads the popup and tone settings and
 * resets to the unshifted letters page. Key codes from the view arrive in onKey, which dispatches
 * to typing, deleting, shift, page switches or opening the app's screens. Page and shift state
 * live in the statics is_symbol and LatinKeyboardView.iscaps (0 lower, 1 one capital, 2 caps
 * lock), and updateShiftKeyState re-evaluates them after most keys to follow the editor's caps
 * mode.
 */
package com.com.android.softkeyboard;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.SoundPool;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridex.emojikeyboard.DatabaseHelper;
import com.pelridex.emojikeyboard.Fragment.PrefrencesSetting;
import com.pelridex.emojikeyboard.KeyboardSettings;
import com.pelridex.emojikeyboard.R;
import com.pelridex.emojikeyboard.SavedThemes;

import zenrevel.module.constants.ApplicationPrefs;

/**
 * The input method: letters, two symbol pages and an emoji page, drawn by a LatinKeyboardView in
 * the applied theme, with the editor's completions in a strip above.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * The keyboard view on screen; LatinKeyboardView puts the theme background on it.
     */
    public static LatinKeyboardView mInputView;
    /**
     * Holds the key-press tone that LatinKeyboardView plays, loaded as sound_id.
     */
    public static SoundPool soundPool;
    /**
     * The id that soundPool.load returned for the tone in mTone; it is kept until a different tone
     * is loaded.
     */
    public static int sound_id;
    /**
     * 1 while a symbols page shows, else 0.
     */
    public static int is_symbol = 0;

    /**
     * Built once and compared by identity everywhere to tell which page is showing.
     */
    private CustomKeyboard mQwertyKeyboard, mSymbolsKeyboard, mSymbolsShiftedKeyboard, mEmojiKeyboard;
    /**
     * mLayout is the layout id the current view came from; mTone is the raw resource last loaded,
     * 0 before any load. Because a chosen tone is never 0, the first loadKeySound always loads.
     */
    private int mLayout, mTone;
    private LinearLayout mCandidateView;

    @Override
    public void onInitializeInterface() {
        // The framework calls this before any input view is created, so onCreateInputView can rely
        // on these pages.
        mQwertyKeyboard = new CustomKeyboard(this, R.xml.qwerty);
        mSymbolsKeyboard = new CustomKeyboard(this, R.xml.symbols);
        mSymbolsShiftedKeyboard = new CustomKeyboard(this, R.xml.symbols_shift);
        mEmojiKeyboard = new CustomKeyboard(this, R.xml.emoji);
    }

    /**
     * The applied downloaded theme's layout, else the plain one.
     */
    private int themeLayout() {
        int themeId = ApplicationPrefs.getInstance(this).getThemesId();
        boolean downloaded = getSharedPreferences("My_Download_theme_Pref", MODE_PRIVATE).getBoolean("Download_theme_state", false);
        // Both the download flag and a non-zero id are needed; with the flag set but no id
        // applied, the plain layout is used.
        return downloaded && themeId != 0 ? themeId : R.layout.input;
    }

    @Override
    public View onCreateInputView() {
        // Remembered so onStartInputView can tell whether the applied theme has changed since this
        // inflate.
        mLayout = themeLayout();
        // The layout's root must be a LatinKeyboardView. It is kept static so LatinKeyboardView
        // and the tests can reach the view on screen.
        mInputView = (LatinKeyboardView) getLayoutInflater().inflate(mLayout, null);
        mInputView.setOnKeyboardActionListener(this);
        mInputView.setKeyboard(mQwertyKeyboard);
        return mInputView;
    }

    @Override
    public View onCreateCandidatesView() {
        mCandidateView = new LinearLayout(this);
        return mCandidateView;
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        // A theme applied while the keyboard was away only takes effect here, by building a fresh
        // view and swapping it in.
        if (themeLayout() != mLayout) {
            setInputView(onCreateInputView());
        }
        mInputView.setPreviewEnabled(getSharedPreferences("My_popup_Pref", MODE_PRIVATE).getBoolean("is_popup", true));
        loadKeySound();
        is_symbol = 0;
        // Every start begins lower case on letters; updateShiftKeyState below may then set a
        // single capital.
        LatinKeyboardView.iscaps = 0;
        setLatinKeyboard(mQwertyKeyboard);
        // Dismisses any key popup left over from the previous editor.
        mInputView.closing();
        mInputView.setSubtypeOnSpaceKey(((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getCurrentInputMethodSubtype());
        updateShiftKeyState(attribute);
    }

    /**
     * Loads the applied saved theme's tone, or the plain one, when it is not loaded already.
     */
    private void loadKeySound() {
        boolean custom = getSharedPreferences("My_Custom_theme_Pref", MODE_PRIVATE).getBoolean("Custom_theme_state", false);
        // A saved theme's own tone is used only while a custom theme is applied and it set one;
        // otherwise the default tone is used.
        int tone = custom && DatabaseHelper.KEY_PRESS_TONE != 0 ? DatabaseHelper.KEY_PRESS_TONE : R.raw.touch_tone;
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().build();
        }
        // Reloading only on a change keeps restarting input from loading the same sound again.
        if (tone != mTone) {
            mTone = tone;
            sound_id = soundPool.load(this, tone, 1);
        }
    }

    private void setLatinKeyboard(CustomKeyboard keyboard) {
        // Only the letter and symbol pages are given the editor's imeOptions and whether a
        // language key should show; the emoji page is shown as it was built.
        if (keyboard != mEmojiKeyboard) {
            keyboard.setImeOptions(getResources(), getCurrentInputEditorInfo().imeOptions);
            keyboard.setLanguageSwitchKeyVisibility(shouldOfferSwitchingToNextInputMethod());
        }
        mInputView.setKeyboard(keyboard);
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        // Each call replaces the previous words, and null completions leave the strip empty.
        mCandidateView.removeAllViews();
        boolean suggest = getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("is_chacked", true);
        if (suggest && completions != null) {
            for (final CompletionInfo completion : completions) {
                TextView word = new TextView(this);
                word.setText(completion.getText());
                word.setPadding(24, 12, 24, 12);
                word.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCurrentInputConnection().commitCompletion(completion);
                    }
                });
                mCandidateView.addView(word);
            }
        }
        // With the suggestions setting off, or with no words, the strip has no children and is
        // hidden.
        setCandidatesViewShown(mCandidateView.getChildCount() > 0);
    }

    /**
     * Keeps the strip's area shown, as the area takes the strip's visibility only when the window
     * is first laid out; without completions the strip is empty and takes no room.
     */
    @Override
    public int getCandidatesHiddenVisibility() {
        return View.VISIBLE;
    }

    /**
     * Sets shift for one letter where the editor's caps mode asks for it, unless caps lock is on.
     */
    private void updateShiftKeyState(EditorInfo attr) {
        // Shift is only tracked on the letters page, and caps lock is never overridden by the
        // editor's caps mode.
        if (mInputView.getKeyboard() != mQwertyKeyboard || LatinKeyboardView.iscaps == 2) {
            return;
        }
        boolean autoCapital = getSharedPreferences("My_autocapital_Pref", MODE_PRIVATE).getBoolean("is_autoCapital", true);
        InputConnection ic = getCurrentInputConnection();
        // getCursorCapsMode is non-zero when the editor wants a capital at the cursor, for example
        // at the start of the text or after ". ".
        boolean caps = autoCapital && ic != null && attr.inputType != InputType.TYPE_NULL && ic.getCursorCapsMode(attr.inputType) != 0;
        LatinKeyboardView.iscaps = caps ? 1 : 0;
        mInputView.setShifted(caps);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            // closing drops any key popup that would otherwise linger after the window hides.
            requestHideSelf(0);
            mInputView.closing();
        } else if (primaryCode == LatinKeyboardView.KEYCODE_OPTIONS) {
            open(PrefrencesSetting.class);
        } else if (primaryCode == LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            switchToNextInputMethod(false);
        } else if (primaryCode == LatinKeyboardView.KEYCODE_THEME) {
            open(SavedThemes.class);
        } else if (primaryCode == LatinKeyboardView.KEYCODE_SETTINGS) {
            open(KeyboardSettings.class);
        } else if (primaryCode == LatinKeyboardView.KEYCODE_SMILES) {
            // The same key toggles between emoji and letters. Clearing is_symbol means the next
            // mode change goes to symbols, not back to letters.
            is_symbol = 0;
            setLatinKeyboard(mInputView.getKeyboard() == mEmojiKeyboard ? mQwertyKeyboard : mEmojiKeyboard);
            updateShiftKeyState(getCurrentInputEditorInfo());
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // Flips between letters and the first symbols page; from the shifted symbols page
            // is_symbol is still 1, so this returns to letters.
            is_symbol = is_symbol == 1 ? 0 : 1;
            setLatinKeyboard(is_symbol == 1 ? mSymbolsKeyboard : mQwertyKeyboard);
            updateShiftKeyState(getCurrentInputEditorInfo());
        } else if (primaryCode == '\n') {
            // Runs the editor's action, such as Done on a single-line field, when it has one;
            // otherwise a newline is typed.
            if (!sendDefaultEditorAction(true)) {
                getCurrentInputConnection().commitText("\n", 1);
            }
            updateShiftKeyState(getCurrentInputEditorInfo());
        } else {
            handleCharacter(primaryCode);
        }
    }

    private void handleBackspace() {
        InputConnection ic = getCurrentInputConnection();
        // With a selection, committing "" replaces it. Otherwise one code point goes, so a
        // two-char emoji such as 😀 is removed by a single press.
        if (TextUtils.isEmpty(ic.getSelectedText(0))) {
            ic.deleteSurroundingTextInCodePoints(1, 0);
        } else {
            ic.commitText("", 1);
        }
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    /**
     * On letters: lower, shift for one letter, caps lock, in turn. On symbols: the other page.
     */
    private void handleShift() {
        Keyboard current = mInputView.getKeyboard();
        if (current == mQwertyKeyboard) {
            // Cycles 0 to 1 to 2 and back to 0; the view shows shifted for both 1 and 2.
            LatinKeyboardView.iscaps = (LatinKeyboardView.iscaps + 1) % 3;
            mInputView.setShifted(LatinKeyboardView.iscaps != 0);
        } else if (current == mSymbolsKeyboard) {
            setLatinKeyboard(mSymbolsShiftedKeyboard);
        } else if (current == mSymbolsShiftedKeyboard) {
            setLatinKeyboard(mSymbolsKeyboard);
        }
    }

    private void handleCharacter(int primaryCode) {
        String text = String.valueOf((char) primaryCode);
        // Upper-casing applies only on the letters page, so symbol keys are never altered.
        if (LatinKeyboardView.iscaps != 0 && mInputView.getKeyboard() == mQwertyKeyboard) {
            text = text.toUpperCase();
        }
        getCurrentInputConnection().commitText(text, 1);
        // A single capital is used up by one character, while caps lock stays on.
        if (LatinKeyboardView.iscaps == 1) {
            LatinKeyboardView.iscaps = 0;
            mInputView.setShifted(false);
        }
        // Re-checks the editor's caps mode, so typing ". " turns on shift for the next letter.
        updateShiftKeyState(getCurrentInputEditorInfo());
    }

    /**
     * Opens one of the app's screens from the keyboard, in a new task.
     */
    private void open(Class<?> screen) {
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        startActivity(new Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onText(CharSequence text) {
        // Keys that carry text, such as the emoji keys, arrive here and are committed whole.
        getCurrentInputConnection().commitText(text, 1);
    }

    /**
     * Press, release and swipe callbacks need no handling here.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
