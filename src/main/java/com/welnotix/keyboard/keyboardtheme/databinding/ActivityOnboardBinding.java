/*
 * Binds the activity_onboard layout into one object with public final fields. Its LinearLayout
 * root must contain a progress bar, a next button, an IndicatorView and a ViewPager2. inflate
 * creates the view tree and hands it to bind, which finds the four children in a fixed order and
 * fails fast on the first absent one.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welnotix.keyboard.keyboardtheme.R;
import com.zhpan.indicator.IndicatorView;

public final class ActivityOnboardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar adsLoading;

  public final TextView btnNext;

  public final IndicatorView indicator;

  public final ViewPager2 viewPager;

  private ActivityOnboardBinding(LinearLayout rootView, ProgressBar adsLoading, TextView btnNext, IndicatorView indicator, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adsLoading = adsLoading;
    this.btnNext = btnNext;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOnboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOnboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView gives both overloads one attach path; the
    // one-argument overload passes a null parent and false, so nothing is attached.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOnboardBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; the break skips the constructor, so a
    // binding never holds a null view.
    missingId: {
      id = R.id.ads_loading;
      ProgressBar adsLoading = ViewBindings.findChildViewById(rootView, id);
      if (adsLoading == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here even when all children were found.
      return new ActivityOnboardBinding((LinearLayout) rootView, adsLoading, btnNext, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
