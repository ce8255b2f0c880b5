/*
 * Binds the main screen layout's nine child views into typed final fields, reached either by
 * inflating the layout or by binding an existing root. Inflation always ends in bind, which looks
 * each view up in declaration order and throws on the first absent one, naming it. As a result, a
 * built object never holds a null view.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.navigation.BottomBarView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same view bind receives, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout adViewContainer;

  public final BottomBarView bottomNavigation;

  public final TextView btnSetting;

  public final FrameLayout frameLayout;

  public final TextView imPremium;

  public final TextView imgAddCustom;

  public final LinearLayout layoutCoin;

  public final TextView tvTitle;

  public final TextView tvTotalCoin;

  private ActivityMainBinding(LinearLayout rootView, FrameLayout adViewContainer, BottomBarView bottomNavigation, TextView btnSetting, FrameLayout frameLayout, TextView imPremium, TextView imgAddCustom, LinearLayout layoutCoin, TextView tvTitle, TextView tvTotalCoin) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bottomNavigation = bottomNavigation;
    this.btnSetting = btnSetting;
    this.frameLayout = frameLayout;
    this.imPremium = imPremium;
    this.imgAddCustom = imgAddCustom;
    this.layoutCoin = layoutCoin;
    this.tvTitle = tvTitle;
    this.tvTotalCoin = tvTotalCoin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Creates a detached root with a null parent, so no parent layout parameters apply to it.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches manually so that bind gets the layout root, not the parent.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Each id assignment precedes its lookup, so after a break id names the missing view. For
    // example, with no layout_coin view the first six lookups succeed, id becomes
    // R.id.layout_coin, and the block exits there.
    missingId: {
      id = R.id.ad_view_container;
      // Assigning to FrameLayout throws ClassCastException if the view under this id is of another
      // class.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomBarView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.im_premium;
      TextView imPremium = ViewBindings.findChildViewById(rootView, id);
      if (imPremium == null) {
        break missingId;
      }

      id = R.id.img_add_custom;
      TextView imgAddCustom = ViewBindings.findChildViewById(rootView, id);
      if (imgAddCustom == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_coin;
      TextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, adViewContainer, bottomNavigation, btnSetting, frameLayout, imPremium, imgAddCustom, layoutCoin, tvTitle, tvTotalCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so a missing view is
    // reported at bind time instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
