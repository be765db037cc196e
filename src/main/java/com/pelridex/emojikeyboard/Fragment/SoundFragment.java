/*
 * Shows the bundled key-press sounds as a four-column grid of icons above a disabled preview of
 * the QWERTY keyboard. Tapping an icon stores that sound's raw resource id in the static
 * key_press_tones and its decimal text in key_press_str, where other code can pick up the choice;
 * nothing is played here. The preview keyboard uses FirstFragment.drawable as its background, and
 * every keyboard listener method is empty, so key actions do nothing.
 */
package com.pelridex.emojikeyboard.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.emojikeyboard.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SoundFragment extends Fragment implements KeyboardView.OnKeyboardActionListener {

    View view;
    RecyclerView sound_recycler_view;
    RecyclerView.Adapter sound_Adepter;
    RecyclerView.LayoutManager sound_LayoutManager;
    /**
     * Static reference to the most recent preview view, replaced each time onCreateView runs.
     */
    public static KeyboardView mKeyboardView;
    /**
     * Raw resource id of the chosen sound, 0 until an icon is tapped; key_press_str holds the same
     * id as text and stays empty until then.
     */
    public static int key_press_tones=0;
    public static String key_press_str="";
    private ArrayList<Integer> sound_style;
    Keyboard mkeyboard;


    public SoundFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_sound_fragment, container, false);
        sound_recycler_view = (RecyclerView) view.findViewById(R.id.soundL_recycler_view);
        sound_recycler_view.setHasFixedSize(true);
        // Four items per row: the 21 sounds below fill five full rows, plus a sixth row with one
        // icon.
        sound_LayoutManager = new GridLayoutManager(getActivity(), 4);
        sound_recycler_view.setLayoutManager(sound_LayoutManager);

        // List order is grid order; each entry is a raw resource id, and the adapter picks one by
        // position.
        sound_style = new ArrayList<>(Arrays.asList(new Integer[]{

                R.raw.alert_soft, R.raw.alert_synth, R.raw.birds, R.raw.bubble,R.raw.coin,
                R.raw.deskbell, R.raw.dog,R.raw.door_nock,R.raw.doorbell,R.raw.firework,
                R.raw.hammer, R.raw.low_battery,R.raw.shotgun_reloading,R.raw.slap,R.raw.touch_tone,
                R.raw.bullet_shot, R.raw.computer_keyboard_bluetooth,R.raw.egg_drop,R.raw.industrial, R.raw.lotion_tube, R.raw.small_metal
        }));

        sound_Adepter = new SoundStyleAdapter(sound_style, getActivity());
        sound_recycler_view.setAdapter(sound_Adepter);


        mkeyboard = new Keyboard(getActivity(), R.xml.custom_qwerty1);
        mKeyboardView = (KeyboardView) view.findViewById(R.id.keyboardview);
        mKeyboardView.setKeyboard(mkeyboard);
        // Disabled and without key previews, so the keyboard serves only as a visual preview.
        mKeyboardView.setEnabled(false);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
        {
            mKeyboardView.setBackground(FirstFragment.drawable);
        }
        else
        {
            mKeyboardView.setBackgroundDrawable(FirstFragment.drawable);
        }

        return view;
    }

    @Override
    public void onPress(int primaryCode) {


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


    public class SoundStyleAdapter extends RecyclerView.Adapter<SoundFragment.SoundHolder> {

        ArrayList<Integer> sound_style;
        Context context;

        public SoundStyleAdapter(ArrayList<Integer> sound_style, Context context) {
            this.sound_style = sound_style;
            this.context = context;
        }

        @Override
        public SoundFragment.SoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the item's own layout params are not resolved against
            // the grid.
            view = layoutInflater.inflate(R.layout.sound_item, null);
            return new SoundHolder(view);
        }

        @Override
        public void onBindViewHolder(final SoundFragment.SoundHolder holder, final int position) {
            // The position is captured when the row is bound; sound_style is not changed after
            // onCreateView in this class, so the index stays valid for the content the row shows.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example: tapping the fifth icon stores sound_style.get(4), which is
                    // R.raw.coin, and key_press_str becomes that id written in decimal.
                    key_press_tones = sound_style.get(position);
                    key_press_str = ""+key_press_tones;

                    Log.e("--- This is ","sound style---->"+key_press_tones);
                }
            });

        }

        @Override
        public int getItemCount() {
            return sound_style.size();
        }
    }

    /**
     * Inner holder of the fragment; it looks up the icon and the label by id once per inflated
     * item.
     */
    public class SoundHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;

        public SoundHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_sound_item);
            textView = (TextView) itemView.findViewById(R.id.sound_text);

        }
    }

}
