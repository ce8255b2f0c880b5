/*
 * Ties the activity_crop_image layout to nine typed views, among them a CropImageView from the
 * com.canhub.cropper library and two SeekBars. inflate builds the tree and passes its root to
 * bind, which finds each ID below the root in order. bind constructs the binding only when all
 * nine are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivityCropImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as com.canhub.cropper's CropImageView; the view under R.id.crop_image must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  public final CropImageView cropImage;

  /**
   * An ImageView here, while the coin binding reads the same R.id.img_back as a TextView; each
   * binding matches only its own layout.
   */
  public final ImageView imgBack;

  public final TextView imgDone;

  /**
   * Two SeekBars, under seekbar_blur and seekbar_brightness, each with a tv_progress_ TextView of
   * matching suffix further down.
   */
  public final SeekBar seekbarBlur;

  public final SeekBar seekbarBrightness;

  public final TextView tvCancel;

  public final TextView tvProgressBlur;

  public final TextView tvProgressBrightness;

  public final TextView tvTitle;

  private ActivityCropImageBinding(LinearLayout rootView, CropImageView cropImage, ImageView imgBack, TextView imgDone, SeekBar seekbarBlur, SeekBar seekbarBrightness, TextView tvCancel, TextView tvProgressBlur, TextView tvProgressBrightness, TextView tvTitle) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.seekbarBlur = seekbarBlur;
    this.seekbarBrightness = seekbarBrightness;
    this.tvCancel = tvCancel;
    this.tvProgressBlur = tvProgressBlur;
    this.tvProgressBrightness = tvProgressBrightness;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCropImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so the returned view is the layout's own
    // LinearLayout, which bind then casts.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    // Passing true with a null parent fails at addView; the one-argument inflate avoids this by
    // passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCropImageBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If crop_image is missing, id stays R.id.crop_image and the
      // exception names it without checking the other eight.
      id = R.id.crop_image;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_done;
      TextView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.seekbar_blur;
      SeekBar seekbarBlur = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBlur == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress_blur;
      TextView tvProgressBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBlur == null) {
        break missingId;
      }

      id = R.id.tv_progress_brightness;
      TextView tvProgressBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBrightness == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine were found. The private constructor is reached only from here, which keeps every
      // field non-null.
      return new ActivityCropImageBinding((LinearLayout) rootView, cropImage, imgBack, imgDone, seekbarBlur, seekbarBrightness, tvCancel, tvProgressBlur, tvProgressBrightness, tvTitle);
    }
    // getResourceName turns the integer ID into its full name for the message; for example, it
    // gives the entry tv_title when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
