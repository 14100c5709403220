/*
 * Binds the views of the post_tablet_landscape_admob layout, whose root is a NativeAdView, to
 * typed final fields so callers can fill in a native ad without repeated lookups. Both inflate
 * overloads end in bind, which can also take a root inflated elsewhere. bind builds the binding
 * only when it finds all nine required children. Unlike the portrait binding, this one also needs
 * an ad_information_view LinearLayout.
 */
package com.pellavio.cherrypic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavio.cherrypic.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PostTabletLandscapeAdmobBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to NativeAdView, so a root of any other type
   * fails there with ClassCastException.
   */
  private final NativeAdView rootView;

  public final ShapeableImageView adAppIcon;

  public final ImageView adBadge;

  public final TextView adBody;

  public final LinearLayout adCallToAction;

  public final TextView adHeadline;

  public final LinearLayout adInformationView;

  public final MediaView adMedia;

  public final FrameLayout adMediaContainer;

  public final ImageView adMediaNull;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private PostTabletLandscapeAdmobBinding(NativeAdView rootView,
      ShapeableImageView adAppIcon, ImageView adBadge, TextView adBody,
      LinearLayout adCallToAction, TextView adHeadline,
      LinearLayout adInformationView, MediaView adMedia,
      FrameLayout adMediaContainer, ImageView adMediaNull) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBadge = adBadge;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adInformationView = adInformationView;
    this.adMedia = adMedia;
    this.adMediaContainer = adMediaContainer;
    this.adMediaNull = adMediaNull;
  }

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  public static PostTabletLandscapeAdmobBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostTabletLandscapeAdmobBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies its layout params; attachment happens below only on request.
    View root = inflater.inflate(R.layout.post_tablet_landscape_admob, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostTabletLandscapeAdmobBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the absent one. For
    // example, if ad_app_icon is found but ad_badge is not, id is R.id.ad_badge when the block is
    // left.
    missingId: {
      id = R.id.ad_app_icon;
      ShapeableImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_badge;
      ImageView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      LinearLayout adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_information_view;
      LinearLayout adInformationView = ViewBindings.findChildViewById(rootView, id);
      if (adInformationView == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_media_container;
      FrameLayout adMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (adMediaContainer == null) {
        break missingId;
      }

      id = R.id.ad_media_null;
      ImageView adMediaNull = ViewBindings.findChildViewById(rootView, id);
      if (adMediaNull == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new PostTabletLandscapeAdmobBinding((NativeAdView) rootView, adAppIcon, adBadge, adBody,
          adCallToAction, adHeadline, adInformationView, adMedia, adMediaContainer, adMediaNull);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
