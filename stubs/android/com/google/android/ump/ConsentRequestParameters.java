// Stand-in for Google UMP (user-messaging-platform, the ad consent SDK; shared/deps.md "Not served"
// 4). Part of the ad service, so a plain stand-in: no consent form is ever needed, and once the
// consent info is updated ads may be requested. Only the members the app calls.
package com.google.android.ump;

public final class ConsentRequestParameters {
  private ConsentRequestParameters() {}

  public static final class Builder {
    public Builder setTagForUnderAgeOfConsent(boolean underAge) {
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
