/*
 * Holds typed references to the back image, list and title of the activity_preview_sticker layout,
 * whose root is a LinearLayout. Callers get it through inflate, which builds the views, or through
 * bind on an existing tree; either way each view is looked up once here rather than on every use.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivityPreviewStickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgBack;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  private ActivityPreviewStickerBinding(LinearLayout rootView, ImageView imgBack, RecyclerView recyclerView, TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPreviewStickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  public static ActivityPreviewStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPreviewStickerBinding bind(View rootView) {
    int id;
    // Each findChildViewById searches the views below rootView, not rootView itself; any null
    // jumps past the return to the exception.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPreviewStickerBinding((LinearLayout) rootView, imgBack, recyclerView, tvTitle);
    }
    // getResourceName gives the full package:id/name form, so the message ends with, for example,
    // the package followed by :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
