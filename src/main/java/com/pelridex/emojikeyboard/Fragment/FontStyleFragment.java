/*
 * Shows a vertical list of bundled font files, with each row drawn in its own font, above a
 * disabled preview of the QWERTY keyboard. Tapping a row stores that font's asset path in the
 * static real_font_path, where other code can read it, and sets the keyboard on the preview again
 * so it redraws. The four toolbar icons are tinted with FontColorFragment.TEXT_COLOR. The preview
 * keyboard uses FirstFragment.drawable as its background. After setup, the preview is drawn once
 * into FirstFragment.bitmap, a static field shared with other fragments.
 */
package com.pelridex.emojikeyboard.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridex.emojikeyboard.R;

import java.util.ArrayList;
import java.util.Arrays;

public class FontStyleFragment extends Fragment implements KeyboardView.OnKeyboardActionListener {

    RecyclerView fsrecyclerView;
    RecyclerView.Adapter fsAdepter;
    RecyclerView.LayoutManager fsLayoutManager;

    Keyboard mkeyboard;
    /**
     * Asset path of the last tapped font, empty until a row is tapped; being static, it outlives
     * the fragment and is shared by every instance.
     */
    public static String real_font_path = "";
    /**
     * Static reference to the most recently created preview view; the adapter's click handler
     * reaches the keyboard through this field.
     */
    public static KeyboardView mKeyboardView;
    ImageView setting, emoji, theme, down;

    String text_color, BG_PATH;

    private ArrayList<String> font_style;
    View view;

    public FontStyleFragment() {
        // Required empty public constructor
        BG_PATH = "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_fontstyle, container, false);
        RecyclerView fsrecyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        fsrecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager fsLayoutManager = new LinearLayoutManager(getActivity());
        fsrecyclerView.setLayoutManager(fsLayoutManager);

        SharedPreferences pref = this.getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        text_color = pref.getString("code_color", "");
        setting = (ImageView) view.findViewById(R.id.iv1);
        emoji = (ImageView) view.findViewById(R.id.iv2);
        theme = (ImageView) view.findViewById(R.id.iv3);
        down = (ImageView) view.findViewById(R.id.iv4);
        // Paths are relative to the app's assets folder and are loaded with
        // Typeface.createFromAsset while binding, so each entry must name an existing asset; the
        // thirteen entries give thirteen rows, in this order.
        font_style = new ArrayList<>(Arrays.asList(new String[]{"fonts/GreatVibes-Regular.otf", "fonts/AmaticSC-Regular.ttf", "fonts/Courgette-Regular.ttf", "fonts/GermaniaOne-Regular.ttf",
                "fonts/GrandHotel-Regular.otf", "fonts/JosefinSans-Regular.ttf", "fonts/Lobster_1.3.otf", "fonts/MountainsofChristmas.ttf",
                "fonts/orbitron-medium.otf", "fonts/Pacifico.ttf", "fonts/Saira-Regular.ttf", "fonts/Sofia-Regular.otf", "fonts/TrashHand.ttf"}));

        fsAdepter = new FontStyleAdepter(font_style, getActivity());
        fsrecyclerView.setAdapter(fsAdepter);

        // Icons are tinted one after another, so if parsing throws part way, the icons after the
        // failing call keep their default color; only NullPointerException and
        // IndexOutOfBoundsException are caught here, and any other exception leaves onCreateView.
        try {
            setting.setColorFilter(Color.parseColor(FontColorFragment.TEXT_COLOR));
            emoji.setColorFilter(Color.parseColor(FontColorFragment.TEXT_COLOR));
            theme.setColorFilter(Color.parseColor(FontColorFragment.TEXT_COLOR));
            down.setColorFilter(Color.parseColor(FontColorFragment.TEXT_COLOR));

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {

            e.printStackTrace();
        }

        // The preview is disabled and has key previews off, yet this fragment is still registered
        // as its listener; of the listener methods, only onPress does any work.
        mkeyboard = new Keyboard(getActivity(), R.xml.custom_qwerty1);
        mKeyboardView = (KeyboardView) view.findViewById(R.id.keyboardview);
        mKeyboardView.setKeyboard(mkeyboard);
        mKeyboardView.setEnabled(false);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
            // setBackground exists from API 16 (Jelly Bean) onward; older versions fall back to
            // the deprecated setBackgroundDrawable.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            {
                mKeyboardView.setBackground(FirstFragment.drawable);
            }
            else
            {
                mKeyboardView.setBackgroundDrawable(FirstFragment.drawable);
            }
        // Runs after the background is set, so the captured image includes it; the returned bitmap
        // is not kept here, only the reference stored in FirstFragment.bitmap.
        createBitmapFromView(getActivity(),mKeyboardView);
        return view;
    }
    /**
     * Forces a measure and layout at the screen's pixel size so the view has a size before the
     * system lays it out, then draws it into a new ARGB_8888 bitmap of the measured size and
     * stores it in FirstFragment.bitmap, replacing any earlier one. At four bytes per pixel, a
     * 1080 by 600 result takes 1080 × 600 × 4 = 2,592,000 bytes. Bitmap.createBitmap throws if the
     * measured width or height is zero, and the context must be an Activity because of the cast.
     */
    private Bitmap createBitmapFromView(Context context, View view)
    {
        DisplayMetrics dm=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(dm.widthPixels, dm.heightPixels);
        view.layout(0, 0, dm.widthPixels, dm.heightPixels);
        view.buildDrawingCache();
        FirstFragment.bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(FirstFragment.bitmap);
        view.draw(canvas);
        return FirstFragment.bitmap;
    }

    @Override
    public void onPress(int primaryCode) {
        // Builds a soft-keyboard ACTION_DOWN KeyEvent with primaryCode as the key code and both
        // timestamps set to now, then hands it to the hosting activity's dispatch; no ACTION_UP is
        // built, since onRelease is empty.
        long eventTime = System.currentTimeMillis();
        KeyEvent event = new KeyEvent(eventTime, eventTime,
                KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        getActivity().dispatchKeyEvent(event);

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    @Override
    public void onText(CharSequence text) {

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

    /**
     * Binds one font path per row and keeps the list and context it is given as they are.
     */
    public class FontStyleAdepter extends RecyclerView.Adapter<FontStyleAdepter.StyleHolder> {

        ArrayList<String> font_style;
        Context context;


        public FontStyleAdepter(ArrayList<String> font_style, Context context) {
            this.font_style = font_style;
            this.context = context;

        }

        @Override
        public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, layout params from the item's root are not resolved against the
            // RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listfontstyle_item, null);
            StyleHolder styleHolder = new StyleHolder(v);
            return styleHolder;
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void onBindViewHolder(final StyleHolder holder, int position) {

            final String font_path= font_style.get(position);
            // A new Typeface is created from the asset on every bind, including each time a
            // recycled row is bound again.
            holder.tv.setTypeface(Typeface.createFromAsset(context.getAssets(), font_path));

            // The listener is replaced on each bind, so a recycled row always stores the path of
            // the position it now shows.
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    real_font_path = font_path;

                    // Fades the tapped row from transparent to opaque once, after a 20 ms delay,
                    // as tap feedback.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(100); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(0);
                    holder.tv.startAnimation(anim);

                    // Setting the same keyboard again makes KeyboardView invalidate all its keys,
                    // so the preview redraws after real_font_path changes; the enabled and preview
                    // flags are applied again to keep it display-only.
                    mKeyboardView.setKeyboard(mkeyboard);
                    mKeyboardView.setEnabled(false);
                    mKeyboardView.setPreviewEnabled(false);

                }
            });


        }

        @Override
        public int getItemCount() {
            return font_style.size();
        }

        public class StyleHolder extends RecyclerView.ViewHolder {

            public TextView tv;

            public StyleHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_app_name);

            }
        }
    }
}
