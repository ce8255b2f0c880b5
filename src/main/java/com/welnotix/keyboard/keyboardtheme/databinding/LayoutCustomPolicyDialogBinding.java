/*
 * Binds the layout_custom_policy_dialog layout, whose root is a CardView, into three typed text
 * view references. inflate builds the tree and passes it to bind. bind looks up each child by ID
 * in a fixed order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class LayoutCustomPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView goActiveKeyboard;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDialogTerm;

  private LayoutCustomPolicyDialogBinding(@NonNull CardView rootView,
      @NonNull TextView goActiveKeyboard, @NonNull TextView tvDetail,
      @NonNull TextView tvDialogTerm) {
    this.rootView = rootView;
    this.goActiveKeyboard = goActiveKeyboard;
    this.tvDetail = tvDetail;
    this.tvDialogTerm = tvDialogTerm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Attaching
    // happens on the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so breaking out leaves exactly the missing view's ID for the
    // message after the block.
    missingId: {
      id = R.id.go_active_keyboard;
      TextView goActiveKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (goActiveKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_dialog_term;
      TextView tvDialogTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTerm == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      return new LayoutCustomPolicyDialogBinding((CardView) rootView, goActiveKeyboard, tvDetail,
          tvDialogTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
