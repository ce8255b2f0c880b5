/*
 * Wraps the fragment_theme_color layout in typed references to its text field and its list. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * and returns a binding only when both children are found. If the first lookup fails, the second
 * is never tried, and the exception names the id that failed.
 */
package com.welnotix.keyboard.keyboardtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnotix.keyboard.keyboardtheme.R;

public final class FragmentThemeColorBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final EditText edtTest;

  public final RecyclerView recyclerView;

  private FragmentThemeColorBinding(FrameLayout rootView, EditText edtTest, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.edtTest = edtTest;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragmentThemeColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentThemeColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params. The
    // view is then added by hand only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_theme_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentThemeColorBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, so the single error path below can report it.
    missingId: {
      id = R.id.edtTest;
      EditText edtTest = ViewBindings.findChildViewById(rootView, id);
      if (edtTest == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentThemeColorBinding((FrameLayout) rootView, edtTest, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
