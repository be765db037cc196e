/*
 * Shows, in a two-column grid, the theme images whose paths contain the category passed in the
 * launching intent, with native ad cells mixed in. onCreate sets up the grid and starts
 * MoreThemeData. That task filters the shared section list off the main thread, inserts "adsView"
 * markers, and on completion hands the list to RecycleMoreThemes. The adapter turns each marker
 * into an ad holder, which requests its own native ad as soon as it is built. Every other entry
 * becomes an image holder that loads from CategoryWebHost and opens ThemePriview on tap. The field
 * more_thems is filled by the task and then held by reference by the adapter.
 */
package com.pelridex.emojikeyboard;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.pelridex.emojikeyboard.Adepter.RecyclerViewDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreThemes extends AppCompatActivity {

    RecyclerView more_themes_recycleview;
    GridLayoutManager gridLayoutManager;
    RecycleMoreThemes recycleMoreThemes;

    /**
     * Taken from the launching intent's "category" extra and used three ways: as the action bar
     * title, as the substring filter in MoreThemeData, and as the "hello" extra sent to
     * ThemePriview.
     */
    String category = "";

    /**
     * Filled by MoreThemeData in the background, then handed by reference to the adapter, so the
     * adapter reads this same list, ad markers included.
     */
    List<String> more_thems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_themes);

        category = getIntent().getStringExtra("category");

        // for set action bar title...
        getSupportActionBar().setTitle(category);

        more_themes_recycleview = (RecyclerView) findViewById(R.id.recycler_privew_more_themes);
        // Two columns; no span size lookup is set, so an ad cell takes one column just like a
        // theme cell.
        gridLayoutManager = new GridLayoutManager(MoreThemes.this, 2);

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        more_themes_recycleview.setLayoutManager(gridLayoutManager);

        // The adapter is only attached in onPostExecute, so the grid stays empty until the
        // filtering finishes.
        MoreThemeData moreThemeData = new MoreThemeData(category);
        moreThemeData.execute();
    }

    /**
     * Ad cell holder. Building one at once creates and loads a new NativeAd, so every ad holder
     * the RecyclerView creates makes one ad request; the loaded ad is drawn into nativeAdContainer
     * inside the holder's root view.
     */
    class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adView;
        public LinearLayout nativeAdContainer;

        View view = null;
        NativeAd nativeAd;

        NativeExpressAdViewHolder(View view) {
            super(view);

            this.view = view;

            showNativeAd();
        }

        private void showNativeAd() {

            // The placement id comes from the fb_native_ad string resource.
            nativeAd = new NativeAd(MoreThemes.this, getResources().getString(R.string.fb_native_ad));

            nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_ad_container_recycle);

            // These callbacks arrive after the loadAd call at the end of this method; onError only
            // logs, so a failed load leaves the container empty.
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("onError", "onError4444444    =====" + adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {

                        Log.e("onAdLoaded", "onAdLoaded");

                        // Detaches the ad from any views it was registered with before it is
                        // registered again at the end of this callback.
                        if (nativeAd != null) {
                            nativeAd.unregisterView();
                        }

                        // Add the Ad view into the ad container.
                        LayoutInflater inflater = LayoutInflater.from(MoreThemes.this);
                        // Inflate the Ad view.
                        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                        // Inflated with attachToRoot false and then added by hand, so each
                        // successful load appends one more ad layout to the container.
                        nativeAdContainer.addView(adView);

                        // Create native UI using the ad metadata.
                        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);


                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdTitle());
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        nativeAdBody.setText(nativeAd.getAdBody());
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                        // Download and display the ad icon.
                        NativeAd.Image adIcon = nativeAd.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                        // Download and display the cover image.
                        nativeAdMedia.setNativeAd(nativeAd);

                        // Add the AdChoices icon
                        LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
                        // The AdChoices container is looked up from the holder's root view, not
                        // from the freshly inflated ad layout.
                        AdChoicesView adChoicesView = new AdChoicesView(MoreThemes.this, nativeAd, true);
                        adChoicesContainer.addView(adChoicesView);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Registers the whole container with the ad, with only the title and the
                        // call-to-action button as clickable views.
                        nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

                    } catch (Exception e) {
                        // Any failure while building the ad view, such as a view id missing from a
                        // layout, is printed and the cell stays as it was.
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

            // Request an ad
            nativeAd.loadAd();
        }
    }


    /**
     * Theme cell holder, wrapping the preview image and the progress bar of the list_single_card
     * layout.
     */
    class MoreThemesHolder extends RecyclerView.ViewHolder {

        public ImageView img_priview;
        public ProgressBar progressBar;

        public MoreThemesHolder(View itemView) {
            super(itemView);
            img_priview = (ImageView) itemView.findViewById(R.id.itemImage);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_recycle);
        }
    }

    // recycle adepter for keyboard riview
    class RecycleMoreThemes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<String> themes_data = new ArrayList<>();

        /**
         * Keeps the caller's list reference; adapter positions index straight into it, so markers
         * and themes share one position space.
         */
        public RecycleMoreThemes(List<String> themes_data) {
            this.themes_data = themes_data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            View menuItemLayoutView;

            // The view type comes from getItemViewType: a theme or an ad marker.
            switch (viewType) {
                case Home.MENU_ITEM_VIEW_TYPE:

                    Log.e("xxxxxxxxxxx", "xxxxxxxxxxx     x x x x ");

                    menuItemLayoutView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_single_card, parent, false);

                    holder = new MoreThemesHolder(menuItemLayoutView);

                    break;

                case Home.NATIVE_EXPRESS_AD_VIEW_TYPE:

                    Log.e("xxxxxxxxxxx", "NATIVE_EXPRESS_AD_VIEW_TYPE     x x x x ");

                // The ad case has no break, so it and any other type both build an ad holder.
                default:

                    Log.e("xxxxxxxxxxx", "default     x x x x ");

                    menuItemLayoutView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.native_express_ad_container, parent, false);

                    holder = new NativeExpressAdViewHolder(menuItemLayoutView);
            }

            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            Log.e("AAAAAAAAAAAAAAA", "bbbbbbbbbbbbb" + themes_data.get(position));
            // Recomputes the type from the entry, so the cast below matches the holder that
            // onCreateViewHolder built for this position.
            int viewType = getItemViewType(position);
            switch (viewType) {

                case Home.MENU_ITEM_VIEW_TYPE:

                    final MoreThemesHolder viewHolder = (MoreThemesHolder) holder;

                    // Each entry is a path relative to CategoryWebHost; if the image fails to
                    // load, the bg drawable is shown instead.
                    Glide.with(getApplicationContext()).load(CategoryUtility.CategoryWebHost + themes_data.get(position)).error(R.drawable.bg).into(viewHolder.img_priview);

                    viewHolder.img_priview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // file name without path and extension
                            String image_name = themes_data.get(position).substring(themes_data.get(position).lastIndexOf('/') + 1);

                            // Strips the first extension found, checked in the order png, jpg,
                            // jpeg: "cars/red_car.png" becomes "red_car.png" after the substring
                            // step and "red_car" here. replace removes every occurrence of that
                            // extension, not only a trailing one.
                            if (image_name.contains(".png")) {

                                image_name = image_name.replace(".png", "");

                            } else if (image_name.contains(".jpg")) {

                                image_name = image_name.replace(".jpg", "");

                            } else if (image_name.contains(".jpeg")) {

                                image_name = image_name.replace(".jpeg", "");
                            }

                            // The full download URL, built the same way as the URL the preview
                            // image was loaded from.
                            String set = CategoryUtility.CategoryWebHost + themes_data.get(position);

                            Intent intent = new Intent(MoreThemes.this, ThemePriview.class);

                            intent.putExtra("hello", category);
                            intent.putExtra("download", set);
                            intent.putExtra("image_theme_name", image_name);


                            startActivity(intent);
                        }
                    });

                    break;


                default:

                    break;

            }


            // Runs for every row, but only ad holders get past the cast; for a theme holder it
            // throws and the catch below ends this step.
            try {
                //Lastly load ad view here using returned object (NativeAd).

                NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;
                ViewGroup adCardView = (ViewGroup) nativeExpressHolder.itemView;

                // Empties the holder root and moves nativeAdContainer back into it. The container
                // is first removed from any other parent, because a view may have only one parent
                // and addView would throw otherwise.
                if (adCardView.getChildCount() > 0)
                    adCardView.removeAllViews();

                if (nativeExpressHolder.nativeAdContainer.getParent() != null) {
                    ((ViewGroup) nativeExpressHolder.nativeAdContainer.getParent())
                            .removeView(nativeExpressHolder.nativeAdContainer);
                }

                adCardView.addView(nativeExpressHolder.nativeAdContainer);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Only an exact "adsView" entry counts as an ad; every other string is treated as a
            // theme path.
            return themes_data.get(position).equals("adsView")
                    ? Home.NATIVE_EXPRESS_AD_VIEW_TYPE : Home.MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public int getItemCount() {
            return themes_data.size();
        }
    }


    /**
     * Background filter: doInBackground runs off the main thread and onPostExecute runs on it;
     * execute() passes no parameters and the result is null.
     */
    class MoreThemeData extends AsyncTask<String, Integer, String> {

        String category_name = "";

        public MoreThemeData(String category_) {
            this.category_name = category_;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Walks every section of the shared RecyclerViewDataAdapter.dataList and keeps each
            // item whose string contains the category as a substring, in section then item order;
            // a matching item listed in two sections is added twice.
            for (int i = 0; i < RecyclerViewDataAdapter.dataList.size(); i++) {
                for (int k = 0; k < RecyclerViewDataAdapter.dataList.get(i).getAllItemsInSection().size(); k++) {
                    if (RecyclerViewDataAdapter.dataList.get(i).getAllItemsInSection().get(k).contains(category_name)) {
                        more_thems.add(RecyclerViewDataAdapter.dataList.get(i).getAllItemsInSection().get(k));

                    }
                }
            }

            // The loop reads the growing size, so each inserted marker shifts the later themes.
            // With 8 themes, a marker goes in at index 4 and the old fifth theme moves to 5;
            // another marker then lands at 8. That gives 10 entries: four themes, ad, three
            // themes, ad, one theme. Fewer than 5 themes get no marker.
            for (int i = 0; i < more_thems.size(); i++) {

                if (i != 0 && i % 4 == 0) {
                    // insert an ad placeholder
                    more_thems.add(i, "adsView");

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread, which is why the RecyclerView is touched here and not in
            // doInBackground.
            recycleMoreThemes = new RecycleMoreThemes(more_thems);
            more_themes_recycleview.setAdapter(recycleMoreThemes);
        }
    }
}
