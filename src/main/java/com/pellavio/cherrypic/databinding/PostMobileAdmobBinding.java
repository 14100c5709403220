/*
 * Inflates the phone post-page native ad layout and hands out its eight required child views as
 * fields. inflate builds the view without attaching, adds it to parent if asked, and hands it to
 * bind. bind checks the ids in field order and throws, naming the first id that is absent; when
 * every id is found it casts the root to NativeAdView.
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

/**
 * The binding for R.layout.post_mobile_admob, the phone native ad of the post page; its root must
 * be a NativeAdView.
 */
public final class PostMobileAdmobBinding implements ViewBinding {
  /**
   * Held as NativeAdView because bind casts the root to it, so getRoot returns this narrower type
   * instead of a plain View.
   */
  private final NativeAdView rootView;

  public final ShapeableImageView adAppIcon;

  public final ImageView adBadge;

  public final TextView adBody;

  public final LinearLayout adCallToAction;

  public final TextView adHeadline;

  /**
   * adMedia, adMediaContainer and adMediaNull are all required: bind fails if the layout leaves
   * out any of the three.
   */
  public final MediaView adMedia;

  public final FrameLayout adMediaContainer;

  public final ImageView adMediaNull;

  /**
   * Private: only bind builds an instance, after each of the eight views has been found.
   */
  private PostMobileAdmobBinding(NativeAdView rootView,
      ShapeableImageView adAppIcon, ImageView adBadge, TextView adBody,
      LinearLayout adCallToAction, TextView adHeadline,
      MediaView adMedia, FrameLayout adMediaContainer,
      ImageView adMediaNull) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBadge = adBadge;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adMediaContainer = adMediaContainer;
    this.adMediaNull = adMediaNull;
  }

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  public static PostMobileAdmobBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }
  public static PostMobileAdmobBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root instead of parent. Attaching is done by hand just
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.post_mobile_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static PostMobileAdmobBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving id set to that view's id for the error
    // below.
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

      // ad_media must be a MediaView in the layout; a view of another class under this id fails at
      // the cast.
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
      // Reached only after all eight lookups succeed.
      return new PostMobileAdmobBinding((NativeAdView) rootView, adAppIcon, adBadge,
          adBody, adCallToAction, adHeadline, adMedia, adMediaContainer, adMediaNull);
    }
    // Builds the message from the full resource name of the missing id. For example, a layout
    // lacking ad_badge stops at the second lookup and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
