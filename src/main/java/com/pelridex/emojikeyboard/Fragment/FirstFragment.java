/*
 * Builds the editor's Background tab and keeps a snapshot of a preview keyboard drawn over the
 * chosen background. onCreateView sets up the picker tile, the host's backgrounds grid and the
 * preview. It takes a freshly cropped photo from preferences if one is waiting, then draws the
 * preview and starts GetCustomBackground. Tapping a grid item runs LoadBackground, which downloads
 * the full image, stores it in drawable and BG_PIC and redraws through showBackground. drawable,
 * bitmap, BG_PIC and mKeyboardView are static, so they outlive this fragment and hold the last
 * choice across visits to the tab.
 */
package com.pelridex.emojikeyboard.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.com.android.softkeyboard.CustomKeyboardView;
import com.google.gson.Gson;
import com.pelridex.emojikeyboard.Adepter.RecycleBackgroundAdapter;
import com.pelridex.emojikeyboard.CategoryUtility;
import com.pelridex.emojikeyboard.CustomBackground;
import com.pelridex.emojikeyboard.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The editor's Background tab: a tile that opens the photo picker, the backgrounds the web host
 * lists, and a preview keyboard over the chosen background. The choice is kept in the statics that
 * the other tabs and Edit_Keyboard's save read.
 */
public class FirstFragment extends Fragment implements KeyboardView.OnKeyboardActionListener {

    /**
     * The chosen background; it may be null, in which case the preview is drawn without one.
     */
    public static Drawable drawable;
    /**
     * The snapshot of the preview drawn over drawable, rebuilt by every showBackground.
     */
    public static Bitmap bitmap;
    public static CustomKeyboardView mKeyboardView;
    /**
     * The path or URL the background came from.
     */
    public static String BG_PIC = "";
    /**
     * The grid of the host's backgrounds, filled when GetCustomBackground finishes.
     */
    RecyclerView customRecycleview;

    public FirstFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_background, container, false);
        RecyclerView tiles = (RecyclerView) view.findViewById(R.id.recycler_view_background);
        tiles.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A list holding a single drawable id, ic_gallery.
        tiles.setAdapter(new RecycleBackgroundAdapter(new ArrayList<>(Arrays.asList(R.drawable.ic_gallery)), getActivity()));
        customRecycleview = (RecyclerView) view.findViewById(R.id.recycler_view_custom_background);
        // Three columns.
        customRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mKeyboardView = (CustomKeyboardView) view.findViewById(R.id.keyboardview);
        mKeyboardView.setKeyboard(new Keyboard(getActivity(), R.xml.custom_qwerty1));
        // The preview only shows the background; it takes no input, shows no key popups, and its
        // listener callbacks do nothing.
        mKeyboardView.setEnabled(false);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);

        // A photo cropped for this editor session wins over any earlier choice; it is taken once,
        // so a background chosen after it stays when the user comes back to this tab.
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String photo = pref.getString("BG_IMG", null);
        if (photo != null) {
            // createFromPath gives null when the file cannot be decoded, which leaves the preview
            // without a background.
            drawable = Drawable.createFromPath(photo);
            BG_PIC = photo;
            // commit writes synchronously, so the key is gone before this view is returned.
            pref.edit().remove("BG_IMG").commit();
        }
        // Draws at once, even when drawable is just the one kept from an earlier visit.
        showBackground();
        new GetCustomBackground().execute();
        return view;
    }

    /**
     * Puts the chosen background behind the preview and takes a new snapshot of it.
     */
    void showBackground() {
        mKeyboardView.setBackground(drawable);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The view is measured and laid out by hand at the screen's size so its measured size is
        // ready for the snapshot as soon as the background is set.
        mKeyboardView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mKeyboardView.measure(metrics.widthPixels, metrics.heightPixels);
        mKeyboardView.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        // The bitmap takes the preview's measured size.
        bitmap = Bitmap.createBitmap(mKeyboardView.getMeasuredWidth(), mKeyboardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        mKeyboardView.draw(new Canvas(bitmap));
    }

    /**
     * Fetches the host's list of custom backgrounds; on failure the grid stays empty.
     */
    class GetCustomBackground extends AsyncTask<String, Integer, List<String>> {
        @Override
        protected List<String> doInBackground(String... params) {
            try {
                // The request goes to CategoryUtility's web host plus its custom background path,
                // and the body is read as a string for Gson.
                String json = EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(CategoryUtility.CategoryWebHost + CategoryUtility.CustomBackgroundURL)).getEntity());
                return new Gson().fromJson(json, CustomBackground.class).getCustom_background();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, in the request or the parsing, ends here.
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<String> backgrounds) {
            // Runs on the main thread, so the adapter can be set directly.
            customRecycleview.setAdapter(new RecycleCustomBackground(backgrounds));
        }
    }

    /**
     * Downloads the tapped background and makes it the keyboard background.
     */
    class LoadBackground extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Kept so onPostExecute can record which URL the image came from.
         */
        String url;

        @Override
        protected Bitmap doInBackground(String... urls) {
            url = urls[0];
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream gives null for data that is not an image; onPostExecute then leaves
                // the choice unchanged.
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            // The download can end after the fragment has left its activity, when getResources
            // would throw, so the result is then dropped.
            if (image != null && isAdded()) {
                drawable = new BitmapDrawable(getResources(), image);
                BG_PIC = url;
                showBackground();
            }
        }
    }

    class RecycleCustomBackground extends RecyclerView.Adapter<RecycleCustomBackground.BackgroundHolder> {
        List<String> backgrounds;

        RecycleCustomBackground(List<String> backgrounds) {
            this.backgrounds = backgrounds;
        }

        @Override
        public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item, parent, false));
        }

        @Override
        public void onBindViewHolder(BackgroundHolder holder, int position) {
            // The host lists paths relative to itself, so each one is prefixed with the host for
            // both the thumbnail and the download.
            final String url = CategoryUtility.CategoryWebHost + backgrounds.get(position);
            // Glide fills the image itself, so this item's progress bar is never shown.
            holder.progressBar.setVisibility(View.GONE);
            Glide.with(getActivity()).load(url).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap starts its own download, and of two overlapping downloads the one
                    // that finishes last becomes the background.
                    new LoadBackground().execute(url);
                }
            });
        }

        @Override
        public int getItemCount() {
            return backgrounds.size();
        }

        class BackgroundHolder extends RecyclerView.ViewHolder {
            ImageView image;
            View progressBar;

            BackgroundHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image_item);
                progressBar = itemView.findViewById(R.id.progressbar_recycle);
            }
        }
    }

    /**
     * The preview is disabled, so these callbacks have nothing to do.
     */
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
}
