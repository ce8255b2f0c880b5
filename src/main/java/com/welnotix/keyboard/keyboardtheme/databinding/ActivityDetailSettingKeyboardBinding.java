/*
 * Binds the views of the detail keyboard setting layout into one object whose final fields give
 * typed access to each view, so callers skip repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root straight to bind. Bind looks up twenty child views in a fixed order and builds the object
 * only once every lookup succeeds. The first absent view aborts the whole bind with an exception
 * naming its resource. Fields are set once in the private constructor and never change afterwards.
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
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.previewkeyboard.LayoutKeyboardView;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar.SeekbarBrightness;

public final class ActivityDetailSettingKeyboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout btnBlur;

  public final LinearLayout btnBrightness;

  public final LinearLayout btnBw;

  public final LinearLayout btnDefault;

  public final CropImageView cropImg;

  public final ImageView imgBack;

  public final ImageView imgBlur;

  public final ImageView imgBrightness;

  public final ImageView imgBw;

  public final ImageView imgDefault;

  public final TextView imgDone;

  public final LayoutKeyboardView layoutKeyboardView;

  public final SeekBar seekbarBlur;

  public final SeekbarBrightness seekbarBrightness;

  public final TextView tvBlur;

  public final TextView tvBrightness;

  public final TextView tvBw;

  public final TextView tvDefault;

  public final TextView tvProgress;

  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a built
   * object holds null.
   */
  private ActivityDetailSettingKeyboardBinding(LinearLayout rootView, LinearLayout btnBlur, LinearLayout btnBrightness, LinearLayout btnBw, LinearLayout btnDefault, CropImageView cropImg, ImageView imgBack, ImageView imgBlur, ImageView imgBrightness, ImageView imgBw, ImageView imgDefault, TextView imgDone, LayoutKeyboardView layoutKeyboardView, SeekBar seekbarBlur, SeekbarBrightness seekbarBrightness, TextView tvBlur, TextView tvBrightness, TextView tvBw, TextView tvDefault, TextView tvProgress, TextView tvTitle) {
    this.rootView = rootView;
    this.btnBlur = btnBlur;
    this.btnBrightness = btnBrightness;
    this.btnBw = btnBw;
    this.btnDefault = btnDefault;
    this.cropImg = cropImg;
    this.imgBack = imgBack;
    this.imgBlur = imgBlur;
    this.imgBrightness = imgBrightness;
    this.imgBw = imgBw;
    this.imgDefault = imgDefault;
    this.imgDone = imgDone;
    this.layoutKeyboardView = layoutKeyboardView;
    this.seekbarBlur = seekbarBlur;
    this.seekbarBrightness = seekbarBrightness;
    this.tvBlur = tvBlur;
    this.tvBrightness = tvBrightness;
    this.tvBw = tvBw;
    this.tvDefault = tvDefault;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDetailSettingKeyboardBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and its layout parameters
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  public static ActivityDetailSettingKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches separately below, because inflating with
    // attachToRoot true would return the parent instead of the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.activity_detail_setting_keyboard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView by id; rootView itself must be a LinearLayout or the
   * final cast throws ClassCastException.
   */
  public static ActivityDetailSettingKeyboardBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this labeled block, it still
    // holds the id of the view that was missing. For example, if tvBw is absent, the lookups from
    // btnBlur through tvBrightness succeed, id becomes R.id.tvBw, the null check breaks, and the
    // message below names that resource.
    missingId: {
      id = R.id.btnBlur;
      // The found view is assigned to the declared type, so a view of another class under this id
      // throws ClassCastException at this assignment.
      LinearLayout btnBlur = ViewBindings.findChildViewById(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btnBrightness;
      LinearLayout btnBrightness = ViewBindings.findChildViewById(rootView, id);
      if (btnBrightness == null) {
        break missingId;
      }

      id = R.id.btnBw;
      LinearLayout btnBw = ViewBindings.findChildViewById(rootView, id);
      if (btnBw == null) {
        break missingId;
      }

      id = R.id.btnDefault;
      LinearLayout btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.cropImg;
      CropImageView cropImg = ViewBindings.findChildViewById(rootView, id);
      if (cropImg == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBlur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.imgBrightness;
      ImageView imgBrightness = ViewBindings.findChildViewById(rootView, id);
      if (imgBrightness == null) {
        break missingId;
      }

      id = R.id.imgBw;
      ImageView imgBw = ViewBindings.findChildViewById(rootView, id);
      if (imgBw == null) {
        break missingId;
      }

      id = R.id.imgDefault;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.imgDone;
      TextView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.layoutKeyboardView;
      LayoutKeyboardView layoutKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboardView == null) {
        break missingId;
      }

      id = R.id.seekbarBlur;
      SeekBar seekbarBlur = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBlur == null) {
        break missingId;
      }

      id = R.id.seekbarBrightness;
      SeekbarBrightness seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.tvBlur;
      TextView tvBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvBlur == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvBw;
      TextView tvBw = ViewBindings.findChildViewById(rootView, id);
      if (tvBw == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views.
      return new ActivityDetailSettingKeyboardBinding((LinearLayout) rootView, btnBlur, btnBrightness, btnBw, btnDefault, cropImg, imgBack, imgBlur, imgBrightness, imgBw, imgDefault, imgDone, layoutKeyboardView, seekbarBlur, seekbarBrightness, tvBlur, tvBrightness, tvBw, tvDefault, tvProgress, tvTitle);
    }
    // Turns the numeric id into its full resource name for the error text. The local variable
    // reuses the label's name, which Java allows because labels and variables are separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a required view fail at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
