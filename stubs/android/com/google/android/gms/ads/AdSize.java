// Stand-in for Google Mobile Ads (play-services-ads, whose classes no registry serves:
// shared/deps.md "Not served" 5). An ad service, so a plain stand-in: it shows and loads no ads.
// Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** A banner as wide as asked (dp), 50 dp high. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width, 50);
  }
}
