/*
 * Lists saved custom keyboard themes from the CustomizeTheme folder inside the directory given by
 * CategoryUtility.getCacheDir, in a two-column grid above a disabled keyboard preview, with a
 * customize tile first and an ad tile at every fourth position. getFromSdcard rebuilds the shared
 * themes list and installs a new RecycleCustomTheme adapter. Tapping a saved tile fills
 * theme_name, delete_theme and cache_delete and opens DeleteDialog, which either applies the theme
 * through SetCustomTheme or deletes its file. While that task runs, is_task_running blocks new
 * dialogs. Tapping the customize tile shows an interstitial if one has loaded and reaches
 * Edit_Keyboard through closeAd.
 */
package com.pelridex.emojikeyboard.Fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.os.Build;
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
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.com.android.softkeyboard.LatinKeyboardView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelridex.emojikeyboard.CategoryUtility;
import com.pelridex.emojikeyboard.DatabaseHelper;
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
 * Implements the keyboard action listener only so the preview keyboard has a listener to attach.
 * The fields below are shared by the inner adapter, the dialog and the task.
 */
public class SavedThemeFragment extends Fragment implements KeyboardView.OnKeyboardActionListener {


    /**
     * Backing list, shared by reference with the adapter. Index 0 is the customize tile, file
     * entries follow, and ad entries sit at indexes 4, 8, 12 and so on; getFromSdcard rebuilds it
     * in place.
     */
    List<ThemeModel> themes = new ArrayList<>();
    RecyclerView CustomthemeRecycleview;
    RecycleCustomTheme Customthemeadepter;
    RecyclerView.LayoutManager CustomthemeLayoutManager;
    /**
     * Static, so the preview is reachable without this fragment instance; SetCustomTheme hides it
     * while applying and shows it again afterwards.
     */
    public static LatinKeyboardView mKeyboardView;

    Keyboard mkeyboard;
    /**
     * Normally the CustomizeTheme folder. The delete handler points it at the removed file for a
     * moment, and getFromSdcard sets it back to the folder, which the name stripping in the tile
     * click handler depends on.
     */
    File file;
    public static int set_custom_theme=0;
    RelativeLayout relativeLayout;
    /**
     * Snapshot of the folder's files from the last getFromSdcard; the delete handler searches it
     * for delete_theme.
     */
    File[] listFile;
    /**
     * Set by a tile tap: theme_name is the file name without extension shown in the dialog,
     * delete_theme is the full path, and cache_delete is the file name with its extension.
     */
    String theme_name = "";
    String delete_theme="";
    String cache_delete="";
    public boolean is_download = false;

    public int is_task_running = 0;
    public int is_apply = 0;
    public boolean is_custom_theme= false;



     //////////////////////////////////////// Advertisement ////////////////////////////////////

    private InterstitialAd mInterstitialAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    public NativeAd nativeAd;

    //////////////////////////////////////// Advertisement ////////////////////////////////////



    public SavedThemeFragment() {

    }

    /**
     * Steps run in a fixed order. The interstitial is requested first so it may be ready when the
     * customize tile is tapped, then the grid and preview keyboard are set up. getFromSdcard runs
     * last because it sets the adapter on CustomthemeRecycleview, which must already be found.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.saved_theme, container, false);


        ///////////////////////////////////////Google Ad////////////////////////////////////

        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.google_intersial_ad));
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

                // Closing the interstitial continues to the editor, the same place the customize
                // tile leads when no ad is loaded.
                closeAd();

            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("7B78FBD1F6D5ADF1775F0C0292000D27").build());

        ///////////////////////////////////////Google Ad////////////////////////////////////




        CustomthemeRecycleview = (RecyclerView) rootView.findViewById(R.id.recycler_view_themesC);
        // Two columns; each ad entry takes one cell, just like a theme tile.
        CustomthemeLayoutManager = new GridLayoutManager(getActivity(), 2);
        CustomthemeRecycleview.setLayoutManager(CustomthemeLayoutManager);

        mkeyboard = new Keyboard(getActivity(), R.xml.custom_qwerty1);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.bottom);

        mKeyboardView = (LatinKeyboardView) rootView.findViewById(R.id.keyboardview);
          mKeyboardView.setKeyboard(mkeyboard);
          // The preview is disabled and key previews are off, so touches do nothing; it only shows
          // the current background.
          mKeyboardView.setEnabled(false);
          mKeyboardView.setPreviewEnabled(false);
         mKeyboardView.setOnKeyboardActionListener(this);


        // Any NullPointerException from applying the static LatinKeyboardView.background is
        // logged, so the screen still opens.
        try {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                mKeyboardView.setBackground(LatinKeyboardView.background);
            } else {
                mKeyboardView.setBackgroundDrawable(LatinKeyboardView.background);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();


        }

           getFromSdcard();


        return rootView;
    }

    /**
     * Clears themes and installs a new adapter, which starts with an empty card_background map, so
     * no tile is highlighted after a reload. If the folder is not a directory, the grid gets an
     * empty list without even the customize tile.
     */
    public void getFromSdcard() {

        themes.clear();

        final String sdCard = CategoryUtility.getCacheDir(getContext()).getAbsolutePath();
        file = new File(sdCard,"CustomizeTheme");
        if (file.isDirectory()) {
            listFile = file.listFiles();

            // Added whenever the folder exists, even with no files in it. It is marked as
            // more-themes, so its tap leads to the editor instead of the delete dialog.
            ThemeModel item = new ThemeModel();
            item.setRId(R.drawable.customize_theme);
            item.setMoreThemes(true);
            item.setFilePath("");
            themes.add(item);

            for (int i = 0; i < listFile.length; i++) {

                ThemeModel item1 = new ThemeModel();
                item1.setFilePath(listFile[i].getAbsolutePath());
                item1.setMoreThemes(false);
                themes.add(item1);
            }
            // insert an ad entry at every fourth position, where the adapter puts its ad slots
            for (int i = 4; i < themes.size(); i += 4) {
                // Example with seven files: the list has 8 entries. An ad goes in at 4 (size 9),
                // then at 8 (size 10), and the loop stops at 12, so the ads land exactly where
                // getItemViewType expects them.
                ThemeModel ad = new ThemeModel();
                ad.setAd("adsView");
                themes.add(i, ad);
            }
        }

        // The adapter receives this same list object, so later changes to themes are seen by it.
        Customthemeadepter = new RecycleCustomTheme(themes, getActivity());
        CustomthemeRecycleview.setAdapter(Customthemeadepter);
    }


    /**
     * The keyboard is only a disabled preview, so every key and swipe callback is left empty.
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


    /**
     * Holds one theme tile: the image, the card whose color marks the applied theme, the check
     * mark and a loading spinner.
     */
    public class CustomThemeHolder extends RecyclerView.ViewHolder {

        public ImageView img5;
        public CardView cardView;
        public ImageView check;
        public ProgressBar progressBar;

        public CustomThemeHolder(View itemView) {
            super(itemView);

            img5 = (ImageView) itemView.findViewById(R.id.image_item_thems);
            cardView = (CardView) itemView.findViewById(R.id.cardview1_themes);
            check = (ImageView) itemView.findViewById(R.id.check_mark);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_recycle_thems);

        }

    }


    /**
     * Adapter over the shared themes list. card_background records which entry was last applied,
     * keyed by the ThemeModel objects, and an entry missing from the map is drawn unselected.
     */
    public class RecycleCustomTheme extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<ThemeModel> themes;
        Context context;
        Map<ThemeModel, Boolean> card_background = new HashMap<>();

        public RecycleCustomTheme(List<ThemeModel> themes, Context context) {

            this.themes = themes;
            this.context = context;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;

            // Any view type other than a theme tile gets an ad holder, which requests its own ad
            // as soon as it is built.
            switch (viewType) {
                case Home.MENU_ITEM_VIEW_TYPE:
                    View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.themes_recycle_item, parent, false);
                    holder = new SavedThemeFragment.CustomThemeHolder(menuItemLayoutView);

                    break;

                default:

                    View nativeExpressLayoutView = LayoutInflater.from(
                            parent.getContext()).inflate(R.layout.native_express_ad_container, parent, false);

                    holder = new NativeExpressAdViewHolder(nativeExpressLayoutView);

                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Ad positions fall to the default case and get no binding.
            int viewType = getItemViewType(position);
            switch (viewType) {

                case Home.MENU_ITEM_VIEW_TYPE:

                    final CustomThemeHolder viewHolder = (CustomThemeHolder) holder;

                    if (!themes.get(position).isMoreThemes()) {

                        // Saved files are local, so the spinner is hidden at once instead of
                        // waiting for Glide.
                        viewHolder.progressBar.setVisibility(View.GONE);

                        Glide.with(getActivity()).load(themes.get(position).getFilePath())
                                .into(viewHolder.img5);

                    } else {

                        // The customize tile loads a drawable resource. The spinner stays until
                        // Glide reports success or failure, and returning false lets Glide still
                        // update the image view itself.
                        Glide.with(getActivity()).load(themes.get(position).getRId()).listener(new RequestListener<Integer, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                viewHolder.check.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(viewHolder.img5);


                    }

                    // Color and check mark are set on every bind because holders are reused;
                    // without the else branches, a recycled tile could keep another tile's
                    // highlight.
                    if (card_background.containsKey(themes.get(position))) {
                        if (card_background.get(themes.get(position))) {
                            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#FFC200"));
                            viewHolder.check.setVisibility(View.VISIBLE);

                        } else {
                            viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.ultra_dark));
                            viewHolder.check.setVisibility(View.GONE);
                        }
                    }else {
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.ultra_dark));
                        viewHolder.check.setVisibility(View.GONE);
                     }


                    // The listener captures the position of this bind; a later rebind replaces it.
                    viewHolder.img5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!themes.get(position).isMoreThemes()) {

                                // is_task_running is 1 from SetCustomTheme.onPreExecute until
                                // onPostExecute, so no delete dialog opens while a theme is being
                                // applied.
                                if (is_task_running==1){
                                    return;
                                }
                                DatabaseHelper db = new DatabaseHelper(getActivity());


                                db.get_data(themes.get(position).getFilePath());

                                Log.e("jack", "----------------: " + db.get_data(themes.get(position).getFilePath()));

                                // For a file sunset.png in the folder, delete_theme becomes its
                                // full path, cache_delete becomes sunset.png, and the dialog title
                                // becomes sunset.
                                theme_name = themes.get(position).getFilePath();

                                delete_theme=theme_name;

                                // The themes folder is removed from the front, leaving the file
                                // name.
                                theme_name=theme_name.replace(file.getAbsolutePath()+"/","");

                                cache_delete=theme_name;



                                // Only the first matching extension in this chain is stripped, and
                                // replace removes every occurrence of it. Checking .jpg before
                                // .jpeg is harmless because ".jpeg" does not contain ".jpg". Other
                                // extensions stay in the title.
                                if (theme_name.contains(".jpg")){

                                    theme_name=theme_name.replace(".jpg","");

                                }else if (theme_name.contains(".jpeg")){

                                    theme_name=theme_name.replace(".jpeg","");


                                }else if(theme_name.contains(".png")){

                                    theme_name=theme_name.replace(".png","");
                                }


                                // The dialog reads theme_name, delete_theme and cache_delete from
                                // the fields, so they must be assigned before this call.
                                DeleteDialog(position, getActivity(), viewHolder.progressBar,card_background);

                            }else {
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                                    closeAd();
                                }


                            }
                        }
                    });


                    break;

                default:
                    break;
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the customize tile and 4, 8, 12 and so on are ads; for example,
            // positions 1 to 3 and 5 to 7 are themes.
            return (position == 0 || position % 4 != 0)
                    ? Home.MENU_ITEM_VIEW_TYPE
                    : Home.NATIVE_EXPRESS_AD_VIEW_TYPE;
        }


        @Override
        public int getItemCount() {

            // getFromSdcard puts an ad entry in themes at each ad slot, so every saved theme keeps
            // a tile of its own.
            return themes.size();

        }
    }


    Dialog dialog;

    /**
     * Builds a modal dialog that can be left only through its buttons, titled with theme_name. pos
     * and progressBar belong to the tapped tile and are handed to SetCustomTheme; card_back is the
     * adapter's card_background map.
     */
    void DeleteDialog(final int pos, final Context context, final ProgressBar progressBar, final Map card_back) {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        final RelativeLayout progress_horiz_layout = (RelativeLayout) dialog.findViewById(R.id.progressbar_relative_horizontal);
        final RelativeLayout relative_close = (RelativeLayout) dialog.findViewById(R.id.close_relative);
        final ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progress);
        final TextView progress_text = (TextView) dialog.findViewById(R.id.progress_textview);
        TextView text_view = (TextView) dialog.findViewById(R.id.text_view);
        RelativeLayout Apply = (RelativeLayout) dialog.findViewById(R.id.relative_apply);
        RelativeLayout Delete = (RelativeLayout) dialog.findViewById(R.id.relative_delete);


        text_view.setText(theme_name);

        // Loads a native ad for this dialog. When the ad arrives, the callback finds its container
        // through the dialog field.
        showNativeAd();




        Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The bar runs from 0 to 100 over 5000 ms, and the success text and close button
                // appear after the same 5000 ms, so the message shows as the bar fills. This
                // timing is independent of SetCustomTheme.
                progress_horiz_layout.setVisibility(View.VISIBLE);
                ObjectAnimator pbAnimator = ObjectAnimator.ofInt(bar, "progress", 0, 100);
                pbAnimator.setDuration(5000);
                pbAnimator.setInterpolator(new LinearInterpolator());
                pbAnimator.start();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progress_text.setText("Theme Apply Succesfully.");
                        relative_close.setVisibility(View.VISIBLE);
                    }
                }, 5000);


                relative_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // Applying a saved theme turns the downloaded-theme mode off. The other fragment's
                // static flag and the stored download state are cleared, and the stored custom
                // state is set. Both use commit, so they are written before the task starts.
                DownloadedThemeFragment.is_custom=0;

                is_custom_theme=true;
                is_download=false;

                SharedPreferences Download_theme_pref = getActivity().getSharedPreferences("My_Download_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_download_theme = Download_theme_pref.edit();
                editor_download_theme.putBoolean("Download_theme_state", is_download);
                editor_download_theme.commit();

                SharedPreferences Custom_theme_pref = getActivity().getSharedPreferences("My_Custom_theme_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_Custom_theme = Custom_theme_pref.edit();
                editor_Custom_theme.putBoolean("Custom_theme_state", is_custom_theme);
                editor_Custom_theme.commit();

                // The task shows the tapped tile's spinner and hides the preview until it
                // finishes.
                new SetCustomTheme(pos, getActivity(), progressBar).execute();


                // Marks pos true and every other entry false; for example, applying position 2
                // leaves exactly one highlighted tile after the redraw.
                for (int i = 0; i < themes.size(); i++) {

                    if (i == pos) {
                        card_back.put(themes.get(i), true);
                        Log.e("thi is equal postion", "" + i);
                    } else {
                        card_back.put(themes.get(i), false);
                        Log.e("thi is else postion", "" + i);
                    }

                }

                Customthemeadepter.notifyDataSetChanged();


            }
        });

        // Deletes only when delete_theme matches a path in listFile. The file is resolved from the
        // folder path plus cache_delete, which rebinds file to the deleted file. getFromSdcard
        // right after points file back at the folder and rebuilds the list and adapter. If nothing
        // matches, the dialog stays open.
        Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i=0;i<listFile.length;i++){

                    Log.e("DDDDDDDDDDDDDDDDDDDD",listFile[i].getAbsolutePath());
                    Log.e("EEEEEEEEEEEEEEEEEEEE",delete_theme);

                    String file1= listFile[i].getAbsolutePath();
                    if (delete_theme.equals(file1)){

                        file =new File(file.getAbsolutePath(),cache_delete);
                        Log.e("FFFFFFFFFFFFFFFFFF",file.toString());
                        file.delete();

                        getFromSdcard();
                        Customthemeadepter.notifyDataSetChanged();

                        Toast.makeText(getActivity(), "Theme Delete Successfully", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }

                }


            }
        });



        // Width is set after setContentView, so the dialog spans the screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();


    }

    /**
     * Runs once per Apply tap. The background step only looks up the entry and sets static flags,
     * while the visible changes happen in onPreExecute and onPostExecute on the main thread.
     */
    class SetCustomTheme extends AsyncTask<String, Integer, String> {

        int pos;
        Activity activity;
        ProgressBar progressBar;

        public SetCustomTheme(int pos, Activity activity, ProgressBar progressBar) {
            this.pos = pos;
            this.activity = activity;
            this.progressBar = progressBar;
        }

        /**
         * Hides the keyboard preview and shows the tile's spinner. Setting is_task_running to 1
         * also blocks further taps on saved themes.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            is_task_running = 1;
            mKeyboardView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        }

        /**
         * Looks up the entry at pos in the database, then sets the static flags
         * Edit_Keyboard.is_call_custom and set_custom_theme to 1; the result is always null.
         */
        @Override
        protected String doInBackground(String... strings) {

            DatabaseHelper db = new DatabaseHelper(getActivity());


            db.get_data(themes.get(pos).getFilePath());
            Log.e("file path ids", "----------->: " + db.get_data(themes.get(pos).getFilePath()));

            Edit_Keyboard.is_call_custom=1;

             set_custom_theme=1;


            return null;
        }


        /**
         * Shows the bottom layout and the preview again, and clears is_task_running so taps on
         * saved tiles open the dialog again.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressBar.setVisibility(View.INVISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);

            mKeyboardView.setVisibility(View.VISIBLE);

            is_task_running = 0;


        }
    }


     /**
      * Creates a new native ad each time a dialog opens. Once it loads, the ad layout is inflated
      * into the dialog's container and filled with title, social context, body, button text, icon
      * and media. An ad-choices view is added, and only the title and button are made clickable.
      */
     private void showNativeAd() {


        nativeAd = new NativeAd(getContext(), getResources().getString(R.string.fb_native_ad));

        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("eeeeeeeeeeeeeeee", "xxxxxxxxxxxxxxxxxxxxxxxxx" + adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("eeeeeeeeeeeeeeee", "xxxxxxxxxxxxxxxxxxxxxxxxx");

                // Drops any earlier view binding of this ad before it is registered on the new
                // layout.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }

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

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = (LinearLayout) dialog.findViewById(R.id.ad_choices_container);

                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);


                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);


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


    class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeAd nativeAdfrag;
        public LinearLayout nativeAdContainerFragment;
        LinearLayout adViewfrag;
        View view;

        /**
         * Each ad holder requests its own native ad when it is created. A recycled holder keeps
         * the ad it already has, because binding does nothing for the ad type.
         */
        NativeExpressAdViewHolder(View view) {
            super(view);
            this.view = view;
            showNativeAd();
        }

        /**
         * Follows the same steps as the dialog's loader, but inside this holder's view with
         * native_ad_layout. Any exception while building the ad views is logged, so a failed load
         * leaves the tile empty instead of stopping the list.
         */
        private void showNativeAd() {


            nativeAdfrag = new NativeAd(getContext(), getResources().getString(R.string.fb_native_ad));
            nativeAdContainerFragment = (LinearLayout) view.findViewById(R.id.native_ad_container);

            nativeAdfrag.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("onError", "onError4444444    =====" + adError.getErrorCode());

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {

                        Log.e("onAdLoaded", "onAdLoaded");
                        if (nativeAdfrag != null) {
                            nativeAdfrag.unregisterView();
                        }

                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        adViewfrag = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainerFragment, false);

                        nativeAdContainerFragment.addView(adViewfrag);
                        ImageView nativeAdIcon = (ImageView) adViewfrag.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) adViewfrag.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = (MediaView) adViewfrag.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) adViewfrag.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) adViewfrag.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = (Button) adViewfrag.findViewById(R.id.native_ad_call_to_action);

                        nativeAdTitle.setText(nativeAdfrag.getAdTitle());
                        nativeAdSocialContext.setText(nativeAdfrag.getAdSocialContext());
                        nativeAdBody.setText(nativeAdfrag.getAdBody());
                        nativeAdCallToAction.setText(nativeAdfrag.getAdCallToAction());


                        NativeAd.Image adIcon = nativeAdfrag.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                        nativeAdMedia.setNativeAd(nativeAdfrag);

                        LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);

                        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAdfrag, true);
                        adChoicesContainer.addView(adChoicesView);


                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        nativeAdfrag.registerViewForInteraction(nativeAdContainerFragment, clickableViews);
                    } catch (Exception e) {

                        e.printStackTrace();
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
            nativeAdfrag.loadAd();

        }

    }





    /**
     * Starts Edit_Keyboard. It is reached from the customize tile, either after the interstitial
     * closes or right away when none has loaded.
     */
    public void closeAd() {

         Intent intent = new Intent(getActivity(), Edit_Keyboard.class);
         startActivity(intent);
    }


}
