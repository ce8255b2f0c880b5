/*
 * Binds the views of the activity_preview layout, including a nested header layout wrapped in its
 * own HeaderSettingBinding. inflate creates the view tree and passes its root to bind. bind looks
 * up seven children in a fixed order and throws on the first one missing. The header child is
 * bound as soon as it is found, so the nested binding runs before the lookups that follow it.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.welnotix.keyboard.keyboardtheme.R;

/**
 * {@link ViewBinding} for {@code activity_preview.xml}.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView btnUpDownKeyboard;

  public final View decorView;

  public final TextInputEditText edt;

  /**
   * Binding of the included header layout, built from the header child view rather than kept as a
   * plain view reference.
   */
  public final HeaderSettingBinding header;

  public final AppCompatImageView imgUpDownKeyboard;

  public final RecyclerView recyclerView;

  public final AppCompatTextView txtSuggest;

  private ActivityPreviewBinding(ConstraintLayout rootView,
      CardView btnUpDownKeyboard, View decorView,
      TextInputEditText edt, HeaderSettingBinding header,
      AppCompatImageView imgUpDownKeyboard, RecyclerView recyclerView,
      AppCompatTextView txtSuggest) {
    this.rootView = rootView;
    this.btnUpDownKeyboard = btnUpDownKeyboard;
    this.decorView = decorView;
    this.edt = edt;
    this.header = header;
    this.imgUpDownKeyboard = imgUpDownKeyboard;
    this.recyclerView = recyclerView;
    this.txtSuggest = txtSuggest;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below, so parent's layout params still
    // apply. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPreviewBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so after a break id names the first missing
    // view. If both edt and txtSuggest are absent, the message names edt.
    missingId: {
      id = R.id.btn_up_down_keyboard;
      CardView btnUpDownKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnUpDownKeyboard == null) {
        break missingId;
      }

      id = R.id.decor_view;
      View decorView = ViewBindings.findChildViewById(rootView, id);
      if (decorView == null) {
        break missingId;
      }

      id = R.id.edt;
      TextInputEditText edt = ViewBindings.findChildViewById(rootView, id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything HeaderSettingBinding.bind throws
      // surfaces ahead of a missing img_up_down_keyboard, recyclerView or txt_suggest.
      HeaderSettingBinding headerBinding = HeaderSettingBinding.bind(header);

      id = R.id.img_up_down_keyboard;
      AppCompatImageView imgUpDownKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (imgUpDownKeyboard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_suggest;
      AppCompatTextView txtSuggest = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggest == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every child is found, so a wrong root type
      // shows up as ClassCastException rather than a missing-ID error.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, btnUpDownKeyboard, decorView,
          edt, headerBinding, imgUpDownKeyboard, recyclerView, txtSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
