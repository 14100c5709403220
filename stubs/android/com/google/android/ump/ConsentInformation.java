// Stand-in for Google UMP (user-messaging-platform, the ad consent SDK; shared/deps.md "Not served"
// 4). Part of the ad service, so a plain stand-in: no consent form is ever needed, and once the
// consent info is updated ads may be requested. Only the members the app calls.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
  private boolean updated = false;

  ConsentInformation() {}

  public void requestConsentInfoUpdate(
      Activity activity,
      ConsentRequestParameters parameters,
      OnConsentInfoUpdateSuccessListener onSuccess,
      OnConsentInfoUpdateFailureListener onFailure) {
    updated = true;
    onSuccess.onConsentInfoUpdateSuccess();
  }

  public boolean canRequestAds() {
    return updated;
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
