/*
 * Maps the activity_choose_keyboard layout onto three typed views: one LinearLayout and two
 * TextViews. bind searches below the given root for each ID in turn and builds the binding only if
 * all three exist. Otherwise it throws a NullPointerException carrying the missing ID's name.
 * inflate is a front end that creates the tree first and then calls bind.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivityChooseKeyboardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so the view under R.id.btn_choose_keyboard must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  public final LinearLayout btnChooseKeyboard;

  public final TextView tvChoose;

  public final TextView tvServicesAndPolicy;

  private ActivityChooseKeyboardBinding(LinearLayout rootView, LinearLayout btnChooseKeyboard, TextView tvChoose, TextView tvServicesAndPolicy) {
    this.rootView = rootView;
    this.btnChooseKeyboard = btnChooseKeyboard;
    this.tvChoose = tvChoose;
    this.tvServicesAndPolicy = tvServicesAndPolicy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChooseKeyboardBinding inflate(LayoutInflater inflater) {
    // A null parent with false means no parent layout params and no attachment, and addView is
    // never reached; passing true requires a non-null parent.
    return inflate(inflater, null, false);
  }

  public static ActivityChooseKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChooseKeyboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_choose_keyboard;
      LinearLayout btnChooseKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_services_and_policy;
      TextView tvServicesAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesAndPolicy == null) {
        break missingId;
      }

      // The root cast comes after the ID checks, so a root that is not a LinearLayout fails here
      // with ClassCastException only when all IDs were present.
      return new ActivityChooseKeyboardBinding((LinearLayout) rootView, btnChooseKeyboard, tvChoose, tvServicesAndPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
