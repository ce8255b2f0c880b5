/*
 * Wraps the header_setting layout, a back image plus a title text, in a binding object. inflate
 * creates the tree under an optional parent and calls bind. bind fetches the two children by id in
 * order, image first and then title. A missing child stops the search and raises
 * NullPointerException carrying the resource name of the id that was not found.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class HeaderSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView imgBack;

  public final AppCompatTextView tvTitle;

  private HeaderSettingBinding(LinearLayout rootView, AppCompatImageView imgBack, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView below throw; with false, parent only
   * shapes the layout params.
   */
  public static HeaderSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderSettingBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was absent.
    // For example, if img_back exists but tv_title does not, the message names tv_title.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This succeeds only when the root itself is a LinearLayout, which getRoot then returns
      // without a cast.
      return new HeaderSettingBinding((LinearLayout) rootView, imgBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
