// Stand-in for the Facebook Audience Network InterstitialAdListener: adds the dismiss callback.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
