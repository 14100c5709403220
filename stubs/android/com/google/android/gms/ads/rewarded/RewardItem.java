// Stand-in for Google Mobile Ads (play-services-ads, whose classes no registry serves:
// shared/deps.md "Not served" 5). An ad service, so a plain stand-in: it shows and loads no ads.
// Only the members the app calls.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
  private final int amount;

  public RewardItem(int amount) {
    this.amount = amount;
  }

  public int getAmount() {
    return amount;
  }
}
