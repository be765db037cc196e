/*
 * Shows a non-interactive preview keyboard, lets the user pick the key text color with a color
 * slider, and offers downloaded key background themes in a six-column grid. onCreateView builds
 * the preview, wires the slider, and starts GetKeyBackground only when a network is connected;
 * that task fetches JSON, turns its "theme_style" array into KeyBackground objects with Gson and
 * hands them to RecycleKeyBackground. Tapping a grid cell starts ConvertToBitmap, which downloads
 * that theme's five key images and installs them as drawables on CustomKeyboardView. The chosen
 * color, theme name, image URLs and bitmaps are kept in public static fields, so they outlive this
 * fragment instance.
 */
package com.pelridex.emojikeyboard.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.com.android.softkeyboard.CustomKeyboardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridex.emojikeyboard.CategoryUtility;
import com.pelridex.emojikeyboard.KeyBackground;
import com.pelridex.emojikeyboard.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the preview keyboard's action listener; of the callbacks, only onPress does any work.
 */
public class FontColorFragment extends Fragment implements KeyboardView.OnKeyboardActionListener {
    View view;
    RelativeLayout relativeLayout,progress_relative;
    Keyboard mkeyboard;
    private ColorSeekBar mColorSeekBar;
    private SharedPreferences sp;
    private SharedPreferences.Editor spe;
    /**
     * Set to 1 when a theme cell is tapped; nothing in this class resets it to 0.
     */
    public static int KEY_BG_COUNT = 0;
    /**
     * Holds the picked color as "#RRGGBB" with alpha dropped, for example "#3366CC".
     */
    public static String TEXT_COLOR = "";
    public static String THEME_NAME = "";
    public static List<String> strTobit = new ArrayList<>();
    /**
     * Filled on ConvertToBitmap's background thread in the order normal, spacebar, shift, delete,
     * enter. It is cleared in that task's onPreExecute.
     */
    public static List<Bitmap> keybgBitmap = new ArrayList<>();
    /**
     * Full URLs of the five images most recently requested by ConvertToBitmap, in the same order
     * as keybgBitmap.
     */
    public static String normal = "", spacebar = "", shift = "", delete = "", enter = "";
    /**
     * image1 to image5 are the decoded normal, spacebar, shift, delete and enter key images. A
     * failed download leaves the earlier bitmap in place.
     */
    public static Bitmap image1, image2, image3, image4, image5;
    RecyclerView.LayoutManager keybgLayoutManager;
    public static List<KeyBackground> keyBg_list;
    RecycleKeyBackground keybgAdepter;
    RecyclerView keybgRecycleview;
    String BG_PATH = "";
    /**
     * Static so ConvertToBitmap.onPostExecute can refresh the preview. The color listener
     * reassigns it to the same view.
     */
    public static KeyboardView mKeyboardView;
    public static ImageView setting, emoji, theme, down;
    /**
     * 1 while a ConvertToBitmap task runs and 0 otherwise. Theme clicks are ignored while it is 1.
     */
    public int is_task_running = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_colorchange, container, false);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.reletive_colorfragment_alert);
        progress_relative = (RelativeLayout) view.findViewById(R.id.home_progress_relative);
        keybgRecycleview = (RecyclerView) view.findViewById(R.id.recycler_view_key_background);
        keybgRecycleview.setHasFixedSize(true);
        keybgLayoutManager = new GridLayoutManager(getActivity(),6);
        keybgRecycleview.setLayoutManager(keybgLayoutManager);
        // seek_bar looks its slider up through the view field, so it must run after the inflate
        // above.
        seek_bar();
        mkeyboard = new Keyboard(getActivity(), R.xml.qwerty1);
        mKeyboardView = (KeyboardView) view.findViewById(R.id.keyboardview);
        mKeyboardView.setKeyboard(mkeyboard);
        // Disabled and without key previews, the keyboard serves only as a visual sample.
        mKeyboardView.setEnabled(false);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
        SharedPreferences preferences = getActivity().getSharedPreferences("MyPref", getActivity().MODE_PRIVATE);
        BG_PATH = preferences.getString("AAAAAAAAAAAA", "");
        // View.setBackground exists only from API 16 (Jelly Bean); older devices need the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mKeyboardView.setBackground(FirstFragment.drawable);
        } else {
            mKeyboardView.setBackgroundDrawable(FirstFragment.drawable);
        }
        // Without a connection the alert layout is shown and no download starts, so the theme grid
        // stays empty.
        if (isNetworkAvailable()) {
            new GetKeyBackground().execute();
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // The returned bitmap is ignored; the call matters because it stores the snapshot in
        // FirstFragment.bitmap.
        createBitmapFromView(getActivity(), mKeyboardView);
        return view;
    }

    /**
     * Reports false when there is no active network, as well as when one exists but is not
     * connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Renders the view at screen size into a new ARGB_8888 bitmap, stores it in
     * FirstFragment.bitmap and returns it.
     */
    private Bitmap createBitmapFromView(Context context, View bgLayout) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This replaces the view's layout params inside its current parent as well, not only for
        // this measurement.
        bgLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Raw pixel counts have no MeasureSpec mode bits, so they arrive as UNSPECIFIED and the
        // view chooses its own measured size.
        bgLayout.measure(metrics.widthPixels, metrics.heightPixels);
        bgLayout.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        bgLayout.buildDrawingCache();
        // The bitmap takes the measured size, not the screen size. Bitmap.createBitmap throws if
        // either measured dimension is 0.
        FirstFragment.bitmap = Bitmap.createBitmap(bgLayout.getMeasuredWidth(),
                bgLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(FirstFragment.bitmap);
        bgLayout.draw(canvas);
        return FirstFragment.bitmap;
    }

    public void seek_bar() {
        // This is the activity's own preference file, separate from "MyPref". The slider's start
        // color is read from key "color" here, defaulting to 0; each picked color is written there.
        sp = getActivity().getPreferences(Context.MODE_PRIVATE);
        spe = sp.edit();
        mColorSeekBar = (ColorSeekBar) view.findViewById(R.id.colorSlider);
        // The slider position runs from 0 to 50.
        mColorSeekBar.setMaxPosition(50);
        mColorSeekBar.setThumbHeight(15f);
        mColorSeekBar.setOnInitDoneListener(new ColorSeekBar.OnInitDoneListener() {
            @Override
            public void done() {
                Log.e("succsessful", "done!");
            }
        });
        mColorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int newColor) {
                // The color is read back from the bar instead of using the newColor argument.
                int intcolor = mColorSeekBar.getColor();
                // The mask drops alpha and %06X zero-pads to six uppercase hex digits: 0xFF3366CC
                // gives "#3366CC", and 0xFF0000FF gives "#0000FF".
                String hexColor = String.format("#%06X", (0xFFFFFF & intcolor));
                TEXT_COLOR = hexColor;
                // The int form is kept in the activity preferences so the slider can be restored;
                // the hex form goes to "MyPref" below.
                spe.putInt("color", intcolor).commit();
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPref", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("code_color", hexColor);
                editor.commit();
                // Giving the view a fresh Keyboard makes it redraw every key. No color is passed
                // to the view here.
                mkeyboard = new Keyboard(getActivity(), R.xml.qwerty1);
                mKeyboardView = (KeyboardView) view.findViewById(R.id.keyboardview);
                mKeyboardView.setKeyboard(mkeyboard);
                mKeyboardView.setEnabled(false);
                mKeyboardView.setPreviewEnabled(false);
                mKeyboardView.setOnKeyboardActionListener(FontColorFragment.this);

            }
        });
        // The thumb height ends at 10f, the later of its two settings.
        mColorSeekBar.setBarHeight(7f);
        mColorSeekBar.setThumbHeight(10f);
        // The saved color is restored last, after the listeners are set; with no saved value it
        // falls back to 0.
        mColorSeekBar.setColor(sp.getInt("color", 0));
    }


    @Override
    public void onPress(int primaryCode) {
        long eventTime = System.currentTimeMillis();
        KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        getActivity().dispatchKeyEvent(event);
    }

    /**
     * This callback and the ones below are left empty, so releases, key output, text and swipes
     * have no effect.
     */
    @Override
    public void onRelease(int i) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    @Override
    public void onText(CharSequence charSequence) {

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
     * Fetches the theme list on a worker thread, then parses it and fills the grid on the UI
     * thread.
     */
    class GetKeyBackground extends AsyncTask<String, Integer, String> {
        String RESULT = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request, so the spinner is visible for the whole
            // download.
            progress_relative.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                // The endpoint is the shared host plus the key-background path, both constants in
                // CategoryUtility.
                HttpGet httpGet = new HttpGet(CategoryUtility.CategoryWebHost + CategoryUtility.KeyBackgroundUrl);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                // Reads the whole response body into one string, whatever the HTTP status.
                RESULT = EntityUtils.toString(httpEntity);
            } catch (IOException e) {
                e.printStackTrace();
                // An empty RESULT makes the JSONObject constructor below throw JSONException. That
                // is caught, so no adapter is set and the progress layout is hidden.
                RESULT = "";
            }
            return RESULT;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty result is only logged; parsing is still attempted and fails into the catch
            // below.
            if (RESULT.equals("")) {
                Log.e("data not found", "data not found");
            }
            try {
                JSONObject jsonObject = new JSONObject(RESULT);
                // The expected shape is {"key_Bakground": {"theme_style": [ ... ]}}. A missing key
                // raises JSONException, which is handled the same way as bad JSON.
                JSONObject jsonObject1 = jsonObject.getJSONObject("key_Bakground");
                JSONArray jarray = jsonObject1.getJSONArray("theme_style");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<KeyBackground>>() {
                }.getType();
                // Gson maps each array element onto a KeyBackground by field name. The result also
                // goes into the static list that ConvertToBitmap reads by position.
                keyBg_list = gson.fromJson(jarray.toString(), listType);
                for (int k = 0; k < keyBg_list.size(); k++) {
                }
                // The adapter keeps the same list object, so adapter positions match the indexes
                // used by ConvertToBitmap.
                keybgAdepter = new RecycleKeyBackground(keyBg_list);
                keybgRecycleview.setAdapter(keybgAdepter);
                progress_relative.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
                // The spinner is hidden on failure too, leaving an empty grid.
                progress_relative.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one grid cell per theme, showing that theme's normal-key image as its thumbnail.
     */
    public class RecycleKeyBackground extends RecyclerView.Adapter<KeyBackgroundHolder> {
        List<KeyBackground> keyBg_list;

        public RecycleKeyBackground(List<KeyBackground> keyBg_list) {
            this.keyBg_list = keyBg_list;

        }

        @Override
        public KeyBackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_background_recycle_item, null);
            KeyBackgroundHolder keyBackgroundHolder = new KeyBackgroundHolder(v);
            return keyBackgroundHolder;
        }

        @Override
        public void onBindViewHolder(final KeyBackgroundHolder holder, final int position) {
            // Each cell loads host plus the theme's normal-image path. Both listener callbacks
            // hide the cell's spinner and return false, so Glide still applies the image or its
            // error handling.
            Glide.with(getActivity()).
                    load(CategoryUtility.CategoryWebHost + keyBg_list.get(position).getNormal()).
                    listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.progress_Bar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.progress_Bar.setVisibility(View.GONE);
                            return false;
                        }
                    }).
                    into(holder.key_BG);

            // The position is captured when the cell is bound, so a click always refers to the
            // theme shown at bind time.
            holder.key_BG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    THEME_NAME = keyBg_list.get(position).getName();
                    Log.e("----", "------------------------------------------: " + THEME_NAME);
                    KEY_BG_COUNT = 1;
                    // is_task_running is set in onPreExecute on the UI thread, so a second click
                    // after execute() already sees 1.
                    if (is_task_running != 1) {
                        new ConvertToBitmap(position, getActivity(), holder.progress_Bar).execute();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return keyBg_list.size();
        }
    }

    public class KeyBackgroundHolder extends RecyclerView.ViewHolder {
        public ImageView key_BG;
        public ProgressBar progress_Bar;

        public KeyBackgroundHolder(View itemView) {
            super(itemView);
            key_BG = (ImageView) itemView.findViewById(R.id.image_item);
            progress_Bar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * Downloads the five key images for one theme in sequence, then installs them on
     * CustomKeyboardView and refreshes the preview.
     */
    class ConvertToBitmap extends AsyncTask<String, Integer, String> {
        int pos;
        Activity activity;
        ProgressBar progressBar;

        public ConvertToBitmap(int position, Activity activity, ProgressBar progressBar) {
            this.pos = position;
            this.activity = activity;
            this.progressBar = progressBar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            is_task_running = 1;
            progressBar.setVisibility(View.VISIBLE);
            // Clearing on the UI thread before doInBackground starts leaves only the new theme's
            // bitmaps in the list.
            keybgBitmap.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Each image URL is built the same way as the grid thumbnail's and is also kept in
                // the matching static string.
                URL myfileUrl = new URL(CategoryUtility.CategoryWebHost + keyBg_list.get(pos).getNormal());
                normal = myfileUrl.toString();
                URLConnection conn = myfileUrl.openConnection();
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode, and that null is still
                // added to the list.
                image1 = BitmapFactory.decodeStream(is);
                keybgBitmap.add(image1);
                URL myfileUrl2 = new URL(CategoryUtility.CategoryWebHost + keyBg_list.get(pos).getSpacebar());
                spacebar = myfileUrl2.toString();
                URLConnection conn2 = myfileUrl2.openConnection();
                InputStream is2 = conn2.getInputStream();
                image2 = BitmapFactory.decodeStream(is2);
                keybgBitmap.add(image2);
                URL myfileUrl3 = new URL(CategoryUtility.CategoryWebHost + keyBg_list.get(pos).getShift());
                shift = myfileUrl3.toString();
                URLConnection conn3 = myfileUrl3.openConnection();
                InputStream is3 = conn3.getInputStream();
                image3 = BitmapFactory.decodeStream(is3);
                keybgBitmap.add(image3);
                URL myfileUrl4 = new URL(CategoryUtility.CategoryWebHost + keyBg_list.get(pos).getDelete());
                delete = myfileUrl4.toString();
                URLConnection conn4 = myfileUrl4.openConnection();
                InputStream is4 = conn4.getInputStream();
                image4 = BitmapFactory.decodeStream(is4);
                keybgBitmap.add(image4);
                URL myfileUrl5 = new URL(CategoryUtility.CategoryWebHost + keyBg_list.get(pos).getEnter());
                enter = myfileUrl5.toString();
                URLConnection conn5 = myfileUrl5.openConnection();
                InputStream is5 = conn5.getInputStream();
                image5 = BitmapFactory.decodeStream(is5);
                keybgBitmap.add(image5);
                for (int i = 0; i < FontColorFragment.keybgBitmap.size(); i++) {
                }
            } catch (IOException e) {
                System.out.println(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // INVISIBLE rather than GONE keeps the cell's layout space unchanged.
            progressBar.setVisibility(View.INVISIBLE);
            // Setting the keyboard again forces the preview to redraw with the new drawables.
            FontColorFragment.mKeyboardView.setKeyboard(mkeyboard);
            // The order maps image1 to normal keys, image3 to shift, image5 to enter, image4 to
            // delete and image2 to the spacebar.
            CustomKeyboardView.dr = new BitmapDrawable(image1);
            CustomKeyboardView.shift = new BitmapDrawable(image3);
            CustomKeyboardView.enter = new BitmapDrawable(image5);
            CustomKeyboardView.delete = new BitmapDrawable(image4);
            CustomKeyboardView.spacebar = new BitmapDrawable(image2);
            // Cleared only here, so the next theme click can start a new conversion once this one
            // finishes.
            is_task_running = 0;


        }
    }

    /**
     * Decodes a Base64 string into bytes, then into a Bitmap. Any exception is swallowed, so
     * invalid Base64 or image data yields null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        Bitmap bitmapArray = null;
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            bitmapArray = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
        }
        return bitmapArray;
    }
}
