/*
 * Shows one category's items as a mixed list in which each string is either an image path, drawn
 * with Glide from CategoryUtility.CategoryWebHost followed by the path, or the marker "adsView",
 * which gets a native ad card. getItemViewType picks the type from the string, onCreateViewHolder
 * inflates the matching layout, and each ad holder requests its own ad as soon as it is built and
 * fills its container when the ad loads. Tapping an image opens ThemePriview with the category
 * name, the full image URL and the file name without its extension.
 */
package com.pelridex.emojikeyboard.Adepter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.pelridex.emojikeyboard.CategoryUtility;
import com.pelridex.emojikeyboard.Home;
import com.pelridex.emojikeyboard.R;
import com.pelridex.emojikeyboard.ThemePriview;

import java.util.ArrayList;
import java.util.List;

public class SectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> itemsList;
    private Context mContext;
    /**
     * Scratch value set on each tap and then put into the intent; one field is shared by all rows
     * instead of one per row.
     */
    private String image_name;
    private String category_name;


    public SectionListDataAdapter(Context context, List<String> itemsList, String category_name) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.category_name = category_name;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        for (int i = 0; i < itemsList.size(); i++) {}
        // A menu item gets the image card. Any other type gets the ad container, matching
        // getItemViewType.
        switch (viewType) {
            case Home.MENU_ITEM_VIEW_TYPE:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_single_card, parent, false);
                holder = new SingleItemRowHolder(menuItemLayoutView);
                break;
            default:
                View nativeExpressLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_express_ad_container, parent, false);
                // The ad holder starts its ad request in its constructor, so each ad holder made
                // here costs one ad load.
                holder = new NativeExpressAdViewHolder(nativeExpressLayoutView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the string, so it matches the one onCreateViewHolder
        // used for the same position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case Home.MENU_ITEM_VIEW_TYPE:
               final SingleItemRowHolder viewHolder = (SingleItemRowHolder) holder;
                // The path is appended to the host string as is, with no separator added; a failed
                // load shows R.drawable.bg, and DiskCacheStrategy.ALL keeps both the source and
                // the resized image on disk.
                Glide.with(mContext)
                        .load(CategoryUtility.CategoryWebHost + itemsList.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.bg)
                        .into(viewHolder.itemImage);
                viewHolder.itemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Log.e("this is click", "------" + itemsList.get(position));
                        // Keeps the text after the last slash, so "themes/blue.png" gives
                        // "blue.png"; with no slash lastIndexOf gives -1 and the whole string is
                        // kept.
                        image_name = itemsList.get(position).substring(itemsList.get(position).lastIndexOf('/') + 1);

                        // Extensions are tried in the order .png, .jpg, .jpeg and only the first
                        // match is removed, so "blue.png" becomes "blue"; replace drops every
                        // occurrence of it, not just a trailing one, and a name with none of them
                        // passes through unchanged.
                        if (image_name.contains(".png")) {
                            image_name = image_name.replace(".png", "");
                        } else  if (image_name.contains(".jpg")){
                            image_name = image_name.replace(".jpg", "");
                        } else {
                            image_name = image_name.replace(".jpeg", "");

                        }
                        String image_url = CategoryUtility.CategoryWebHost + itemsList.get(position);
                        Intent imagePerview = new Intent(mContext, ThemePriview.class);
                        // The category name travels under the key "hello", the full URL under
                        // "download" and the bare name under "image_theme_name"; these keys must
                        // match the ones the preview screen reads.
                        imagePerview.putExtra("hello",    category_name);

                        imagePerview.putExtra("download", image_url);
                        imagePerview.putExtra("image_theme_name", image_name);
                        mContext.startActivity(imagePerview);
                    }
                });

                break;
            default:
                break;
        }
        // Runs for every holder; for an image holder the cast throws ClassCastException, which the
        // catch prints, so only ad holders reach the view work below.
        try {
            NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder;
            ViewGroup adCardView = (ViewGroup) nativeExpressHolder.itemView;
            // A recycled card may still hold children from before; clearing them and detaching the
            // container from any parent keeps addView from being given a view that already has a
            // parent, which Android rejects with an exception.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (nativeExpressHolder.nativeAdContainer.getParent() != null) {
                ((ViewGroup) nativeExpressHolder.nativeAdContainer.getParent()).removeView(nativeExpressHolder.nativeAdContainer);
            }

            adCardView.addView(nativeExpressHolder.nativeAdContainer);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any entry equal to "adsView" is an ad slot and every other string is an image path; a
        // null entry would throw here.
        return itemsList.get(position).equals("adsView") ?
                Home.NATIVE_EXPRESS_AD_VIEW_TYPE : Home.MENU_ITEM_VIEW_TYPE;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected ImageView itemImage;

        public SingleItemRowHolder(View view) {
            super(view);
            itemImage = (ImageView) view.findViewById(R.id.itemImage);


        }

    }

    /**
     * Each instance owns one NativeAd, loaded once when the holder is built; rebinding a recycled
     * holder reuses that ad and does not request another.
     */
    class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        View view;
        NativeAd nativeAd;
        LinearLayout adView;

        public  LinearLayout nativeAdContainer;

        NativeExpressAdViewHolder(View view) {
            super(view);
            this.view = view;
            showNativeAd();
        }
        /**
         * Must run after view is set, because the container and the AdChoices slot are looked up
         * inside it.
         */
        private void showNativeAd() {


                // The placement id comes from the fb_native_ad string resource.
                nativeAd = new NativeAd(mContext, mContext.getResources().getString(R.string.fb_native_ad));
nativeAdContainer= (LinearLayout) view.findViewById(R.id.native_ad_container_recycle);



                // The listener is set before loadAd is called below, so the load result always
                // reaches it.
                nativeAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Ad error callback
                        Log.e("onError", "onError4444444    =====" + error.getErrorCode());

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
    try{
        Log.e("onAdLoaded", "onAdLoaded");

        // Unregister last ad
        if (nativeAd != null) {
            // Detaches this holder's ad from any views it was registered with before the new views
            // are registered.
            nativeAd.unregisterView();

        }

        // Add the Ad view into the ad container.

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        // Inflated with attachToRoot false so it gets the container's layout params, then added
        // here explicitly.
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
        // The SDK fetches the icon and sets it on the image view; the media view below renders the
        // cover from the ad itself.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Download and display the cover image.
        nativeAdMedia.setNativeAd(nativeAd);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
        // The AdChoices container is looked up in the holder's root view, not in adView.
        AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

        // Register the views that respond to clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdSocialContext);
        clickableViews.add(nativeAdIcon);
        // Taps on these five views inside nativeAdContainer are handed to the ad; the media view
        // is not in the list.
        nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
    }
catch (Exception e){
    // Any exception while filling the views is printed, and the card is left as far as it was
    // filled.
    e.printStackTrace();
}

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.e("onAdClicked",    "onAdClicked");

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.e("onLoggingImpression",    "onLoggingImpression");

                    }
                });

                // Request an ad
                nativeAd.loadAd();

        }
    }

}
