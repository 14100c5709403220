// Stand-in for Google UMP (user-messaging-platform, the ad consent SDK; shared/deps.md "Not served"
// 4). Part of the ad service, so a plain stand-in: no consent form is ever needed, and once the
// consent info is updated ads may be requested. Only the members the app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private static ConsentInformation consentInformation;

  private UserMessagingPlatform() {}

  public static synchronized ConsentInformation getConsentInformation(Context context) {
    if (consentInformation == null) consentInformation = new ConsentInformation();
    return consentInformation;
  }

  /** No form is required, so the listener hears at once that there is no error. */
  public static void loadAndShowConsentFormIfRequired(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }
}
