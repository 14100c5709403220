// Stand-in for Google Mobile Ads (play-services-ads, whose classes no registry serves:
// shared/deps.md "Not served" 5). An ad service, so a plain stand-in: it shows and loads no ads.
// Only the members the app calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad. load() fails with no fill and show() earns nothing, unless a test's own call
 * sets loadsForTest (load succeeds) and rewardForTest (show earns that reward).
 */
public final class RewardedAd {
  public static boolean loadsForTest = false;
  public static RewardItem rewardForTest = null;

  private RewardedAd() {}

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    if (loadsForTest) callback.onAdLoaded(new RewardedAd());
    else callback.onAdFailedToLoad(LoadAdError.noFill());
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    if (rewardForTest != null) listener.onUserEarnedReward(rewardForTest);
  }
}
