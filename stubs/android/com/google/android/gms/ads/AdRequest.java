// Stand-in for Google Mobile Ads (play-services-ads, whose classes no registry serves:
// shared/deps.md "Not served" 5). An ad service, so a plain stand-in: it shows and loads no ads.
// Only the members the app calls.
package com.google.android.gms.ads;

public final class AdRequest {
  private AdRequest() {}

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
