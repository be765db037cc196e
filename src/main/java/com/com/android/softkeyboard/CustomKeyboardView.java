/*
 * Paints a keyboard over what KeyboardView has already drawn. Letter keys get a background image,
 * a centred letter and a small secondary symbol, and shift, delete, enter, space and a few
 * punctuation keys get their own images. Each onDraw rereads the text colour from the MyPref
 * preferences, and takes the font path, key background bitmaps and key tone from static fields of
 * FontStyleFragment, FontColorFragment and SoundFragment, so changes there show on the next
 * redraw. The iscaps field carries the upper-case state from one draw to the next. A long press on
 * the cancel key is reported to the action listener as KEYCODE_OPTIONS.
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
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

import com.pelridex.emojikeyboard.Fragment.FontColorFragment;
import com.pelridex.emojikeyboard.Fragment.FontStyleFragment;
import com.pelridex.emojikeyboard.Fragment.SoundFragment;
import com.pelridex.emojikeyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides onDraw and onLongPress of KeyboardView; all other touch handling, popups and listener
 * calls are inherited unchanged.
 */
public class CustomKeyboardView extends KeyboardView {

    /**
     * Sent to the action listener by onLongPress in place of the cancel key; it is negative like
     * the framework's own special codes such as Keyboard.KEYCODE_SHIFT, which keeps it apart from
     * positive character codes.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_LANGUAGE_SWITCH = -101;
    static final int KEYCODE_SMILES = 10000;
    Context context;
    CustomKeyboardView cInputview;
    /**
     * Hold the user's key backgrounds, copied from FontColorFragment.keybgBitmap in list order
     * normal, spacebar, shift, delete, enter; that order differs from the order they are declared
     * in here.
     */
    Bitmap NORMAL, SPACEBAR, SHIFT, ENTER, DELET;
    /**
     * Backgrounds used for the key being drawn; static, so every instance shares them, and onDraw
     * reassigns all five for every key it visits.
     */
    public static Drawable dr = null, shift = null, delete = null, enter = null, spacebar = null;
    SharedPreferences sharedPreferences;
    String font_color;
    private List<Keyboard.Key> keys = new ArrayList<Keyboard.Key>();
    /**
     * Starts as an empty player so that the first tone has something to release before a new
     * player is created.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Both constructors only pass through to KeyboardView; the dimension fields below are
     * initialised after super returns, which is why they can call getResources.
     */
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    // Set to 1 once the shift key has been pressed; letters are then drawn in upper case until
    // another key is pressed
    int iscaps = 0;
    /**
     * Distance in pixels from a key's top edge to the baseline of its main label; text_size on the
     * next line is that label's text size.
     */
    int text_hight = getResources().getDimensionPixelSize(R.dimen.custom_key_height);
    int text_size=getResources().getDimensionPixelSize(R.dimen.custom_text_size);
    /**
     * Text size of the small secondary label, read from the custom_small_key_height dimension.
     */
    int small_text_size=getResources().getDimensionPixelSize(R.dimen.custom_small_key_height);
    /**
     * Offsets from a key's top-left corner to the small label's anchor; because that paint is
     * centre-aligned, the x offset is the label's centre. For example, a key at x 100 with
     * small_key_width 20 gets its small label centred at x 120.
     */
    int small_key_hight=getResources().getDimensionPixelSize(R.dimen.small_key_y);
    int small_key_width=getResources().getDimensionPixelSize(R.dimen.small_key_x);
    /**
     * The pixel inset of the rectangles behind the shift, delete and enter keys.
     */
    int special_key_inset=getResources().getDimensionPixelSize(R.dimen.special_key_color);

    /**
     * Lets super draw the standard keyboard first, then paints over each recognised key. Paints,
     * typefaces and backgrounds are rebuilt on every call, so colour, font and background choices
     * made elsewhere take effect on the next redraw with no other notification.
     */
    @SuppressLint({"NewApi", "LongLogTag"})
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This local shadows the field of the same name. An empty value, which is also the default
        // when no colour is stored, means black; a stored value must be one Color.parseColor
        // accepts, such as #RRGGBB, since anything else throws IllegalArgumentException, which the
        // catch below does not handle.
        String font_color = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("code_color", "");
        // Only NullPointerException is caught, for example from a missing keyboard or a null
        // background; it ends the whole pass, so keys after the failing one keep only what
        // super.onDraw drew.
        try {


                // Paint for the large main label; centre alignment makes the x passed to drawText
                // the label's horizontal centre.
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(text_size);
                if (font_color.equals("")) {
                    paint.setColor(Color.parseColor("#000000"));
                } else {
                    paint.setColor(Color.parseColor(font_color));
                }

                // An empty font path selects the bundled default font; any other value is read as
                // a path inside the app's assets. The typeface is loaded from the assets again on
                // each draw.
                if (FontStyleFragment.real_font_path.equals("")) {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Courgette-Regular.ttf");
                    paint.setTypeface(tf);
                } else {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), FontStyleFragment.real_font_path);
                    paint.setTypeface(tf);
                }

                // Second paint for the small secondary labels: the same colour and typeface rules
                // as the main paint, at the smaller size.
                Paint paint1 = new Paint();
                paint1.setTextAlign(Paint.Align.CENTER);
                paint1.setTextSize(small_text_size);
                paint1.setTextScaleX(1f);
                if (font_color.equals("")) {
                    paint1.setColor(Color.parseColor("#000000"));
                } else {
                    paint1.setColor(Color.parseColor(font_color));
                }

                if (FontStyleFragment.real_font_path.equals("")) {
                    Typeface tf1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Courgette-Regular.ttf");
                    paint1.setTypeface(tf1);
                } else {
                    Typeface tf1 = Typeface.createFromAsset(getContext().getAssets(), FontStyleFragment.real_font_path);
                    paint1.setTypeface(tf1);
                }

                // This local list hides the keys field, so every pass works on whatever keyboard
                // is attached at that moment.
                List<Keyboard.Key> keys = getKeyboard().getKeys();
                for (Keyboard.Key key : keys) {

                    // This runs inside drawing, so the tone plays on each redraw that finds a key
                    // pressed. A key_press_tones value of 0 means no tone; any other value is
                    // passed to MediaPlayer.create as a raw resource id. The previous tone's
                    // player is released first.
                    if (key.pressed) {

                        if (SoundFragment.key_press_tones != 0) {
                            mediaPlayer.release();
                            mediaPlayer = MediaPlayer.create(getContext(), SoundFragment.key_press_tones);
                            mediaPlayer.start();
                        }

                        // Pressing any other key sets iscaps back to 0.
                        if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {

                            // Because this is set while looping, keys visited earlier in the same
                            // pass were already drawn in the old case; they change on the next
                            // redraw.
                            iscaps = 1;
                        } else {
                            iscaps = 0;
                        }
                    }

                    // An empty list selects the built-in default drawables; otherwise the
                    // backgrounds come from the user's bitmaps.
                    if (FontColorFragment.keybgBitmap.size() == 0 || FontColorFragment.keybgBitmap == null) {
                        dr = getContext().getResources().getDrawable(R.drawable.bydefault_normal);
                        shift = getContext().getResources().getDrawable(R.drawable.bydefault_shift);
                        enter = getContext().getResources().getDrawable(R.drawable.byefault_enter);
                        delete = getContext().getResources().getDrawable(R.drawable.byefault_delete);
                        spacebar = getContext().getResources().getDrawable(R.drawable.bydesault_spacebar);

                    } else {


                        try {
                            // If the list has fewer than five bitmaps, the get for the first
                            // missing index throws, the exception is printed, and the fields not
                            // reached keep their values from an earlier draw, or null. For
                            // example, with three bitmaps NORMAL, SPACEBAR and SHIFT are updated
                            // while DELET and ENTER are not.
                            NORMAL = FontColorFragment.keybgBitmap.get(0);
                            SPACEBAR = FontColorFragment.keybgBitmap.get(1);
                            SHIFT = FontColorFragment.keybgBitmap.get(2);
                            DELET = FontColorFragment.keybgBitmap.get(3);
                            ENTER = FontColorFragment.keybgBitmap.get(4);
                        } catch (IndexOutOfBoundsException e) {

                            e.printStackTrace();
                        }


                        // New drawables wrap the bitmaps for every key in every pass, because this
                        // block sits inside the key loop.
                        dr = new BitmapDrawable(NORMAL);
                        shift = new BitmapDrawable(SHIFT);
                        enter = new BitmapDrawable(ENTER);
                        delete = new BitmapDrawable(DELET);
                        spacebar = new BitmapDrawable(SPACEBAR);

                    }


                    // Every block below tests the key's first code on its own, without else, so
                    // each key runs through all the tests. A letter key gets the normal background
                    // stretched over its bounds, a small symbol near its top-left and its letter
                    // centred. For example, a key at x 0, y 0 and width 90 has its letter centred
                    // at x 45 on baseline text_hight, and its small 1 at (small_key_width,
                    // small_key_hight).
                    if (key.codes[0] == 113) {
                        // Bounds are set again before each draw because the one dr object serves
                        // every letter key.
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        // The small label and the letter use different paints, so their sizes
                        // follow small_text_size and text_size independently.
                        canvas.drawText("1", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            // Only the main letter follows iscaps; the small label is the same in
                            // both states.
                            canvas.drawText("Q", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("q", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 119) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("2", key.x + small_key_width, key.y + small_key_hight, paint1);

                        if (iscaps == 1) {
                            canvas.drawText("W", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("w", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 101) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("3", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("E", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("e", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 114) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("4", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("R", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("r", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    // The keys q through p carry the digits 1 through 9 and then 0 as their small
                    // labels.
                    if (key.codes[0] == 116) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("5", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("T", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("t", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 121) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("6", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("Y", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("y", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 117) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("7", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("U", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("u", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 105) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("8", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("I", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("i", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 111) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("9", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("O", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("o", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 112) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("0", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("P", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("p", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    // From here the keys a through l carry punctuation symbols as small labels
                    // instead of digits.
                    if (key.codes[0] == 97) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("@", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("A", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("a", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 115) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("#", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("S", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("s", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 100) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("$", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("D", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("d", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 102) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("%", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("F", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("f", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 103) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("&", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("G", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("g", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 104) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("-", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("H", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("h", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 106) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("+", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("J", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("j", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 107) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("(", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("K", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("k", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 108) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(")", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("L", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("l", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    // The shift key gets a rectangle in the text colour, inset by
                    // special_key_inset pixels on every side, and then the shift image over it. Areas the image
                    // leaves transparent show that colour. For example, with an inset of 4 on a
                    // key spanning x 0 to 90, the rectangle spans 4 to 86.
                    if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        canvas.drawRect(key.x + special_key_inset, key.y + special_key_inset, key.x + key.width - special_key_inset, key.y + key.height - special_key_inset, paint);
                        shift.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        shift.draw(canvas);
                    }

                    // The keys z through m follow the same pattern with their own small symbols.
                    if (key.codes[0] == 122) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("*", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("Z", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("z", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 120) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("\"", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("X", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("x", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 99) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("'", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("C", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("c", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 118) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(":", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("V", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("v", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 98) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText(";", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("B", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("b", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 110) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("!", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("N", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("n", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    if (key.codes[0] == 109) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("?", key.x + small_key_width, key.y + small_key_hight, paint1);
                        if (iscaps == 1) {
                            canvas.drawText("M", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText("m", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    // Delete follows the shift pattern: an inset rectangle in the text colour,
                    // under the delete image.
                    if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                        canvas.drawRect(key.x + special_key_inset, key.y + special_key_inset, key.x + key.width - special_key_inset, key.y + key.height - special_key_inset, paint);
                        delete.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        delete.draw(canvas);
                    }

                    // The mode-change key shows the fixed text ?123 in the main paint and no small
                    // label, whatever iscaps holds.
                    if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        canvas.drawText("?123", (key.x + key.width / 2), (key.y) + text_hight, paint);

                    }

                    // The comma uses the same glyph in both branches, so the shift state has no
                    // visible effect here; it has no small label.
                    if (key.codes[0] == 44) {
                        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        dr.draw(canvas);
                        if (iscaps == 1) {
                            canvas.drawText(",", key.x + key.width / 2, (key.y) + text_hight, paint);
                        } else {
                            canvas.drawText(",", key.x + key.width / 2, (key.y) + text_hight, paint);
                        }
                    }

                    // The space key shows only its image, with no text and no colour rectangle
                    // behind it.
                    if (key.codes[0] == 32) {
                        spacebar.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        spacebar.draw(canvas);
                    }

                // The full stop is drawn the same way in either case.
                if (key.codes[0] == LatinKeyboardView.KEYCODE_FULLSTOP) {
                    // Unlike the other keys, the full stop's code comes from a constant in
                    // LatinKeyboardView rather than from a literal.
                    dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    dr.draw(canvas);
                    if (iscaps == 1) {
                        canvas.drawText(".", key.x + key.width / 2, (key.y) + text_hight, paint);
                    } else {
                        canvas.drawText(".", key.x + key.width / 2, (key.y) + text_hight, paint);
                    }
                }

                // Code 10, the newline character, is treated as the enter key and drawn like shift
                // and delete, with the colour rectangle under the enter image.
                if (key.codes[0] == 10) {
                    canvas.drawRect(key.x + special_key_inset, key.y + special_key_inset, key.x + key.width - special_key_inset, key.y + key.height - special_key_inset, paint);
                    enter.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    enter.draw(canvas);
                }
            }
        }catch(NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Long-pressing the cancel key sends KEYCODE_OPTIONS to the action listener in place of the
     * normal long-press handling; returning true tells KeyboardView the press was handled. Every
     * other key falls through to KeyboardView's default, which may open a popup keyboard.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else {
            return super.onLongPress(key);
        }
    }

    /**
     * Forces a full redraw so that onDraw runs for every key; the cast requires the attached
     * keyboard to be a CustomKeyboard and throws ClassCastException otherwise.
     */
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        final CustomKeyboard keyboard = (CustomKeyboard) getKeyboard();
        invalidateAllKeys();
    }
}
