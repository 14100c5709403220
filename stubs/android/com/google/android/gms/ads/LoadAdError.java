// Stand-in for Google Mobile Ads (play-services-ads, whose classes no registry serves:
// shared/deps.md "Not served" 5). An ad service, so a plain stand-in: it shows and loads no ads.
// Only the members the app calls.
package com.google.android.gms.ads;

public final class LoadAdError {
  /** The code the SDK gives when it has no ad to serve. */
  public static final int ERROR_CODE_NO_FILL = 3;

  private final int code;
  private final String message;

  LoadAdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public static LoadAdError noFill() {
    return new LoadAdError(ERROR_CODE_NO_FILL, "No ads: the ad service is a stand-in.");
  }

  @Override
  public String toString() {
    return "LoadAdError(" + code + ", " + message + ")";
  }
}
