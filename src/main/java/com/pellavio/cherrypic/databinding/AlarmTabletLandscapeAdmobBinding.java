/*
 * Inflates the landscape tablet alarm ad layout and hands out its fourteen required child views as
 * fields. Both inflate overloads inflate without attaching, add the root to parent by hand when
 * asked, then pass it to bind. bind looks up the ids one at a time in field order and throws on
 * the first one that is absent, naming it; when every id is found it casts the root and builds the
 * binding.
 */
package com.pellavio.cherrypic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavio.cherrypic.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The binding for R.layout.alarm_tablet_landscape_admob, the landscape form of the tablet alarm
 * ad; its root must be a NativeAdView.
 */
public final class AlarmTabletLandscapeAdmobBinding implements ViewBinding {
  /**
   * Typed as NativeAdView because bind casts the inflated root to it. A layout with a different
   * root class fails there with a ClassCastException.
   */
  private final NativeAdView rootView;

  public final ShapeableImageView adAppIcon;

  public final TextView adBody;

  /**
   * The call-to-action is a ConstraintLayout here but a LinearLayout in the phone post ad, so code
   * that fills both cannot assume one type.
   */
  public final ConstraintLayout adCallToAction;

  public final TextView adHeadline;

  public final View divider;

  public final ImageView imageView;

  public final TextView textView;

  /**
   * The plain View fields are view1, view2, view4 and view5, with no view3. Each must still exist
   * in the layout, or bind throws.
   */
  public final View view1;

  public final View view2;

  public final View view4;

  public final View view5;

  public final View viewBottom;

  public final View viewEnd;

  public final View viewTop;

  /**
   * Private: instances come only from bind, after every view has been found non-null.
   */
  private AlarmTabletLandscapeAdmobBinding(NativeAdView rootView,
      ShapeableImageView adAppIcon, TextView adBody,
      ConstraintLayout adCallToAction, TextView adHeadline,
      View divider, ImageView imageView, TextView textView,
      View view1, View view2, View view4, View view5,
      View viewBottom, View viewEnd, View viewTop) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.divider = divider;
    this.imageView = imageView;
    this.textView = textView;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
    this.viewBottom = viewBottom;
    this.viewEnd = viewEnd;
    this.viewTop = viewTop;
  }

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }
  public static AlarmTabletLandscapeAdmobBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }
  public static AlarmTabletLandscapeAdmobBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent. Attaching is done by
    // hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_tablet_landscape_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static AlarmTabletLandscapeAdmobBinding bind(View rootView) {
    // id keeps the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // A null lookup breaks out of this labelled block, skipping the constructor and reaching the
    // throw below.
    missingId: {
      id = R.id.ad_app_icon;
      // The found view is cast to the declared field type, so a view of another class under this
      // id fails with a ClassCastException.
      ShapeableImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      ConstraintLayout adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeed. The root cast fails if the layout root is
      // not a NativeAdView.
      return new AlarmTabletLandscapeAdmobBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, divider, imageView, textView, view1, view2, view4, view5,
          viewBottom, viewEnd, viewTop);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a layout without viewTop passes thirteen lookups and then reports that name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
