// Stand-in for Google UMP (user-messaging-platform, the ad consent SDK; shared/deps.md "Not served"
// 4). Part of the ad service, so a plain stand-in: no consent form is ever needed, and once the
// consent info is updated ads may be requested. Only the members the app calls.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }
}
