/*
 * Binds the alarm_mobile_admob layout, whose root is a NativeAdView, to typed fields for fifteen
 * of its child views. inflate builds the layout, optionally attaches it to a parent, and hands the
 * root to bind. bind looks up every required child by id. It either returns a binding holding all
 * of them or throws, naming the first id it could not find.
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

public final class AlarmMobileAdmobBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same NativeAdView that was passed to bind.
   */
  private final NativeAdView rootView;

  public final ShapeableImageView adAppIcon;

  public final TextView adBody;

  public final ConstraintLayout adCallToAction;

  public final TextView adHeadline;

  public final View divider;

  public final ImageView imageView;

  public final TextView textView;

  public final View view1;

  public final View view2;

  public final View view3;

  public final View view4;

  public final View view42;

  public final View viewBottom;

  public final View viewEnd;

  public final View viewTop;

  private AlarmMobileAdmobBinding(NativeAdView rootView,
      ShapeableImageView adAppIcon, TextView adBody,
      ConstraintLayout adCallToAction, TextView adHeadline,
      View divider, ImageView imageView, TextView textView,
      View view1, View view2, View view3, View view4,
      View view42, View viewBottom, View viewEnd, View viewTop) {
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
    this.view3 = view3;
    this.view4 = view4;
    this.view42 = view42;
    this.viewBottom = viewBottom;
    this.viewEnd = viewEnd;
    this.viewTop = viewTop;
  }

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  public static AlarmMobileAdmobBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The root's XML layout parameters therefore have
    // no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  public static AlarmMobileAdmobBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, then adds the view
    // by hand. This way inflate returns the layout root itself rather than the parent, which is
    // what bind needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.alarm_mobile_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NativeAdView. Any other type passes every lookup and then fails at the cast
   * in the return with a ClassCastException.
   */
  public static AlarmMobileAdmobBinding bind(View rootView) {
    // Holds the id most recently tried, so after a break it names the missing view. For example,
    // if ad_body is absent, id equals R.id.ad_body when control reaches the throw, and the message
    // reports that resource name.
    int id;
    // The labeled block gives every missing view a single exit: each failed lookup breaks out to
    // the throw below. Only a complete set of children reaches the return.
    missingId: {
      id = R.id.ad_app_icon;
      // findChildViewById searches the descendants of rootView and returns null when no child has
      // the id. The null check turns that null into the exception below.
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

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = ViewBindings.findChildViewById(rootView, id);
      if (view42 == null) {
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

      return new AlarmMobileAdmobBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, divider, imageView, textView, view1, view2, view3, view4, view42, viewBottom,
          viewEnd, viewTop);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
