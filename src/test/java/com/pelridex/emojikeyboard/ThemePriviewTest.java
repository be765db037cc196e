/*
 * Robolectric tests of ThemePriview for the Neon_light theme, opened with the same three extras
 * Home's sections pass: the category, the file's URL on the loopback theme host, and the theme's
 * name. Each test starts from a fresh Home load with the static theme lists cleared. It then
 * checks the preview pages and the category's other themes, a download into the cache folder that
 * then opens SavedThemes, and an apply that writes the keyboard's theme preferences. preview()
 * waits until the pager has an adapter, so the tests run only after the pages are loaded.
 */
package com.pelridex.emojikeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import zenrevel.module.constants.AppConstants;

/**
 * ThemePriview as Home's sections open it, for the Neon_light theme of the Neon category.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePriviewTest {

    /**
     * This is a relative path to the files the host serves, resolved against the test's working
     * directory. Downloads are compared with these files byte for byte.
     */
    private static final String HOSTED = "stubs/themehost/keyboard_emoji/";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Downloaded themes are stored under DownloadedThemes in the app's cache directory, each one
     * saved by its theme name with no extension. Backgrounds go in Theme_Backgrounds below it.
     */
    private final File themes = new File(CategoryUtility.getCacheDir(app), "DownloadedThemes");
    private final File backgrounds = new File(themes, "Theme_Backgrounds");

    @Before
    public void setUp() throws Exception {
        Phone.serveThemes();
        Home.category_list = null;
        Home.THEMES_LIST = new ArrayList<>();
        // The theme names held in AppConstants are also static, so they are cleared along with
        // Home's lists.
        AppConstants.themesNames.clear();
        // A full Home load is done first, as it is before a user can open a preview.
        HomeTest.home();
    }

    /** Opens the preview of Neon_light, downloaded from file in the Neon folder, and waits for its pages. */
    private ThemePriview preview(String file) throws Exception {
        // Only the download URL changes between calls, so one test can ask for a file the host
        // does not have.
        Intent intent = new Intent(app, ThemePriview.class)
                .putExtra("hello", "Neon")
                .putExtra("download", CategoryUtility.CategoryWebHost + "/keyboard_emoji/Neon/" + file)
                .putExtra("image_theme_name", "Neon_light");
        ThemePriview preview = Robolectric.buildActivity(ThemePriview.class, intent).setup().get();
        Phone.until(() -> ((ViewPager) preview.findViewById(R.id.pager)).getAdapter() != null);
        return preview;
    }

    @Test
    public void showsPreviewPagesAndTheCategorysOtherThemes() throws Exception {
        ThemePriview preview = preview("Neon_light.png");
        // The theme has two preview pages, and the list below shows the two other Neon themes.
        // Apply stays hidden while the theme has not been downloaded.
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.recycler_privew)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.Apply_btn).getVisibility());

        // purple_theme tapped in the grid: its pages, beside the category's other themes
        ThemePriview.CustomPagerAdapter shown = preview.mCustomPagerAdapter;
        // Row 0 of the list is purple_theme. Tapping it reloads the preview for that theme without
        // starting a new activity.
        HomeTest.row((RecyclerView) preview.findViewById(R.id.recycler_privew), 0).findViewById(R.id.image_item).performClick();
        // The wait compares the adapter by identity, because the tap sets a new adapter instead of
        // changing the old one.
        Phone.until(() -> preview.mCustomPagerAdapter != shown);
        // The old adapter still lists Neon_light's pages, which shows its list was replaced and
        // not refilled. After the tap, the list shows Neon_light and blue_theme, the two themes
        // that are not shown.
        assertEquals(Arrays.asList("/keyboard_emoji/previews/Neon_light_1.png", "/keyboard_emoji/previews/Neon_light_2.png"), shown.theme_list);
        assertEquals(Arrays.asList("/keyboard_emoji/previews/purple_theme_1.png", "/keyboard_emoji/previews/purple_theme_2.png"), preview.mCustomPagerAdapter.theme_list);
        assertEquals(Arrays.asList("/keyboard_emoji/Neon/Neon_light.png", "/keyboard_emoji/Neon/blue_theme.png"), preview.recyclePrivew.category_list);
    }

    @Test
    public void downloadSavesThemeAndBackgroundThenOpensSavedThemes() throws Exception {
        // a file the host does not have: nothing is saved
        preview("Neon_light.jpg").findViewById(R.id.download_btn).performClick();
        // The download's progress dialog closes whether or not the file was found, so the test
        // waits for it to close before checking that no file was written.
        Phone.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(themes, "Neon_light").exists());

        ThemePriview preview = preview("Neon_light.png");
        preview.findViewById(R.id.download_btn).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        Phone.until(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent saved = shadowOf(preview).getNextStartedActivity();
        assertEquals(SavedThemes.class.getName(), saved.getComponent().getClassName());
        assertTrue(saved.hasExtra("Download_theme"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Both the theme image and its background must match the hosted files exactly, and each is
        // saved under its name without the .png extension.
        assertArrayEquals(Files.readAllBytes(new File(HOSTED + "Neon/Neon_light.png").toPath()),
                Files.readAllBytes(new File(themes, "Neon_light").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(HOSTED + "backgrounds/Neon_light_background.png").toPath()),
                Files.readAllBytes(new File(backgrounds, "Neon_light_background").toPath()));
    }

    @Test
    public void applyWritesTheDownloadedThemeForTheKeyboard() throws Exception {
        // Putting both files in the cache folder before the preview opens makes the theme count as
        // already downloaded, so Apply shows in place of Download.
        backgrounds.mkdirs();
        File background = new File(backgrounds, "Neon_light_background");
        Files.copy(new File(HOSTED + "Neon/Neon_light.png").toPath(), new File(themes, "Neon_light").toPath());
        Files.copy(new File(HOSTED + "backgrounds/Neon_light_background.png").toPath(), background.toPath());
        ThemePriview preview = preview("Neon_light.png");
        assertEquals(View.GONE, preview.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.Apply_btn).getVisibility());

        preview.findViewById(R.id.Apply_btn).performClick();
        SharedPreferences color = app.getSharedPreferences("My_Theme_Text_color", Context.MODE_PRIVATE);
        // The wait is on the text color because the other preferences are checked only once it has
        // been written.
        Phone.until(() -> color.contains("theme_text_color"));
        assertEquals("#05B5FD", color.getString("theme_text_color", ""));
        // Each read falls back to 0 or "", so a preference that was never written fails its
        // assertion instead of passing by default.
        assertEquals(R.layout.theme_neon_light, app.getSharedPreferences("My_Theme_Pref", 0).getInt("themes_id", 0));
        assertEquals(R.drawable.neon_light_spacebar, app.getSharedPreferences("My_Theme_spacebar", 0).getInt("theme_spacebar", 0));
        assertEquals(background.getAbsolutePath(), app.getSharedPreferences("My_Theme_Background", 0).getString("theme_background", ""));
        assertTrue(app.getSharedPreferences("My_Download_theme_Pref", 0).getBoolean("Download_theme_state", false));
    }
}
