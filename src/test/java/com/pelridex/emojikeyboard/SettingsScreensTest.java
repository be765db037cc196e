/*
 * Robolectric tests of the settings screens as a user meets them: TryIt's editor, the switches of
 * KeyboardSettings and PrefrencesSetting, and the About screen's rows. The helper flip() checks a
 * switch's starting state, clicks it, and reads back what was written to the preferences file the
 * keyboard reads. Values are stored before an activity is built, so the tests show that the
 * screens load saved state as well as save it.
 */
package com.pelridex.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Switch;

import com.pelridex.emojikeyboard.Fragment.PrefrencesSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TryIt, KeyboardSettings, About and PrefrencesSetting as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * The application's preferences outlive each activity, so values stored before setupActivity
     * are seen when the screen is created.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences pref(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Checks the switch shows the expected state, flips it and returns the state it saved. */
    private boolean flip(Activity activity, int id, boolean shown, String file, String key) {
        Switch s = activity.findViewById(id);
        assertEquals(shown, s.isChecked());
        s.performClick();
        // The key is checked on its own because the read below falls back to the shown state. A
        // switch that wrote nothing would then return its unflipped value and fail the caller's
        // assertion.
        assertTrue(pref(file).contains(key));
        return pref(file).getBoolean(key, shown);
    }

    @Test
    public void tryItEditorAsksForTheKeyboard() {
        TryIt tryIt = Robolectric.setupActivity(TryIt.class);
        // The mask keeps only the state bits of softInputMode and drops the adjust bits, which can
        // be set alongside them.
        int mode = tryIt.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE, mode);
        assertTrue(tryIt.findViewById(R.id.editText).isFocused());
    }

    @Test
    public void keyboardSettingsSwitchesLoadAndSaveWhereTheKeyboardReads() {
        // Only sound is stored as off beforehand. The other switches have nothing stored and are
        // expected to show on.
        pref("My_sound_Pref").edit().putBoolean("is_chacked", false).commit();
        KeyboardSettings settings = Robolectric.setupActivity(KeyboardSettings.class);
        // Suggestions and sound both use the key "is_chacked", in the files MyPref and
        // My_sound_Pref. Keys and file names must match exactly what the keyboard reads, spelling
        // included.
        assertFalse(flip(settings, R.id.suggetion_switch, true, "MyPref", "is_chacked"));
        assertTrue(flip(settings, R.id.sw_sound, false, "My_sound_Pref", "is_chacked"));
        assertFalse(flip(settings, R.id.sw_vibration, true, "My_vibrate_Pref", "is_vibrate"));
        assertFalse(flip(settings, R.id.sw_popup, true, "My_popup_Pref", "is_popup"));
    }

    @Test
    public void keyboardSettingsAboutRowOpensAboutAndBackCloses() {
        KeyboardSettings settings = Robolectric.setupActivity(KeyboardSettings.class);
        settings.findViewById(R.id.R_about).performClick();
        assertEquals(About.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The back view finishes the screen instead of starting one, so only isFinishing is
        // checked.
        settings.findViewById(R.id.setting_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutPrivacyRowOpensBrowserAndBackCloses() {
        About about = Robolectric.setupActivity(About.class);
        about.findViewById(R.id.privecy_policy).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the scheme of the opened address is checked.
        assertEquals("https", Uri.parse(intent.getDataString()).getScheme());
        about.findViewById(R.id.setting_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void preferencesSwitchesLoadAndSaveWhereTheKeyboardReads() {
        // Storing false first makes the suggestion switch start off, the reverse of
        // KeyboardSettings' test, which shows that PrefrencesSetting reads the same MyPref entry.
        pref("MyPref").edit().putBoolean("is_chacked", false).commit();
        PrefrencesSetting prefs = Robolectric.setupActivity(PrefrencesSetting.class);
        assertTrue(flip(prefs, R.id.suggetion_switch, false, "MyPref", "is_chacked"));
        assertFalse(flip(prefs, R.id.auto_capital, true, "My_autocapital_Pref", "is_autoCapital"));
    }
}
