/*
 * Shows the theme images saved in the app's cache folder as a two-column grid, with a fixed first
 * tile that opens Home and native ad rows mixed in. Tapping a theme opens a dialog to apply or
 * delete it. On creation a background task scans the DownloadedThemes folder into the themes list,
 * and the main thread then hands that same list object to the adapter, so later refills show up
 * after a notifyDataSetChanged call. A tap on a theme records its path and names in fragment
 * fields before the dialog opens, and the dialog's handlers read them back. Applying writes the
 * choice to several SharedPreferences files and static fields and marks the chosen card; deleting
 * removes the file and rebuilds the list.
 */
package com.pelridex.emojikeyboard.Fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.pelridex.emojikeyboard.CategoryUtility;
import com.pelridex.emojikeyboard.Edit_Keyboard;
import com.pelridex.emojikeyboard.Home;
import com.pelridex.emojikeyboard.R;
import com.pelridex.emojikeyboard.ThemeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns the list, the grid and the dialog; the adapter, the holders and the dialog handlers are
 * inner or anonymous classes that read and write these fields directly.
 */
public class DownloadedThemeFragment extends Fragment {
    RecyclerView themeRecycleview;
    RecyclerView.LayoutManager themeLayoutManager;
    RecycleThemesDownload themeAdepter;
    /**
     * Shared with the adapter, which is given this same list object, so getFromSdcard refilling it
     * changes what the grid shows once the adapter is notified.
     */
    List<ThemeModel> themes = new ArrayList<>();
    /**
     * Full paths of the files in Theme_Backgrounds, searched by the Apply handler for the chosen
     * theme's background.
     */
    List<String> backgroudfile = new ArrayList<>();
    File[] listFile, listFilebg;    //for storing path name of files from SD
    /**
     * file is the DownloadedThemes folder and file1 its Theme_Backgrounds subfolder; the Delete
     * handler briefly points file at the theme being removed.
     */
    File file, file1;
    /**
     * Set by a theme tile's tap before the dialog opens: theme_name ends as the file name without
     * extension, delete_theme holds the full path and cache_delete the file name with extension.
     */
    String theme_name = "";
    String delete_theme = "";
    String cache_delete = "";
    String apply_theme = "";
    /**
     * Written by the Apply handler to the download and custom theme preference files, as true and
     * false respectively.
     */
    public boolean is_download = false;
    public boolean is_custom_theme = false;
    /**
     * Set to 1 when a theme is applied; static, so one value is shared by all instances.
     */
    public static int is_custom = 0;
    boolean aBoolean = false;
    /**
     * Drawable of the last applied theme, which is null when no background file matched its name.
     */
    public static Drawable background = null;
    String sdcard = "";
    /**
     * The dialog currently shown; the dialog ad callback and the Delete handler reach it through
     * this field, not through a local.
     */
    Dialog dialog;
    /**
     * Ad row holder; each new instance starts its own native ad request, so every ad holder the
     * grid creates loads a separate ad.
     */
    class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        View view;
        NativeAd nativeAdfrag;
        public LinearLayout nativeAdContainerFragment;
        LinearLayout adViewfrag;

        NativeExpressAdViewHolder(View view) {
            super(view);
            this.view = view;
            // Runs in the constructor, so the request starts as soon as RecyclerView creates the
            // holder, before any bind.
            showNativeAd();
        }

        private void showNativeAd() {
            // Uses the fragment's context and resources, so the holder must be created while the
            // fragment is attached.
            nativeAdfrag = new NativeAd(getContext(), getResources().getString(R.string.fb_native_ad));
            nativeAdContainerFragment = (LinearLayout) view.findViewById(R.id.native_ad_container);
            nativeAdfrag.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("onError", "onError4444444    =====" + adError.getErrorCode());

                }

                // Builds the ad view only after the ad data arrives: it inflates the layout into
                // the container, fills title, advertiser text, body, button, icon and media, adds
                // the AdChoices view and registers the title and button as clickable. Any
                // exception is caught and printed, so a failure leaves the row partly filled or
                // empty rather than crashing.
                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        Log.e("onAdLoaded", "onAdLoaded");
                        if (nativeAdfrag != null) {
                            // Clears any earlier registration before the views are registered
                            // again below.
                            nativeAdfrag.unregisterView();
                        }
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        // attachToRoot is false so the view is added exactly once, by the addView
                        // call that follows.
                        adViewfrag = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainerFragment, false);
                        nativeAdContainerFragment.addView(adViewfrag);
                        ImageView nativeAdIcon = (ImageView) adViewfrag.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) adViewfrag.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = (MediaView) adViewfrag.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) adViewfrag.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) adViewfrag.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = (Button) adViewfrag.findViewById(R.id.native_ad_call_to_action);
                        nativeAdTitle.setText(nativeAdfrag.getAdTitle());/*ad-headline*/
                        nativeAdSocialContext.setText(nativeAdfrag.getAdSocialContext());/*ad-advertiser*/
                        nativeAdBody.setText(nativeAdfrag.getAdBody());/*ad-body*/
                        nativeAdCallToAction.setText(nativeAdfrag.getAdCallToAction());/*ad-call-to-action*/
                        NativeAd.Image adIcon = nativeAdfrag.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                        nativeAdMedia.setNativeAd(nativeAdfrag);
                        // Looked up on the whole row view, not on the inflated ad layout.
                        LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
                        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAdfrag, true);
                        adChoicesContainer.addView(adChoicesView);
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // The whole container is registered, but only the title and call-to-action
                        // views respond to clicks.
                        nativeAdfrag.registerViewForInteraction(nativeAdContainerFragment, clickableViews);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }


                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("onAdClicked", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("onLoggingImpression", "onLoggingImpression");
                }
            });


            // Starts the asynchronous request; the listener above fires later with the result.
            nativeAdfrag.loadAd();
        }
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public DownloadedThemeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.downloaded_theme, container, false);
        themeRecycleview = (RecyclerView) rootView.findViewById(R.id.recycler_view_themesD);
        // No span lookup is set, so every item, ad rows included, takes one of the two columns.
        themeLayoutManager = new GridLayoutManager(getActivity(), 2);
        themeRecycleview.setLayoutManager(themeLayoutManager);

         // Stored only; the listing computes the same cache path itself.
         sdcard = CategoryUtility.getCacheDir(getContext()).getAbsolutePath();
        // The folder scan runs off the main thread and the adapter is attached only when it
        // finishes, so the grid is empty until then.
        new GetDownloadData().execute();
        // Runs on the main thread while the scan runs in the background; the Apply handler later
        // looks themes up in AppConstants.themesNames.
        AppConstants.getThemeData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scans the folder in doInBackground, then attaches the adapter in onPostExecute, which runs
     * on the main thread where views may be touched.
     */
    class GetDownloadData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            getFromSdcard();

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            themeAdepter = new RecycleThemesDownload(themes, getActivity());
            themeRecycleview.setAdapter(themeAdepter);

        }
    }


    /**
     * Rebuilds themes from the DownloadedThemes folder: a leading tile for more themes, one entry
     * per file, then ad entries spliced in. Called from the background task and again from the
     * Delete handler on the main thread.
     */
    public void getFromSdcard() {
        // Only themes is emptied here; paths already in backgroudfile stay and new ones are
        // appended after them.
        themes.clear();
        String sdCard = CategoryUtility.getCacheDir(getContext()).getAbsolutePath();

        file = new File(sdCard, "DownloadedThemes");
        file1 = new File(file, "Theme_Backgrounds");

        // If the backgrounds folder is missing, nothing is added and the Apply handler finds no
        // background.
        if (file1.isDirectory()) {
            listFilebg = file1.listFiles();
            for (int j = 0; j < listFilebg.length; j++) {
                backgroudfile.add(listFilebg[j].getAbsoluteFile().toString());
            }
        }
        // Without the themes folder the list stays empty, so even the leading tile is absent.
        if (file.isDirectory()) {
            listFile = file.listFiles();
            ThemeModel model = new ThemeModel();
            // Leading tile, at index 0 whenever the folder exists; it shows a bundled drawable,
            // has an empty file path and opens Home when tapped.
            model.setRId(R.drawable.more_theme);
            model.setMoreThemes(true);
            model.setAd("view");
            model.setFilePath("");
            themes.add(model);


            // Files are taken in whatever order listFiles returns; no sorting is done.
            for (int i = 0; i < listFile.length; i++) {
                // Theme_Backgrounds holds the backgrounds, not a theme
                if (listFile[i].isDirectory()) continue;

                Log.e("********", "*****^^^^********* - >" + listFile[i].getAbsolutePath());
                ThemeModel themeModel = new ThemeModel();
                // The full path is what Glide loads and what the tap handler turns into names.
                themeModel.setFilePath(listFile[i].getAbsolutePath());
                themeModel.setAd("view");
                themeModel.setMoreThemes(false);
                themes.add(themeModel);


            }
            // insert an ad entry at every fourth position
            for (int i = 0; i < themes.size(); i++) {
                // The list grows while this loop runs, so each insert pushes later items down and
                // raises the loop bound. Example: the tile plus six files gives seven entries; at
                // i = 4 an ad is inserted and the size becomes 8, then i = 8 fails the bound,
                // leaving tile, three themes, ad, three themes.
                if (i != 0 && i % 4 == 0) {
                    ThemeModel themeModel = new ThemeModel();
                    // Ad entries get no file path. Anything other than "view" here makes
                    // getItemViewType return the ad type, which routes the row to the ad holder.
                    themeModel.setAd("adsView");
                    themeModel.setMoreThemes(false);
                    // Inserted before the item at i, which moves to i + 1 and is visited on the
                    // next pass.
                    themes.add(i, themeModel);
                }

            }

        }

    }

    /**
     * Binds the shared themes list to two row kinds chosen by getItemViewType and keeps track of
     * which card was last applied.
     */
    public class RecycleThemesDownload extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ThemeModel> themes;
        Context context;
        /**
         * Applied state per entry, keyed by the ThemeModel object; the Apply handler sets true for
         * the chosen position and false for every other entry, and binding reads it to colour the
         * card.
         */
        Map<ThemeModel, Boolean> card_background = new HashMap<>();

        public RecycleThemesDownload(List<ThemeModel> themes, Context context) {
            this.themes = themes;
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            switch (viewType) {

                // Theme tiles and the leading tile share this layout; every other view type falls
                // through to the ad holder.
                case Home.MENU_ITEM_VIEW_TYPE:
                    View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.themes_recycle_item, parent, false);
                    holder = new DownloadthemeHolder(menuItemLayoutView);
                    break;
                default:
                    View nativeExpressLayoutView = LayoutInflater.from(
                            parent.getContext()).inflate(R.layout.native_express_ad_container,
                            parent, false);
                    holder = new NativeExpressAdViewHolder(nativeExpressLayoutView);
            }
            return holder;


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case Home.MENU_ITEM_VIEW_TYPE:
                    final DownloadthemeHolder viewHolder = (DownloadthemeHolder) holder;
                    // File tiles load straight from disk and hide the spinner at once; the leading
                    // tile keeps its spinner until Glide reports success or failure.
                    if (!themes.get(position).isMoreThemes()) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        Glide.with(getActivity()).load(themes.get(position).getFilePath()).into(viewHolder.img2);
                    } else {
                        Glide.with(getActivity())
                                .load(themes.get(position).getRId())
                                .listener(new RequestListener<Integer, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide go on with its default
                                        // handling of the failure.
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                        viewHolder.check.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                })

                                .into(viewHolder.img2);

                    }
                    // Both checks are needed: a missing key counts as not applied, and containsKey
                    // guards against unboxing a null Boolean.
                    if (card_background.containsKey(themes.get(position)) && card_background.get(themes.get(position))) {
                        viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#FFC200"));
                        viewHolder.check.setVisibility(View.VISIBLE);
                    } else {
                        // Each bind sets one of the two looks, so a recycled card never keeps the
                        // highlight of the row it showed before.
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.ultra_dark));
                        viewHolder.check.setVisibility(View.GONE);
                    }

                    // The listener captures the bind position, so a tap uses the position from the
                    // row's last bind.
                    viewHolder.img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!themes.get(position).isMoreThemes()) {
                                // Example: a path ending in DownloadedThemes/Ocean.png gives
                                // delete_theme the full path, cache_delete Ocean.png and
                                // theme_name Ocean.
                                theme_name = themes.get(position).getFilePath();
                                delete_theme = theme_name;
                                // The themes folder is removed from the front, leaving the file
                                // name.
                                theme_name = theme_name.replace(file.getAbsolutePath() + "/", "");
                                cache_delete =theme_name;
                                // Only the first matching extension is removed, and replace drops
                                // every occurrence of it in the name.
                                if (theme_name.contains(".jpg")) {
                                    theme_name = theme_name.replace(".jpg", "");
                                } else if (theme_name.contains(".jpeg")) {
                                    theme_name = theme_name.replace(".jpeg", "");
                                } else if (theme_name.contains(".png")) {
                                    theme_name = theme_name.replace(".png", "");
                                }

                                // DeleteDialog
                                DeleteDialog(themes.get(position).getFilePath(), position, card_background);
                            } else {
                                // The leading tile has no file, so a tap opens Home instead of the
                                // dialog.
                                Intent intent = new Intent(getActivity(),
                                        Home.class);
                                startActivity(intent);
                            }


                        }
                    });

                    break;

            }
            // Runs for every row, not only ads: for a theme row the cast throws
            // ClassCastException, which the catch prints and ignores.
            try {
                NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;

                ViewGroup adCardView = (ViewGroup) nativeExpressHolder.itemView;
                if (adCardView.getChildCount() > 0) {
                    // Empties the item view before the container is re-added, so the container
                    // ends up as its only child.
                    adCardView.removeAllViews();
                }
                // A view can have only one parent, so the container is detached from wherever it
                // sits before being added.
                if (nativeExpressHolder.nativeAdContainerFragment.getParent() != null) {
                    ((ViewGroup) nativeExpressHolder.nativeAdContainerFragment.getParent()).removeView(nativeExpressHolder.nativeAdContainerFragment);
                }

                // The container keeps any ad views the load callback already put in it, so they
                // reappear after the re-attach.
                adCardView.addView(nativeExpressHolder.nativeAdContainerFragment);
            } catch (Exception e) {

                e.printStackTrace();

            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;

            // Case is ignored when comparing. Every other ad value, including "adsView", gives
            // the ad view type.
            if (themes.get(position).getAd().equalsIgnoreCase("view")) {

                // getAd must be non-null for every entry; each entry built in getFromSdcard sets
                // it to view or adsView.
                viewType = Home.MENU_ITEM_VIEW_TYPE;

            } else {

                viewType = Home.NATIVE_EXPRESS_AD_VIEW_TYPE;
            }

            return viewType;
        }

        @Override
        public int getItemCount() {
            // Counts the ad rows and the leading tile too, since they live in the same list.
            return themes.size();
        }

    }

    /**
     * Views of one theme tile: the image, its card, the applied check mark and a loading spinner.
     */
    public class DownloadthemeHolder extends RecyclerView.ViewHolder {
        public ImageView img2;
        public CardView cardView;
        public ImageView check;
        ProgressBar progressBar;

        public DownloadthemeHolder(View itemView) {
            super(itemView);
            img2 = (ImageView) itemView.findViewById(R.id.image_item_thems);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_recycle_thems);
            cardView = (CardView) itemView.findViewById(R.id.cardview1_themes);
            check = (ImageView) itemView.findViewById(R.id.check_mark);
        }
    }

    /**
     * Builds and shows a modal dialog for one theme, using the theme_name, delete_theme and
     * cache_delete fields set by the tap that opened it; pos indexes the themes list and card_back
     * is the adapter's applied-state map.
     */
    void DeleteDialog(final String themePath, final int pos, final Map card_back) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout. delete_dailog );

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither outside taps nor Back close it; only the close view after applying or a
        // completed delete dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final RelativeLayout progress_horiz_layout = (RelativeLayout) dialog.findViewById(R.id.progressbar_relative_horizontal);
        final RelativeLayout relative_close = (RelativeLayout) dialog.findViewById(R.id.close_relative);
        final ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progress);
        final TextView progress_text = (TextView) dialog.findViewById(R.id.progress_textview);

        TextView text_view = (TextView) dialog.findViewById(R.id.text_view);
        RelativeLayout Apply = (RelativeLayout) dialog.findViewById(R.id.relative_apply);
        RelativeLayout Delete = (RelativeLayout) dialog.findViewById(R.id.relative_delete);
        final ImageView view1 = (ImageView) dialog.findViewById(R.id.apply_icon);
        text_view.setText(theme_name);

        // Called after setContentView so the ad callback can find the container inside this
        // dialog.
        showNativeAd();

        Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progress_horiz_layout.setVisibility(View.VISIBLE);

                // The bar and the 5000 ms delay below share one duration, so the success text
                // appears as the bar reaches 100. The preferences are written at once; the wait is
                // only visual.
                ObjectAnimator progressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, 100);
                progressAnimator.setDuration(5000);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.start();

                // Created on the main thread, so the delayed text update runs there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        progress_text.setText("Theme Apply Succesfully.");

                        relative_close.setVisibility(View.VISIBLE);

                    }
                }, 5000);

                // Installed at once, but the close view only becomes visible through the delayed
                // runnable.
                relative_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });


                is_download = true;
                is_custom_theme = false;

                // Each setting goes to its own preference file with commit, which writes
                // synchronously before the next step runs.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("My_Download_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_download_theme = sharedPreferences.edit();

                editor_download_theme.putBoolean("Download_theme_state", is_download);
                editor_download_theme.commit();

                SharedPreferences sharedPreference = getActivity().getSharedPreferences("My_Custom_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_Custom_theme = sharedPreference.edit();

                editor_Custom_theme.putBoolean("Custom_theme_state", is_custom_theme);
                editor_Custom_theme.commit();

                is_custom = 1;
                Edit_Keyboard.is_call_custom = 0;

                Drawable d = null;
                // Same name derivation as the tap handler but checks .png first; Ocean.png yields
                // Ocean.
                String APLLY_THEME_STRING = themePath.substring(themePath.lastIndexOf('/') + 1);
                if (APLLY_THEME_STRING.contains(".png")) {
                    APLLY_THEME_STRING = APLLY_THEME_STRING.replace(".png", "");
                } else if (APLLY_THEME_STRING.contains(".jpg")) {
                    APLLY_THEME_STRING = APLLY_THEME_STRING.replace(".jpg", "");
                } else if (APLLY_THEME_STRING.contains(".jpeg")) {
                    APLLY_THEME_STRING = APLLY_THEME_STRING.replace(".jpeg", "");
                }
                // Every match is acted on, so if several paths match, the last one sets both the
                // preference and d.
                for (int j = 0; j < backgroudfile.size(); j++) {
                    // ThemePriview saves a theme's background as <name>_background, so only that
                    // file matches. With no match, d stays null.
                    if (backgroudfile.get(j).endsWith("/" + APLLY_THEME_STRING + "_background")) {
                        SharedPreferences Theme_background_pref = getActivity().getSharedPreferences("My_Theme_Background", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor_Theme_Background = Theme_background_pref.edit();
                        editor_Theme_Background.putString("theme_background", backgroudfile.get(j));
                        editor_Theme_Background.commit();
                        d = Drawable.createFromPath(backgroudfile.get(j));
                    }
                }

                // Rewrites the whole map so only the entry at pos is marked applied.
                for (int i = 0; i < themes.size(); i++) {
                    if (i == pos) {
                        Log.e("helooo this ", "is pos --- :> " + pos);
                        Log.e("helooo this ", "is i --- :> " + i);

                        card_back.put(themes.get(i), true);
                        Log.e("thi is equal postion", "" + i);
                    } else {
                        card_back.put(themes.get(i), false);
                        Log.e("thi is else postion", i + "");
                    }
                }

                // Looks the theme up by name in AppConstants.themesNames; only a matching entry
                // gets the background and has its id, space bar and text colour written to
                // preferences.
                for (int k = 0; k < AppConstants.themesNames.size(); k++) {
                    if (AppConstants.themesNames.get(k).getTHEMES_name().equals(APLLY_THEME_STRING)) {
                        // d may be null, and that null becomes the stored background when no
                        // background file matched.
                        AppConstants.themesNames.get(k).setTHMES_BACKGROUND(d);
                        background = AppConstants.themesNames.get(k).getTHMES_BACKGROUND();
                        SharedPreferences preferences = getActivity().getSharedPreferences("My_Theme_Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = preferences.edit();
                        editor2.putInt("themes_id", AppConstants.themesNames.get(k).getTEMES_ID());
                        editor2.commit();


                        //  MY_THEME_SPACEBAR  TO SET THE MY_THEME_SPACEBAR :-
                        SharedPreferences sharedPreferences_spacebar = getActivity().getSharedPreferences("My_Theme_spacebar", Context.MODE_PRIVATE);

                        //  THEME_SPACEBAR TO SET THE THEME_SPACEBAR :-
                        SharedPreferences.Editor editor_spacebar = sharedPreferences_spacebar.edit();
                        editor_spacebar.putInt("theme_spacebar",
                                (AppConstants.themesNames.get(k).getTHMES_SPACEBAR()));

                        editor_spacebar.commit();

                        //  MY_THEME_TEXT_COLOR  TO SET THE MY_THEME_TEXT_COLOR :-
                        SharedPreferences sharedPref = getActivity().getSharedPreferences("My_Theme_Text_color", Context.MODE_PRIVATE);

                        //  THEME_TEXT_COLOR TO SET THE THEME_TEXT_COLOR :-
                        SharedPreferences.Editor editor_Theme_Text_Color = sharedPref.edit();
                        editor_Theme_Text_Color.putString("theme_text_color",
                                AppConstants.themesNames.get(k).getTHEMES_TEXT_COLOR());
                        editor_Theme_Text_Color.commit();

                        // The grid is redrawn only here, inside a name match; with no match the
                        // new highlight shows only when rows are next bound.
                        themeAdepter.notifyDataSetChanged();
                    }
                }
            }
        });


        // Deletes the theme's file, rebuilds the list and closes the dialog.
        Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listFile.length; i++) {
                    String str = listFile[i].getAbsolutePath();
                    // Compares against the stored full path so only the tapped theme's file is
                    // removed.
                    if (delete_theme.equals(str)) {
                        // Briefly points file at the theme; getFromSdcard below resets it to the
                        // folder, which the tap handler needs to strip paths.
                        file = new File(file.getAbsolutePath(), cache_delete);
                        file.delete();
                        // Rebuilds themes and listFile on the main thread; the loop then continues
                        // over the new listing, which no longer holds the file once deletion
                        // succeeded.
                        getFromSdcard();
                        themeAdepter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Theme Delete Successfully", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                }
            }
        });


        Window win = dialog.getWindow();
        // Full width with height fitted to content, set before the dialog is shown.
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * Dialog ad, separate from the per-row ads; each dialog opening replaces this field with a new
     * one.
     */
    public NativeAd nativeAd;
    private LinearLayout nativeAdContainer;


    private LinearLayout adView;

    /**
     * Loads one native ad for the dialog and, when it arrives, fills the dialog's ad container
     * with views from native_save_ad_layout.
     */
    private void showNativeAd() {

        nativeAd = new NativeAd(getContext(), getResources().getString(R.string.fb_native_ad));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("eeeeeeeeeeeeeeee", "xxxxxxxxxxxxxxxxxxxxxxxxx" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("eeeeeeeeeeeeeeee", "xxxxxxxxxxxxxxxxxxxxxxxxx");
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                // Looks the container up through the dialog field at callback time, so the ad goes
                // into whichever dialog that field holds then.
                nativeAdContainer = (LinearLayout) dialog.findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                adView = (LinearLayout) inflater.inflate(R.layout.native_save_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());/*ad-headline*/
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());/*ad-advertiser*/
                nativeAdBody.setText(nativeAd.getAdBody());/*ad-body*/
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());/*ad-call-to-action*/
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) dialog.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // As in the row holders, the container is registered and only the title and button
                // respond to clicks.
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

}
