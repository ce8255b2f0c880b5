/*
 * Gives typed access to three TextViews in the activity_buy_premium layout. inflate creates the
 * view tree without attaching it, adds it to a parent if asked, and hands its root to bind. bind
 * looks up each ID below that root and builds the binding only when all three are found. Otherwise
 * it throws a NullPointerException naming the missing ID, so a constructed binding never holds a
 * null field.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivityBuyPremiumBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnBuy;

  public final TextView imgClose;

  public final TextView tvPrice;

  private ActivityBuyPremiumBinding(LinearLayout rootView, TextView btnBuy, TextView imgClose, TextView tvPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.imgClose = imgClose;
    this.tvPrice = tvPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBuyPremiumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBuyPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent; attaching, when
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_buy_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBuyPremiumBinding bind(View rootView) {
    int id;
    // Each ID is stored in id before its search, so a break leaves id at the first missing one.
    // For example, if btn_buy is found but img_close is absent, the message names img_close.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.img_close;
      TextView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ActivityBuyPremiumBinding((LinearLayout) rootView, btnBuy, imgClose, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
