/*
 * Binds the fragment_onboard_native_full layout, whose FrameLayout root is itself the
 * adsContainer, so bind performs no child lookups. Both inflate overloads end in bind.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.welnotix.keyboard.keyboardtheme.R;

public final class FragmentOnboardNativeFullBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout adsContainer;

  private FragmentOnboardNativeFullBinding(FrameLayout rootView, FrameLayout adsContainer) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardNativeFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardNativeFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardNativeFullBinding bind(View rootView) {
    // With no lookup to fail, this explicit check is the only error path here; it rejects a null
    // root by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same view is passed twice, so getRoot() and adsContainer refer to one FrameLayout; a
    // root that is not a FrameLayout throws ClassCastException.
    return new FragmentOnboardNativeFullBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
