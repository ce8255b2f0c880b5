/*
 * Binds the activity_setting_layout screen, whose LinearLayout root holds nine required views: a
 * margin toggle image, a test EditText, a back TextView, a margin row, two SeekBars and three
 * label TextViews. inflate creates the tree and bind resolves each id in turn. bind builds the
 * binding only when all nine exist, and otherwise throws naming the first one missing.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivitySettingLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnMarginOn;

  public final EditText edtTest;

  /**
   * A TextView, not an ImageView; if the layout gives R.id.img_back another view type, bind fails
   * with ClassCastException.
   */
  public final TextView imgBack;

  public final LinearLayout layoutMargin;

  public final SeekBar seekbarKeyboardButtonSize;

  public final SeekBar seekbarMarginBottom;

  public final TextView tvBottom;

  public final TextView tvSize;

  public final TextView tvTitle;

  private ActivitySettingLayoutBinding(LinearLayout rootView, ImageView btnMarginOn, EditText edtTest, TextView imgBack, LinearLayout layoutMargin, SeekBar seekbarKeyboardButtonSize, SeekBar seekbarMarginBottom, TextView tvBottom, TextView tvSize, TextView tvTitle) {
    this.rootView = rootView;
    this.btnMarginOn = btnMarginOn;
    this.edtTest = edtTest;
    this.imgBack = imgBack;
    this.layoutMargin = layoutMargin;
    this.seekbarKeyboardButtonSize = seekbarKeyboardButtonSize;
    this.seekbarMarginBottom = seekbarMarginBottom;
    this.tvBottom = tvBottom;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other overload, inflation never attaches; attachToParent true requires a non-null
   * parent.
   */
  public static ActivitySettingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingLayoutBinding bind(View rootView) {
    int id;
    // Nine lookups run in declaration order, and id is reassigned before each one, so the
    // exception below reports the lookup that returned null. For example, if only tv_bottom is
    // absent, the message names tv_bottom after six earlier lookups succeeded.
    missingId: {
      id = R.id.btn_margin_on;
      ImageView btnMarginOn = ViewBindings.findChildViewById(rootView, id);
      if (btnMarginOn == null) {
        break missingId;
      }

      id = R.id.edtTest;
      EditText edtTest = ViewBindings.findChildViewById(rootView, id);
      if (edtTest == null) {
        break missingId;
      }

      id = R.id.img_back;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_margin;
      LinearLayout layoutMargin = ViewBindings.findChildViewById(rootView, id);
      if (layoutMargin == null) {
        break missingId;
      }

      id = R.id.seekbar_keyboard_button_size;
      // Both SeekBars are required: if a layout variant drops one, bind throws rather than leaving
      // the field null.
      SeekBar seekbarKeyboardButtonSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKeyboardButtonSize == null) {
        break missingId;
      }

      id = R.id.seekbar_margin_bottom;
      SeekBar seekbarMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMarginBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument here is non-null, because each null path broke out above.
      return new ActivitySettingLayoutBinding((LinearLayout) rootView, btnMarginOn, edtTest, imgBack, layoutMargin, seekbarKeyboardButtonSize, seekbarMarginBottom, tvBottom, tvSize, tvTitle);
    }
    // Reached only through a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
