/*
 * Inflates or binds the custom_dialog_apply_theme layout and keeps typed references to its views,
 * so callers avoid repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves each required child by resource ID and only then calls the private
 * constructor, so an instance exists only when every view was found. A missing view stops binding
 * with a NullPointerException that names the first absent ID. The instance holds no state beyond
 * these final references.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar.SeekbarDownload;
import com.zhpan.indicator.IndicatorView;

public final class CustomDialogApplyThemeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to RelativeLayout without
   * checking, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNativeContainer;

  @NonNull
  public final RoundedImageView imgPreview;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final View indicatorDivider;

  @NonNull
  public final RelativeLayout layoutDownload;

  @NonNull
  public final LinearLayoutCompat layoutPremium;

  @NonNull
  public final LinearLayoutCompat llWatchVideoAd;

  /**
   * This is not looked up by ID. bind fills it with the root itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final Barrier previewBarrier;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekbarDownload seekbarDownload;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvExchangeCoin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvUpgrade;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so that instances come only from bind, after every view has been resolved as non-null.
   */
  private CustomDialogApplyThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNativeContainer, @NonNull RoundedImageView imgPreview,
      @NonNull IndicatorView indicator, @NonNull View indicatorDivider,
      @NonNull RelativeLayout layoutDownload, @NonNull LinearLayoutCompat layoutPremium,
      @NonNull LinearLayoutCompat llWatchVideoAd, @NonNull RelativeLayout parent,
      @NonNull Barrier previewBarrier, @NonNull ProgressBar progressBar,
      @NonNull SeekbarDownload seekbarDownload, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvExchangeCoin, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRate, @NonNull AppCompatTextView tvUpgrade,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.flNativeContainer = flNativeContainer;
    this.imgPreview = imgPreview;
    this.indicator = indicator;
    this.indicatorDivider = indicatorDivider;
    this.layoutDownload = layoutDownload;
    this.layoutPremium = layoutPremium;
    this.llWatchVideoAd = llWatchVideoAd;
    this.parent = parent;
    this.previewBarrier = previewBarrier;
    this.progressBar = progressBar;
    this.seekbarDownload = seekbarDownload;
    this.tvDownload = tvDownload;
    this.tvExchangeCoin = tvExchangeCoin;
    this.tvName = tvName;
    this.tvRate = tvRate;
    this.tvUpgrade = tvUpgrade;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogApplyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogApplyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, which
    // is what bind needs. The parent, when given, still supplies layout params, and attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.custom_dialog_apply_theme, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogApplyThemeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it was seeking,
    // so the code after the block can report exactly which one is missing.
    missingId: {
      id = R.id.fl_native_container;
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // fl_native_container and img_preview were absent, only fl_native_container would be named.
      FrameLayout flNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNativeContainer == null) {
        break missingId;
      }

      id = R.id.img_preview;
      RoundedImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_divider;
      View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider == null) {
        break missingId;
      }

      id = R.id.layout_download;
      RelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      LinearLayoutCompat layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.ll_watch_video_ad;
      LinearLayoutCompat llWatchVideoAd = ViewBindings.findChildViewById(rootView, id);
      if (llWatchVideoAd == null) {
        break missingId;
      }

      // This casts the root itself and does no search, so this step never breaks out of the block.
      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.preview_barrier;
      Barrier previewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (previewBarrier == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekbar_download;
      SeekbarDownload seekbarDownload = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_exchange_coin;
      AppCompatTextView tvExchangeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      AppCompatTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only if every lookup above succeeded, so none of the constructor's arguments is
      // null.
      return new CustomDialogApplyThemeBinding((RelativeLayout) rootView, flNativeContainer,
          imgPreview, indicator, indicatorDivider, layoutDownload, layoutPremium, llWatchVideoAd,
          parent, previewBarrier, progressBar, seekbarDownload, tvDownload, tvExchangeCoin, tvName,
          tvRate, tvUpgrade, viewPager2);
    }
    // Converts the numeric ID into its full resource name (package:type/entry), so a missing
    // tv_rate is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
