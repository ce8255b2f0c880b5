/*
 * Binds the activity_splash layout, whose root is a FrameLayout, to two ImageViews and a
 * SeekbarSplash. inflate creates the tree and hands it to bind. bind looks the three views up in
 * order and throws naming the first missing one.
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
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar.SeekbarSplash;

public final class ActivitySplashBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imgIconApp;

  public final ImageView imgSplash;

  public final SeekbarSplash seekbar;

  private ActivitySplashBinding(FrameLayout rootView, ImageView imgIconApp, ImageView imgSplash, SeekbarSplash seekbar) {
    this.rootView = rootView;
    this.imgIconApp = imgIconApp;
    this.imgSplash = imgSplash;
    this.seekbar = seekbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView; the one-argument overload avoids
   * this by passing false.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_icon_app;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.img_splash;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      // The seekbar field has the custom SeekbarSplash type, so the view with R.id.seekbar must be
      // that class or the assignment throws ClassCastException.
      id = R.id.seekbar;
      SeekbarSplash seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws if the root of
      // activity_splash is not a FrameLayout.
      return new ActivitySplashBinding((FrameLayout) rootView, imgIconApp, imgSplash, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
