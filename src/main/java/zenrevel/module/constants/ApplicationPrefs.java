package zenrevel.module.constants;

import android.content.Context;

/**
 * Reads the keyboard settings that the theme screens save.
 */
public class ApplicationPrefs {

    private final Context context;

    private ApplicationPrefs(Context context) {
        this.context = context;
    }

    /**
     * Not cached: the system already caches each preference file, and a held context would outlive
     * the one that asked.
     */
    public static ApplicationPrefs getInstance(Context context) {
        return new ApplicationPrefs(context);
    }

    /**
     * The layout id of the theme that Apply saved, or 0 when none was applied.
     */
    public int getThemesId() {
        return context.getSharedPreferences("My_Theme_Pref", Context.MODE_PRIVATE).getInt("themes_id", 0);
    }
}
