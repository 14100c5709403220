// Stand-in for Google Mobile Ads (play-services-ads, whose classes no registry serves:
// shared/deps.md "Not served" 5). An ad service, so a plain stand-in: it shows and loads no ads.
// Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads no native ad: every load reports onAdFailedToLoad with ERROR_CODE_NO_FILL. */
public final class AdLoader {
  private final AdListener adListener;

  private AdLoader(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAds(AdRequest request, int maxNumberOfAds) {
    if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
  }

  public static final class Builder {
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(adListener);
    }
  }
}
