/*
 * Binds the activity_setting_note layout under a LinearLayout root into typed fields: an add-note
 * RelativeLayout, a CardView, a back TextView, a RecyclerView and a title TextView. inflate builds
 * the tree and hands it to bind. bind looks up the five children in order and throws naming the
 * first one not found, so a returned binding has every field set.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class ActivitySettingNoteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout btnAddNote;

  public final CardView cvNoNote;

  public final TextView imgBack;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  private ActivitySettingNoteBinding(LinearLayout rootView, RelativeLayout btnAddNote, CardView cvNoNote, TextView imgBack, RecyclerView recyclerView, TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddNote = btnAddNote;
    this.cvNoNote = cvNoNote;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached and added afterwards only on request; a null parent with
   * attachToParent true throws at addView.
   */
  public static ActivitySettingNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingNoteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_note;
      RelativeLayout btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      // The id resource is cv_noNote while the field is cvNoNote; an error message shows the
      // resource name.
      id = R.id.cv_noNote;
      CardView cvNoNote = ViewBindings.findChildViewById(rootView, id);
      if (cvNoNote == null) {
        break missingId;
      }

      // Declared as a TextView, so R.id.img_back must name a TextView in this layout.
      id = R.id.img_back;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type throws
      // ClassCastException.
      return new ActivitySettingNoteBinding((LinearLayout) rootView, btnAddNote, cvNoNote, imgBack, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
