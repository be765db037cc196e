/*
 * Robolectric tests that drive Home through the user's path, from the first load of its sections
 * to the screens each section, button and image opens. Before each test, the app is pointed at the
 * theme host that Phone runs on loopback, and Home's static lists are cleared. The helpers home(),
 * row() and showsImage() wait through Phone.until, which idles the main looper until background
 * work such as AsyncTask and Glide results has been delivered. tap() clicks a view and returns the
 * intent that click started, so each assertion sees only the screen that its own click opened.
 */
package com.pelridex.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Home and the screens its sections open: Category_Grid and MoreThemes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Phone starts the host only on its first call, but it sets
        // CategoryUtility.CategoryWebHost on every call, so each test uses the same host URL.
        Phone.serveThemes();
        // Home keeps these lists in static fields, which outlive any one activity. Resetting them
        // keeps a test from starting with sections left by an earlier test, and it lets home()
        // wait for THEMES_LIST to fill again.
        Home.category_list = null;
        Home.THEMES_LIST = new ArrayList<>();
    }

    /** Starts Home and waits for its four sections. */
    static Home home() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView list = home.findViewById(R.id.card_recycler_list_view);
        // Each of the three conditions must hold together: an adapter is set, at least one row is
        // laid out, and THEMES_LIST is non-empty. Phone.until checks them every 20 ms and fails
        // with "timed out" after ten seconds.
        Phone.until(() -> list.getAdapter() != null && list.getChildCount() > 0 && !Home.THEMES_LIST.isEmpty());
        return home;
    }

    /** The view of row pos of a list, laid out. */
    static View row(RecyclerView list, int pos) throws Exception {
        // scrollToPosition only asks for a scroll, so the view holder exists only after the layout
        // pass that idling the looper runs.
        list.scrollToPosition(pos);
        Phone.until(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Whether the view shows a loaded image, alone or at the end of Glide's fade from the spinner. */
    static boolean showsImage(ImageView view) {
        Drawable shown = view.getDrawable();
        // While Glide fades from the spinner, the ImageView holds a TransitionDrawable whose layer
        // 1 is the loaded image. Reading that layer lets the check pass whether the fade has ended
        // or not.
        return (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown) instanceof GlideDrawable;
    }

    static Intent tap(Activity activity, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so later taps never see an earlier
        // one. It returns null if nothing was started, and the caller's getComponent() then throws
        // and fails the test.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsProgressThenOneSectionPerCategory() throws Exception {
        // The activity is only created, not started, so the progress view can be checked before
        // any section has loaded.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).create();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.home_progress_relative).getVisibility());
        controller.start().resume().visible();
        Home home = controller.get();
        RecyclerView list = home.findViewById(R.id.card_recycler_list_view);
        Phone.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.home_progress_relative).getVisibility());
        // There is one section per category, and the host serves four: Neon, Winter, Classic and
        // Paper, in that order.
        assertEquals(4, list.getAdapter().getItemCount());
        String[] names = {"Neon", "Winter", "Classic", "Paper"};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.itemTitle)).getText().toString());
            RecyclerView images = row.findViewById(R.id.recycler_view_list);
            // Rows where i % 3 == 0 carry an ad slot at position 0 of their image list. For i = 0
            // and i = 3 that gives 4 items, with the first image at position 1; rows 1 and 2 have
            // 3 items, with the first image at position 0.
            boolean ad = i % 3 == 0;
            assertEquals(ad ? 4 : 3, images.getAdapter().getItemCount());
            if (ad) {
                ViewGroup slot = (ViewGroup) row(images, 0);
                // The condition is always true, so this only idles the looper once, letting queued
                // ad work run before the ad container is checked for being empty.
                Phone.until(() -> true);
                assertEquals(0, ((ViewGroup) slot.findViewById(R.id.native_ad_container_recycle)).getChildCount());
            }
            ImageView image = row(images, ad ? 1 : 0).findViewById(R.id.itemImage);
            Phone.until(() -> showsImage(image));
        }
    }

    @Test
    public void buttonsOpenEditorSavedThemesTryItAndSettings() throws Exception {
        Home home = home();
        // Each tap takes its own intent off the started list, so the four assertions do not depend
        // on one another.
        assertEquals(Edit_Keyboard.class.getName(), tap(home, home.findViewById(R.id.fab2)).getComponent().getClassName());
        assertEquals(SavedThemes.class.getName(), tap(home, home.findViewById(R.id.fab1)).getComponent().getClassName());
        assertEquals(TryIt.class.getName(), tap(home, home.findViewById(R.id.fab)).getComponent().getClassName());
        assertEquals(KeyboardSettings.class.getName(), tap(home, home.findViewById(R.id.fab4)).getComponent().getClassName());
    }

    @Test
    public void tryItIsFreedOnceClosed() {
        ActivityController<TryIt> tryIt = Robolectric.buildActivity(TryIt.class).setup();
        // A weak reference does not keep the activity alive, so it is cleared once nothing else
        // refers to TryIt.
        WeakReference<TryIt> closed = new WeakReference<>(tryIt.get());
        tryIt.pause().stop().destroy();
        // The controller holds the activity, so it must be dropped before the collection, or the
        // weak reference could not be cleared.
        tryIt = null;
        System.gc();
        assertNull(closed.get());
    }

    @Test
    public void withoutNetworkShowsTheAlert() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports no connection when Home is
        // created.
        shadowOf(cm).setActiveNetworkInfo(null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.reletive_perent_alert).getVisibility());
    }

    @Test
    public void backTwiceWithinASecondExits() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The first press only arms the exit, so the activity keeps running.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // 1100 ms is past the one-second window, so the next press counts as a first press again.
        // The press after it comes within the window and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sectionTitleOpensGridAndMoreOpensMoreThemes() throws Exception {
        Home home = home();
        // Row 1 is the Winter section, in the host's order shown in the first test.
        View row = row((RecyclerView) home.findViewById(R.id.card_recycler_list_view), 1);
        Intent grid = tap(home, row.findViewById(R.id.itemTitle));
        assertEquals(Category_Grid.class.getName(), grid.getComponent().getClassName());
        assertEquals("Winter", grid.getStringExtra("Name"));
        // The grid gets the category under the extra "Name", while MoreThemes reads it from
        // "category".
        Intent more = tap(home, row.findViewById(R.id.btnMore));
        assertEquals(MoreThemes.class.getName(), more.getComponent().getClassName());
        assertEquals("Winter", more.getStringExtra("category"));
    }

    /** Opens screen with the intent, waits for the second image of list listId, taps it and checks ThemePriview's extras. */
    private void listsImagesAndOpensPreview(Class<? extends Activity> screen, String extra, int listId) throws Exception {
        // Home's load runs first, as it does before a user can reach these screens.
        home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, "Neon");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(listId);
        Phone.until(() -> list.getAdapter() != null);
        // The Neon category holds three themes on the host.
        assertEquals(3, list.getAdapter().getItemCount());
        // The grid's rows use image_item for their picture, while MoreThemes' rows use itemImage.
        ImageView image = row(list, 1).findViewById(listId == R.id.recycler_view6 ? R.id.image_item : R.id.itemImage);
        Phone.until(() -> showsImage(image));
        Intent preview = tap(activity, image);
        assertEquals(ThemePriview.class.getName(), preview.getComponent().getClassName());
        // Row 1 of Neon is purple_theme. The preview gets the category in "hello", the full file
        // URL built from the host in "download", and the file name without its extension in
        // "image_theme_name".
        assertEquals("Neon", preview.getStringExtra("hello"));
        assertEquals(CategoryUtility.CategoryWebHost + "/keyboard_emoji/Neon/purple_theme.png", preview.getStringExtra("download"));
        assertEquals("purple_theme", preview.getStringExtra("image_theme_name"));
    }

    @Test
    public void categoryGridListsImagesAndOpensPreview() throws Exception {
        listsImagesAndOpensPreview(Category_Grid.class, "Name", R.id.recycler_view6);
        // opened again, the grid shows the images that Glide holds in memory, not its spinner
        listsImagesAndOpensPreview(Category_Grid.class, "Name", R.id.recycler_view6);
    }

    @Test
    public void moreThemesListsImagesAndOpensPreview() throws Exception {
        // MoreThemes takes the category under the extra "category" and lists into its own
        // RecyclerView, but it must open the same preview with the same extras.
        listsImagesAndOpensPreview(MoreThemes.class, "category", R.id.recycler_privew_more_themes);
    }
}
