/*
 * Wraps the inflated activity_more_wallpaper layout, whose root is a LinearLayout, and keeps typed
 * references to its btnCancel and container views. Both inflate overloads end in bind, which looks
 * each view up once and either returns a ready binding or throws naming the first missing id.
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

public final class ActivityMoreWallpaperBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final FrameLayout container;

  private ActivityMoreWallpaperBinding(LinearLayout rootView, TextView btnCancel, FrameLayout container) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMoreWallpaperBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so it only uses parent for layout params and attaching
   * happens here; attachToParent true with a null parent fails at addView.
   */
  public static ActivityMoreWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMoreWallpaperBinding bind(View rootView) {
    // Holds the id being looked up, so after a break the message names the view that was not
    // found; e.g. with btnCancel present but container absent, it is R.id.container.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityMoreWallpaperBinding((LinearLayout) rootView, btnCancel, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
