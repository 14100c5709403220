package com.pellavio.cherrypic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pellavio.cherrypic.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The binding for R.layout.follow_mobile_admob, the native ad of the phone following feed; the layout binds
 * no child views and its root must be a NativeAdView.
 */
public final class FollowMobileAdmobBinding implements ViewBinding {
  private final NativeAdView rootView;

  private FollowMobileAdmobBinding(NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  public static FollowMobileAdmobBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FollowMobileAdmobBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_mobile_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FollowMobileAdmobBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FollowMobileAdmobBinding((NativeAdView) rootView);
  }
}
