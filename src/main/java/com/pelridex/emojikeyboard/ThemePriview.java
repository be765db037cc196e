/*
 * Shows a preview of one keyboard theme and lets the user download or apply it. onCreate reads the
 * chosen category and theme from the intent and scans the cache's DownloadedThemes folder, which
 * decides whether Download or Apply is visible. If a network is up, it starts GetdataPriview,
 * which fills the preview and sibling-image lists from Home's static lists on a background thread;
 * onPostExecute then feeds copies of them to the pager and the grid. Tapping a grid image replaces
 * the current-theme fields and runs the lookup again. Download runs DownloadThemes, which writes
 * the image and its background into the cache and opens SavedThemes. Apply shows a timed dialog
 * and runs ApplyTheme, which writes the theme's settings into SharedPreferences.
 */
package com.pelridex.emojikeyboard;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import zenrevel.module.constants.AppConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ThemePriview extends AppCompatActivity {

    UltraViewPager ultraViewPager;
    ViewPager viewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    /**
     * Set by TheamsFromSdcard to the cache's DownloadedThemes folder and, in file1, its
     * Theme_Backgrounds subfolder.
     */
    File file, file1;
    RelativeLayout rlative_network_alert, relative_them_priview, relative_privew;
    RecyclerView recycle_Imageprivew;
    RecyclerView.LayoutManager ImageLayoutManager;
    RecyclePrivew recyclePrivew;
    /**
     * These describe the theme on screen. They start from the intent extras and are replaced by a
     * grid tap. Theme_background stays empty until GetdataPriview finds a matching background, and
     * the Download click reads it.
     */
    public String image_path = "", Category_name = "", Theme_name = "", Theme_background = "";

    TabLayout tabLayout;
    Button Download_button, Apply_button;
    /**
     * Raw directory listings taken by TheamsFromSdcard; listFilebg is only set when the
     * backgrounds folder exists.
     */
    File[] listFile, listFilebg;
    int is_count = 0;
    /**
     * Relative image paths filled on the background thread; they get CategoryWebHost prepended
     * only when loaded. imagesUrl holds the category's other images and priviewimg holds the
     * current theme's preview images.
     */
    List<String> imagesUrl = new ArrayList<>(), priviewimg = new ArrayList<>();
    /**
     * Last path segment of every entry in DownloadedThemes, e.g. ".../DownloadedThemes/Neon" gives
     * "Neon". It is compared against Theme_name to pick the visible button.
     */
    List<String> donloded_theme = new ArrayList<>();
    /**
     * Paths whose download was requested; the Download click skips duplicates.
     */
    public List<String> Download_image = new ArrayList<>();
    List<ThemeModel> themes = new ArrayList<>();
    /**
     * Absolute paths of the downloaded background files, filled once from onCreate; ApplyTheme
     * matches against them by suffix.
     */
    List<String> backgroudfile = new ArrayList<>();
    GridLayoutManager gridLayoutManager;
    /**
     * Written to their own preference files on Apply: is_download as true and is_custom_theme as
     * false.
     */
    public boolean is_download = false, is_custom_theme = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_priview);


        recycle_Imageprivew = (RecyclerView) findViewById(R.id.recycler_privew);

        // Span count 2 with horizontal orientation gives two rows that scroll sideways.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recycle_Imageprivew.setLayoutManager(gridLayoutManager);

        rlative_network_alert = (RelativeLayout) findViewById(R.id.reletive_perent_alert_them_priview);
        relative_them_priview = (RelativeLayout) findViewById(R.id.theme_priview_relative);
        relative_privew = (RelativeLayout) findViewById(R.id.preview_progress);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.dots);
        // With autoRefresh true, the dot tabs follow the pager's adapter, so they rebuild when
        // onPostExecute sets the adapter later.
        tabLayout.setupWithViewPager(viewPager, true);


        // Must run before the donloded_theme check below, which relies on the scan it fills.
        TheamsFromSdcard();
        AppConstants.getThemeData();
        Download_button = (Button) findViewById(R.id.download_btn);
        Apply_button = (Button) findViewById(R.id.Apply_btn);

        // The category arrives under the key "hello" and the image path under "download". The grid
        // tap's lookup relies on these same values.
        Category_name = getIntent().getStringExtra("hello");
        image_path = getIntent().getStringExtra("download");
        Theme_name = getIntent().getStringExtra("image_theme_name");

        Log.e("path name is ", image_path);

        // Saves the category so a later grid tap can read it back from
        // My_Theme_name/theme_name_pre; commit writes synchronously.
        SharedPreferences Theme_name_pref = getApplication().getSharedPreferences("My_Theme_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_Theme_name = Theme_name_pref.edit();
        editor_Theme_name.putString("theme_name_pre", Category_name);
        editor_Theme_name.commit();


        // E.g. Theme_name "Neon" with a cached DownloadedThemes/Neon entry shows Apply and hides
        // Download.
        if (donloded_theme.contains(Theme_name)) {
            Download_button.setVisibility(View.GONE);
            Apply_button.setVisibility(View.VISIBLE);
        } else {
            Download_button.setVisibility(View.VISIBLE);
            Apply_button.setVisibility(View.GONE);
        }


        // Offline, the preview area is swapped for the alert and GetdataPriview never starts, so
        // the pager and grid stay without adapters.
        if (isNetworkAvailable()) {
            new GetdataPriview(Category_name, Theme_name).execute();

        } else {
            relative_them_priview.setVisibility(View.GONE);
            rlative_network_alert.setVisibility(View.VISIBLE);

        }

        Apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog appears first, and the flags are committed before ApplyTheme starts.
                DeleteDialog();
                is_download = true;
                is_custom_theme = false;
                SharedPreferences Download_theme_pref = getApplicationContext().getSharedPreferences("My_Download_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_download_theme = Download_theme_pref.edit();
                editor_download_theme.putBoolean("Download_theme_state", is_download);
                editor_download_theme.commit();

                SharedPreferences Custom_theme_pref = getApplicationContext().getSharedPreferences("My_Custom_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_Custom_theme = Custom_theme_pref.edit();
                editor_Custom_theme.putBoolean("Custom_theme_state", is_custom_theme);
                editor_Custom_theme.commit();
                // Uses Theme_name as it is at click time, so after a grid tap this applies the
                // tapped theme.
                new ApplyTheme(Theme_name).execute();


            }
        });
        Download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Download_image.contains(image_path)) {
                    Download_image.add(image_path);
                }
                // Theme_background is read at click time. If GetdataPriview found no background it
                // is still "", new URL("") throws, downloadthemestosdcard returns false, and the
                // failure toast shows.
                new ThemePriview.DownloadThemes("DownloadedThemes", image_path, Theme_name, Theme_background, "Theme_Backgrounds").execute();

            }
        });


    }


    /**
     * Returns true only when an active network exists and reports connected; no active network
     * gives null and so false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return  activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The isDirectory checks make a missing folder leave the lists empty instead of listing
     * nothing. Only themes is cleared; donloded_theme and backgroudfile are appended to, and this
     * runs once from onCreate.
     */
    public void TheamsFromSdcard() {
        themes.clear();

        String root = CategoryUtility.getCacheDir(this).getAbsolutePath();
        file = new File(root, "DownloadedThemes");

        file1 = new File(file, "Theme_Backgrounds");
        if (file1.isDirectory()) {
            listFilebg = file1.listFiles();
            for (int j = 0; j < listFilebg.length; j++) {
                backgroudfile.add(listFilebg[j].getAbsoluteFile().toString());

            }

        }

        // Every entry in DownloadedThemes becomes a ThemeModel, the Theme_Backgrounds subfolder
        // included.
        if (file.isDirectory()) {
            listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                ThemeModel themeModel = new ThemeModel();
                themeModel.setFilePath(listFile[i].getAbsolutePath());
                themeModel.setMoreThemes(false);
                themes.add(themeModel);
            }
        }
        for (ThemeModel s : themes) {
            donloded_theme.add(s.getFilePath().substring(s.getFilePath().lastIndexOf('/') + 1));
        }

    }

    Dialog dialog;

    /**
     * Despite its name, this shows the apply-progress dialog. It cannot be cancelled by back or an
     * outside touch, so the close button revealed after 5 s is the only way out. It is kept in the
     * dialog field because the ad listener looks up its containers later.
     */
    void DeleteDialog() {

        //custom dailog
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.delete_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //init dailouge
        final RelativeLayout progress_horiz_layout = (RelativeLayout) dialog.findViewById(R.id.progressbar_relative_horizontal);
        final RelativeLayout relative_close = (RelativeLayout) dialog.findViewById(R.id.close_relative);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress);
        final TextView progress_text = (TextView) dialog.findViewById(R.id.progress_textview);
        TextView head_title = (TextView) dialog.findViewById(R.id.text_view);

        RelativeLayout relative_apply = (RelativeLayout) dialog.findViewById(R.id.relative_apply);
        RelativeLayout relative_delete = (RelativeLayout) dialog.findViewById(R.id.relative_delete);
        ImageView iamage_dis = (ImageView) dialog.findViewById(R.id.apply_icon);

        // Runs after setContentView, so the async onAdLoaded can find the ad containers inside
        // this dialog.
        showNativeAd();

        progress_horiz_layout.setVisibility(View.VISIBLE);
        // ofInt drives setProgress from 0 to 100 linearly over the same 5000 ms the handler waits.
        // The bar reaches 100 just as the success text appears, whether or not ApplyTheme has
        // finished.
        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        anim.setDuration(5000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();

        // Created on the UI thread, so the delayed runnable runs there and may touch the dialog's
        // views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Do something after 5s = 5000ms
                progress_text.setText("Theme Apply Succesfully.");
                relative_close.setVisibility(View.VISIBLE);

            }
        }, 5000);

        relative_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Applied after setContentView so the dialog spans the full screen width and wraps its
        // height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

    }


    public NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;

    /**
     * Each call creates and loads a new NativeAd with the placement id from resources, replacing
     * the field. Loading is asynchronous. On success the ad layout is inflated into the open
     * dialog; on error it is only logged and the container stays empty.
     */
    private void showNativeAd(){

        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_ad));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("eeeeeeeeeeeeeeee","xxxxxxxxxxxxxxxxxxxxxxxxx" + adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("eeeeeeeeeeeeeeee","xxxxxxxxxxxxxxxxxxxxxxxxx");

                // Clears any earlier view registration on the field's ad before binding it to the
                // fresh views below.
                if (nativeAd != null) nativeAd.unregisterView();

                nativeAdContainer = (LinearLayout) dialog.findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(ThemePriview.this);
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly.
                adView = (LinearLayout) inflater.inflate(R.layout.native_save_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Bind the ad media view
                nativeAdMedia.setNativeAd(nativeAd);


                // Add the Ad choices icon
                LinearLayout adChoicesContainer = (LinearLayout) dialog.findViewById(R.id.ad_choices_container);

                AdChoicesView adChoicesView = new AdChoicesView(ThemePriview.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and call-to-action button are clickable, although the whole
                // container is registered for impressions.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Takes the category and theme name as arguments. It writes Theme_background, priviewimg and
     * imagesUrl from the background thread, and onPostExecute only reads them after it finishes.
     */
    class GetdataPriview extends AsyncTask<String, Integer, String> {
        String category_name = "", image_theme_name = "";

        public GetdataPriview(String category_name, String image_theme_name) {
            this.category_name = category_name;
            this.image_theme_name = image_theme_name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            relative_privew.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A null anywhere in Home.THEMES_LIST stops both loops at the NullPointerException and
            // keeps whatever was added so far.
            try {
                for (Themes t : Home.THEMES_LIST) {

                    // A substring match, so a name contained in another theme's background path
                    // also matches; when several match, the last one wins.
                    if (t.getTheme_background().contains(image_theme_name)) {
                        Theme_background = CategoryUtility.CategoryWebHost + t.getTheme_background();
                    }
                }
                for (int k = 0; k < Home.THEMES_LIST.size(); k++) {
                    // Keeps the part after the last '/' and drops the first matching extension,
                    // e.g. "themes/Neon.png" gives "Neon". That is then compared with the
                    // requested name, ignoring case.
                    String thems = Home.THEMES_LIST.get(k).getTheme_name().substring(Home.THEMES_LIST.get(k).getTheme_name().lastIndexOf('/') + 1);


                    if (thems.contains(".png")) {
                        thems = thems.replace(".png", "");

                    } else if (thems.contains(".jpg")) {
                        thems = thems.replace(".jpg", "");
                    } else if (thems.contains(".jpeg")) {
                        thems = thems.replace(".jpeg", "");
                    }
                    Log.e("theme  is", "------------- : " + thems);
                    Log.e("list is", "------------- : " + image_theme_name);

                    if (thems.equalsIgnoreCase(image_theme_name)) {

                        for (int l = 0; l < Home.THEMES_LIST.get(k).getPreview_images().size(); l++) {
                            priviewimg.add(Home.THEMES_LIST.get(k).getPreview_images().get(l));


                        }

                    }

                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Adds each image of the category named exactly category_name unless its path contains
            // Theme_name, so the current theme is left out of the grid.
            for (int i = 0; i < Home.category_list.size(); i++) {
                if (Home.category_list.get(i).getName().equals(category_name)) {
                    for (int j = 0; j < Home.category_list.get(i).getImages().size(); j++) {
                        if (!Home.category_list.get(i).getImages().get(j).contains(Theme_name)) {
                            imagesUrl.add(Home.category_list.get(i).getImages().get(j));
                        }


                    }
                }

            }
            return null;
        }

        /**
         * Runs on the UI thread, so both adapters are rebuilt here from copies of the lists filled
         * in doInBackground; a grid tap clears and refills the lists without touching the shown
         * adapters.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            mCustomPagerAdapter = new CustomPagerAdapter(ThemePriview.this, new ArrayList<>(priviewimg));
            viewPager.setAdapter(mCustomPagerAdapter);

            relative_privew.setVisibility(View.GONE);

            recyclePrivew = new RecyclePrivew(new ArrayList<>(imagesUrl));
            recycle_Imageprivew.setAdapter(recyclePrivew);

        }
    }

    /**
     * One page per preview path, loaded by Glide from CategoryWebHost plus the path.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        List<String> theme_list;
        UltraViewPager ultraViewPager;

        public CustomPagerAdapter(Context context, List<String> theme_list) {
            this.theme_list = theme_list;
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return theme_list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View itemView = mLayoutInflater.inflate(R.layout.theme_priview_item, container, false);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.img2);
            Glide.with(mContext).load(CategoryUtility.CategoryWebHost + theme_list.get(position)).into(imageView);

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires theme_priview_item's root to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Grid of the category's other images; tapping one turns it into the theme being previewed.
     */
    class RecyclePrivew extends RecyclerView.Adapter<RecyclePrivew.PrivewHolder> {
        List<String> category_list;

        public RecyclePrivew(List<String> category_list) {
            this.category_list = category_list;
        }

        @Override
        public PrivewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.recycle_item, null);
            return new PrivewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PrivewHolder holder, final int position) {
            for (int i = 0; i < category_list.size(); i++) {
            }
            // Both callbacks hide the cell's spinner. Returning false leaves Glide's own handling
            // in place, so the image is set on success.
            Glide.with(getApplicationContext()).load(CategoryUtility.CategoryWebHost + category_list.get(position)).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.img_priview);

            // Switch the preview to the tapped theme
            holder.img_priview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same name rule as GetdataPriview, e.g. "cat/Neon.jpg" gives "Neon". position
                    // stays valid because this adapter's list is a copy that nothing changes.
                    String inner_theme_name = category_list.get(position).substring(category_list.get(position).lastIndexOf('/') + 1);

                    if (inner_theme_name.contains(".png")) {
                        inner_theme_name = inner_theme_name.replace(".png", "");
                    } else if (inner_theme_name.contains(".jpg")) {
                        inner_theme_name = inner_theme_name.replace(".jpg", "");
                    } else if (inner_theme_name.contains(".jpeg")) {
                        inner_theme_name = inner_theme_name.replace(".jpeg", "");
                    }
                    // Full URL, kept in image_path for a later Download.
                    String inner_image_path = CategoryUtility.CategoryWebHost + category_list.get(position);

                    SharedPreferences Theme_name_pref = getApplication().getSharedPreferences("My_Theme_name", Context.MODE_PRIVATE);
                    // Reads back the category saved in onCreate and passes it on as the category
                    // argument of the next lookup.
                    Category_name = Theme_name_pref.getString("theme_name_pre", "");
                    image_path = inner_image_path;
                    Theme_name = inner_theme_name;
                    // GetdataPriview sets it again when the tapped theme has a background.
                    Theme_background = "";
                    // Cleared before re-running GetdataPriview, which only appends, so the pager
                    // and the grid show just the tapped theme's previews and alternatives.
                    priviewimg.clear();
                    imagesUrl.clear();

                    // Uses donloded_theme from the onCreate scan, so themes downloaded after that
                    // scan are not reflected here.
                    if (donloded_theme.contains(Theme_name)) {
                        Download_button.setVisibility(View.GONE);
                        Apply_button.setVisibility(View.VISIBLE);
                    } else {
                        Download_button.setVisibility(View.VISIBLE);
                        Apply_button.setVisibility(View.GONE);
                    }

                    new GetdataPriview(Category_name, Theme_name).execute();
                }
            });
        }

        @Override
        public int getItemCount() {
            return category_list.size();
        }

        class PrivewHolder extends RecyclerView.ViewHolder {
            public ImageView img_priview;
            public ProgressBar progressBar;

            public PrivewHolder(View itemView) {
                super(itemView);
                img_priview = (ImageView) itemView.findViewById(R.id.image_item);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_recycle);
            }
        }
    }

    /**
     * Writes the named theme's settings into separate preference files while a ProgressDialog is
     * shown. For each lookup, every match writes and the last one wins; with no match, that
     * setting is left as it was.
     */
    public class ApplyTheme extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;
        String aaply_theme;

        public ApplyTheme(String aaply_theme) {
            this.aaply_theme = aaply_theme;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ThemePriview.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Theme Applying...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            // E.g. aaply_theme "Neon" matches ".../Theme_Backgrounds/Neon_background", and that
            // path is stored under theme_background.
            for (int j = 0; j < backgroudfile.size(); j++) {
                // DownloadThemes saves the background as <name>_background, so only that file
                // matches.
                if (backgroudfile.get(j).endsWith("/" + aaply_theme + "_background")) {
                    SharedPreferences Theme_Background_pref = getApplicationContext().getSharedPreferences("My_Theme_Background", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_Theme_Background = Theme_Background_pref.edit();
                    editor_Theme_Background.putString("theme_background", backgroudfile.get(j));
                    editor_Theme_Background.commit();

                    Drawable.createFromPath(backgroudfile.get(j));


                }
            }
            // Exact name match against AppConstants.themesNames, whose entry supplies the id,
            // spacebar and text color, each committed to its own preference file.
            for (int k = 0; k < AppConstants.themesNames.size(); k++) {
                if (AppConstants.themesNames.get(k).getTHEMES_name().equals(aaply_theme)) {


                    SharedPreferences Theme_pref = getSharedPreferences("My_Theme_Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Theme_pref.edit();
                    editor.putInt("themes_id", AppConstants.themesNames.get(k).getTEMES_ID());
                    editor.commit();

                    SharedPreferences Theme_spacebar_pref = getSharedPreferences("My_Theme_spacebar", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_spacebar = Theme_spacebar_pref.edit();
                    editor_spacebar.putInt("theme_spacebar", AppConstants.themesNames.get(k).getTHMES_SPACEBAR());
                    editor_spacebar.commit();

                    SharedPreferences Theme_Text_Color_pref = getSharedPreferences("My_Theme_Text_color", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_Theme_Text_Color = Theme_Text_Color_pref.edit();
                    editor_Theme_Text_Color.putString("theme_text_color", AppConstants.themesNames.get(k).getTHEMES_TEXT_COLOR());
                    editor_Theme_Text_Color.commit();


                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after every commit in doInBackground has returned.
            progressDialog.dismiss();

        }
    }

    /**
     * Downloads the theme image and its background into the cache. Afterwards it opens
     * SavedThemes when downloadthemestosdcard succeeded, and tells of the failure otherwise.
     */
    public class DownloadThemes extends AsyncTask<String, Integer, String> {

        ProgressDialog progressDialog;

        /**
         * Target layout: cache/foldername/file_name for the image and
         * cache/foldername/subfoldername/file_name_background for the background.
         */
        String foldername, path, file_name, background_path, subfoldername;

        public DownloadThemes(String foldername, String path, String file_name, String background_path, String subfoldername) {
            this.foldername = foldername;
            this.path = path;
            this.file_name = file_name;
            this.background_path = background_path;
            this.subfoldername = subfoldername;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ThemePriview.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Downloading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Returns the theme name on success and null on failure; onPostExecute branches on
            // this.
            if (downloadthemestosdcard(foldername, path, file_name, background_path, subfoldername)) return file_name;

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s == null) {
                Toast.makeText(ThemePriview.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(ThemePriview.this, SavedThemes.class);
            // SavedThemes receives 0 under the Download_theme key.
            intent.putExtra("Download_theme", 0);
            startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Parses both URLs first, so a malformed one throws before any folder is touched. Both
         * responses must be 200 before any file is opened; any exception is caught and gives
         * false. It returns true only after both files are fully copied.
         */
        private boolean downloadthemestosdcard(String FolderName, String downloadUrl, String imageName, String backgroundUrl, String subFolderName) {
            try {
                URL url = new URL(downloadUrl);
                URL url1 = new URL(backgroundUrl);

                File sdCard = CategoryUtility.getCacheDir(getApplicationContext());

                // create a File object for the parent directory for send card
                File myDir = new File(sdCard.getAbsolutePath(), FolderName);
                File subDir = new File(myDir, subFolderName);

                // have the object build the directory structure, if needed.
                if (!myDir.exists()) {
                    // mkdir creates one level only, so myDir has to exist before subDir is made.
                    myDir.mkdir();
                }
                if (!subDir.exists()) {
                    subDir.mkdir();
                }

                // create a File object for the output file
                String fname = imageName;
                File file = new File(myDir, fname);

                // An earlier copy with the same name is removed before writing.
                if (file.exists()) file.delete();

                // The "_background" suffix is what ApplyTheme matches in backgroudfile.
                File file1 = new File(subDir, fname + "_background");

                if (file1.exists()) file1.delete();


                URLConnection ucon = url.openConnection();
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection) ucon;
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                // A non-200 response leaves the stream null, and the method returns false below
                // before any file is written.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpConn.getInputStream();
                }

                URLConnection ucon1 = url1.openConnection();
                InputStream inputStream1 = null;
                HttpURLConnection httpConn1 = (HttpURLConnection) ucon1;
                httpConn1.setRequestMethod("GET");
                httpConn1.connect();

                if (httpConn1.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream1 = httpConn1.getInputStream();
                }
                if (inputStream == null || inputStream1 == null) return false;
                FileOutputStream fos = new FileOutputStream(file);
                FileOutputStream fos1 = new FileOutputStream(file1);

                int totalSize = httpConn.getContentLength();
                int totalSize1 = httpConn1.getContentLength();
                int downloadedSize = 0, downloadedSize1 = 0;
                // One 1 KB buffer is reused for both copies, one after the other.
                byte[] buffer = new byte[1024];
                int bufferLength = 0, bufferLength1 = 0;
                // read returns -1 at end of stream, which ends the loop.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;  // add the data read to the total number of bytes downloaded
                    // Percentage of the reported length, e.g. 2048 of 4096 bytes gives 50.
                    publishProgress(downloadedSize * 100 / totalSize);
                }
                fos.close();
                inputStream.close();
                while ((bufferLength1 = inputStream1.read(buffer)) > 0) {
                    fos1.write(buffer, 0, bufferLength1);
                    downloadedSize1 += bufferLength1;  // add the data read to the total number of bytes downloaded
                    publishProgress(downloadedSize1 * 100 / totalSize1);
                }
                fos1.close();
                inputStream1.close();

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

}
