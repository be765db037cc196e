/*
 * Robolectric tests that open SavedThemes on one of its two ViewPager tabs: downloaded themes at 0
 * and saved custom themes at 1. setUp copies a bundled key PNG into the cache paths where
 * downloaded and saved themes live, and adds one DatabaseHelper row for the saved theme "Blue".
 * Each test then taps a tile. The first tile opens another screen; a theme tile opens an
 * Apply/Delete dialog whose buttons write SharedPreferences and static fields or delete the file
 * and the tile.
 */
package com.pelridex.emojikeyboard.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelridex.emojikeyboard.CategoryUtility;
import com.pelridex.emojikeyboard.DatabaseHelper;
import com.pelridex.emojikeyboard.Edit_Keyboard;
import com.pelridex.emojikeyboard.Home;
import com.pelridex.emojikeyboard.Phone;
import com.pelridex.emojikeyboard.R;
import com.pelridex.emojikeyboard.SaveCustomKeyboard;
import com.pelridex.emojikeyboard.SavedThemes;
import com.pelridex.emojikeyboard.ThemeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import zenrevel.module.constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SavedThemesTest {

    /**
     * The Robolectric application, used for the cache directory, the raw resource and the
     * preference files.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File downloaded, background, saved;

    @Before
    public void setUp() throws Exception {
        // Static theme names, loaded bitmaps, text colour and the custom flags persist between
        // tests, so they are cleared before each one.
        AppConstants.themesNames.clear();
        DatabaseHelper.bitmapIMAGES.clear();
        DatabaseHelper.textCOLOR = "";
        Edit_Keyboard.is_call_custom = 0;
        SavedThemeFragment.set_custom_theme = 0;
        File cache = CategoryUtility.getCacheDir(app);
        // where ThemePriview's download puts a theme and its background
        downloaded = png(new File(cache, "DownloadedThemes/Neon_light"));
        background = png(new File(cache, "DownloadedThemes/Theme_Backgrounds/Neon_light_background"));
        // what Edit_Keyboard's save leaves: a preview and a row naming its key images
        saved = png(new File(cache, "CustomizeTheme/Blue.jpg"));
        // Six key-image files are written and the row names all six; Apply later expects six
        // bitmaps and the text colour "#FF0000" read back from this row.
        String[] keys = new String[6];
        for (int i = 0; i < 6; i++) {
            keys[i] = png(new File(cache, "keys/k" + i + ".png")).getAbsolutePath();
        }
        new DatabaseHelper(app).add_data(new SaveCustomKeyboard(keys[5], "#FF0000", "", "Blue",
                keys[0], keys[1], keys[2], keys[3], keys[4], saved.getAbsolutePath(), ""));
    }

    /** A small PNG, the app's own key picture. */
    private File png(File f) throws Exception {
        // Parent folders are created first because the cache subfolders do not exist yet; the copy
        // fails if the target file already exists.
        f.getParentFile().mkdirs();
        try (InputStream in = app.getResources().openRawResource(R.drawable.bydefault_normal)) {
            Files.copy(in, f.toPath());
        }
        return f;
    }

    /**
     * A null extra opens SavedThemes with no tab extra, where tab must then be 0; otherwise the
     * extra carries the tab index, and the pager is checked to land on it.
     */
    private SavedThemes open(String extra, int tab) {
        Intent intent = new Intent(app, SavedThemes.class);
        if (extra != null) {
            intent.putExtra(extra, tab);
        }
        SavedThemes activity = Robolectric.buildActivity(SavedThemes.class, intent).setup().get();
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        return activity;
    }

    /**
     * Returns the first support fragment of the wanted type and fails the test if none is
     * attached.
     */
    private static <T extends Fragment> T fragment(SavedThemes activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Matches on absolute path against each ThemeModel's file path, giving -1 when the file has no
     * tile.
     */
    private static int indexOf(List<ThemeModel> themes, File file) {
        for (int i = 0; i < themes.size(); i++) {
            if (file.getAbsolutePath().equals(themes.get(i).getFilePath())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the tile's picture once the list shows it. */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        Phone.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_item_thems).performClick();
    }

    /** Taps the tile and returns the Apply/Delete dialog it opens, titled with the theme. */
    private static Dialog dialogOf(RecyclerView list, int position, String title) throws InterruptedException {
        tap(list, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.text_view)).getText().toString());
        return dialog;
    }

    /**
     * The adapter is created after the fragment is attached, so this waits until it is set.
     */
    private DownloadedThemeFragment downloadedTab(SavedThemes activity) throws InterruptedException {
        DownloadedThemeFragment tab = fragment(activity, DownloadedThemeFragment.class);
        Phone.until(() -> tab.themeAdepter != null);
        return tab;
    }

    @Test
    public void downloadedTabMoreThemesTileOpensHome() throws Exception {
        SavedThemes activity = open(null, 0);
        DownloadedThemeFragment tab = downloadedTab(activity);
        // Tile 0 is the more-themes tile; it and Neon_light make two, since the Theme_Backgrounds
        // folder is not listed as a theme.
        assertTrue(tab.themes.get(0).isMoreThemes());
        // the tile and the one downloaded theme; the backgrounds folder is no theme
        assertEquals(2, tab.themeAdepter.getItemCount());
        tap(tab.themeRecycleview, 0);
        assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadedThemeApplyWritesThemePrefsAndMarksTile() throws Exception {
        SavedThemes activity = open("Download_theme", 0);
        DownloadedThemeFragment tab = downloadedTab(activity);
        int position = indexOf(tab.themes, downloaded);
        Dialog dialog = dialogOf(tab.themeRecycleview, position, "Neon_light");
        dialog.findViewById(R.id.relative_apply).performClick();
        // Idling the main looper runs the work the Apply click posts, before the preferences and
        // the check mark are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Applying Neon_light stores its layout, spacebar drawable, text colour and downloaded
        // background path, sets the downloaded flag and clears the custom one.
        assertEquals(R.layout.theme_neon_light, pref("My_Theme_Pref").getInt("themes_id", 0));
        assertEquals(R.drawable.neon_light_spacebar, pref("My_Theme_spacebar").getInt("theme_spacebar", 0));
        assertEquals("#05B5FD", pref("My_Theme_Text_color").getString("theme_text_color", ""));
        assertEquals(background.getAbsolutePath(), pref("My_Theme_Background").getString("theme_background", ""));
        assertTrue(pref("My_Download_theme_Pref").getBoolean("Download_theme_state", false));
        assertFalse(pref("My_Custom_theme_Pref").getBoolean("Custom_theme_state", true));
        View check = tab.themeRecycleview.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_mark);
        assertEquals(View.VISIBLE, check.getVisibility());
    }

    @Test
    public void downloadedThemeDeleteRemovesFileAndTile() throws Exception {
        SavedThemes activity = open("Download_theme", 0);
        DownloadedThemeFragment tab = downloadedTab(activity);
        // The tile count is taken before Delete so the drop of exactly one can be checked.
        int tiles = tab.themeAdepter.getItemCount();
        Dialog dialog = dialogOf(tab.themeRecycleview, indexOf(tab.themes, downloaded), "Neon_light");
        dialog.findViewById(R.id.relative_delete).performClick();

        assertFalse(downloaded.exists());
        assertEquals(-1, indexOf(tab.themes, downloaded));
        assertEquals(tiles - 1, tab.themeAdepter.getItemCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedTabShowsEachSavedThemeAndCustomizeTileOpensEditKeyboard() throws Exception {
        // Three more previews beside Blue.jpg give four saved themes in the folder.
        for (String name : new String[]{"Alpha.jpg", "Bravo.jpg", "Charlie.jpg"}) {
            png(new File(saved.getParentFile(), name));
        }
        SavedThemes activity = open("costemize_theme", 1);
        SavedThemeFragment tab = fragment(activity, SavedThemeFragment.class);
        assertTrue(tab.themes.get(0).isMoreThemes());
        // four saved themes, four theme tiles: none of them sits in an ad slot
        for (File theme : saved.getParentFile().listFiles()) {
            // Every saved theme's position must use view type 0, the theme tile, so none lands in
            // an ad slot.
            assertEquals(0, tab.CustomthemeRecycleview.getAdapter().getItemViewType(indexOf(tab.themes, theme)));
        }
        tap(tab.CustomthemeRecycleview, 0);
        assertEquals(Edit_Keyboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedThemeApplyLoadsItsRowAndSetsCustomFlags() throws Exception {
        SavedThemes activity = open("costemize_theme", 1);
        SavedThemeFragment tab = fragment(activity, SavedThemeFragment.class);
        Dialog dialog = dialogOf(tab.CustomthemeRecycleview, indexOf(tab.themes, saved), "Blue");
        // The statics are cleared after the dialog opens so that only the Apply click's load can
        // fill them.
        DatabaseHelper.bitmapIMAGES.clear();
        DatabaseHelper.textCOLOR = "";
        dialog.findViewById(R.id.relative_apply).performClick();

        assertTrue(pref("My_Custom_theme_Pref").getBoolean("Custom_theme_state", false));
        assertFalse(pref("My_Download_theme_Pref").getBoolean("Download_theme_state", true));
        // The theme loads in the background, so this waits for the fragment's running flag to
        // return to 0 and for set_custom_theme to become 1.
        Phone.until(() -> tab.is_task_running == 0 && SavedThemeFragment.set_custom_theme == 1);
        assertEquals(1, Edit_Keyboard.is_call_custom);
        assertEquals("#FF0000", DatabaseHelper.textCOLOR);
        assertEquals(6, DatabaseHelper.bitmapIMAGES.size());
        for (Bitmap b : DatabaseHelper.bitmapIMAGES) {
            assertNotNull(b);
        }
    }

    @Test
    public void savedThemeDeleteRemovesFileAndTile() throws Exception {
        SavedThemes activity = open("costemize_theme", 1);
        SavedThemeFragment tab = fragment(activity, SavedThemeFragment.class);
        Dialog dialog = dialogOf(tab.CustomthemeRecycleview, indexOf(tab.themes, saved), "Blue");
        dialog.findViewById(R.id.relative_delete).performClick();

        assertFalse(saved.exists());
        // With Blue deleted, only the customize tile is left in the list.
        assertEquals(1, tab.CustomthemeRecycleview.getAdapter().getItemCount());
        assertFalse(dialog.isShowing());
    }

    private android.content.SharedPreferences pref(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
