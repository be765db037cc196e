package com.pelridex.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.Picker.class)
public class SplashActivityTest {

    /** Robolectric's input method manager, counting the picker shown (it does not record it). */
    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    private static final String OURS = "com.pelridex.emojikeyboard/com.com.android.softkeyboard.SoftKeyboard";
    private static final InputMethodInfo LATIN = new InputMethodInfo("com.android.inputmethod.latin",
            "com.android.inputmethod.latin.LatinIME", "Latin", null);
    private static final InputMethodInfo EMOJI = new InputMethodInfo("com.pelridex.emojikeyboard",
            "com.com.android.softkeyboard.SoftKeyboard", "Emoji Keyboard", null);

    private static final List<String> NONE = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Picker.shown = 0;
    }

    /** The phone's settings: the enabled keyboards and the default one. */
    private void phone(String defaultIme, InputMethodInfo... enabled) {
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Arrays.asList(enabled));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultIme);
    }

    /** The screens the activity started since last asked, oldest first. */
    private static List<String> started(ShadowActivity activity) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = activity.getNextStartedActivity()) != null; ) {
            names.add(0, i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void enableOpensInputMethodSettingsThenSwitchStepOpensPicker() {
        phone(LATIN.getId(), LATIN);
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(View.VISIBLE, splash.enable.getVisibility());
        assertEquals(NONE, started(shadow));

        splash.enable.performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());

        // the user turns the keyboard on in the settings and comes back
        phone(LATIN.getId(), LATIN, EMOJI);
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.enable.getVisibility());
        assertEquals(View.VISIBLE, splash.im3.getVisibility());
        assertNotNull(splash.im3.getAnimation());
        assertEquals(View.GONE, splash.switch_btn.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, splash.im3.getVisibility());
        assertEquals(View.VISIBLE, splash.switch_btn.getVisibility());
        started(shadow);
        splash.switch_btn.performClick();
        assertEquals(1, Picker.shown);
        assertEquals(NONE, started(shadow));

        // the user picked this keyboard in the picker: Switch now goes on to Home
        phone(OURS, LATIN, EMOJI);
        splash.switch_btn.performClick();
        assertEquals(Home.class.getName(), started(shadow).get(0));
    }

    @Test
    public void launchFollowsThePhonesKeyboardState() {
        phone(OURS, LATIN, EMOJI);
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        assertEquals(Arrays.asList(Home.class.getName()), started(shadowOf(splash)));

        // enabled but another keyboard is the default: the switch step, not Home
        phone(LATIN.getId(), LATIN, EMOJI);
        splash = Robolectric.setupActivity(Splash_Activity.class);
        assertEquals(NONE, started(shadowOf(splash)));
        assertEquals(View.GONE, splash.enable.getVisibility());
        // setup's idling has run the spinner's frames to its end
        assertEquals(View.VISIBLE, splash.switch_btn.getVisibility());

        // Switch tapped while it is the default: Home, and the splash it starts replaces this one
        phone(OURS, LATIN, EMOJI);
        splash.switch_btn.performClick();
        assertEquals(Arrays.asList(Home.class.getName(), Splash_Activity.class.getName()), started(shadowOf(splash)));
        assertTrue(splash.isFinishing());

        // this keyboard picked in the picker: as the picker closes, a new splash (which opens Home)
        // replaces this one
        phone(LATIN.getId(), LATIN, EMOJI);
        splash = Robolectric.setupActivity(Splash_Activity.class);
        splash.switch_btn.performClick();
        phone(OURS, LATIN, EMOJI);
        splash.onWindowFocusChanged(true);
        assertEquals(Arrays.asList(Splash_Activity.class.getName()), started(shadowOf(splash)));
        assertTrue(splash.isFinishing());
    }
}
