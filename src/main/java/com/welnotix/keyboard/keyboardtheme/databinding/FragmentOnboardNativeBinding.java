/*
 * Binds the fragment_onboard_native layout, a LinearLayout root holding the adsContainer
 * FrameLayout, an ImageView and two TextViews for content and title. inflate builds the tree and
 * passes it to bind, which resolves the four ids in order. The binding exists only if all four
 * were found; otherwise an exception names the first missing id.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class FragmentOnboardNativeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout adsContainer;

  public final ImageView imageView;

  public final TextView tvContent;

  public final TextView tvTitle;

  private FragmentOnboardNativeBinding(LinearLayout rootView, FrameLayout adsContainer, ImageView imageView, TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.imageView = imageView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardNativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does so when asked, so a null parent with attachToParent
   * true throws there.
   */
  public static FragmentOnboardNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardNativeBinding bind(View rootView) {
    int id;
    // Unlike FragmentOnboardNativeFullBinding, where the root itself is the container, here
    // adsContainer is a child found by id.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentOnboardNativeBinding((LinearLayout) rootView, adsContainer, imageView, tvContent, tvTitle);
    }
    // For example, with tv_content missing, the ads_container and image_view lookups succeeded and
    // id held R.id.tv_content at the break, so tv_title was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
