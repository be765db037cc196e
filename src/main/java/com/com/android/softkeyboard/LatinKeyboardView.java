/*
 * Paints a themed skin over the platform KeyboardView, picking on each draw between a downloaded
 * theme, a custom theme built from stored bitmaps, or no overlay at all. onDraw first lets the
 * superclass paint the standard keys. It then reloads theme and feedback flags from
 * SharedPreferences, sets the background of SoftKeyboard.mInputView, and paints faces, labels,
 * rectangles or icons on top. Vibration and the SoftKeyboard sound are played from onDraw for any
 * key drawn while pressed. State is shared through static fields (iscaps, isshift_abc, is_space,
 * the key drawables) and through statics read from SoftKeyboard, DatabaseHelper and the theme
 * fragments.
 */
package com.com.android.softkeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodSubtype;

import com.pelridex.emojikeyboard.DatabaseHelper;
import com.pelridex.emojikeyboard.Fragment.DownloadedThemeFragment;
import com.pelridex.emojikeyboard.Fragment.FontColorFragment;
import com.pelridex.emojikeyboard.Fragment.FontStyleFragment;
import com.pelridex.emojikeyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The view holds no layout of its own: it draws whatever Keyboard getKeyboard returns and
 * identifies each key only by key.codes[0]. Drawables and the caps, shift and space flags are
 * static, so every instance of this view and every class that writes them share one set of values.
 */
public class LatinKeyboardView extends KeyboardView {

    /**
     * Equals the character code of '.', which the custom theme uses to find the period key.
     */
    static final int KEYCODE_FULLSTOP = 46;
    /**
     * Sent to the action listener when the hide key is long-pressed. It is negative, like the
     * platform codes such as Keyboard.KEYCODE_SHIFT, so it cannot clash with a character code.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_LANGUAGE_SWITCH = -101;
    /**
     * Faces for the custom theme: dr is used for ordinary keys, shift, delete, enter and spacebar
     * for their keys, background for the whole input view, and background_download for the
     * downloaded theme. Being static, they outlive a single draw. The custom key faces are rebuilt
     * on each draw, while background and background_download are replaced only when their source
     * changes.
     */
    public static Drawable dr=null,shift=null,delete=null,enter=null,spacebar=null,background=null,background_download=null;
    /**
     * Path from which background_download was last decoded; onDraw compares it with the stored
     * path so the file is decoded again only after the path changes.
     */
    static String background_download_path;
    /**
     * Caps state read while drawing letters: 1 or 2 draws capitals, any other value lower case.
     * This class only reads it and never assigns it.
     */
    public static int iscaps =0;

    /**
     * Label state for shift on the symbol page. It is set to 1 while shift is pressed with
     * SoftKeyboard.is_symbol at 1, and the same draw puts it back to 0 once the "?123" label has
     * been painted.
     */
    public static int isshift_abc=0;
    /**
     * Of these, only theme_spacebar is read here: onDraw reloads it from preferences and the
     * downloaded theme passes it to getDrawable, so it must be a real drawable resource id
     * whenever that theme is on.
     */
    public static int theme_normal,theme_spacebar,theme_delete,theme_shift,theme_enter;
    /**
     * is_space becomes 1 when a pressed space key is drawn in either theme; no code in this class
     * sets it back.
     */
    public static int Tint_COLOR=0,is_space=0;
    public static int is_anim=0;
    public static List<String> IMAGE_PATH = new ArrayList<String>();
    public static List<Bitmap> bitmapPATH = new ArrayList<Bitmap>();
    /**
     * Bitmaps taken by position from DatabaseHelper.bitmapIMAGES in the custom theme: 0 NORMAL, 1
     * SPACEBAR, 2 SHIFT, 3 DELET, 4 ENTER. Position 5 becomes the view background.
     */
    Bitmap   NORMAL,SPACEBAR,SHIFT,ENTER,DELET;
    /**
     * Created with the view and released in onDetachedFromWindow; a released MediaPlayer cannot
     * play again, so after detaching this player is finished.
     */
    MediaPlayer mp = new MediaPlayer();
    AudioManager audioManager =
            (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
    /**
     * Feedback switches, reloaded from SharedPreferences at the start of every onDraw; both
     * default to true when nothing has been saved.
     */
    boolean vibration;
    boolean sound;
    /**
     * Theme_Font_Color tints the downloaded theme's icons and must parse with Color.parseColor
     * (for example "#RRGGBB"). theme_background is the file path of the downloaded background
     * image.
     */
    String Theme_Font_Color ="",theme_background="";
    /**
     * Pixel sizes from resources. text_hight is the baseline of a key's main label measured down
     * from the key's top, and text_size is that label's font size. small_key_width and
     * small_key_hight place the small hint label relative to the key's top-left corner, drawn at
     * small_text_size.
     */
    int text_hight = getResources().getDimensionPixelSize(R.dimen.custom_key_height);
    int text_size = getResources().getDimensionPixelSize(R.dimen.custom_text_size);
    int small_text_size = getResources().getDimensionPixelSize(R.dimen.custom_small_key_height);
    int small_key_hight = getResources().getDimensionPixelSize(R.dimen.small_key_y);
    int small_key_width = getResources().getDimensionPixelSize(R.dimen.small_key_x);
    /**
     * A pixel inset. The coloured rectangle behind shift, delete and enter stops this far inside
     * each edge of the key.
     */
    int special_key_inset = getResources().getDimensionPixelSize(R.dimen.special_key_color);


    /**
     * Codes for the emoji, theme and settings keys. They sit above every character code matched in
     * onDraw, so lookups by codes[0] cannot mistake them for a letter or symbol.
     */
    static final int KEYCODE_SMILES = 10000;
    static final int KEYCODE_THEME = 10001;
    static final int KEYCODE_SETTINGS = 10002;

    /**
     * Copies of the theme flags read in onDraw. When both are true, only the downloaded theme is
     * drawn, because it is tested first.
     */
    public boolean downloded_theme=false;
    public boolean custom_theme=false;

    /**
     * Java runs field initializers after super(context, attrs) returns, so getContext and
     * getResources already work when the dimension and audio fields are filled in.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Long-pressing the key whose first code is Keyboard.KEYCODE_CANCEL sends KEYCODE_OPTIONS with
     * null key codes to the listener. Returning true tells KeyboardView the press is handled, so
     * no popup keyboard opens for it. Every other key gets the superclass popup handling. A
     * listener must be set, because getOnKeyboardActionListener is used without a null check.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        // long press on the hide key opens the options
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else {
            return super.onLongPress(popupKey);
        }
    }

    /**
     * This forces every key to be drawn again through onDraw. The cast throws ClassCastException
     * if the current keyboard is not a CustomKeyboard.
     */
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        final CustomKeyboard keyboard = (CustomKeyboard)getKeyboard();
        invalidateAllKeys();
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        return super.onTouchEvent(me);
    }

    /**
     * Frees the player's native resources when the view leaves its window, after the superclass
     * has done its own teardown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mp.release();
    }
    final Animation anim = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Paints the theme layer over the standard keys. super.onDraw runs first, so every rectangle,
     * drawable and label drawn afterwards lies on top of its output. Preferences are then reloaded
     * and at most one branch runs: the downloaded theme if its flag is set, otherwise the custom
     * theme if its flag is set; with neither, the superclass output stands alone. Feedback is tied
     * to drawing, so it repeats on every draw while a key stays pressed.
     */
    @SuppressLint({"NewApi", "LongLogTag", "ResourceType"})
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every theme and feedback setting is read again on each draw, so a change saved elsewhere
        // appears on the next invalidate without rebuilding the view.
        downloded_theme= getContext().getSharedPreferences("My_Download_theme_Pref", Context.MODE_PRIVATE).getBoolean("Download_theme_state",false);
        custom_theme= getContext().getSharedPreferences("My_Custom_theme_Pref", Context.MODE_PRIVATE).getBoolean("Custom_theme_state",false);
        SharedPreferences vibrate_pref = getContext().getSharedPreferences("My_vibrate_Pref",
                Context.MODE_PRIVATE);
        vibration = vibrate_pref.getBoolean("is_vibrate", true);
        SharedPreferences sound_pref = getContext().getSharedPreferences("My_sound_Pref",
                Context.MODE_PRIVATE);
        sound = sound_pref.getBoolean("is_chacked", true);
        theme_spacebar=  getContext().getSharedPreferences("My_Theme_spacebar", Context.MODE_PRIVATE).getInt("theme_spacebar",0);
        Theme_Font_Color =  getContext().getSharedPreferences("My_Theme_Text_color", Context.MODE_PRIVATE).getString("theme_text_color","");


        Paint p3 = new Paint();
        p3.setTextAlign(Paint.Align.CENTER);
        p3.setTextSize(43f);
        p3.setTextScaleX(1.f);
        p3.setTypeface(Typeface.DEFAULT_BOLD);
        p3.setColor(Color.parseColor("#000000"));


        // Path used below to decode the downloaded background when DownloadedThemeFragment holds
        // no drawable.
        theme_background=  getContext().getSharedPreferences("My_Theme_Background", Context.MODE_PRIVATE).getString("theme_background","");
        // Downloaded theme: the background comes from DownloadedThemeFragment or from a file, the
        // space key gets a drawable from theme_spacebar, and the special keys get tinted icons.
        // Letter and symbol keys keep the superclass rendering.
        if(downloded_theme) {

            // A new spacebar drawable is loaded from the stored resource id on every draw in this
            // theme. It is painted directly on the canvas below rather than set as the key's icon.
            spacebar = getContext().getResources().getDrawable(theme_spacebar);


            // The drawable held by DownloadedThemeFragment is preferred. Only when it is null is
            // the image decoded from the stored file path, once for each path, because a new
            // background drawable makes the view draw again.
            if (DownloadedThemeFragment.background==null) {
                Log.e("yesss","ok done.....");
                // Worked case: on the first draw with path P, background_download is null, so P is
                // stored and decoded. A later draw with the same P skips decoding. Switching to
                // path Q fails the equals test and Q is decoded. Drawable.createFromPath returns
                // null when the file cannot be decoded, and passing that null to setBackground
                // clears the background.
                if (background_download == null || !theme_background.equals(background_download_path)) {
                    background_download_path = theme_background;
                    background_download= Drawable.createFromPath(theme_background);
                }
                SoftKeyboard.mInputView.setBackground(background_download);

            }
            else {
                SoftKeyboard.mInputView.setBackground(DownloadedThemeFragment.background);

            }
            // getKeyboard must return a keyboard here. Each key is tested against every code below
            // by separate if statements. Because super.onDraw has already painted the keys in this
            // pass, an icon assigned to key.icon shows when the superclass next repaints its keys.
            final List<Keyboard.Key> keys1 = getKeyboard().getKeys();
            for (final Keyboard.Key key : keys1) {

                if(key.codes[0] ==(KEYCODE_SETTINGS)) {

                    // Drawable.setTint needs API 21, which the NewApi suppression on onDraw
                    // covers. Color.parseColor throws IllegalArgumentException when
                    // Theme_Font_Color is empty or malformed, and nothing in this branch catches
                    // it, so a valid colour must be stored before this theme is used.
                    key.icon = getResources().getDrawable(R.drawable.ic_setting);
                    key.icon.setTint(Color.parseColor(Theme_Font_Color));
                }
                if(key.codes[0] ==(KEYCODE_SMILES)) {

                    key.icon = getResources().getDrawable(R.drawable.ic_joyful);
                    key.icon.setTint(Color.parseColor(Theme_Font_Color));
                }
                if(key.codes[0] ==(KEYCODE_THEME)) {

                    key.icon = getResources().getDrawable(R.drawable.ic_shirt_theme);
                    key.icon.setTint(Color.parseColor(Theme_Font_Color));
                }

                // KEYCODE_CANCEL is the hide key. Below, 10 is enter and 32 space.
                if(key.codes[0] ==(Keyboard.KEYCODE_CANCEL)) {

                    key.icon = getResources().getDrawable(R.drawable.ic_down);
                    key.icon.setTint(Color.parseColor(Theme_Font_Color));
                }

                // The space drawable is painted 22 px below the key's own top across the key's
                // full width. For key.y = 300 and height 100, its vertical bounds run from 322 to
                // 422. It lands on top of whatever the superclass drew for space.
                if (key.codes[0] == (32)) {


                    spacebar.setBounds(key.x,key.y+22, key.x + key.width, key.y +22+ key.height);
                    spacebar.draw(canvas);
                }
                // Shift gets the same icon whatever its caps state, because this theme does not
                // consult iscaps.
                if (key.codes[0] == (Keyboard.KEYCODE_SHIFT)) {

                    key.icon = getResources().getDrawable(R.drawable.sym_keyboard_shift);
                    key.icon.setTint(Color.parseColor(Theme_Font_Color));
                }
                if (key.codes[0] == (Keyboard.KEYCODE_DELETE)) {

                    key.icon = getResources().getDrawable(R.drawable.ic_delete);
                    key.icon.setTint(Color.parseColor(Theme_Font_Color));
                }
                if (key.codes[0] == (10)) {

                    key.icon = getResources().getDrawable(R.drawable.ic_enter_arrow);
                    key.icon.setTint(Color.parseColor(Theme_Font_Color));
                }

                // Feedback for a pressed key: a 50 ms vibration when enabled, which needs the
                // app's vibrate permission, and the SoftKeyboard sound played at full volume on
                // both channels with priority 0, no loop and normal rate.
                if (key.pressed) {
                    if(vibration) {
                        Vibrator vibrator =
                                (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                    }
                    if (sound) {
                        SoftKeyboard.soundPool.play(SoftKeyboard.sound_id, 1, 1, 0, 0, 1);
                    }

                    // A pressed space key sets is_space to 1; nothing in this class clears it.
                    if (key.pressed&&key.codes[0] == (32)){
                        is_space=1;
                    }

                }
            }

    }

    else if(custom_theme) {
            // Loads the custom theme's faces. Both paths first copy the stored text colour and
            // font path into FontColorFragment and FontStyleFragment, and the paints below read
            // them from there. With an empty DatabaseHelper.bitmapIMAGES, the bundled default
            // drawables are used; otherwise six bitmaps are expected in the order NORMAL,
            // SPACEBAR, SHIFT, DELET, ENTER, background.
            try {
                if (DatabaseHelper.bitmapIMAGES.size() == 0) {

                    FontColorFragment.TEXT_COLOR = DatabaseHelper.textCOLOR;
                    FontStyleFragment.real_font_path = DatabaseHelper.textSTYLE;
                    // In the empty-list case, background is not touched, so the view keeps
                    // whatever background the static field last held, which is null before any
                    // custom image set was loaded.
                    dr = getContext().getResources().getDrawable(R.drawable.bydefault_normal);
                    shift = getContext().getResources().getDrawable(R.drawable.bydefault_shift);
                    enter = getContext().getResources().getDrawable(R.drawable.byefault_enter);
                    delete = getContext().getResources().getDrawable(R.drawable.byefault_delete);
                    spacebar = getContext().getResources().getDrawable(R.drawable.bydesault_spacebar);



                } else {
                    FontColorFragment.TEXT_COLOR = DatabaseHelper.textCOLOR;
                    FontStyleFragment.real_font_path = DatabaseHelper.textSTYLE;
                    // With fewer than six images, get throws IndexOutOfBoundsException at the
                    // first missing index and the catch skips the rest. For a list of 5: NORMAL to
                    // ENTER are set, get(5) throws, and dr, shift, enter, delete and spacebar keep
                    // their values from the previous draw, which are null if no earlier draw
                    // assigned them.
                    NORMAL=DatabaseHelper.bitmapIMAGES.get(0);
                    SPACEBAR=DatabaseHelper.bitmapIMAGES.get(1);
                    SHIFT=DatabaseHelper.bitmapIMAGES.get(2);
                    DELET=DatabaseHelper.bitmapIMAGES.get(3);
                    ENTER=DatabaseHelper.bitmapIMAGES.get(4);

                    // A new background drawable makes the view draw again, so it is made only
                    // when the stored image changes.
                    if (!(background instanceof BitmapDrawable) || ((BitmapDrawable) background).getBitmap() != DatabaseHelper.bitmapIMAGES.get(5)) {
                        background = new BitmapDrawable(getResources(), DatabaseHelper.bitmapIMAGES.get(5));
                    }
                    // The key faces are rebuilt from the current bitmaps on every draw; only the
                    // background is cached.
                    dr = new BitmapDrawable(NORMAL);
                    shift = new BitmapDrawable(SHIFT);
                    enter = new BitmapDrawable(ENTER);
                    delete = new BitmapDrawable(DELET);
                    spacebar = new BitmapDrawable(SPACEBAR);

                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // All custom-theme drawing sits in this try. A NullPointerException, from a null face
            // drawable, a null colour or font string, or a null mInputView outside its own catch,
            // stops painting for the remaining keys of this draw and is only printed.
            try {

                // Main label paint. It is also the fill for the rectangles behind shift, delete
                // and enter, so those rectangles take the text colour. An empty TEXT_COLOR gives
                // black. With Paint.Align.CENTER, the x passed to drawText is the label's centre.
                Paint p = new Paint();
                p.setTextAlign(Paint.Align.CENTER);
                p.setTextSize(text_size);

                p.setColor(Color.parseColor(FontColorFragment.TEXT_COLOR.equals("")?"#000000":FontColorFragment.TEXT_COLOR));

                // An empty font path selects the bundled asset font named here; any other value
                // must be a path inside the app's assets folder.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), FontStyleFragment.real_font_path.equals("")?"fonts/Courgette-Regular.ttf":FontStyleFragment.real_font_path);
                p.setTypeface(typeface);

                // Paint for the small hint label on letter keys, with the same colour and font
                // rules as p but at small_text_size. Because it is centre-aligned, key.x +
                // small_key_width is the hint's centre, not its left edge.
                Paint p1 = new Paint();
                p1.setTextAlign(Paint.Align.CENTER);
                p1.setTextSize(small_text_size);
                p1.setTextScaleX(1.f);
                p1.setColor(Color.parseColor(FontColorFragment.TEXT_COLOR.equals("")?"#000000":FontColorFragment.TEXT_COLOR));
                Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(), FontStyleFragment.real_font_path.equals("")?"fonts/Courgette-Regular.ttf":FontStyleFragment.real_font_path);
                p1.setTypeface(typeface1);

                // Paint for digits, symbols and the symbol-page shift label, at a fixed 46 px. It
                // sets no typeface, so those labels use the default one rather than the chosen
                // font.
                Paint p2 = new Paint();
                p2.setTextAlign(Paint.Align.CENTER);
                p2.setTextSize(46f);
                p2.setTextScaleX(1.f);
                p2.setColor(Color.parseColor(FontColorFragment.TEXT_COLOR.equals("")?"#000000":FontColorFragment.TEXT_COLOR));

                final List<Keyboard.Key> keys = getKeyboard().getKeys();
                try {
                    // View.setBackground exists from API 16 (JELLY_BEAN). This test sends API 16
                    // itself to the older setBackgroundDrawable, and both calls give the same
                    // result. The catch covers a null SoftKeyboard.mInputView, in which case the
                    // background is skipped and the keys are still drawn.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        SoftKeyboard.mInputView.setBackground(background);

                    } else {
                        SoftKeyboard.mInputView.setBackgroundDrawable(background);

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // One pass per key handles feedback, the shift and space flags, and painting. Keys
                // whose code matches none of the tests below keep only the superclass rendering.
                for (final Keyboard.Key key : keys) {

                    if (key.pressed) {
                        if (vibration) {
                            Vibrator vibrator =
                                    (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                            // The custom theme vibrates for 1 ms per pressed key per draw, while
                            // the downloaded theme uses 50 ms.
                            vibrator.vibrate(1);
                        }
                        if (sound) {
                            SoftKeyboard.soundPool.play(SoftKeyboard.sound_id, 1, 1, 0, 0, 1);
                        }


                    }


                    // Pressing shift on the symbol page sets isshift_abc before the shift key is
                    // painted later in this same iteration. That ordering is what lets the shift
                    // label change while the key is held down.
                    if (SoftKeyboard.is_symbol==1&&key.pressed&&key.codes[0] == (Keyboard.KEYCODE_SHIFT)){
                        isshift_abc=1;

                    }
                    if (key.pressed&&key.codes[0] == (32)){
                        is_space=1;
                    }
                    Log.e("------","iscaps-----iscaps------------iscaps------------------>"+iscaps);

                    // Letter keys follow one pattern: the face dr over the full key, a small hint
                    // from p1 at the small_key offsets, and the letter from p centred at key.x +
                    // width / 2 with its baseline text_hight below the key top. Example: key.x =
                    // 0, width = 100 and key.y = 200 put the letter's centre at x = 50 and its
                    // baseline at 200 + text_hight. The top row's hints are the digits 1 to 0.
                    if (key.codes[0] == (113)) {  // q

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("1", key.x+small_key_width, key.y+small_key_hight, p1);
                        // iscaps values 1 and 2 both give the capital; any other value, including
                        // 0, gives lower case.
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("Q", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("q", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (119)) {  //w

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("2", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("W", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("w", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (101)) {  //e

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("3", key.x+small_key_width, key.y+small_key_hight, p1);

                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("E", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("e", key.x + key.width / 2, key.y + text_hight, p);

                        }

                    }

                    if (key.codes[0] == (114)) {  //r

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("4", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("R", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("r", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (116)) {  //t

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("5", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("T", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("t", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (121)) {  //y

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("6", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("Y", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("y", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }
                    if (key.codes[0] == (117)) {  //u

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("7", key.x+small_key_width, key.y+small_key_hight, p1);

                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("U", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("u", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (105)) {  //i

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("8", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("I", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("i", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (111)) {  //o

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("9", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("O", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("o", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }



                    if (key.codes[0] == (112)) {  //p

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("0", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("P", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("p", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    // On the middle row the hints switch from digits to symbols, starting with '@'
                    // here; the rest of the pattern matches the top row.
                    if (key.codes[0] == (97)) {  //a

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("@", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("A", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("a", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (115)) {  //s

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("#", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("S", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("s", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (100)) {  //d
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("$", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("D", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("d", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }
                    if (key.codes[0] == (102)) {  //f

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("%", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("F", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("f", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }
                    if (key.codes[0] == (103)) {  //g

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("&", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("G", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("g", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }
                    if (key.codes[0] == (104)) {  //h

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("-", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("H", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("h", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }
                    if (key.codes[0] == (106)) {  //j

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("+", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("J", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("j", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }
                    if (key.codes[0] == (107)) {  //k

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("(", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("K", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("k", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (108)) {  //l

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(")", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("L", key.x + key.width / 2, key.y + text_hight, p);

                        }

                        else {
                            canvas.drawText("l", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    // On the symbol page (SoftKeyboard.is_symbol == 1), shift is drawn as a normal
                    // key with a text label; on letters it gets the coloured inset rectangle and
                    // the shift face. Trace on the symbol page: while shift is pressed, the
                    // earlier test sets isshift_abc to 1, this block paints "?123", sees the key
                    // still pressed and resets the flag to 0. On the first draw after release,
                    // isshift_abc is 0 and the label reads "=\<".
                    if (key.codes[0] == (Keyboard.KEYCODE_SHIFT)) {  //shift
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        if(SoftKeyboard.is_symbol==1) {
                            if (SoftKeyboard.is_symbol==1&&isshift_abc==1) {
                                canvas.drawText("?123", key.x + key.width / 2, key.y + text_hight, p2);
                                if (key.pressed&&key.codes[0] == (Keyboard.KEYCODE_SHIFT)) {
                                    isshift_abc=0;
                                }
                            }

                           else   if (SoftKeyboard.is_symbol==1&&isshift_abc==0) {
                                canvas.drawText("=\\<", key.x + key.width / 2, key.y + text_hight, p2);
                            }

                        }

                        else {

                            // Inset rectangle: with special_key_inset = 4 and a key at x = 0 with
                            // width 100, it spans x 4 to 96, and likewise inside the top and
                            // bottom edges. It is filled with p, the text colour, and the shift
                            // face is then drawn over the full key on top of it.
                            canvas.drawRect(key.x + special_key_inset, key.y + special_key_inset, key.x + key.width - special_key_inset, key.y + key.height - special_key_inset, p);

                            shift.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                            shift.draw(canvas);
                        }


                    }


                    // Bottom-row letters carry punctuation hints, starting with '*' on z.
                    if (key.codes[0] == (122)) {  //z

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("*", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("Z", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("z", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (120)) {  // x

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        // The Java literal "\"" is a single double-quote character, used as the
                        // hint on x.
                        canvas.drawText("\"", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("X", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("x", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (99)) {  //c

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("'", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("C", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("c", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (118)) {  // v

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(":", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("V", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("v", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (98)) {  // b

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(";", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("B", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("b", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }


                    if (key.codes[0] == (110)) {  //n

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("!", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("N", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("n", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }

                    if (key.codes[0] == (109)) {  // m

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("?", key.x+small_key_width, key.y+small_key_hight, p1);
                        if (iscaps==1||iscaps==2) {
                            canvas.drawText("M", key.x + key.width / 2, key.y + text_hight, p);
                        }

                        else {
                            canvas.drawText("m", key.x + key.width / 2, key.y + text_hight, p);

                        }
                    }




                    if (key.codes[0] == (Keyboard.KEYCODE_DELETE)) {  //delete


                        // Same layout as shift on letters: a text-coloured inset rectangle, then
                        // the delete face over the whole key. Unlike shift, delete looks the same
                        // on the symbol page.
                        canvas.drawRect(key.x+special_key_inset, key.y+special_key_inset, key.x + key.width-special_key_inset, key.y + key.height-special_key_inset, p);
                        delete.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        delete.draw(canvas);


                    }
                    // The mode-change key's label names the page it switches to: "ABC" on the
                    // symbol page and "?123" on letters.
                    if (key.codes[0] == (Keyboard.KEYCODE_MODE_CHANGE)) {  //?123

                        // The mode-change key draws its label with the main paint p, not p2, so
                        // that label takes the chosen font and text_size.
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);

                        if(SoftKeyboard.is_symbol==1) {
                            canvas.drawText("ABC", key.x+key.width/2, key.y+text_hight,p);

                        }

                        else {
                            canvas.drawText("?123", key.x+key.width/2, key.y+text_hight,p);
                        }


                    }
                    // The comma and period keys use the main paint and carry no hint label.
                    if (key.codes[0] == (44)) {  //,

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(",", key.x+key.width/2, key.y+text_hight,p);


                    }

                    // Here the space face fills the key exactly, with none of the downloaded
                    // theme's vertical offset, and no label is drawn.
                    if (key.codes[0] == (32)) {  //space

                        spacebar.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        spacebar.draw(canvas);

                    }

                    // The same '.' is drawn whatever value iscaps holds.
                    if (key.codes[0] == (KEYCODE_FULLSTOP)) {  //.

                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        if (iscaps==1) {
                            canvas.drawText(".", key.x+key.width/2, key.y+text_hight,p);
                        }

                        else {
                            canvas.drawText(".", key.x+key.width/2, key.y+text_hight,p);

                        }
                    }




                    if (key.codes[0] == 10) {  //enter




                        // Enter mirrors delete: a text-coloured inset rectangle, then the enter
                        // face. Like space with 32, its code 10 is matched as a plain number.
                        canvas.drawRect(key.x+special_key_inset, key.y+special_key_inset, key.x + key.width-special_key_inset, key.y + key.height-special_key_inset, p);
                        enter.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        enter.draw(canvas);


                    }



                    // Symbol-page keys from here on use the fixed-size p2 and have no hint. Each
                    // draws the normal face and its character, centred and placed on the baseline
                    // the same way as a letter.
                    if (key.codes[0] == 49) {  //'1'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("1", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 50) {  //'2'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("2", key.x+key.width/2, key.y+text_hight,p2);

                    }
                    if (key.codes[0] == 51) {  //'3'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("3", key.x+key.width/2, key.y+text_hight,p2);


                    }
                    if (key.codes[0] == 52) {  //'4'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("4", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 53) {  //'5'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("5", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 54) {  //'6'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("6", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 55) {  //'7'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("7", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 56) {  //'8'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("8", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 57) {  //'9'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("9", key.x+key.width/2, key.y+text_hight,p2);

                    }
                    if (key.codes[0] == 48) {  //'0'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("0", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    // Symbols that also appear as hints on letter keys are drawn full size here,
                    // because on this page they are keys of their own.
                    if (key.codes[0] == 64) {  //'@'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("@", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 35) {  //'#'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("#", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 36) {  //'$'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("$", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 37) {  //'%'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("%", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 38) {  //'&'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("&", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 42) {  //'*'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("*", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 45) {  //'-'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("-", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 61) {  //'='
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("=", key.x+key.width/2, key.y+text_hight,p2);

                    }

                    if (key.codes[0] == 40) {  //'('
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("(", key.x+key.width/2, key.y+text_hight,p2);
                    }

                    if (key.codes[0] == 41) {  //')'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(")", key.x+key.width/2, key.y+text_hight,p2);
                    }

                    if (key.codes[0] == 33) {  //'!'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("!", key.x+key.width/2, key.y+text_hight,p2);

                    }
                    if (key.codes[0] == 34) {  //'"'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("\"", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 39) {  //'''
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("'", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 58) {  //':'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(":", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 59) {  //';'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(";", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 47) {  //'/'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("/", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 63) {  //'?'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("?", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 126) {  //'~'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("~", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    // Codes above 127 are Unicode code points, as Keyboard key codes are, and each
                    // label string holds the character for its code.
                    if (key.codes[0] == 177) {  //'±'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("±", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 215) {  //'×'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("×", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 247) {  //'÷'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("÷", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 8226) {  //'•'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("•", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 176) {  //'°'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("°", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 96) {  //'`'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("`", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 180) {  //'´'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("´", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 123) {  //'{'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("{", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 125) {  //'}'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("}", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 169) {  //'©'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("©", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 163) {  //'£'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("£", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 8364) {  //'\u20ac'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("\u20ac", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 94) {  //'^'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("^", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 174) {  //'®'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("®", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 165) {  //'¥'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("¥", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 95) {  //'_'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("_", key.x+key.width/2, key.y+text_hight,p2);
                    }

                    if (key.codes[0] == 43) {  //'+'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("+", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 91) {  //'['
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("[", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 93) {  //']'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("]", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 161) {  //'¡'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("¡", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 60) {  //'<'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("<", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 62) {  //'>'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(">", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 162) {  //'¢'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("¢", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    if (key.codes[0] == 124) {  //'|'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("|", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    // The Java literal "\\" is a single backslash, matching code 92.
                    if (key.codes[0] == 92) {  //'\'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("\\", key.x+key.width/2, key.y+text_hight,p2);
                    }
                    // This is the last test. Codes with no test, such as the emoji, theme,
                    // settings and hide keys, keep only what the superclass drew in this theme.
                    if (key.codes[0] == 191) {  //'¿'
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("¿", key.x+key.width/2, key.y+text_hight,p2);
                    }

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }
}
