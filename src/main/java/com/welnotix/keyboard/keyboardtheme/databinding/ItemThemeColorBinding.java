/*
 * Binds the item_theme_color tile, which holds a main image, a lock image and a selected-mark
 * image, to typed fields. inflate produces the view tree and calls bind. bind fetches the three
 * images in a fixed order, img, img_lock, then img_selected. It stops at the first one missing and
 * throws NullPointerException with that id's resource name.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ItemThemeColorBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView img;

  public final ImageView imgLock;

  public final ImageView imgSelected;

  private ItemThemeColorBinding(FrameLayout rootView, ImageView img, ImageView imgLock, ImageView imgSelected) {
    this.rootView = rootView;
    this.img = img;
    this.imgLock = imgLock;
    this.imgSelected = imgSelected;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemThemeColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true and parent is null, addView throws NullPointerException; otherwise
   * the tree is returned unattached.
   */
  public static ItemThemeColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemThemeColorBinding bind(View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // All three images are non-null here. The root is cast to FrameLayout, so a different root
      // type throws ClassCastException.
      return new ItemThemeColorBinding((FrameLayout) rootView, img, imgLock, imgSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
