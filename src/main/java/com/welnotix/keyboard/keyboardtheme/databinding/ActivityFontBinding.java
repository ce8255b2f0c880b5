/*
 * Binds the views of the activity_font layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up six required children by ID and either returns a binding
 * holding them all or throws. The root must be a ConstraintLayout, which getRoot returns
 * unchanged.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivityFontBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText edtTest;

  public final ImageView imPremium;

  public final LinearLayout layoutTop;

  public final RecyclerView recyclerView;

  public final TextView tvDownload;

  public final TextView tvNameApp;

  private ActivityFontBinding(ConstraintLayout rootView, EditText edtTest,
      ImageView imPremium, LinearLayout layoutTop,
      RecyclerView recyclerView, TextView tvDownload,
      TextView tvNameApp) {
    this.rootView = rootView;
    this.edtTest = edtTest;
    this.imPremium = imPremium;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvDownload = tvDownload;
    this.tvNameApp = tvNameApp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFontBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFontBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. Attachment is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFontBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first
    // missing ID in lookup order. With both edtTest and tvDownload absent, the error names
    // edtTest.
    missingId: {
      id = R.id.edtTest;
      EditText edtTest = ViewBindings.findChildViewById(rootView, id);
      if (edtTest == null) {
        break missingId;
      }

      id = R.id.im_premium;
      ImageView imPremium = ViewBindings.findChildViewById(rootView, id);
      if (imPremium == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name_app;
      TextView tvNameApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameApp == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityFontBinding((ConstraintLayout) rootView, edtTest, imPremium, layoutTop,
          recyclerView, tvDownload, tvNameApp);
    }
    // getResourceName turns the numeric ID into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
