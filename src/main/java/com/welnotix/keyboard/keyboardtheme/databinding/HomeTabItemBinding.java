/*
 * Gives typed access to the single title text in the home_tab_item layout. inflate builds the tree
 * and optionally attaches it to a parent, then hands off to bind. bind returns the binding, or
 * throws NullPointerException naming tv_tab_title when that child is absent.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class HomeTabItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatTextView tvTabTitle;

  private HomeTabItemBinding(FrameLayout rootView, AppCompatTextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeTabItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed for layout params only; adding to it happens separately and needs a
   * non-null parent.
   */
  public static HomeTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeTabItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab_title;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws before any binding is made.
      return new HomeTabItemBinding((FrameLayout) rootView, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
