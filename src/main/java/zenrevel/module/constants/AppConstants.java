/*
 * Builds an in-memory catalogue of keyboard themes. Each theme is a ThemesName record holding a
 * name, a layout resource id, a spacebar drawable id and a text colour string. getThemeData
 * creates one record per theme and appends it to the shared static list themesNames, so the list
 * positions follow the order of the blocks below. The list starts empty, so getThemeData must run
 * before anything reads it. THEME_NAME is a separate fixed array of five name strings that
 * getThemeData does not read or change.
 */
package zenrevel.module.constants;

import com.pelridex.emojikeyboard.R;
import com.pelridex.emojikeyboard.ThemesName;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {

    /**
     * Static and not final, so it is shared by the whole process and can be changed from anywhere;
     * it stays empty until getThemeData fills it.
     */
    public static List<ThemesName> themesNames = new ArrayList<>();
    /**
     * Holds five names in a fixed order; the array reference is final, but as with any Java array
     * its elements can still be reassigned.
     */
    public static final String [] THEME_NAME = {"Neon_light","RED_Ruby","snowflakes","world_map","zombie_Theme"};

    /**
     * Appends 24 entries, one per block, each built the same way: create, set the name, layout id,
     * spacebar drawable id and text colour, then add. The list is not cleared first, so a second
     * call leaves 48 entries with every theme listed twice. After a single call, get(0) is the
     * neon entry and get(23) is the zombie_theme3 entry.
     */
    public static void  getThemeData(){
        //neon_light Theme
        ThemesName neon_light=new ThemesName();
        // The name is stored exactly as written. Entries mix capitalised and lowercase forms such
        // as "Neon_light" and "Snowflakes", and String comparison is case-sensitive, so a lookup
        // by name must use the exact text.
        neon_light.setTHEMES_name("Neon_light");
        // R.layout and R.drawable values are resource ids generated by the Android build, so every
        // resource named in this method must exist for it to compile.
        neon_light.setTEMES_ID(R.layout.theme_neon_light);
        neon_light.setTHMES_SPACEBAR(R.drawable.neon_light_spacebar);
        // Colours are kept as text in #RRGGBB hex form rather than as parsed ints; they carry no
        // alpha part, so any code that applies them has to convert the string first.
        neon_light.setTHEMES_TEXT_COLOR("#05B5FD");
        // add appends at the end of the list, so the order of these blocks fixes each theme's
        // index: this entry lands at 0 and red_ruby at 1.
        themesNames.add(neon_light);

        //red_ruby Theme
        ThemesName red_ruby=new ThemesName();
        red_ruby.setTHEMES_name("redy_ruby");
        red_ruby.setTEMES_ID(R.layout.theme_red_ruby);
        red_ruby.setTHMES_SPACEBAR(R.drawable.red_ruby_spacebar);
        red_ruby.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(red_ruby);

        //snowflakes Theme
        ThemesName snowflakes=new ThemesName();
        snowflakes.setTHEMES_name("Snowflakes");
        snowflakes.setTEMES_ID(R.layout.theme_snowflakes);
        snowflakes.setTHMES_SPACEBAR(R.drawable.snowflakes_spacebar);
        snowflakes.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(snowflakes);

        //world_map Theme
        ThemesName world_map=new ThemesName();
        world_map.setTHEMES_name("world_map");
        world_map.setTEMES_ID(R.layout.theme_world_map);
        world_map.setTHMES_SPACEBAR(R.drawable.world_map_spacebar);
        world_map.setTHEMES_TEXT_COLOR("#47879F");
        themesNames.add(world_map);

        //zombie_theme Theme
        ThemesName zombie_theme=new ThemesName();
        zombie_theme.setTHEMES_name("zombie_theme");
        // The layout does not follow the variable name: zombie_theme uses the brown zombie layout,
        // and zombie_theme1 to zombie_theme3 use the purple, navy and green layouts.
        zombie_theme.setTEMES_ID(R.layout.theme_zombie_brown);
        zombie_theme.setTHMES_SPACEBAR(R.drawable.zombie_brown_spacebar);
        zombie_theme.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(zombie_theme);

        //Purple_ruby Theme
        ThemesName purple_ruby=new ThemesName();
        purple_ruby.setTHEMES_name("purple_ruby");
        purple_ruby.setTEMES_ID(R.layout.theme_purple_ruby);
        purple_ruby.setTHMES_SPACEBAR(R.drawable.purple_ruby__spacebar);
        purple_ruby.setTHEMES_TEXT_COLOR("#FFFFFF");
        // purple_ruby becomes index 5, just after the five zombie_theme-era entries whose names
        // also appear in THEME_NAME in a different spelling.
        themesNames.add(purple_ruby);

        //wood_theme Theme
        ThemesName wood_theme=new ThemesName();
        wood_theme.setTHEMES_name("wood_theme");
        wood_theme.setTEMES_ID(R.layout.theme_wood_villa);
        wood_theme.setTHMES_SPACEBAR(R.drawable.wood_theme_spacebar);
        wood_theme.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(wood_theme);

        //sticky_note Theme
        ThemesName sticky_note=new ThemesName();
        sticky_note.setTHEMES_name("Sticky_note");
        sticky_note.setTEMES_ID(R.layout.theme_sticky_note);
        sticky_note.setTHMES_SPACEBAR(R.drawable.sticky_note_spacebar);
        sticky_note.setTHEMES_TEXT_COLOR("#089381");
        themesNames.add(sticky_note);

        //white_tiles Theme
        ThemesName white_tiles=new ThemesName();
        white_tiles.setTHEMES_name("white_tiles");
        white_tiles.setTEMES_ID(R.layout.theme_white_tiles);
        white_tiles.setTHMES_SPACEBAR(R.drawable.white_tiles_spacebar);
        white_tiles.setTHEMES_TEXT_COLOR("#000000");
        // white_tiles and cool_green_ruby are the only entries with black text, "#000000"; most
        // others use white, "#FFFFFF".
        themesNames.add(white_tiles);

        //golden_box Theme
        ThemesName golden_box=new ThemesName();
        golden_box.setTHEMES_name("golden_box");
        golden_box.setTEMES_ID(R.layout.theme_golden_box);
        golden_box.setTHMES_SPACEBAR(R.drawable.golden_box_key_spacebar);
        golden_box.setTHEMES_TEXT_COLOR("#D18720");
        // Index 9 after one call; golden_box and golden_glass at index 13 are separate entries
        // with different layouts, drawables and colours.
        themesNames.add(golden_box);


        //purple_theme Theme
        ThemesName purple_theme=new ThemesName();
        purple_theme.setTHEMES_name("purple_theme");
        purple_theme.setTEMES_ID(R.layout.theme_purple_theme);
        purple_theme.setTHMES_SPACEBAR(R.drawable.purple_thee_key_spacebar);
        purple_theme.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(purple_theme);


        //crystal Theme
        ThemesName crystal=new ThemesName();
        crystal.setTHEMES_name("crystal");
        crystal.setTEMES_ID(R.layout.theme_crystal);
        crystal.setTHMES_SPACEBAR(R.drawable.crystal_key_spacebar);
        crystal.setTHEMES_TEXT_COLOR("#FFFFFF");
        // crystal lands at index 11, between purple_theme and dark_yellow_ruby.
        themesNames.add(crystal);

        //dark_yellow_ruby Theme
        ThemesName dark_yellow_ruby = new ThemesName();
        dark_yellow_ruby.setTHEMES_name("dark_yellow_ruby");
        dark_yellow_ruby.setTEMES_ID(R.layout.theme_dark_yellow_ruby);
        dark_yellow_ruby.setTHMES_SPACEBAR(R.drawable.dark_yellow_key_spacebar);
        dark_yellow_ruby.setTHEMES_TEXT_COLOR("#23323B");
        themesNames.add(dark_yellow_ruby);

        //golden_glass Theme

        ThemesName golden_glass = new ThemesName();
        golden_glass.setTHEMES_name("golden_glass");
        golden_glass.setTEMES_ID(R.layout.theme_golden_glass);
        golden_glass.setTHMES_SPACEBAR(R.drawable.golden_glass_key_spacebar);
        golden_glass.setTHEMES_TEXT_COLOR("#8E6819");
        themesNames.add(golden_glass);

        //chocolate_theme Theme
        ThemesName chocolate_theme = new ThemesName();
        chocolate_theme.setTHEMES_name("chocolate_theme");
        chocolate_theme.setTEMES_ID(R.layout.theme_chocolate);
        chocolate_theme.setTHMES_SPACEBAR(R.drawable.chocolate_spacebar);
        chocolate_theme.setTHEMES_TEXT_COLOR("#3B2416");
        // chocolate_theme is index 14; its text colour "#3B2416" is a dark value like
        // dark_yellow_ruby's, unlike the white used by most entries.
        themesNames.add(chocolate_theme);

        //floral_theme Theme
        ThemesName floral_theme = new ThemesName();
        floral_theme.setTHEMES_name("floral_theme");
        floral_theme.setTEMES_ID(R.layout.theme_floral);
        floral_theme.setTHMES_SPACEBAR(R.drawable.floral_spacebar);
        floral_theme.setTHEMES_TEXT_COLOR("#00CBCC");
        themesNames.add(floral_theme);

        //retro Theme
        ThemesName retro = new ThemesName();
        retro.setTHEMES_name("retro");
        retro.setTEMES_ID(R.layout.theme_retro);
        retro.setTHMES_SPACEBAR(R.drawable.retro_key_spacebar);
        retro.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(retro);

        //snow_theme Theme
        ThemesName snow_theme = new ThemesName();
        snow_theme.setTHEMES_name("snow_theme");
        snow_theme.setTEMES_ID(R.layout.theme_snow);
        snow_theme.setTHMES_SPACEBAR(R.drawable.snow_key_spacebar);
        snow_theme.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(snow_theme);

        //blue_theme Theme
        ThemesName blue_theme = new ThemesName();
        blue_theme.setTHEMES_name("blue_theme");
        blue_theme.setTEMES_ID(R.layout.theme_blue);
        blue_theme.setTHMES_SPACEBAR(R.drawable.blue_key_spacebar);
        blue_theme.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(blue_theme);

        //brown_theme Theme
        ThemesName brown_theme = new ThemesName();
        brown_theme.setTHEMES_name("brown_theme");
        brown_theme.setTEMES_ID(R.layout.theme_brown);
        brown_theme.setTHMES_SPACEBAR(R.drawable._brown_key_spacebar);
        brown_theme.setTHEMES_TEXT_COLOR("#CD6155");
        // brown_theme is index 19, and its drawable id is referenced exactly as the build
        // generated it, leading underscore included.
        themesNames.add(brown_theme);

        // cool_green_ruby Theme
        ThemesName cool_green_ruby = new ThemesName();
        cool_green_ruby.setTHEMES_name("cool_green_ruby");
        cool_green_ruby.setTEMES_ID(R.layout.theme_cool_green_ruby);
        cool_green_ruby.setTHMES_SPACEBAR(R.drawable.cool_green_key_spacebar);
        cool_green_ruby.setTHEMES_TEXT_COLOR("#000000");
        themesNames.add(cool_green_ruby);

        //zombie_theme1 Theme
        ThemesName zombie_theme1 = new ThemesName();
        zombie_theme1.setTHEMES_name("zombie_theme1");
        zombie_theme1.setTEMES_ID(R.layout.theme_zombie_purple);
        zombie_theme1.setTHMES_SPACEBAR(R.drawable.zombie1_key_spacebar);
        zombie_theme1.setTHEMES_TEXT_COLOR("#FFFFFF");
        themesNames.add(zombie_theme1);

        //zombie_theme2
        ThemesName zombie_theme2 = new ThemesName();
        zombie_theme2.setTHEMES_name("zombie_theme2");
        zombie_theme2.setTEMES_ID(R.layout.theme_zombie_navy);
        zombie_theme2.setTHMES_SPACEBAR(R.drawable.zombie2_key_spacebar);
        zombie_theme2.setTHEMES_TEXT_COLOR("#FFFFFF");
        // zombie_theme2 is index 22, one before the last entry.
        themesNames.add(zombie_theme2);

        //zombie_theme3
        ThemesName zombie_theme3 = new ThemesName();
        zombie_theme3.setTHEMES_name("zombie_theme3");
        zombie_theme3.setTEMES_ID(R.layout.theme_zombie_green);
        zombie_theme3.setTHMES_SPACEBAR(R.drawable.zombie3_key_spacebar);
        zombie_theme3.setTHEMES_TEXT_COLOR("#FFFFFF");
        // This final add puts zombie_theme3 at index 23, so a single call leaves the list with 24
        // entries.
        themesNames.add(zombie_theme3);

    }

}
